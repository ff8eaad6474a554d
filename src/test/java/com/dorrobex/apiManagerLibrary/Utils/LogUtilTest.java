/*
 * Checks that LogUtil.writeToFile appends one timestamped line per call to .timer/info.log under
 * external storage while debug is on, and writes nothing once debug is off.
 */
package com.dorrobex.apiManagerLibrary.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    /**
     * Debug is static state, so it is turned back on after each test for the tests that follow.
     */
    @After
    public void debugOn() {
        LogUtil.setDebug(true);
    }

    @Test
    public void writeToFileAppendsTimedLinesUntilDebugIsOff() throws Exception {
        LogUtil.writeToFile("first");
        LogUtil.writeToFile("second");
        LogUtil.setDebug(false);
        LogUtil.writeToFile("third");

        List<String> lines = Files.readAllLines(new File(UZUtility.getExternaStoragePath() + ".timer/info.log").toPath());
        assertEquals(2, lines.size());
        // Each line is the time as yyyy-MM-dd HH-mm-ss, a colon, then the message.
        assertTrue(lines.get(0), lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d:first"));
        assertTrue(lines.get(1), lines.get(1).endsWith(":second"));
    }
}
