// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.device.core.api;

import de.janitza.pasw.value.core.api.tag.IType;

import java.util.Set;

public interface IDeviceInformation
{
    /** Unique name of the device's type, e.g. UMG20CM. */
    String getUniqueName();

    Set<IType> getIOTypes();
}
