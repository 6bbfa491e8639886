// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.database.devices;

/** Device types whose values are defined by the user. */
public enum DeviceFilter
{
    Virtual("VirtualDevice"),
    GENERIC_MODBUS("GenericModbus"),
    DataInput("DataInput"),
    OPC_UA_Group("OpcUaGroup");

    private final String m_UniqueName;

    DeviceFilter(String uniqueName)
    {
        m_UniqueName = uniqueName;
    }

    public String getUniqueName() { return m_UniqueName; }
}
