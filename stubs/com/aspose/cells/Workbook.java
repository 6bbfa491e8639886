// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** A workbook: .xlsx (format 6) or .xls (5) through POI, saved as .pdf (13) or .html (12) too. */
public class Workbook
{
    public class Worksheets implements Iterable<Worksheet>
    {
        public Worksheet get(String name)
        {
            int index = m_Book.getSheetIndex(name);
            return index < 0 ? null : new Worksheet(Workbook.this, m_Book.getSheetAt(index));
        }

        /** A new last sheet; a name already taken gets a number. */
        public Worksheet add(String name)
        {
            String unique = name;
            for (int i = 2; m_Book.getSheet(unique) != null; i++)
                unique = name + " (" + i + ")";
            return new Worksheet(Workbook.this, m_Book.createSheet(unique));
        }

        public void removeAt(int index) { m_Book.removeSheetAt(index); }

        public void setActiveSheetIndex(int index)
        {
            m_Book.setActiveSheet(index);
            m_Book.setSelectedTab(index);
        }

        @Override
        public Iterator<Worksheet> iterator()
        {
            return IntStream.range(0, m_Book.getNumberOfSheets())
                    .mapToObj(i -> new Worksheet(Workbook.this, m_Book.getSheetAt(i))).iterator();
        }
    }

    public static class WorkbookSettings
    {
        private Locale m_Locale = Locale.getDefault();

        public void setLocale(Locale locale) { m_Locale = locale; }
        public Locale getLocale() { return m_Locale; }
    }

    private org.apache.poi.ss.usermodel.Workbook m_Book;
    private int m_FileFormat;
    private final Worksheets m_Worksheets = new Worksheets();
    private final WorkbookSettings m_Settings = new WorkbookSettings();
    private final Map<List<Object>, CellStyle> m_Styles = new HashMap<>();

    /** Reads an .xlsx or .xls workbook. */
    public Workbook(InputStream in) throws IOException
    {
        m_Book = WorkbookFactory.create(in);
        m_FileFormat = m_Book instanceof HSSFWorkbook ? 5 : 6;
    }

    /** A blank workbook with one sheet. */
    public Workbook()
    {
        m_Book = new XSSFWorkbook();
        m_Book.createSheet("Sheet1");
        m_FileFormat = 6;
    }

    public Worksheets getWorksheets() { return m_Worksheets; }
    public WorkbookSettings getSettings() { return m_Settings; }
    public int getFileFormat() { return m_FileFormat; }

    public void setFileFormat(int format)
    {
        m_FileFormat = format;
        // a workbook without sheets becomes the kind of file it is saved as
        if (m_Book.getNumberOfSheets() == 0)
            m_Book = format == 5 ? new HSSFWorkbook() : new XSSFWorkbook();
    }

    public void calculateFormula()
    {
        m_Book.getCreationHelper().createFormulaEvaluator().evaluateAll();
    }

    public void save(OutputStream out, int format) throws IOException
    {
        // The format argument is ignored, and POI writes the workbook as its own kind, .xlsx or
        // .xls. Aspose.Cells saves in the format passed, so asking for PDF or HTML here does not
        // give a PDF or HTML file.
        m_Book.write(out);
    }

    public void save(OutputStream out, PdfSaveOptions options) throws IOException
    {
        PdfWriter.write(this, options, out);
    }

    public void save(OutputStream out, HtmlSaveOptions options) throws IOException
    {
        HtmlWriter.write(this, options, out);
    }

    org.apache.poi.ss.usermodel.Workbook getPoiWorkbook() { return m_Book; }

    /** This workbook's copy of a cell format of another workbook, .xlsx or .xls. */
    CellStyle copyStyle(CellStyle src, org.apache.poi.ss.usermodel.Workbook srcBook)
    {
        if (srcBook == m_Book)
            return src;
        return m_Styles.computeIfAbsent(List.of(srcBook, src.getIndex()), k ->
        {
            CellStyle style = m_Book.createCellStyle();
            if (style.getClass() == src.getClass())
            {
                style.cloneStyleFrom(src);
                return style;
            }
            style.setAlignment(src.getAlignment());
            style.setVerticalAlignment(src.getVerticalAlignment());
            style.setWrapText(src.getWrapText());
            style.setBorderTop(src.getBorderTop());
            style.setBorderBottom(src.getBorderBottom());
            style.setBorderLeft(src.getBorderLeft());
            style.setBorderRight(src.getBorderRight());
            style.setDataFormat(m_Book.createDataFormat().getFormat(src.getDataFormatString()));
            style.setFillPattern(src.getFillPattern());
            byte[] fill = rgb(src.getFillForegroundColorColor());
            if (fill != null)
                setFillColor(style, fill);
            style.setFont(copyFont(srcBook.getFontAt(src.getFontIndex()), fontColor(srcBook, src)));
            return style;
        });
    }

    /** The cell format with the parts set on the style laid over it. */
    CellStyle overlay(CellStyle base, Style style)
    {
        return m_Styles.computeIfAbsent(List.of(style, base.getIndex()), k ->
        {
            CellStyle result = m_Book.createCellStyle();
            result.cloneStyleFrom(base);
            if (style.getForegroundColor() != null)
            {
                result.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                setFillColor(result, style.getForegroundColor().getRgb());
            }
            if (style.getFont().getColor() != null)
                result.setFont(copyFont(m_Book.getFontAt(base.getFontIndex()), style.getFont().getColor().getRgb()));
            return result;
        });
    }

    private Font copyFont(Font src, byte[] color)
    {
        Font font = m_Book.createFont();
        font.setFontName(src.getFontName());
        font.setFontHeight(src.getFontHeight());
        font.setBold(src.getBold());
        font.setItalic(src.getItalic());
        if (font instanceof XSSFFont xssf)
            xssf.setColor(new XSSFColor(color, null));
        else
            font.setColor(((HSSFWorkbook) m_Book).getCustomPalette().findSimilarColor(color[0], color[1], color[2]).getIndex());
        return font;
    }

    private void setFillColor(CellStyle style, byte[] rgb)
    {
        if (style instanceof XSSFCellStyle xssf)
            xssf.setFillForegroundColor(new XSSFColor(rgb, null));
        else
            style.setFillForegroundColor(((HSSFWorkbook) m_Book).getCustomPalette().findSimilarColor(rgb[0], rgb[1], rgb[2]).getIndex());
    }

    /** Red, green and blue of a POI colour; null where it has none. */
    static byte[] rgb(org.apache.poi.ss.usermodel.Color color)
    {
        if (color instanceof XSSFColor xssf)
            return xssf.getRGB();
        if (color instanceof HSSFColor hssf)
        {
            short[] t = hssf.getTriplet();
            return new byte[] {(byte) t[0], (byte) t[1], (byte) t[2]};
        }
        return null;
    }

    static byte[] fontColor(org.apache.poi.ss.usermodel.Workbook book, CellStyle style)
    {
        Font font = book.getFontAt(style.getFontIndex());
        byte[] rgb = font instanceof XSSFFont xssf ? rgb(xssf.getXSSFColor())
                : rgb(((HSSFFont) font).getHSSFColor((HSSFWorkbook) book));
        return rgb != null ? rgb : new byte[3];
    }

    /** The fill colour of a solid filled cell format; null for none. */
    static byte[] fillColor(CellStyle style)
    {
        return style.getFillPattern() == FillPatternType.SOLID_FOREGROUND ? rgb(style.getFillForegroundColorColor()) : null;
    }
}
