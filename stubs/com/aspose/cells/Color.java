// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

public final class Color
{
    private final byte[] m_Rgb;

    private Color(int r, int g, int b)
    {
        m_Rgb = new byte[] {(byte) r, (byte) g, (byte) b};
    }

    public static Color getBlack() { return new Color(0, 0, 0); }
    public static Color getWhite() { return new Color(255, 255, 255); }
    public static Color fromArgb(int r, int g, int b) { return new Color(r, g, b); }

    byte[] getRgb() { return m_Rgb; }
}
