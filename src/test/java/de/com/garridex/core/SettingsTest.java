/*
 * Runs the launcher on one series with different settings text, then checks both what the "RCM
 * Report" sheet shows and what ends up in settings.properties afterwards. The first test sets a
 * few keys and expects them in the cells and written back, with the keys it left out saved as
 * defaults. The second gives values that do not parse and expects the defaults in the report and
 * the saved file. It also expects one warning for each bad key on the "de.com.garridex.core.conf"
 * logger.
 */
package de.com.garridex.core;

import static de.com.garridex.core.Reports.run;
import static de.com.garridex.core.Reports.sheet;
import static de.com.garridex.core.Reports.texts;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest
{
    /**
     * Four averages after device, type and value, so Reports.csv writes four rows one minute
     * apart.
     */
    private static final String SERIES = "Hall 1;UMG20CM;Input1;0.01;0.05;0.2;0.4";

    @Test
    void theItemsLoadTheirSettingsAndSaveThemBack(@TempDir Path dir) throws Exception
    {
        // Network=1 is expected to show as "TT" in B15, and Rating3=5 as ">= 5" in D20.
        Path report = run(dir, "REPORT.xlsx", "Rcm.LabelDesign.Customer=ACME\nRcm.LabelDesign.Network=1\n"
                + "Rcm.ThresholdValues.Threshold2Values=150\nRcm.Rating.Rating3=5\nRcm.Rating.Tolerance1Value=2.5", SERIES);

        assertArrayEquals(new String[] {"ACME", "TT", "150 mA", ">= 5"}, texts(sheet(report, "RCM Report"), "B4", "B15", "B17", "D20"));
        Properties saved = Reports.settings(dir);
        // The last three keys were not in the input, so "0", "true" and "RCM report" are the
        // defaults that saving fills in; the first five come back as written.
        assertEquals(List.of("ACME", "1", "150", "5", "2.5", "0", "true", "RCM report"), List.of(saved.getProperty("Rcm.LabelDesign.Customer"),
                saved.getProperty("Rcm.LabelDesign.Network"), saved.getProperty("Rcm.ThresholdValues.Threshold2Values"),
                saved.getProperty("Rcm.Rating.Rating3"), saved.getProperty("Rcm.Rating.Tolerance1Value"),
                saved.getProperty("Rcm.LabelDesign.Design"), saved.getProperty("Rcm.ThresholdValues.Threshold1Selected"),
                saved.getProperty("Rcm.LabelDesign.Headline")));
    }

    @Test
    void aValueThatDoesNotParseLeavesTheDefaultsAndWarns(@TempDir Path dir) throws Exception
    {
        // Records are collected rather than printed, so their count and text can be asserted after
        // the run.
        List<LogRecord> warnings = new ArrayList<>();
        Handler handler = new Handler()
        {
            @Override
            public void publish(LogRecord record) { warnings.add(record); }
            @Override
            public void flush() {}
            @Override
            public void close() {}
        };
        // A handler on this named logger also receives records from its child loggers, as records
        // propagate to parent handlers by default.
        Logger logger = Logger.getLogger("de.com.garridex.core.conf");
        logger.addHandler(handler);
        try
        {
            Path report = run(dir, "REPORT.xlsx", "Rcm.ThresholdValues.Threshold1Values=abc\nRcm.Rating.Rating1=x\n"
                    + "Rcm.LabelDesign.Design=y", SERIES);
            // B16 and D16 show the defaults ("30 mA", ">= 0") where the bad values were given.
            assertArrayEquals(new String[] {"30 mA", ">= 0", "Hall 1"}, texts(sheet(report, "RCM Report"), "B16", "D16", "A25"));
        }
        finally
        {
            // Removed in finally so a failed assertion does not leave the handler on a logger
            // shared with other tests.
            logger.removeHandler(handler);
        }
        // Three bad keys were given, so three warnings are expected, each of level WARNING with
        // the same message.
        assertEquals(3, warnings.size());
        warnings.forEach(w -> assertEquals(List.of(Level.WARNING, "Could not parse values"), List.of(w.getLevel(), w.getMessage())));
        // The saved file holds the default "30", not the rejected "abc".
        assertEquals("30", Reports.settings(dir).getProperty("Rcm.ThresholdValues.Threshold1Values"));
    }
}
