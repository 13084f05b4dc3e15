/*
 * Runs the app for a look rather than a check: it passes the package check, taps Play and then
 * each glass named in the taps property, printing the screen's texts after every step, and saves
 * the game window as a PNG. NATIVE graphics mode has Robolectric draw real pixels, so the image
 * shows the screen.
 */
package com.prisalix.sortit;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README), kept out of the default run: launches main, taps Play, then the
 * glasses in -Dtaps, printing the screen's texts after each step; writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ActivityController<main> m = App.launchMain();
        App.behindPackageCheck();
        m.pause().resume();
        print("main", m.get().getWindow().getDecorView());
        game gm = App.tapPlay();
        print("Play", gm.getWindow().getDecorView());
        // An unset property gives an empty string, and blank entries are skipped, so no glass is
        // tapped; an entry that is not a number throws NumberFormatException.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty())
                continue;
            App.tap(Integer.parseInt(tap.trim()));
            App.idleFor(3000);
            print("glass " + tap.trim(), gm.getWindow().getDecorView());
        }
        View root = gm.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void print(String step, View root) {
        System.out.println(step + ": " + App.texts(root));
    }
}
