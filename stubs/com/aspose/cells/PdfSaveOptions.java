// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

public class PdfSaveOptions
{
    private DateTime m_CreatedTime = DateTime.getNow();
    private PdfSecurityOptions m_SecurityOptions;

    public void setCreatedTime(DateTime time) { m_CreatedTime = time; }
    public void setSecurityOptions(PdfSecurityOptions options) { m_SecurityOptions = options; }

    DateTime getCreatedTime() { return m_CreatedTime; }
    PdfSecurityOptions getSecurityOptions() { return m_SecurityOptions; }
}
