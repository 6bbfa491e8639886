// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.device.core.api.Device;

public interface IDeviceTagFactory
{
    IDeviceTag getInstance(Device device);
}
