/*
 * Checks the jobs that g sends to a local GameServer and how their replies and errors are handled.
 * setUp points the app at the server through the sortit.server property and launches main. Each
 * test calls a g job sub with the starter's process BA and polls with await until the settings or
 * the B4A log show the job finished. Those log lines, counted by logs, are the main evidence: each
 * job logs its JobName and Success, and errors log their exception.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import standin.GameServer;

/** The jobs g sends to the server and the starter service's handling of their replies and of errors. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private GameServer server;
    private variables s;
    private BA ba;

    @Before
    public void setUp() throws Exception {
        server = new GameServer(0);
        System.setProperty("sortit.server", server.address());
        App.launchMain();
        s = g._settings;
        ba = starter.processBA;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("sortit.server");
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds in all, calling App.idle after
     * each sleep so queued work can run; if done is still false after that, the test fails with
     * timed out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            App.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Robolectric keeps the log for the whole test, so counts only grow, which is why checks wait
     * for running totals.
     */
    private static long logs(String part) {
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.contains(part)).count();
    }

    private static String settingFile() throws Exception {
        return Common.File.ReadString(Common.File.getDirInternal(), "Setting.txt");
    }

    @Test
    public void initVariableAppliesReplyAndSendsAppIds() throws Exception {
        g._get_init_variable(ba);
        await(() -> s._initialized);
        assertArrayEquals(new int[] {3, 4, 5, 6}, s._levelstars);
        assertTrue(s._crashlogenabled);
        assertEquals(2, s._google_safe4kid);
        assertTrue(server.requests.get(0),
                server.requests.get(0).matches("/Game/Report/InitVariable\\.aspx\\?AppID=12&AppVer=\\d+&AppStoreID=11"));
    }

    @Test
    public void initVariableShortReplyKeepsFieldsReadAndLogsError() throws Exception {
        // A two-field reply: a first field of 1 sets initialized and the second gives the first
        // star value. Reading past the end is expected to stop with one logged
        // ArrayIndexOutOfBoundsException, leaving the other stars at 0 and safe4kid at its preset
        // 3.
        server.initReply = "1,7";
        s._google_safe4kid = 3;
        g._get_init_variable(ba);
        await(() -> logs("JobName = Init_Variable") == 1);
        assertTrue(s._initialized);
        assertArrayEquals(new int[] {7, 0, 0, 0}, s._levelstars);
        assertEquals(3, s._google_safe4kid);
        assertEquals(1, logs("ArrayIndexOutOfBoundsException"));
    }

    @Test
    public void initVariableNonNumberOrFlagNotOneKeepsOldValue() throws Exception {
        // Field 0 is 0, so initialized stays false; x is no number, so the first star keeps its
        // preset 9 while fields 2 to 4 fill the rest; field 5 is 2, not 1, and crash logging stays
        // off.
        server.initReply = "0,x,4,5,6,2";
        s._levelstars = new int[] {9, 9, 9, 9};
        g._get_init_variable(ba);
        await(() -> logs("JobName = Init_Variable") == 1);
        assertFalse(s._initialized);
        assertArrayEquals(new int[] {9, 4, 5, 6}, s._levelstars);
        assertFalse(s._crashlogenabled);
        assertEquals(1, s._google_safe4kid);
    }

    @Test
    public void countryCodeReadFromEachReplyFormAndStored() throws Exception {
        s._settings.Initialize();
        String[][] forms = {{"countryCode", "us"}, {"country_code", "de"}, {"cc", "fr"}, {"country", "gb"}};
        int n = 0;
        for (String[] f : forms) {
            // two backslashes count as no code stored
            s._countrycode = n == 0 ? "\\\\" : "";
            server.countryKey = f[0];
            server.countryCode = f[1];
            g._get_countrycode(ba);
            // n += 2 makes want 2, 4, 6 and 8 over the four rounds: each call runs two
            // Get_CountryCode jobs, to / and to /geoip, and the log count is never reset within
            // the test.
            final int want = n += 2;
            await(() -> logs("JobName = Get_CountryCode") == want);
            String code = f[1].toUpperCase();
            assertEquals(f[0], code, s._countrycode);
            assertTrue(f[0], settingFile().contains("CountryCode=" + code + "\n"));
        }
        assertTrue(server.requests.containsAll(java.util.List.of("/", "/geoip")));
    }

    @Test
    public void storedCountryCodeIsKept() throws Exception {
        s._settings.Initialize();
        s._countrycode = "DE";
        g._get_countrycode(ba);
        await(() -> logs("JobName = Get_CountryCode") == 2);
        assertEquals("DE", s._countrycode);
        assertFalse(new java.io.File(Common.File.getDirInternal(), "Setting.txt").exists());
    }

    @Test
    public void eventJobSendsListedFields() throws Exception {
        // Each field gets a distinct value so the query shows which parameter carries it: AC the
        // version code, AV the SDK version, OP the operator, Sc the theme and Mu the music.
        s._deviceid = "dev1";
        s._versioncode = 3;
        s._sdkversion = 30;
        s._operatorname = "op";
        s._theme = 2;
        s._music = 1;
        g._add_event_server(ba, -12, 5);
        await(() -> logs("JobName = EventJob, Success = true") == 1);
        assertEquals("/Game/Sorti/getdata.aspx?ID=dev1&EC1=-12&EC2=5&AC=3&AV=30&OP=op&Sc=2&Mu=1&So=0&AS=11",
                server.requests.get(0));
    }

    @Test
    public void eventJobEmptyReplyReleasedWithoutError() throws Exception {
        server.dataReply = "";
        g._add_event_server(ba, 1, 2);
        await(() -> logs("JobName = EventJob, Success = true") == 1);
        assertEquals(0, logs("Error"));
    }

    @Test
    public void jobsSentOnlyWhenMarketBlockedOrBeforeChecking() throws Exception {
        // Neither the first event nor the init job is expected to send a request; only the event
        // sent after the code becomes IR goes out. The extra 200 ms with App.idle give any late
        // request time to arrive before exactly one is counted.
        s._before_market_checking = true;
        g._add_event_server(ba, 1, 0);
        g._get_init_variable(ba);
        s._countrycode = "IR";
        g._add_event_server(ba, 2, 0);
        await(() -> logs("JobName = EventJob") == 1);
        Thread.sleep(200);
        App.idle();
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).contains("EC1=2&"));
    }

    @Test
    public void failedRequestIsLogged() throws Exception {
        server.stop();
        g._get_init_variable(ba);
        await(() -> logs("JobName = Init_Variable, Success = false") == 1);
        assertEquals(1, logs("Error: java.net.ConnectException"));
        assertFalse(s._initialized);
    }

    @Test
    public void crashIsSentThenAppExits() throws Exception {
        // With crash logging on and strings nulled, the 5 Star click throws a
        // NullPointerException. BA.runSub passes it to the starter's Application_Error, which is
        // expected to return false (hence the handled log line), send the report and kill the
        // process.
        s._crashlogenabled = true;
        s._strings = null;
        main.mostCurrent._btn5star.getObject().performClick();
        assertEquals(1, logs("Error handled by Application_Error: java.lang.NullPointerException"));
        await(() -> ShadowProcess.wasKilled(Process.myPid()));
        String q = server.requests.get(0);
        assertTrue(q, q.startsWith("/Android/CrashLog/getdata.aspx?ID="));
        // The ST parameter holds the trace flattened: spaces as -, the quotes of the JDK's helpful
        // NullPointerException message as !, and the break before the top frame as __.
        assertTrue(q, q.matches(".*&AS=11&ST=1@java\\.lang\\.NullPointerException:-Cannot-load-from-object-array-because-"
                + "!com\\.prisalix\\.sortit\\.g\\._settings\\._strings!-is-null"
                + "__at-com\\.prisalix\\.sortit\\.main\\._btn5star_click\\(main\\.java:\\d+\\)"));
        assertEquals(1, logs("Crash has been Sent."));
    }

    @Test
    public void crashGoesOnWithoutFlag() throws Exception {
        s._strings = null;
        // Without the flag Application_Error is expected to return true, so runSub throws
        // BA.Uncaught out of performClick; the wait afterwards lets any late report arrive before
        // checking that none was sent.
        BA.Uncaught e = assertThrows(BA.Uncaught.class,
                () -> main.mostCurrent._btn5star.getObject().performClick());
        assertTrue(e.getCause() instanceof NullPointerException);
        Thread.sleep(200);
        App.idle();
        assertTrue(server.requests.isEmpty());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void receiverStartsStarterWithReceivedIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new starter.starter_BR().onReceive(app, broadcast);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
        Intent extra = started.getParcelableExtra("b4a_internal_intent");
        assertEquals(Intent.ACTION_BOOT_COMPLETED, extra.getAction());
    }
}
