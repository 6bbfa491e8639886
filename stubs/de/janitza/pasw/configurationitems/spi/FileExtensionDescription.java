// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems.spi;

public record FileExtensionDescription(String extension, String description)
{
    public static FileExtensionDescription createExcel2007()
    {
        return new FileExtensionDescription(".xlsx", "Excel 2007");
    }

    public static FileExtensionDescription createExcel97_2003()
    {
        return new FileExtensionDescription(".xls", "Excel 97-2003");
    }

    public static FileExtensionDescription createPDF()
    {
        return new FileExtensionDescription(".pdf", "PDF");
    }
}
