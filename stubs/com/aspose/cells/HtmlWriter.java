// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import com.aspose.cells.Worksheet.PlacedPicture;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/** A table for each sheet; the attached files (stylesheet, pictures) are linked by their full path. */
final class HtmlWriter
{
    private static final String STYLESHEET = "table { border-collapse: collapse; font-family: sans-serif; }\n"
            + "td { border: 1px solid #ccc; padding: 2px 4px; vertical-align: top; white-space: pre-wrap; }\n";

    private HtmlWriter() {}

    static void write(Workbook workbook, HtmlSaveOptions options, OutputStream out) throws IOException
    {
        File dir = new File(options.getAttachedFilesDirectory());
        if (options.isCreateDirectory())
            dir.mkdirs();
        File stylesheet = new File(dir, "stylesheet.css");
        Files.writeString(stylesheet.toPath(), STYLESHEET);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"")
                .append(options.getCharset().name()).append("\">\n<link rel=\"stylesheet\" href=\"")
                .append(stylesheet.getAbsolutePath()).append("\">\n</head>\n<body>\n");
        org.apache.poi.ss.usermodel.Workbook book = workbook.getPoiWorkbook();
        DataFormatter formatter = new DataFormatter();
        int images = 0;
        for (int i = 0; i < book.getNumberOfSheets(); i++)
        {
            if (book.isSheetHidden(i) && !options.isExportHiddenWorksheet())
                continue;
            Sheet sheet = book.getSheetAt(i);
            List<PlacedPicture> pictures = Worksheet.getPlacedPictures(sheet);
            int[] used = Worksheet.getUsedRange(sheet, pictures);
            html.append("<h2>").append(escape(sheet.getSheetName())).append("</h2>\n<table>\n");
            for (int r = 0; r <= used[0]; r++)
            {
                Row row = sheet.getRow(r);
                html.append("<tr>");
                for (int c = 0; c <= used[1]; c++)
                {
                    Cell cell = row != null ? row.getCell(c) : null;
                    html.append("<td");
                    if (cell != null)
                    {
                        // Of a cell's format only the font and fill colours reach the page here,
                        // and merged cells are written as separate cells, whereas Aspose.Cells
                        // also carries fonts, borders and merged areas into its HTML.
                        byte[] fill = Workbook.fillColor(cell.getCellStyle());
                        html.append(" style=\"color:").append(hex(Workbook.fontColor(book, cell.getCellStyle())))
                                .append(fill != null ? ";background:" + hex(fill) : "").append("\"");
                    }
                    html.append(">").append(cell != null ? escape(formatter.formatCellValue(cell)) : "");
                    for (PlacedPicture picture : pictures)
                    {
                        if (picture.anchor().getRow1() != r || picture.anchor().getCol1() != c)
                            continue;
                        String src;
                        if (options.isImagesAsBase64())
                        {
                            src = "data:" + picture.data().getMimeType() + ";base64,"
                                    + Base64.getEncoder().encodeToString(picture.data().getData());
                        }
                        else
                        {
                            File image = new File(dir, "image" + ++images + "." + picture.data().suggestFileExtension());
                            Files.write(image.toPath(), picture.data().getData());
                            src = image.getAbsolutePath();
                        }
                        html.append("<img src=\"").append(src).append("\">");
                    }
                    html.append("</td>");
                }
                html.append("</tr>\n");
            }
            html.append("</table>\n");
        }
        out.write(html.append("</body>\n</html>\n").toString().getBytes(options.getCharset()));
    }

    private static String hex(byte[] rgb)
    {
        return String.format("#%02x%02x%02x", rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff);
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
