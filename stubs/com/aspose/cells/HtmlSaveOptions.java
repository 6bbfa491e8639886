// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Options of the HTML output. The written page has one plain presentation, so the options that
 * tune Aspose's rendering (image transparency, data options, hidden rows and columns,
 * presentation preference) are taken and have nothing to change.
 */
public class HtmlSaveOptions
{
    public static class ImageOptions
    {
        public void setTransparent(boolean transparent) {}
    }

    private final ImageOptions m_ImageOptions = new ImageOptions();
    private Charset m_Charset = StandardCharsets.UTF_8;
    private boolean m_ImagesAsBase64;
    private boolean m_ExportHiddenWorksheet = true;
    private boolean m_CreateDirectory;
    private String m_AttachedFilesDirectory;

    public HtmlSaveOptions(int saveFormat) {}

    public void setEncoding(Encoding encoding) { m_Charset = encoding.getCharset(); }
    public void setExportImagesAsBase64(boolean base64) { m_ImagesAsBase64 = base64; }
    public ImageOptions getImageOptions() { return m_ImageOptions; }
    public void setExportDataOptions(int options) {}
    public void setExportHiddenWorksheet(boolean export) { m_ExportHiddenWorksheet = export; }
    public void setHiddenColDisplayType(int type) {}
    public void setHiddenRowDisplayType(int type) {}
    public void setPresentationPreference(boolean preference) {}
    public void setCreateDirectory(boolean create) { m_CreateDirectory = create; }
    public void setAttachedFilesDirectory(String directory) { m_AttachedFilesDirectory = directory; }

    Charset getCharset() { return m_Charset; }
    boolean isImagesAsBase64() { return m_ImagesAsBase64; }
    boolean isExportHiddenWorksheet() { return m_ExportHiddenWorksheet; }
    boolean isCreateDirectory() { return m_CreateDirectory; }
    String getAttachedFilesDirectory() { return m_AttachedFilesDirectory; }
}
