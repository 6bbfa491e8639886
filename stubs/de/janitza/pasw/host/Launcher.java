// Stand-in for GridVis (not available here): the start. It does the host's part for every
// IGridVisScript of the default Lookup: hands it its data, sets up and shows its configuration,
// runs it and keeps its settings.
// Usage: MEASUREMENTS.csv REPORT.xlsx [SETTINGS.properties] [--edit] [--modify]
package de.janitza.pasw.host;

import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.ConfigurationItemOutputFile;
import de.janitza.pasw.configurationitems.ConfigurationItemTimerange;
import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScriptConfiguration;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.scripting.gridvis.script.requestor.IApplicationInfoRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IDevicesRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalMeasuresRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IProjectRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IValueComparatorRequestor;
import de.janitza.pasw.value.core.format.valuename.Style;

import java.awt.BorderLayout;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;

public final class Launcher
{
    private Launcher() {}

    public static void main(String[] args)
    {
        try
        {
            System.exit(run(args));
        }
        catch (Exception ex)
        {
            System.err.println("Error: " + ex.getMessage());
            System.exit(1);
        }
    }

    /** Runs every script as GridVis would; 0 when done, 1 when an item is not valid. */
    public static int run(String... args) throws Exception
    {
        List<String> files = Arrays.stream(args).filter(a -> !a.startsWith("--")).collect(Collectors.toList());
        List<String> flags = Arrays.asList(args);
        if (files.size() < 2)
        {
            System.err.println("Usage: MEASUREMENTS.csv REPORT.xlsx [SETTINGS.properties] [--edit] [--modify]");
            return 2;
        }
        MeasurementsFile measurements = new MeasurementsFile(Path.of(files.get(0)));
        Path settingsFile = files.size() > 2 ? Path.of(files.get(2)) : null;
        Properties settings = new Properties();
        if (settingsFile != null && Files.exists(settingsFile))
        {
            try (Reader in = Files.newBufferedReader(settingsFile))
            {
                settings.load(in);
            }
        }

        for (IGridVisScript script : Lookup.getDefault().lookupAll(IGridVisScript.class))
        {
            printEntry(script);
            List<IConfigurationItem> items = createItems(script, measurements);
            for (IConfigurationItem item : items)
            {
                item.load(settings::getProperty);
                select(item, measurements, files.get(1), flags.contains("--modify"));
            }
            if (flags.contains("--edit"))
                SwingUtilities.invokeAndWait(() -> edit(items));

            List<String> invalid = items.stream().filter(i -> !i.isValid())
                    .map(IConfigurationItem::getDisplayName).collect(Collectors.toList());
            if (!invalid.isEmpty())
            {
                System.err.println("Not valid: " + String.join(", ", invalid) + "; no report written.");
                return 1;
            }
            script.execute(new IGridVisScriptConfiguration()
            {
                @Override
                public <T> T getConfigurationItem(Class<T> cls)
                {
                    return items.stream().filter(cls::isInstance).map(cls::cast).findFirst().orElse(null);
                }
            });
            items.forEach(i -> i.save(settings::setProperty));
            if (settingsFile != null)
            {
                try (Writer out = Files.newBufferedWriter(settingsFile))
                {
                    settings.store(out, script.getDisplayName());
                }
            }
            items.stream().filter(i -> i instanceof ConfigurationItemOutputFile).forEach(i ->
                    System.out.println("Report written: " + ((ConfigurationItemOutputFile) i).getComputedFilename()));
        }
        return 0;
    }

    /** Hands the script its data, as GridVis does, and lets it create its configuration items. */
    public static List<IConfigurationItem> createItems(IGridVisScript script, MeasurementsFile measurements)
    {
        HostServices.HostProject project = new HostServices.HostProject();
        return script.createConfigurationItems(requestor ->
        {
            if (requestor instanceof IProjectRequestor r)
                r.setProject(project);
            if (requestor instanceof IDevicesRequestor r)
                r.setDevices(measurements.getDevices());
            if (requestor instanceof IHistoricalMeasuresRequestor r)
                r.setHistoricalMeasuresProvider(measurements);
            if (requestor instanceof IValueComparatorRequestor r)
                r.setIValueComparator(MeasurementsFile.valueComparator());
            if (requestor instanceof IApplicationInfoRequestor r)
            {
                r.setApplicationName("GridVis");
                r.setApplicationTitle("GridVis host stand-in");
                r.setApplicationVersion("9.0");
                r.setApplicationBuild("1");
            }
        });
    }

    private static void printEntry(IGridVisScript script)
    {
        IDataExportProperties entry = script.getReWiProperties();
        System.out.println(entry.getDisplayName() + " [" + script.getUniqueName() + "]: " + entry.getDescription());
        System.out.println("  group " + entry.getGroup() + ", devices " + entry.getDeviceSelectMode()
                + ", " + entry.getRating() + ", formats " + entry.getSupportedFormats().stream()
                .map(FileExtensionDescription::extension).collect(Collectors.joining(" "))
                + ", preview " + (entry.getPreview() != null ? "loaded" : "missing"));
        entry.getHintText().ifPresent(hint -> System.out.println("  hint: " + hint));
    }

    /** Selects what a user would: every offered device and value, the whole time range, the output file. */
    private static void select(IConfigurationItem item, MeasurementsFile measurements, String report, boolean modify)
    {
        if (item instanceof ConfigurationItemDeviceList devices)
        {
            devices.setSelectedDevices(devices.getDevices());
            System.out.println("Devices offered: " + devices.getDevices().stream()
                    .map(d -> d.getName() + " (" + d.getDevice().getUniqueName() + ")").collect(Collectors.joining(", ")));
        }
        if (item instanceof ConfigurationItemValueList values)
        {
            values.setSelectedValues(values.getOfferedValues());
            HostServices.ValueNames names = new HostServices.ValueNames();
            System.out.println("Values offered: " + values.getSelectedValues().stream()
                    .map(v -> names.forValue(Style.Long).format(v)).collect(Collectors.joining(", ")));
        }
        if (item instanceof ConfigurationItemTimerange timerange)
            timerange.setTimerange(measurements.getFirstTime(), measurements.getLastTime());
        if (item instanceof ConfigurationItemOutputFile output)
        {
            output.getFileName().setValue(report);
            output.getFileAction().setValue(modify ? FileAction.Modify : FileAction.Override);
        }
    }

    /** One window, a tab for each page that an item's component factory makes for it. */
    private static void edit(List<IConfigurationItem> items)
    {
        JTabbedPane tabs = new JTabbedPane();
        for (IConfigurationItem item : items)
        {
            if (!(item instanceof IProvidesComponentFactory provider))
                continue;
            provider.getComponentFactoryLookup().lookupAll(IConfigSubComponentFactory.class).stream()
                    .filter(f -> f.getTargetClass().isInstance(item))
                    .forEach(f ->
                    {
                        var page = f.createNew(item);
                        tabs.addTab(page.getName(), page);
                    });
        }
        JDialog dialog = new JDialog((JDialog) null, "RCM report configuration", true);
        JButton go = new JButton("Continue");
        go.addActionListener(e -> dialog.dispose());
        dialog.add(tabs, BorderLayout.CENTER);
        dialog.add(go, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
