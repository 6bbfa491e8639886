/*
 * Builds a residual-current (RCM) report as a GridVis script. The host injects the project, device
 * list, historical measures provider, application info and a value comparator through the
 * requestor setters, and the methods read those fields without null checks.
 * createConfigurationItems passes this object to the data provider, narrows the injected devices
 * to RCM-capable ones and returns the linked configuration items. execute reads the filled items
 * back, sorts the selected values, gives each selected device its own tagged copy of them and
 * passes these, with the time range and output settings, to RcmReport.
 */
package de.com.garridex.core;

import de.com.garridex.core.conf.LabelDesignConfigurationItemImpl;
import de.com.garridex.core.conf.RatingConfigurationItemImpl;
import de.com.garridex.core.conf.ThresholdValuesConfigurationItemImpl;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.ConfigurationItemOutputFile;
import de.janitza.pasw.configurationitems.ConfigurationItemTimerange;
import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.api.IDeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.scripting.gridvis.script.api.IDataProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScriptConfiguration;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.scripting.gridvis.script.requestor.IApplicationInfoRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IDevicesRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalMeasuresRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IProjectRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IValueComparatorRequestor;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = IGridVisScript.class)
public class Rcm implements IGridVisScript, IProjectRequestor, IDevicesRequestor, 
IApplicationInfoRequestor, IHistoricalMeasuresRequestor, IValueComparatorRequestor {

    /**
     * Set by the requestor setters below; execute uses these fields as they are at call time.
     */
    private Project m_Project;
    private IHistoricalMeasuresProvider m_HistMeasuresProv;
    private List<DeviceInformation> m_Devices;
    private String m_ApplicationVersion;
    private String m_ApplicationName;
    private String m_ApplicationTitle;
    private String m_ApplicationBuild;
    private Comparator<IValue> m_IValueComparator;
    
    /**
     * Unique device names that count as RCM devices whatever their IO types are; filled once when
     * the class is initialised.
     */
    private static final Set<String> RCM_DEVICES;

    static {
        // Adds the names from ConfigurationItemRcmValueList to the two fixed ones; any duplicates
        // collapse in the set.
        Set<String> rcmDevices = new HashSet<>(Arrays.asList("UMG20CM", "20CM_CT6"));
        rcmDevices.addAll(ConfigurationItemRcmValueList.getDevicesWithUserDefinedValues());
        RCM_DEVICES = Collections.unmodifiableSet(rcmDevices);
    }

    /**
     * Keeps a device if its unique name is in RCM_DEVICES, or else if its IO types include L5 or
     * L6. Input order is kept in a new list, and an empty input gives an empty result.
     */
    private List<DeviceInformation> getRcmDevices(List<DeviceInformation> devices)
    {
        List<DeviceInformation> rcmDevices = new ArrayList<>();
        // The two types are built once per call and matched with Set.contains, so the match
        // depends on IType equality.
        IType L5 = TypeBuilder.of(Type.L5).build();
        IType L6 = TypeBuilder.of(Type.L6).build();
        devices.stream().forEach(info ->
        {
            IDeviceInformation deviceInformation = info.getDevice().getDeviceInformation();
            if (RCM_DEVICES.contains(deviceInformation.getUniqueName()))
            {
                rcmDevices.add(info);
            }
            else
            {
                Set<IType> ioTypes = deviceInformation.getIOTypes();
                if (ioTypes.contains(L5) || ioTypes.contains(L6))
                {
                    rcmDevices.add(info);
                }
            }
        });
        return rcmDevices;
    }

    @Override
    public List<IConfigurationItem> createConfigurationItems(IDataProvider provider) {
        // Must run first, because the next line reads m_Devices.
        provider.provide(this);
        final ConfigurationItemDeviceList cfgDeviceList = new ConfigurationItemDeviceList(getRcmDevices(m_Devices));
        // The value list item is given the device list item it belongs to.
        ConfigurationItemValueList cfgRcmValues = new ConfigurationItemRcmValueList(cfgDeviceList);
        ConfigurationItemTimerange cfgTimerange = new ConfigurationItemTimerange();
        FileExtensionDescription[] fileExtensions = new FileExtensionDescription[]
        {
            FileExtensionDescription.createExcel2007(), 
            FileExtensionDescription.createExcel97_2003(), 
            FileExtensionDescription.createPDF()
        };
        ThresholdValuesConfigurationItemImpl cfgThresholdValues = new ThresholdValuesConfigurationItemImpl();
        // The rating item is given the same threshold item instance that is returned in the list.
        RatingConfigurationItemImpl cfgRating = new RatingConfigurationItemImpl(cfgThresholdValues);
        LabelDesignConfigurationItemImpl cfgLabelDesign = new LabelDesignConfigurationItemImpl();
        ConfigurationItemOutputFile cfgOutputFile = new ConfigurationItemOutputFile(Arrays.asList(fileExtensions), false, true);
        // Returns the items in a fixed order: devices, values, time range, thresholds, rating,
        // label design and output file.
        return Arrays.asList(cfgDeviceList,
                cfgRcmValues,
                cfgTimerange,
                cfgThresholdValues,
                cfgRating,
                cfgLabelDesign,
                cfgOutputFile);

    }

    @Override
    public void execute(IGridVisScriptConfiguration conf) throws Exception {
        // Items are fetched by class; the device list is requested through its
        // IDeviceListConfigSubItem interface.
        IDeviceListConfigSubItem cfgDevices = conf.getConfigurationItem(IDeviceListConfigSubItem.class);
        ConfigurationItemValueList cfgHist = 
                conf.getConfigurationItem(ConfigurationItemRcmValueList.class);
        ThresholdValuesConfigurationItemImpl cfgThresholdValues = 
                conf.getConfigurationItem(ThresholdValuesConfigurationItemImpl.class);
        RatingConfigurationItemImpl cfgRating = 
                conf.getConfigurationItem(RatingConfigurationItemImpl.class);
        LabelDesignConfigurationItemImpl cfgLabelDesign = 
                conf.getConfigurationItem(LabelDesignConfigurationItemImpl.class);
        ConfigurationItemTimerange cfgTimerange = 
                conf.getConfigurationItem(ConfigurationItemTimerange.class);
        ConfigurationItemOutputFile cfgOutput = 
                conf.getConfigurationItem(ConfigurationItemOutputFile.class);
        IDeviceTagFactory devTagFac = Lookup.getDefault().lookup(IDeviceTagFactory.class);

        // sort the selected values and tag them with each selected device
        List<IValue> valuesSorted = new ArrayList<>(cfgHist.getSelectedValues());
        // Uses the comparator injected through setIValueComparator, so each device's values come
        // in the same order.
        Collections.sort(valuesSorted, m_IValueComparator);
        // The size is only a starting capacity; the list ends with devices × values entries, e.g.
        // 2 devices and 3 values give 6, in the order d1v1, d1v2, d1v3, d2v1, d2v2, d2v3.
        List<IValue> valuesPrepared = new ArrayList<>(valuesSorted.size());
        cfgDevices.getSelectedElementsList().getValue()
                .stream()
                .map(cfgDevice -> devTagFac.getInstance(cfgDevice.getDeviceInformation().getDevice()))
                .forEachOrdered(devTag -> valuesSorted.stream()
                                .map((IValue value) -> 
                                { 
                                    // A value that already carries a device tag is passed through
                                    // unchanged; the assertion is checked only when assertions are
                                    // enabled.
                                    Optional<IDeviceTag> devTagOfThisValue = value.lookup(IDeviceTag.class);
                                    if (devTagOfThisValue.isPresent())
                                    {
                                        assert Objects.equals(devTagOfThisValue.get(), devTag) :
                                            "DeviceTag mismatch - please check!!";
                                        return value;
                                    }
                                    // Builds a copy of the value tagged with the current device,
                                    // so the same value can be used for several devices.
                                    return ValueBuilder.of(value).tagged(devTag).build();
                                })
                .forEachOrdered(valueForDevice -> valuesPrepared.add(valueForDevice)));

        // The time range item supplies resolved start and end times, and the output item supplies
        // the computed file name and the chosen file action.
        RcmReport report = new RcmReport(
            m_HistMeasuresProv,
            m_Project,
            cfgThresholdValues,
            cfgRating,
            cfgLabelDesign,
            m_ApplicationName,
            m_ApplicationVersion,
            cfgTimerange.getActualStartTime(),
            cfgTimerange.getActualEndTime(),
            cfgOutput.getComputedFilename(),
            cfgOutput.getFileAction().getValue());
        report.execute(valuesPrepared);
    }

    /**
     * Returns a new properties object on each call; the preview image is loaded only on the first
     * successful construction.
     */
    @Override
    public IDataExportProperties getReWiProperties() {
        return new ReWiProperties(this);
    }

    @Override
    public String getDisplayName() {
        return Bundle.Rcm_Title();
    }

    @Override
    public String getUniqueName() {
        return "rcm-Rcm";
    }

    @Override
    public String getDescription() {
        return Bundle.Rcm_Desc();
    }

    /**
     * Keeps the caller's list reference; createConfigurationItems filters this list.
     */
    @Override
    public void setDevices(List<DeviceInformation> devices) {
        this.m_Devices = devices;
    }

    @Override
    public void setProject(Project project) {
        this.m_Project = project;
    }

    @Override
    public void setHistoricalMeasuresProvider(IHistoricalMeasuresProvider ihmp) {
        this.m_HistMeasuresProv = ihmp;
    }

    @Override
    public void setApplicationName(String name) {
        this.m_ApplicationName = name;
    }

    @Override
    public void setApplicationTitle(String title) {
        this.m_ApplicationTitle = title;
    }

    @Override
    public void setApplicationVersion(String version) {
        this.m_ApplicationVersion = version;
    }

    @Override
    public void setApplicationBuild(String build) {
        this.m_ApplicationBuild = build;
    }

    @Override
    public void setIValueComparator(Comparator<IValue> comparator) {
        this.m_IValueComparator = comparator;
    }
}
