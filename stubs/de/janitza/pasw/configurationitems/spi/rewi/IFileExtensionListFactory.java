// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems.spi.rewi;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

import java.util.List;

public interface IFileExtensionListFactory
{
    List<FileExtensionDescription> getDefaultExtensionsForExport();
}
