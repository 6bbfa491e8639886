// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ConfigurationItemDeviceList extends AbstractConfigurationItem implements IDeviceListConfigSubItem
{
    private final List<DeviceInformation> m_Devices;
    private final Element<List<Entry>> m_Selected = new Element<>("Devices");

    public ConfigurationItemDeviceList(List<DeviceInformation> devices)
    {
        m_Devices = devices;
        m_Selected.setDefaultValue(new ArrayList<>());
        putElementAndAddPCListener(m_Selected);
        initWithDefaults();
    }

    /** The devices offered for selection. */
    public List<DeviceInformation> getDevices() { return m_Devices; }

    public void setSelectedDevices(List<DeviceInformation> devices)
    {
        m_Selected.setValue(devices.stream().map(d -> (Entry) () -> d).collect(Collectors.toList()));
    }

    @Override
    public Element<List<Entry>> getSelectedElementsList() { return m_Selected; }
}
