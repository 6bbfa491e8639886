// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

public class Cell
{
    private final Workbook m_Book;
    private final org.apache.poi.ss.usermodel.Cell m_Cell;

    Cell(Workbook book, org.apache.poi.ss.usermodel.Cell cell)
    {
        m_Book = book;
        m_Cell = cell;
    }

    /** Numbers stay numbers, anything else is put as its text. */
    public void setValue(Object value)
    {
        if (value instanceof Number number)
            m_Cell.setCellValue(number.doubleValue());
        else if (value instanceof Boolean bool)
            m_Cell.setCellValue(bool);
        else
            m_Cell.setCellValue(value == null ? "" : value.toString());
    }

    /** Lays over the cell's own format only what was set on the style. */
    public void setStyle(Style style, boolean explicitFlag)
    {
        m_Cell.setCellStyle(m_Book.overlay(m_Cell.getCellStyle(), style));
    }
}
