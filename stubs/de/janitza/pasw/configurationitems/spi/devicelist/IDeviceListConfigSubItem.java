// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems.spi.devicelist;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

public interface IDeviceListConfigSubItem
{
    /** One chosen device of the list. */
    interface Entry
    {
        DeviceInformation getDeviceInformation();
    }

    Element<List<Entry>> getSelectedElementsList();
}
