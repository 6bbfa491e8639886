// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.device.core.api.Device;
import de.janitza.pasw.value.core.api.tag.ITag;

/** Ties a value to its device. */
public interface IDeviceTag extends ITag
{
    Device getDevice();
}
