// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ConfigurationItemValueList extends AbstractConfigurationItem
{
    private final IDeviceListConfigSubItem m_Devices;
    private final Predicate<ITag> m_Filter;
    private final Element<List<IValue>> m_Selected = new Element<>("Values");

    public ConfigurationItemValueList(IDeviceListConfigSubItem devices, Predicate<ITag> filter)
    {
        m_Devices = devices;
        m_Filter = filter;
        m_Selected.setDefaultValue(new ArrayList<>());
        putElementAndAddPCListener(m_Selected);
        initWithDefaults();
    }

    /** The device-independent values of the selected devices that pass the filter. */
    public List<IValue> getOfferedValues()
    {
        return m_Devices.getSelectedElementsList().getValue().stream()
                .flatMap(e -> e.getDeviceInformation().getDevice().getValues().stream())
                .filter(m_Filter)
                .distinct()
                .collect(Collectors.toList());
    }

    public void setSelectedValues(List<IValue> values) { m_Selected.setValue(values); }

    public List<IValue> getSelectedValues() { return m_Selected.getValue(); }
}
