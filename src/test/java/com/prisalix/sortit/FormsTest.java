/*
 * Checks the overlay forms through the buttons a user would press: the pause menu's reset, theme,
 * sound, share, about, close and level-select buttons, the two ways to close the help panel, and
 * the solver form opened from the pause menu on level 2. Each test starts with App.play, so
 * settings, scores and game are fresh, and reads Setting.txt from the app's files directory to see
 * what a button saved.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The pause menu, the help and the solver form, as game joins them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormsTest {
    /**
     * Setting.txt holds one key=value per line, so the checks below include the newline to match a
     * whole value.
     */
    private static String setting() throws Exception {
        return Files.readString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Setting.txt").toPath());
    }

    /**
     * A pixel of the sound button's icon; a change in it shows the icon was redrawn for the other
     * state.
     */
    private static int iconPixel(pauseform p) {
        return ((BitmapDrawable) p._soundbutton.getObject().getBackground()).getBitmap().getPixel(48, 20);
    }

    @Test
    public void pauseMenu() throws Exception {
        game gm = App.play();
        pauseform p = gm._pause;
        gm._btnpause.getObject().performClick();
        assertTrue(p._basepanel.getVisible());
        // One move from glass 0 to glass 2 gives the reset something to undo.
        App.tap(0, 2);
        p._resetgamebutton.getObject().performClick();
        assertEquals(0, gm._board._stackheights[2]);
        assertFalse(p._basepanel.getVisible());

        p._themebutton.getObject().performClick();
        assertTrue(setting().contains("Theme=2\n"));
        // Theme 2 gives a plain colour and theme 1 a gradient, as game._drawtheme sets them.
        assertTrue(gm._activity.getObject().getBackground() instanceof ColorDrawable);
        p._themebutton.getObject().performClick();
        assertTrue(gm._activity.getObject().getBackground() instanceof GradientDrawable);

        int off = iconPixel(p);
        p._soundbutton.getObject().performClick();
        assertTrue(setting().contains("Sound=1\n"));
        assertNotEquals(off, iconPixel(p));

        p._sharebutton.getObject().performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        p._aboutbutton.getObject().performClick();
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
        gm._btnpause.getObject().performClick();
        p._closebutton.getObject().performClick();
        assertFalse(p._basepanel.getVisible());
        p._selectlevelbutton.getObject().performClick();
        // Level select finishes game and so returns to main.
        assertTrue(gm.isFinishing());
    }

    @Test
    public void helpClosesByButtonAndBackdrop() throws Exception {
        game gm = App.play();
        ViewGroup help = gm._help._basepanel.getObject();
        gm._btnhelp.getObject().performClick();
        assertTrue(gm._help._basepanel.getVisible());
        assertTrue(App.texts(help).get(0).startsWith("The goal is"));
        // Child 1 of the help panel is pressed as its close control; a tap on the panel itself,
        // the backdrop, closes it as well.
        help.getChildAt(1).performClick();
        assertFalse(gm._help._basepanel.getVisible());
        gm._btnhelp.getObject().performClick();
        help.performClick();
        assertFalse(gm._help._basepanel.getVisible());
    }

    @Test
    public void solverFindsTheShortestAnswerAndStopCallsBack() throws Exception {
        game gm = App.play();
        // Level 2 is loaded directly, without winning level 1.
        game._currentlevel = 2;
        game._loadlevel();
        gm._pause._solverbutton.getObject().performClick();
        solverform s = gm._solverform;
        assertTrue(s.basePanel.getVisible());
        s.runStopButton.getObject().performClick();
        // The search has ended by the time the click returns, at depth 6, the shortest answer for
        // level 2, yet the button still reads Stop.
        assertEquals(6, g._solver._depth);
        assertEquals("Stop", s.runStopButton.getObject().getText().toString());
        // The moves label only changes when _solver_redraw is called.
        gm._solver_redraw();
        assertEquals("6 moves", s.movesLabel.getObject().getText().toString());
        ShadowLog.clear();
        s.runStopButton.getObject().performClick();
        assertFalse(s.basePanel.getVisible());
        // The second click hides the form and logs the path as six from,to pairs; the log was
        // cleared first, so this is entry 0.
        assertEquals("0,2 , 0,2 , 1,0 , 1,0 , 1,2 , 1,2 , ", ShadowLog.getLogsForTag("B4A").get(0).msg);
    }
}
