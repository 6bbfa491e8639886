// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.database;

import de.janitza.pasw.device.core.api.Device;
import de.janitza.pasw.value.core.api.IValue;

import java.util.List;

import org.openide.util.lookup.Lookups;

public class DeviceInformation
{
    private final int m_DeviceId;
    private final String m_Name;
    private final String m_Description;
    private final Device m_Device;

    public DeviceInformation(int deviceId, String name, String description, String typeName, List<IValue> values)
    {
        m_DeviceId = deviceId;
        m_Name = name;
        m_Description = description;
        m_Device = new Device(typeName, values, Lookups.singleton(this));
    }

    public int getDeviceId() { return m_DeviceId; }
    public String getName() { return m_Name; }
    public String getDescription() { return m_Description; }
    public Device getDevice() { return m_Device; }
}
