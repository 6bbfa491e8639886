/*
 * Builds .xlsx reports from small in-memory series and reads back the "RCM Report" sheet to check
 * counts, rates, pass or fail results, thresholds, tolerances, the dynamic limit, the
 * traffic-light picture and the result colours. Settings are passed to Reports.run as property
 * lines, each of which overrides one default. The helpers collect the sheet's pictures, load the
 * expected traffic-light images from the classpath and build a small logo.
 */
package de.com.garridex.core;

import static de.com.garridex.core.Reports.run;
import static de.com.garridex.core.Reports.sheet;
import static de.com.garridex.core.Reports.texts;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RcmReportTest
{
    /** Hall 1's Input 1 violates all three default thresholds, Hall 2's Input 2 none. */
    private static final String[] ONE_FAILED = {"Hall 1;UMG20CM;Input1;0.01;0.05;0.2;0.4", "Hall 2;UMG20CM;Input2;0.01;0.01;0.02;0.02"};

    @Test
    void theReportCountsRatesAndShowsTheTrafficLight(@TempDir Path dir) throws Exception
    {
        // The customer name and a generated Base64 PNG logo are passed in as label-design
        // properties.
        Sheet sheet = sheet(run(dir, "REPORT.xlsx", "Rcm.LabelDesign.Customer=ACME\nRcm.LabelDesign.Logo=" + logo(), ONE_FAILED), "RCM Report");

        assertArrayEquals(new String[] {"ACME", "GridVis 9.0", "02.11.2026", "TN-S", "30 mA", "100 mA", "300 mA", "Not configured", "Not configured"},
                texts(sheet, "B4", "B11", "B13", "B15", "B16", "B17", "B18", "B19", "B20"));
        assertArrayEquals(new String[] {"Hall 1", "Input 1", "Failed", "Hall 2", "Input 2", "Passed", ""},
                texts(sheet, "A25", "C25", "E25", "A26", "C26", "E26", "A27"));
        // Hall 1's four samples 0.01, 0.05, 0.2 and 0.4 A give a maximum of 400 mA. Three of them
        // lie above 30 mA (3/4 = 75%), two above 100 mA (50%) and one above 300 mA (25%), and each
        // threshold row fails.
        assertArrayEquals(new String[] {"Hall 1 - Input 1 (Residual current Input 1)", "400.0 mA", "4", "100.0%",
                "Values above 30 mA", "3", "75.0%", "Failed", "2", "50.0%", "Failed", "1", "25.0%", "Failed"},
                texts(sheet, "A29", "B31", "B32", "C32", "A33", "B33", "C33", "E33", "B34", "C34", "E34", "B35", "C35", "E35"));
        // Hall 2's samples never exceed 0.02 A, so the 30 mA count is 0 and it passes. With one
        // failed channel and the limits >= 0, >= 1 and >= 2, the yellow picture is expected below.
        assertArrayEquals(new String[] {"Hall 2 - Input 2 (Residual current Input 2)", "0", "Passed", "1", ">= 0", ">= 1", ">= 2"},
                texts(sheet, "A38", "B42", "E42", "E16", "D16", "D18", "D20"));
        List<Picture> pictures = pictures(sheet);
        // Two pictures are expected: the logo, anchored at column 0, comes first and the traffic
        // light second.
        assertEquals(2, pictures.size());
        assertEquals(0, pictures.get(0).getClientAnchor().getCol1());
        assertArrayEquals(resource("traffic_yellow.png"), pictures.get(1).getPictureData().getData());
    }

    @Test
    void thresholdsCountInTheirUnit(@TempDir Path dir) throws Exception
    {
        // Threshold 1 becomes 1 with unit 1, shown as "1 A", and threshold 3 is switched off. Of
        // the samples 0.5, 1.5 and 2.0, two lie above 1 A and all three above the default 100 mA,
        // and no third row is written.
        Sheet sheet = sheet(run(dir, "REPORT.xlsx", "Rcm.ThresholdValues.Threshold1Values=1\nRcm.ThresholdValues.Threshold1Unit=1\n"
                + "Rcm.ThresholdValues.Threshold3Selected=false", "Hall 1;UMG20CM;Input1;0.5;1.5;2.0"), "RCM Report");

        assertArrayEquals(new String[] {"1 A", "Not configured", "Values above 1 A", "2", "Values above 100 mA", "3", ""},
                texts(sheet, "B16", "B18", "A32", "B32", "A33", "B33", "A34"));
    }

    @Test
    void tolerancesInPercentAndAbsoluteRateThresholdsAndChannels(@TempDir Path dir) throws Exception
    {
        // one value above 300 mA, three above 100 mA and 30 mA, in 200
        List<String> values = new ArrayList<>(Collections.nCopies(197, "0.01"));
        values.addAll(List.of("0.4", "0.2", "0.2"));
        String series = "Hall 1;UMG20CM;Input1;" + String.join(";", values);
        // Tolerance 1 of 50 lets the three values above 30 mA (1.5% of 200) pass. Tolerance 2 of 2
        // in unit 1 still fails the same three values above 100 mA. The 300 mA row, with no
        // tolerance given, fails on its single value.
        String tolerances = "Rcm.Rating.Tolerance1Value=50\nRcm.Rating.Tolerance2Value=2\nRcm.Rating.Tolerance2Unit=1\n";

        Sheet sheet = sheet(run(dir, "REPORT.xlsx", tolerances, series), "RCM Report");
        assertArrayEquals(new String[] {"3", "1.5%", "Passed", "3", "1.5%", "Failed", "1", "0.5%", "Failed", "Failed"},
                texts(sheet, "B32", "C32", "E32", "B33", "C33", "E33", "B34", "C34", "E34", "E25"));

        // ToleranceTotalValue=2 lets the channel pass with its two failed rows, while 60 in unit 0
        // makes it fail again.
        sheet = sheet(run(dir, "REPORT.xlsx", tolerances + "Rcm.Rating.ToleranceTotalValue=2", series), "RCM Report");
        assertEquals("Passed", Reports.text(sheet, "E25"));
        sheet = sheet(run(dir, "REPORT.xlsx", tolerances + "Rcm.Rating.ToleranceTotalValue=60\nRcm.Rating.ToleranceTotalUnit=0", series), "RCM Report");
        assertEquals("Failed", Reports.text(sheet, "E25"));
    }

    @Test
    void theDynamicThresholdComparesWithTheRecordedLimit(@TempDir Path dir) throws Exception
    {
        // Only the dynamic threshold is active, and the series named OverCurrentLimit.L5 supplies
        // L5's limits. L5's samples 0.01, 0.05 and 0.02 meet the limits 0.04 and 0.04; 0.05 lies
        // above its limit and the third sample has none.
        Sheet sheet = sheet(run(dir, "REPORT.xlsx", "Rcm.ThresholdValues.ThresholdDynSelected=true\n"
                + "Rcm.ThresholdValues.Threshold1Selected=false\nRcm.ThresholdValues.Threshold2Selected=false\n"
                + "Rcm.ThresholdValues.Threshold3Selected=false",
                "Hall 2;UMG96RM;L5;0.01;0.05;0.02", "Hall 2;UMG96RM;OverCurrentLimit.L5;0.04;0.04", "Hall 2;UMG96RM;L6;0.01;0.02;0.03"), "RCM Report");

        assertArrayEquals(new String[] {"Selected", "L5", "Failed", "L6", "Passed"}, texts(sheet, "B20", "C25", "E25", "C26", "E26"));
        // L5: above the limit once, and once where no limit was recorded, in its 3 values
        assertArrayEquals(new String[] {"Values above the dynamic threshold", "2", "66.7%", "Failed"}, texts(sheet, "A33", "B33", "C33", "E33"));
        // L6 has no limit series
        assertArrayEquals(new String[] {"-", "-", "n/a"}, texts(sheet, "B40", "C40", "E40"));
    }

    @Test
    void theRatingLimitsPickTheTrafficLight(@TempDir Path dir) throws Exception
    {
        // One failed channel is green when the upper limits are raised to 2 and 3, and red when
        // Rating3 drops to 1.
        Sheet sheet = sheet(run(dir, "REPORT.xlsx", "Rcm.Rating.Rating2=2\nRcm.Rating.Rating3=3", ONE_FAILED), "RCM Report");
        assertArrayEquals(resource("traffic_green.png"), pictures(sheet).get(0).getPictureData().getData());
        sheet = sheet(run(dir, "REPORT.xlsx", "Rcm.Rating.Rating3=1", ONE_FAILED), "RCM Report");
        assertArrayEquals(resource("traffic_red.png"), pictures(sheet).get(0).getPictureData().getData());
    }

    @Test
    void theDesignsColourTheResults(@TempDir Path dir) throws Exception
    {
        // Row index 24, cell 4 is E25, Hall 1's failed result; the default design fills it RGB
        // 180,0,0 with a white font.
        XSSFCellStyle failed = (XSSFCellStyle) sheet(run(dir, "REPORT.xlsx", "", ONE_FAILED), "RCM Report").getRow(24).getCell(4).getCellStyle();
        assertArrayEquals(new byte[] {(byte) 180, 0, 0}, failed.getFillForegroundColorColor().getRGB());
        assertArrayEquals(new byte[] {(byte) 255, (byte) 255, (byte) 255}, failed.getFont().getXSSFColor().getRGB());

        // Design 1 drops the fill and colours the font RGB 180,0,0 instead.
        failed = (XSSFCellStyle) sheet(run(dir, "REPORT.xlsx", "Rcm.LabelDesign.Design=1", ONE_FAILED), "RCM Report").getRow(24).getCell(4).getCellStyle();
        assertEquals(org.apache.poi.ss.usermodel.FillPatternType.NO_FILL, failed.getFillPattern());
        assertArrayEquals(new byte[] {(byte) 180, 0, 0}, ((XSSFFont) failed.getFont()).getXSSFColor().getRGB());
    }

    static List<Picture> pictures(Sheet sheet)
    {
        List<Picture> pictures = new ArrayList<>();
        for (Shape shape : sheet.getDrawingPatriarch())
            pictures.add((Picture) shape);
        return pictures;
    }

    static byte[] resource(String name) throws Exception
    {
        // The bytes are compared exactly with the picture stored in the sheet, so the report must
        // embed the image unchanged.
        try (InputStream in = RcmReportTest.class.getResourceAsStream("/de/com/garridex/" + name))
        {
            return in.readAllBytes();
        }
    }

    private static String logo() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 20 image encoded as Base64 PNG, the same form LabelDesignPanel.setLogo
        // stores.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
