// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import com.aspose.cells.Worksheet.PlacedPicture;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/** Draws each sheet's used cells as a grid, with text, colours and pictures, on A4 pages. */
final class PdfWriter
{
    private static final float MARGIN = 36;
    private static final float POINTS_PER_WIDTH_UNIT = 5.25f / 256;
    private static final float EMU_PER_POINT = 12700;
    /**
     * Every page is A4, and a sheet wider than the page is only scaled down to the page width.
     * Aspose.Cells instead lays out pages by each sheet's page setup, such as paper size,
     * orientation and fit to pages.
     */
    private static final PDRectangle PAGE = PDRectangle.A4;

    private final PDDocument m_Doc;
    private final org.apache.poi.ss.usermodel.Workbook m_Book;
    /**
     * Text is drawn only in Helvetica, regular or bold, whatever font the cell has, while
     * Aspose.Cells renders with the cell's own font.
     */
    private final PDType1Font m_Regular = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    private final PDType1Font m_Bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
    private final DataFormatter m_Formatter = new DataFormatter();

    private PdfWriter(PDDocument doc, org.apache.poi.ss.usermodel.Workbook book)
    {
        m_Doc = doc;
        m_Book = book;
    }

    static void write(Workbook book, PdfSaveOptions options, OutputStream out) throws IOException
    {
        try (PDDocument doc = new PDDocument())
        {
            PdfWriter writer = new PdfWriter(doc, book.getPoiWorkbook());
            for (Worksheet sheet : book.getWorksheets())
                writer.paint(sheet.getSheet());
            doc.getDocumentInformation().setCreationDate(options.getCreatedTime().toCalendar());
            if (options.getSecurityOptions() != null)
                doc.protect(options.getSecurityOptions().toPolicy());
            doc.save(out);
        }
    }

    private void paint(Sheet sheet) throws IOException
    {
        List<PlacedPicture> pictures = Worksheet.getPlacedPictures(sheet);
        int[] used = Worksheet.getUsedRange(sheet, pictures);
        float[] left = new float[used[1] + 2];
        for (int c = 0; c <= used[1]; c++)
            left[c + 1] = left[c] + sheet.getColumnWidth(c) * POINTS_PER_WIDTH_UNIT;
        float scale = Math.min(1, (PAGE.getWidth() - 2 * MARGIN) / left[used[1] + 1]);
        float[] top = new float[used[0] + 2];
        for (int r = 0; r <= used[0]; r++)
        {
            Row row = sheet.getRow(r);
            top[r + 1] = top[r] + (row != null ? row.getHeightInPoints() : sheet.getDefaultRowHeightInPoints()) * scale;
        }
        for (int c = 0; c < left.length; c++)
            left[c] = MARGIN + left[c] * scale;

        int first = 0;
        while (first <= used[0])
        {
            int last = first;
            while (last < used[0] && top[last + 2] - top[first] <= PAGE.getHeight() - 2 * MARGIN)
                last++;
            PDPage page = new PDPage(PAGE);
            m_Doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(m_Doc, page))
            {
                float y0 = PAGE.getHeight() - MARGIN + top[first];
                for (int r = first; r <= last; r++)
                {
                    for (int c = 0; c <= used[1]; c++)
                    {
                        Row row = sheet.getRow(r);
                        paintCell(cs, row != null ? row.getCell(c) : null, left[c], y0 - top[r + 1],
                                left[c + 1] - left[c], top[r + 1] - top[r], scale);
                    }
                }
                for (PlacedPicture picture : pictures)
                {
                    ClientAnchor a = picture.anchor();
                    if (a.getRow1() < first || a.getRow1() > last)
                        continue;
                    float x1 = left[a.getCol1()] + a.getDx1() / EMU_PER_POINT * scale;
                    float x2 = left[a.getCol2()] + a.getDx2() / EMU_PER_POINT * scale;
                    float y1 = top[a.getRow1()] + a.getDy1() / EMU_PER_POINT * scale;
                    float y2 = top[a.getRow2()] + a.getDy2() / EMU_PER_POINT * scale;
                    PDImageXObject image = PDImageXObject.createFromByteArray(m_Doc, picture.data().getData(), "picture");
                    cs.drawImage(image, x1, y0 - y2, x2 - x1, y2 - y1);
                }
            }
            first = last + 1;
        }
    }

    private void paintCell(PDPageContentStream cs, Cell cell, float x, float y, float width, float height, float scale)
            throws IOException
    {
        CellStyle style = cell != null ? cell.getCellStyle() : null;
        byte[] fill = style != null ? Workbook.fillColor(style) : null;
        if (fill != null)
        {
            cs.setNonStrokingColor(color(fill));
            cs.addRect(x, y, width, height);
            cs.fill();
        }
        cs.setStrokingColor(new java.awt.Color(200, 200, 200));
        cs.setLineWidth(0.5f);
        cs.addRect(x, y, width, height);
        cs.stroke();
        String text = cell != null ? m_Formatter.formatCellValue(cell) : "";
        if (text.isEmpty())
            return;
        Font font = m_Book.getFontAt(style.getFontIndex());
        PDType1Font pdfFont = font.getBold() ? m_Bold : m_Regular;
        float size = font.getFontHeightInPoints() * scale;
        cs.beginText();
        cs.setFont(pdfFont, size);
        cs.setNonStrokingColor(color(Workbook.fontColor(m_Book, style)));
        cs.newLineAtOffset(x + 2, y + (height - size) / 2 + size * 0.2f);
        cs.showText(printable(pdfFont, text));
        cs.endText();
    }

    private static java.awt.Color color(byte[] rgb)
    {
        return new java.awt.Color(rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff);
    }

    /** The text with each character the font can't show replaced by '?'. */
    private static String printable(PDType1Font font, String text)
    {
        // Line breaks become spaces, and characters the font cannot encode become '?', so text in
        // scripts Helvetica lacks is lost. Aspose.Cells instead renders such text with a font that
        // has those characters.
        StringBuilder sb = new StringBuilder();
        for (char ch : text.replace('\n', ' ').toCharArray())
        {
            try
            {
                font.encode(String.valueOf(ch));
                sb.append(ch);
            }
            catch (IllegalArgumentException | IOException ex)
            {
                sb.append('?');
            }
        }
        return sb.toString();
    }
}
