/*
 * Drives main's start under Robolectric: App.launchMain brings the activity up, then
 * App.behindPackageCheck and a pause with resume come before its labels are read or its buttons
 * clicked. Each click is judged by the next activity Robolectric recorded as started, or by the
 * latest toast.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start: the starter first, then main with its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void starterRunsFirstThenMainOffersItsButtons() throws Exception {
        ActivityController<main> m = App.launchMain();
        assertNotNull(starter.processBA);
        assertTrue(shadowOf(starter.mostCurrent).isForegroundStopped());
        assertNotNull(g._settings._typeface);
        // Before behindPackageCheck no setting file exists, just as SettingsTest expects while the
        // setup stays off.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Setting.txt").exists());
        App.behindPackageCheck();
        // The pause and resume after the check let main's resume run again before its three labels
        // are expected.
        m.pause().resume();
        assertEquals("[Level 1, Feedback, 5 Star]", App.texts(m.get().getWindow().getDecorView()).toString());
        m.get()._btnplay.getObject().performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(game.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void feedbackAndRating() throws Exception {
        ActivityController<main> m = App.launchMain();
        App.behindPackageCheck();
        m.get()._btnfeedback.getObject().performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        m.get()._btn5star.getObject().performClick();
        // With no store app known, 5 Star is expected to toast string 27 of the loaded strings and
        // start nothing.
        assertEquals(g._settings._strings[27], ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // An activity with a MAIN/LAUNCHER filter in the store's package makes that package
        // resolvable in Robolectric's package manager, so the second click is expected to open the
        // market details page there.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);
        m.get()._btn5star.getObject().performClick();
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.prisalix.sortit", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
    }
}
