/*
 * Writes a measurements CSV and a settings file into the given directory, runs the launcher on
 * them, then reads back the saved settings and the cells of the written workbook. csv expands each
 * series into timed rows, and run writes the settings text, calls csv and asserts that the
 * launcher returned 0. settings reads the same settings.properties that run wrote, so it is meant
 * to be called after run, once the launcher has saved into that file. sheet, text and texts read
 * cells as the displayed text.
 */
package de.com.garridex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.janitza.pasw.host.Launcher;

import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellUtil;

/** Runs the report the way the launcher does, on a measurements file and settings made here. */
final class Reports
{
    /**
     * Column order matches the rows csv writes: device, type, value, time, then one average.
     */
    static final String HEADER = "device;type;value;time;avg";
    /**
     * Fixed so the generated timestamps are the same on every run; the first average of each
     * series is stamped at START.
     */
    static final LocalDateTime START = LocalDateTime.of(2026, 11, 2, 8, 0);

    private Reports() {}

    /** Rows "device;type;value;avg..." become one measurement a minute for each average. */
    static Path csv(Path dir, String... series) throws Exception
    {
        // List.of is immutable, so it is copied into an ArrayList that the rows can be appended to
        // after the header.
        List<String> lines = new ArrayList<>(List.of(HEADER));
        for (String s : series)
        {
            // Fields from the fourth on are averages, each getting its own row one minute later
            // than the one before. For "Hall 1;UMG20CM;Input1;0.01;0.05", i = 3 gives START with
            // 0.01 and i = 4 gives START + 1 minute with 0.05. A series of three fields adds no
            // rows.
            String[] f = s.split(";");
            for (int i = 3; i < f.length; i++)
                lines.add(String.join(";", f[0], f[1], f[2], START.plusMinutes(i - 3).toString(), f[i]));
        }
        // Files.write truncates any earlier file, so each call leaves only this data.
        return Files.write(dir.resolve("measurements.csv"), lines);
    }

    /**
     * Both files have fixed names in dir, so a second run in the same directory overwrites the
     * first one's inputs.
     */
    static Path run(Path dir, String report, String settings, String... series) throws Exception
    {
        Path settingsFile = dir.resolve("settings.properties");
        Files.writeString(settingsFile, settings);
        Path out = dir.resolve(report);
        // Argument order is measurements, output, settings; any other return code fails the test
        // before the report is opened.
        assertEquals(0, Launcher.run(csv(dir, series).toString(), out.toString(), settingsFile.toString()));
        return out;
    }

    static Properties settings(Path dir) throws Exception
    {
        Properties p = new Properties();
        // Read after run, this holds what the launcher saved back, not only what the test wrote.
        try (InputStream in = Files.newInputStream(dir.resolve("settings.properties")))
        {
            p.load(in);
        }
        return p;
    }

    static Sheet sheet(Path workbook, String name) throws Exception
    {
        return WorkbookFactory.create(workbook.toFile()).getSheet(name);
    }

    static String text(Sheet sheet, String address)
    {
        CellAddress a = new CellAddress(address);
        // CellUtil.getRow and getCell create a missing row or cell, so an empty address gives ""
        // rather than a null error.
        return new DataFormatter().formatCellValue(CellUtil.getCell(CellUtil.getRow(a.getRow(), sheet), a.getColumn()));
    }

    static String[] texts(Sheet sheet, String... addresses)
    {
        // Results keep the order of the addresses, which assertArrayEquals relies on.
        return Arrays.stream(addresses).map(a -> text(sheet, a)).toArray(String[]::new);
    }
}
