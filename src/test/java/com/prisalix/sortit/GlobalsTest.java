/*
 * Tests the helpers in g directly against Robolectric's shadows: the checksum, the device id, the
 * coin label bitmap, the store page intents and their web fallback for each store id, sharing the
 * app and mailing feedback. Most tests launch main first for its processBA, and also run
 * behindPackageCheck when the helper reads settings such as the strings or the store id. Started
 * intents are read back from the shadow application one per call, in order.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
    private static final String PKG = "com.prisalix.sortit";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The intent inside the chooser that was started last. */
    private static Intent chosen() {
        Intent c = started();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        return c.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void checksumSumsThreeTimesEachByte() throws Exception {
        // Three times the sum of the character codes: 'A' 65 plus 'B' 66 is 131, and 131 times 3
        // is 393. The BA passed is null.
        assertEquals(393, g._checksumascii(null, "AB"));
        assertEquals(5892, g._checksumascii(null, app().getPackageName()));
    }

    @Test
    public void deviceIdIsSerialOrAndroidIdWhenUnknown() throws Exception {
        App.launchMain();
        // With Build.SERIAL unknown, the id falls back to the android_id that App.launchMain
        // stored.
        assertEquals("9774d56d682e549c", g._getdeviceid(main.processBA));
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M41");
        try {
            assertEquals("R58M41", g._getdeviceid(main.processBA));
        } finally {
            // SERIAL is put back so that later tests see an unknown serial again.
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", Build.UNKNOWN);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void coinLabelIsWidthBy64WithTheNumberInside() throws Exception {
        App.launchMain();
        App.behindPackageCheck();
        // 12 coins on a 200 px wide label, drawn in the same colour game passes.
        android.graphics.Bitmap b = g._coin_no(main.processBA, 12, 200, 0xff5a3c1e).getObject();
        assertEquals(200, b.getWidth());
        assertEquals(64, b.getHeight());
        // right of the coin: the white number fills the middle rows and leaves the top rows clear
        assertFalse(white(b, 0, 8));
        assertTrue(white(b, 20, 44));
    }

    private static boolean white(android.graphics.Bitmap b, int fromY, int toY) {
        for (int y = fromY; y < toY; y++)
            for (int x = 64; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == 0xffffffff)
                    return true;
        return false;
    }

    @Test
    public void storePageIntents() throws Exception {
        App.launchMain();
        // Each case is a store id, a mode and the expected data URI; ids 11 and 1 also pin the
        // intent to that store's app package, the others leave it open.
        Object[][] cases = {{11, 0, "market://details?id=" + PKG}, {11, 2, "market://search?q=pub:SortGameStudio"},
                {1, 0, "bazaar://details?id=" + PKG}, {2, 0, "myket://download/#Intent;scheme=comment;package=" + PKG + ";end"},
                {6, 1, "market://rate?id=" + PKG}};
        for (Object[] c : cases) {
            g._openstorepage(main.processBA, (Integer) c[0], PKG, (Integer) c[1]);
            Intent i = started();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(c[2], i.getDataString());
            assertEquals(c[0].equals(11) ? "com.android.vending" : c[0].equals(1) ? "com.farsitel.bazaar" : null,
                    i.getPackage());
        }
        // Store id 1 with mode 1 gives an edit intent instead of a view.
        g._openstorepage(main.processBA, 1, PKG, 1);
        assertEquals(Intent.ACTION_EDIT, started().getAction());
    }

    @Test
    public void storeAppMissingFallsBackToWebPage() throws Exception {
        App.launchMain();
        App.behindPackageCheck();
        ComponentName web = new ComponentName("org.browser", "org.browser.Web");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("https");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(web);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(web, f);
        // With activity checks on, only intents that resolve can start; the store app is missing,
        // so only the https web handler added above can answer.
        shadowOf(app()).checkActivities(true);
        g._openstorepage(main.processBA, 11, PKG, 0);
        assertEquals("The Market is not installed yet.", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, started().getDataString());
        // other stores fall back to Bazaar's page
        g._openstorepage(main.processBA, 2, PKG, 0);
        assertEquals("https://cafebazaar.ir/app/" + PKG, started().getDataString());
    }

    @Test
    public void shareSendsLabelAndStoreUrl() throws Exception {
        App.launchMain();
        App.behindPackageCheck();
        // For each store id, the share text is string 36, a newline, then that store's web page
        // for the package.
        Object[][] cases = {{1, "https://cafebazaar.ir/app/" + PKG}, {2, "https://myket.ir/app/" + PKG},
                {4, "https://iranapps.ir/app/" + PKG}, {11, "https://play.google.com/store/apps/details?id=" + PKG}};
        for (Object[] c : cases) {
            g._settings._appstoreid = (Integer) c[0];
            g._share_application(main.processBA);
            Intent i = chosen();
            assertEquals(Intent.ACTION_SEND, i.getAction());
            assertEquals("text/plain", i.getType());
            assertEquals(g._settings._strings[36] + "\n" + c[1], i.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Pins the English string 36 that the expected texts above are built from.
        assertEquals("Play 'Sort it'", g._settings._strings[36]);
    }

    @Test
    public void feedbackMailsSupportInEnglish() throws Exception {
        App.launchMain();
        App.behindPackageCheck();
        g._sendfeedback(main.processBA);
        Intent i = chosen();
        // Feedback is a SENDTO mail intent, wrapped in a chooser.
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto:Support@sortgame.example", i.getDataString());
    }
}
