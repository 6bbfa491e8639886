/*
 * Produces the report for a single channel as XLS, PDF and HTML through Reports.run and inspects
 * each file with POI, PDFBox or plain text. A second test drives Launcher directly on an existing
 * .xlsx workbook to show that "--modify" keeps its sheets, that a plain run replaces the file, and
 * that an unsupported extension is refused.
 */
package de.com.garridex.core;

import static de.com.garridex.core.Reports.run;
import static de.com.garridex.core.Reports.texts;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.janitza.pasw.host.Launcher;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RcmReportFormatsTest
{
    /**
     * Device name, a second column, the channel, then four samples from 0.01 to 0.4.
     */
    private static final String SERIES = "Hall 1;UMG20CM;Input1;0.01;0.05;0.2;0.4";

    @Test
    void theReportIsWrittenAsXlsPdfAndHtml(@TempDir Path dir) throws Exception
    {
        // The .xls extension must produce the binary HSSF workbook; A25, E25 and B32 hold the
        // device, its result and a count of 3.
        Workbook xls = WorkbookFactory.create(run(dir, "REPORT.xls", "", SERIES).toFile());
        assertTrue(xls instanceof HSSFWorkbook);
        assertArrayEquals(new String[] {"Hall 1", "Failed", "3"}, texts(xls.getSheet("RCM Report"), "A25", "E25", "B32"));

        try (PDDocument pdf = Loader.loadPDF(run(dir, "REPORT.pdf", "", SERIES).toFile()))
        {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.contains("Hall 1 - Input 1") && text.contains("Failed"), text);
            // The PDF is written with permissions that allow printing, including faithful
            // printing, but not form filling.
            AccessPermission permission = new AccessPermission(pdf.getEncryption().getPermissions());
            assertTrue(permission.canPrint() && permission.canPrintFaithful());
            assertFalse(permission.canFillInForm());
        }

        String html = Files.readString(run(dir, "REPORT.html", "", SERIES));
        // The stylesheet is referenced relative to the report, in a folder named after it, and no
        // absolute temp path appears in the page.
        assertTrue(html.contains("href=\"REPORT/stylesheet.css\""), html);
        assertFalse(html.contains(dir.toString()));
        assertTrue(Files.exists(dir.resolve("REPORT/stylesheet.css")));
        // A failed result is rendered white on RGB 180,0,0, and pictures are embedded inline as
        // Base64 PNG data URIs.
        assertTrue(html.contains("<td style=\"color:#ffffff;background:#b40000\">Failed</td>"));
        assertTrue(html.contains("<img src=\"data:image/png;base64,"));
    }

    @Test
    void modifyAddsTheReportOverrideReplacesAndOtherExtensionsAreRefused(@TempDir Path dir) throws Exception
    {
        Path csv = Reports.csv(dir, SERIES);
        Path book = dir.resolve("book.xlsx");
        // The workbook is built beforehand with a sheet called "Existing", so that the modify run
        // can be shown to keep it.
        try (XSSFWorkbook existing = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(book))
        {
            existing.createSheet("Existing").createRow(0).createCell(0).setCellValue("kept");
            existing.write(out);
        }
        assertEquals(0, Launcher.run(csv.toString(), book.toString(), "--modify"));
        Workbook modified = WorkbookFactory.create(book.toFile());
        assertEquals("kept", modified.getSheet("Existing").getRow(0).getCell(0).getStringCellValue());
        // Row index 24 is sheet row 25, the same A25 cell checked in the other formats.
        assertEquals("Hall 1", modified.getSheet("RCM Report").getRow(24).getCell(0).getStringCellValue());

        // Without "--modify" the existing file is replaced, leaving "RCM Report" as the only
        // sheet.
        assertEquals(0, Launcher.run(csv.toString(), book.toString()));
        Workbook replaced = WorkbookFactory.create(book.toFile());
        assertEquals(1, replaced.getNumberOfSheets());
        assertEquals("RCM Report", replaced.getSheetName(0));

        Path txt = dir.resolve("REPORT.txt");
        // A .txt target fails with this exact message, and no file is left behind.
        Exception refused = assertThrows(Exception.class, () -> Launcher.run(csv.toString(), txt.toString()));
        assertEquals("File type is not supported!", refused.getMessage());
        assertFalse(Files.exists(txt));
    }
}
