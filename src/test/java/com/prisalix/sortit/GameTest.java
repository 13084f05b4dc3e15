/*
 * Plays levels through taps on the glass panels and checks what follows: the win form and its
 * delayed stars, stars against par, the move rule, coin rewards from a win and from a video, the
 * next-level and close buttons, and sharing a picture of the board. Tap lists are pairs of from
 * and to glasses. Scores.map and Setting.txt are read back from the app's files directory to see
 * what was saved.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Playing a level to its end, and the win form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    private static String scores() throws Exception {
        return Files.readString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Scores.map").toPath());
    }

    @Test
    public void solvedLevelShowsWinFormAndStoresStars() throws Exception {
        game gm = App.play();
        // Three moves solve level 1 and earn three stars.
        App.tap(0, 2, 1, 0, 2, 1);
        assertTrue(gm._win._pnlbase.getVisible());
        assertEquals("Level 1 Complete!", gm._win._lblscore.getObject().getText().toString());
        // The stars appear over time, so the looper runs for 1.5 s before the third is checked.
        App.idleFor(1500);
        assertTrue(gm._win._starfront[2].getVisible());
        // an earned star shines: it is not the white one of an unearned slot
        assertNotEquals(Color.WHITE, ((BitmapDrawable) gm._win._starfront[2].getObject().getBackground())
                .getBitmap().getPixel(48, 48));
        // Scores.map holds each level name with its best stars.
        assertEquals("A1=3\n", scores());
    }

    @Test
    public void starsFollowTheMovesOverPar() throws Exception {
        game gm = App.play();
        // A longer path to the same solved board is worth only one star.
        App.tap(0, 2, 1, 0, 1, 2, 1, 2, 1, 2);
        assertEquals(1, gm._win._starcount);
        // Level 2 is loaded directly; its first score, 2 stars, is stored next to level 1's.
        game._currentlevel = 2;
        game._loadlevel();
        App.tap(0, 2, 0, 2, 1, 0, 0, 1, 1, 0, 1, 0, 1, 2, 1, 2);
        assertEquals(2, gm._win._starcount);
        assertEquals("A1=1\nA2=2\n", scores());
    }

    @Test
    public void moveNeedsTheSolversRule() throws Exception {
        game gm = App.play();
        // Moving 1 onto 0 is refused and clears the selection. Then 0 is selected, unselected and
        // selected again, and 0 onto 2 is the one move that counts.
        App.tap(1, 0);
        assertEquals(0, gm._moves);
        App.tap(0, 0, 0, 2);
        assertEquals(1, gm._moves);
        assertEquals(2, gm._board._stacks[2][0]);
    }

    @Test
    public void coinRewardOfThePackReachesTheTotal() throws Exception {
        App.play();
        int coins = g._settings._coins;
        App.tap(0, 2, 1, 0, 2, 1);
        // Two seconds on the looper let the win form add its reward of 2 coins, which is also
        // saved as CoinsNo.
        App.idleFor(2000);
        assertEquals(coins + 2, g._settings._coins);
        assertTrue(Files.readString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Setting.txt")
                .toPath()).contains("CoinsNo=" + (coins + 2)));
    }

    @Test
    public void nextLevelThenCloseBackToMain() throws Exception {
        game gm = App.play();
        App.tap(0, 2, 1, 0, 2, 1);
        gm._win._btnnextlevel.getObject().performClick();
        assertEquals("A2", game._lastlevelname);
        assertEquals(0, gm._board._stackheights[2]);
        assertFalse(gm._win._pnlbase.getVisible());
        gm._win._showwinform(3, 2);
        gm._win._btnclose.getObject().performClick();
        assertTrue(gm.isFinishing());
    }

    @Test
    public void videoAddsTwoCoinsWhenOnline() throws Exception {
        game gm = App.play();
        App.tap(0, 2, 1, 0, 2, 1);
        App.idleFor(2000);
        // Coins are read after the win's own reward, so only the video's 2 are counted below.
        int coins = g._settings._coins;
        gm._win._btnvideo.getObject().performClick();
        // Without a data connection the tap only shows string 31.
        assertEquals(g._settings._strings[31], ShadowToast.getTextOfLatestToast());
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDataState(TelephonyManager.DATA_CONNECTED);
        gm._win._btnvideo.getObject().performClick();
        App.idleFor(2000);
        assertEquals(coins + 2, g._settings._coins);
    }

    @Test
    public void shareWritesAPngAndSharesItsUri() throws Exception {
        game gm = App.play();
        App.tap(0, 2, 1, 0, 2, 1);
        gm._win._btnshare.getObject().performClick();
        // Share starts nothing at once; the chooser appears only after the looper has run for 2650
        // ms.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Meanwhile the board keeps its solved state: sticker 2 is on top of a full glass 0.
        assertEquals(2, gm._board._stacks[0][3]);
        App.idleFor(2650);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.prisalix.sortit.provider/files/shared/base.png", uri.toString());
        // The text starts with string 51 and the stars, 3 here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(g._settings._strings[51] + "3"));
        byte[] png = Files.readAllBytes(new File(Common.File.getDirInternal(), "shared/base.png").toPath());
        // Every PNG file begins with one signature byte followed by the letters PNG.
        assertEquals("PNG", new String(png, 1, 3));
    }
}
