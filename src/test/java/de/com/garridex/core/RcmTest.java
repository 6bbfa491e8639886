/*
 * Checks that the Rcm script is found through the Lookup service registry with its unique name,
 * display name and description. It also checks what configuration it builds for a mixed
 * measurement file: the kind and order of items, which devices and values are offered, and the
 * output extensions.
 */
package de.com.garridex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.com.garridex.core.conf.LabelDesignConfigurationItemImpl;
import de.com.garridex.core.conf.RatingConfigurationItemImpl;
import de.com.garridex.core.conf.ThresholdValuesConfigurationItemImpl;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.ConfigurationItemOutputFile;
import de.janitza.pasw.configurationitems.ConfigurationItemTimerange;
import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.host.HostServices;
import de.janitza.pasw.host.Launcher;
import de.janitza.pasw.host.MeasurementsFile;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.value.core.format.valuename.Style;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.util.Lookup;

class RcmTest
{
    @Test
    void theHostFindsTheScript()
    {
        // All registered script services are searched and the first Rcm instance is taken;
        // orElseThrow fails the test if none is registered.
        IGridVisScript script = Lookup.getDefault().lookupAll(IGridVisScript.class).stream()
                .filter(s -> s instanceof Rcm).findFirst().orElseThrow();
        assertEquals("rcm-Rcm", script.getUniqueName());
        assertEquals("RCM report", script.getDisplayName());
        assertEquals(Bundle.Rcm_Desc(), script.getDescription());
    }

    @Test
    void theConfigurationOffersOnlyRcmDevicesAndValues(@TempDir Path dir) throws Exception
    {
        // The file mixes residual-current channels with ordinary currents and limit series. The
        // assertions below show that Main is not offered, and that Input21, L1 and the limit
        // series are not among the offered values.
        Path csv = Reports.csv(dir,
                "Hall 1;UMG20CM;Input3;0.01", "Hall 1;UMG20CM;Input21;0.01", "Hall 1;UMG20CM;L1;10",
                "Hall 2;UMG96RM;L5;0.01", "Hall 2;UMG96RM;L6;0.01", "Hall 2;UMG96RM;OverCurrentLimit.L5;0.03",
                "Main;UMG604;L1;100", "Main;UMG604;L2;100", "Main;UMG604;L3;100",
                "Meter;DataInput;Leakage;0.02");
        List<IConfigurationItem> items = Launcher.createItems(new Rcm(), new MeasurementsFile(csv));

        // The order matters, because the following lines pick items by position: 0 for devices, 1
        // for values and 6 for the output file.
        assertEquals(List.of(ConfigurationItemDeviceList.class, ConfigurationItemRcmValueList.class,
                ConfigurationItemTimerange.class, ThresholdValuesConfigurationItemImpl.class,
                RatingConfigurationItemImpl.class, LabelDesignConfigurationItemImpl.class,
                ConfigurationItemOutputFile.class), items.stream().map(Object::getClass).collect(Collectors.toList()));
        ConfigurationItemDeviceList devices = (ConfigurationItemDeviceList) items.get(0);
        assertEquals(List.of("Hall 1", "Hall 2", "Meter"),
                devices.getDevices().stream().map(DeviceInformation::getName).collect(Collectors.toList()));

        // Every listed device is selected before the offered values are read.
        devices.setSelectedDevices(devices.getDevices());
        HostServices.ValueNames names = new HostServices.ValueNames();
        assertEquals(Set.of("Residual current Input 3", "Current L5", "Current L6", "Leakage"),
                ((ConfigurationItemValueList) items.get(1)).getOfferedValues().stream()
                        .map(v -> names.forValue(Style.Long).format(v)).collect(Collectors.toSet()));
        // The output-file item offers no ".html", unlike the four formats listed by the wizard
        // entry in ReWiPropertiesTest.
        assertEquals(List.of(".xlsx", ".xls", ".pdf"), ((ConfigurationItemOutputFile) items.get(6)).getExtensions()
                .stream().map(FileExtensionDescription::extension).collect(Collectors.toList()));
    }
}
