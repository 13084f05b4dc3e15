/*
 * Test helpers that drive the app through Robolectric as a user would. launchMain clears static
 * state and brings up main with its starter service, behindPackageCheck finishes the settings
 * setup, and tapPlay follows the Play button into game. Robolectric keeps class statics between
 * tests, so every run must begin with launchMain. idle and idleFor run the main looper so posted
 * work and delays happen; tap presses glasses and texts reads the visible text.
 */
package com.prisalix.sortit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android would, with the static state of an earlier test cleared first. */
final class App {
    private App() {
    }

    /** Launches main; the starter service it asks for is created and started first. */
    static ActivityController<main> launchMain() throws Exception {
        // The activities keep processBA and the globals flag in statics that outlive a test;
        // clearing them makes each launch set up the process again, as on a fresh start.
        starter.processBA = null;
        main.processBA = null;
        game.processBA = null;
        // The flag is private, so it is reset by reflection.
        java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        // a device has an id, Robolectric's none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "android_id", "9774d56d682e549c");
        // setup runs create, start and resume, so main's buttons exist and have their texts
        // afterwards.
        ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
        // main asks for the starter service, but Robolectric only records the intent, so the
        // service is built from it and started by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService();
        Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        idle();
        return activity;
    }

    /** The setup that the package check in variables._initialize skips, as that block runs it. */
    static void behindPackageCheck() throws Exception {
        variables s = g._settings;
        anywheresoftware.b4a.BA ba = s.getActivityBA();
        // InstallDate defaults to now, so on a fresh install the seconds since install come out as
        // 0.
        s._textsizescale = (float) g._calc_textsizecalibrator(ba, main.mostCurrent._activity);
        g._get_device_info(ba);
        g._get_init_variable(ba);
        s._load_setting();
        s._load_scores();
        s._secondssinceinstall = (long) ((System.currentTimeMillis()
                - anywheresoftware.b4a.BA.ObjectToNumber(s._get_setting("InstallDate", System.currentTimeMillis()))) / 1000);
    }

    /** Launches main behind the package check, taps Play and starts game from the intent it sent. */
    static game play() throws Exception {
        launchMain();
        behindPackageCheck();
        return tapPlay();
    }

    /** Taps Play on the current main and starts game from the intent it sent. */
    static game tapPlay() throws Exception {
        // The click's StartActivity is only recorded; the recorded intent is what builds game.
        main.mostCurrent._btnplay.getObject().performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        game activity = Robolectric.buildActivity(game.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(int... glasses) {
        // Each index is one tap, so consecutive pairs select a glass and then move from it to the
        // next one.
        for (int i : glasses)
            game.mostCurrent._glasses[i].getObject().performClick();
    }

    /** The texts of the visible text views under root, in drawing order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // An invisible view hides its whole subtree, including visible children.
        if (root.getVisibility() != View.VISIBLE)
            return out;
        // Empty texts are skipped, so views without text add nothing.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0)
            out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }
}
