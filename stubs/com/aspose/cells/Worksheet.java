// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.PictureData;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellAddress;

public class Worksheet
{
    /** Pictures of the sheet, PNG or JPEG. */
    public class Pictures
    {
        /** At its own size, its upper left corner at the cell. */
        public int add(int row, int column, InputStream in) throws IOException
        {
            Picture picture = add(row, column, row + 1, column + 1, in, false);
            picture.resize();
            return 0;
        }

        /** Stretched over the cells from the upper left to the lower right one. */
        public int add(int upperLeftRow, int upperLeftColumn, int lowerRightRow, int lowerRightColumn, InputStream in)
                throws IOException
        {
            add(upperLeftRow, upperLeftColumn, lowerRightRow + 1, lowerRightColumn + 1, in, true);
            return 0;
        }

        private Picture add(int row1, int col1, int row2, int col2, InputStream in, boolean stretched) throws IOException
        {
            org.apache.poi.ss.usermodel.Workbook book = m_Sheet.getWorkbook();
            byte[] data = in.readAllBytes();
            int type = data.length > 0 && data[0] == (byte) 0x89 ? org.apache.poi.ss.usermodel.Workbook.PICTURE_TYPE_PNG
                    : org.apache.poi.ss.usermodel.Workbook.PICTURE_TYPE_JPEG;
            ClientAnchor anchor = book.getCreationHelper().createClientAnchor();
            anchor.setRow1(row1);
            anchor.setCol1(col1);
            anchor.setRow2(row2);
            anchor.setCol2(col2);
            anchor.setAnchorType(stretched ? ClientAnchor.AnchorType.MOVE_AND_RESIZE : ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
            Drawing<?> drawing = m_Sheet.getDrawingPatriarch() != null ? m_Sheet.getDrawingPatriarch() : m_Sheet.createDrawingPatriarch();
            return drawing.createPicture(anchor, book.addPicture(data, type));
        }
    }

    private static final int COPIED_COLUMNS = 26;

    private final Workbook m_Book;
    private final Sheet m_Sheet;

    Worksheet(Workbook book, Sheet sheet)
    {
        m_Book = book;
        m_Sheet = sheet;
    }

    Sheet getSheet() { return m_Sheet; }

    /** A picture of the sheet with the cells it lies on. */
    record PlacedPicture(ClientAnchor anchor, PictureData data) {}

    static List<PlacedPicture> getPlacedPictures(Sheet sheet)
    {
        List<PlacedPicture> pictures = new ArrayList<>();
        if (sheet.getDrawingPatriarch() != null)
        {
            for (Shape shape : sheet.getDrawingPatriarch())
            {
                if (shape instanceof Picture picture)
                    pictures.add(new PlacedPicture(picture.getClientAnchor(), picture.getPictureData()));
            }
        }
        return pictures;
    }

    /** The last row and column that hold a cell or a picture. */
    static int[] getUsedRange(Sheet sheet, List<PlacedPicture> pictures)
    {
        int lastRow = sheet.getLastRowNum();
        int lastColumn = 0;
        for (Row row : sheet)
            lastColumn = Math.max(lastColumn, row.getLastCellNum() - 1);
        for (PlacedPicture picture : pictures)
        {
            lastRow = Math.max(lastRow, picture.anchor().getRow2());
            lastColumn = Math.max(lastColumn, picture.anchor().getCol2());
        }
        return new int[] {lastRow, lastColumn};
    }

    public Cells getCells() { return new Cells(m_Book, m_Sheet); }

    public Pictures getPictures() { return new Pictures(); }

    public void setActiveCell(String address) { m_Sheet.setActiveCell(new CellAddress(address)); }

    /** Copies values, formats, row heights, column widths and merged cells of another sheet. */
    public void copy(Worksheet source)
    {
        Cells cells = getCells();
        for (Row row : source.m_Sheet)
            cells.copyRow(source.getCells(), row.getRowNum(), row.getRowNum());
        for (int col = 0; col < COPIED_COLUMNS; col++)
            m_Sheet.setColumnWidth(col, source.m_Sheet.getColumnWidth(col));
        source.m_Sheet.getMergedRegions().forEach(m_Sheet::addMergedRegion);
    }
}
