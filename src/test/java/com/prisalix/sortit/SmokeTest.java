package com.prisalix.sortit;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void playsA1() throws Exception {
        game a = App.play();
        System.out.println("TEXTS " + App.texts(a.getWindow().getDecorView()));
        assertEquals("A1", game._lastlevelname);
        App.tap(0, 2, 1, 0, 2, 1);
        System.out.println("TEXTS " + App.texts(a.getWindow().getDecorView()));
        assertTrue(a._win._pnlbase.getVisible());
        int coins = g._settings._coins;
        App.idleFor(3000);
        System.out.println("coins " + coins + " -> " + g._settings._coins + " stars " + a._win._starfront[2].getVisible());
    }
}
