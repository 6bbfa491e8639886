// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

/** The cells of a sheet; rows and columns count from 0. */
public class Cells
{
    private final Workbook m_Book;
    private final Sheet m_Sheet;

    Cells(Workbook book, Sheet sheet)
    {
        m_Book = book;
        m_Sheet = sheet;
    }

    public Cell get(String address)
    {
        CellAddress cell = new CellAddress(address);
        return get(cell.getRow(), cell.getColumn());
    }

    public Cell get(int row, int column)
    {
        return new Cell(m_Book, CellUtil.getCell(CellUtil.getRow(row, m_Sheet), column));
    }

    /** Deletes the rows; the rows below move up. */
    public void deleteRows(int row, int count)
    {
        for (int i = m_Sheet.getNumMergedRegions() - 1; i >= 0; i--)
        {
            CellRangeAddress merged = m_Sheet.getMergedRegion(i);
            if (merged.getLastRow() >= row && merged.getFirstRow() < row + count)
                m_Sheet.removeMergedRegion(i);
        }
        for (int r = row; r < row + count; r++)
        {
            if (m_Sheet.getRow(r) != null)
                m_Sheet.removeRow(m_Sheet.getRow(r));
        }
        if (m_Sheet.getLastRowNum() >= row + count)
            m_Sheet.shiftRows(row + count, m_Sheet.getLastRowNum(), -count);
    }

    /** The last row with a value in the column; -1 for none. */
    public int getLastDataRow(int column)
    {
        for (int r = m_Sheet.getLastRowNum(); r >= 0; r--)
        {
            Row row = m_Sheet.getRow(r);
            if (row != null && row.getCell(column) != null && !row.getCell(column).toString().isEmpty())
                return r;
        }
        return -1;
    }

    public void copyRows(Cells source, int sourceRow, int destinationRow, int count)
    {
        for (int i = 0; i < count; i++)
            copyRow(source, sourceRow + i, destinationRow + i);
    }

    /** Copies values, formats and height of a row, from this or another workbook. */
    public void copyRow(Cells source, int sourceRow, int destinationRow)
    {
        Row src = source.m_Sheet.getRow(sourceRow);
        if (src == null)
            return;
        Row dst = CellUtil.getRow(destinationRow, m_Sheet);
        dst.setHeight(src.getHeight());
        for (org.apache.poi.ss.usermodel.Cell cell : src)
        {
            org.apache.poi.ss.usermodel.Cell copy = CellUtil.getCell(dst, cell.getColumnIndex());
            copy.setCellStyle(m_Book.copyStyle(cell.getCellStyle(), source.m_Sheet.getWorkbook()));
            switch (cell.getCellType())
            {
                case NUMERIC -> copy.setCellValue(cell.getNumericCellValue());
                case BOOLEAN -> copy.setCellValue(cell.getBooleanCellValue());
                case FORMULA -> copy.setCellFormula(cell.getCellFormula());
                case STRING -> copy.setCellValue(cell.getStringCellValue());
                default -> copy.setBlank();
            }
        }
    }
}
