// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.api;

import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.util.List;

/** A script that the host finds in the default Lookup. */
public interface IGridVisScript
{
    List<IConfigurationItem> createConfigurationItems(IDataProvider provider);

    void execute(IGridVisScriptConfiguration conf) throws Exception;

    IDataExportProperties getReWiProperties();

    String getDisplayName();

    String getUniqueName();

    String getDescription();
}
