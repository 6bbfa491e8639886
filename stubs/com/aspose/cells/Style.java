// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

/** Format parts to lay over a cell's own format; only what was set here is laid over. */
public class Style
{
    public static class Font
    {
        private Color m_Color;

        public void setColor(Color color) { m_Color = color; }
        Color getColor() { return m_Color; }
    }

    private final Font m_Font = new Font();
    private Color m_ForegroundColor;

    public Font getFont() { return m_Font; }
    public void setForegroundColor(Color color) { m_ForegroundColor = color; }
    Color getForegroundColor() { return m_ForegroundColor; }
}
