// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

public interface IDevicesRequestor
{
    void setDevices(List<DeviceInformation> devices);
}
