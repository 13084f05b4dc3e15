package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server and the two country lookups, on loopback: InitVariable.aspx
 * answers initReply, getdata.aspx (events, crash logs) answers dataReply, and any other path
 * answers JSON with countryCode under countryKey. It keeps each request's path and query.
 * Run: java -cp target/classes standin.GameServer PORT
 */
public class GameServer {
    public volatile String initReply = "1,3,4,5,6,5";
    public volatile String dataReply = "OK";
    public volatile String countryKey = "cc";
    public volatile String countryCode = "US";
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address to give the app as -Dsortit.server. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        String reply = path.endsWith("InitVariable.aspx") ? initReply
                : path.endsWith("getdata.aspx") ? dataReply
                : "{\"ip\":\"127.0.0.1\",\"" + countryKey + "\":\"" + countryCode + "\"}";
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Game server stand-in at " + server.address());
    }
}
