// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encoding
{
    private final Charset m_Charset;

    private Encoding(Charset charset)
    {
        m_Charset = charset;
    }

    public static Encoding getUTF8() { return new Encoding(StandardCharsets.UTF_8); }

    Charset getCharset() { return m_Charset; }
}
