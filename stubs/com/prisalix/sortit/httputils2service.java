package com.prisalix.sortit;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HTTP library's HttpUtils2Service module: runs each job's request off the main
 * thread and hands the job back to its target's JobDone. With the system property sortit.server
 * (for example http://127.0.0.1:8080) every request goes to that address, path and query kept.
 */
public class httputils2service {
private static final ExecutorService _pool = Executors.newCachedThreadPool();
public static String  _process_globals() throws Exception{
return "";
}
public static String  _redirect(String _link) throws Exception{
String _server = System.getProperty("sortit.server", "");
if (_server.equals("")) {
return _link;}
URL _url = new URL(_link);
return _server+_url.getFile();
}
public static void  _submitjob(httpjob _job,String _link,String _postdata) throws Exception{
String _target = _redirect(_link);
_pool.execute(() -> {
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_target).openConnection();
_con.setConnectTimeout(10000);
_con.setReadTimeout(10000);
if (!_postdata.equals("")) {
_con.setDoOutput(true);
try (OutputStream _out = _con.getOutputStream()) {
_out.write(_postdata.getBytes(StandardCharsets.UTF_8));}
}
int _status = _con.getResponseCode();
InputStream _in = _status < 400 ? _con.getInputStream() : _con.getErrorStream();
ByteArrayOutputStream _body = new ByteArrayOutputStream();
if (_in != null) {
_in.transferTo(_body);
_in.close();}
_job._response = _body.toString(StandardCharsets.UTF_8);
_job._success = _status < 400;
if (!_job._success) {
_job._errormessage = "HTTP " + _status + " " + _con.getResponseMessage();}
}
catch (Exception e) {
_job._success = false;
_job._errormessage = e.toString();
}
BA.handler().post(() -> BA.callSub(_job._target, "JobDone", _job));
});
}
}
