/*
 * Checks how variables loads and stores settings and scores as files in the app's files folder.
 * launch starts main without App.behindPackageCheck, so each test begins with the setup off and
 * calls _load_setting or _load_scores itself.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private variables s;

    @Before
    public void launch() throws Exception {
        App.launchMain();
        s = g._settings;
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), "UTF-8");
    }

    private static void write(String name, String text) throws Exception {
        Files.write(file(name).toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void packageCheckKeepsTheSetupOff() {
        assertFalse(file("Setting.txt").exists());
        assertEquals(0, s._totalruns);
        assertEquals("", s._strings[4]);
    }

    @Test
    public void freshInstallStoresDefaultsAndCountsRuns() throws Exception {
        // A fresh install writes every default in this fixed order and counts this load as
        // TotalRun 1; each further load adds one and rewrites the line.
        s._load_setting();
        assertEquals("CountryCode=\nCoinsNo=100\nDontAsk5Star=0\nNoAds=false\nTheme=1\nMusic=0\nSound=0\nTotalRun=1\n",
                read("Setting.txt"));
        s._load_setting();
        assertEquals(2, s._totalruns);
        assertTrue(read("Setting.txt").endsWith("TotalRun=2\n"));
    }

    @Test
    public void storedSettingsAreReadBack() throws Exception {
        // The stored TotalRun 7 reads back as 8, since this load is counted too.
        write("Setting.txt", "CoinsNo=250\nNoAds=true\nTheme=2\nTotalRun=7\n");
        s._load_setting();
        assertEquals(250, s._coins);
        assertTrue(s._purchased_noads);
        assertEquals(2, s._theme);
        assertEquals(8, s._totalruns);
    }

    @Test
    public void missingKeyStoresItsDefault() throws Exception {
        s._load_setting();
        // A missing key returns the given default and stores it, so a later call with default 9
        // still gets 7.
        assertEquals(7, s._get_setting("Hints", 7));
        assertTrue(read("Setting.txt").contains("Hints=7\n"));
        assertEquals(7, s._get_setting("Hints", 9));
    }

    @Test
    public void scoresCountLevelsOfPackagesAToE() throws Exception {
        // Only keys starting with A to E count: A1, B2, C3, D4 and E5 give 5 levels and 3+2+1+3+2
        // = 11 stars, while F6, a7 and Name are skipped. A second load must not add to the totals,
        // and with no file both are 0.
        write("Scores.map", "A1=3\nB2=2\nC3=1\nD4=3\nE5=2\nF6=3\na7=3\nName=x\n");
        s._load_scores();
        s._load_scores();
        assertEquals(5, s._total_open_level);
        assertEquals(11, s._totalstars);
        file("Scores.map").delete();
        s._load_scores();
        assertEquals(0, s._total_open_level + s._totalstars);
    }

    @Test
    public void languageFollowsMarketBlock() throws Exception {
        // Store 7 gives language mode 1 and the non-English string at index 4, and store 8 gives
        // mode 0 and Level. With store 8, a stored CountryCode IR turns mode 1 back on.
        s._appstoreid = 7;
        s._load_setting();
        assertEquals(1, s._languagemode);
        assertEquals("مرحله", s._strings[4]);
        s._appstoreid = 8;
        s._load_setting();
        assertEquals(0, s._languagemode);
        assertEquals("Level", s._strings[4]);
        s._set_setting("CountryCode", "IR");
        s._load_setting();
        assertEquals(1, s._languagemode);
    }
}
