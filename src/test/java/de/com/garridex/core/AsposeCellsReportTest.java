/*
 * Runs the helper methods of AsposeCellsReport against one residual-current value from a known
 * device and checks device naming, value naming and type, unit, number prefix, cell format, month
 * and day names and output-file renaming. The untagged, tagged and category-only values show how
 * the results change with the tags a value carries.
 */
package de.com.garridex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.host.HostServices;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.openide.util.Lookup;

class AsposeCellsReportTest
{
    @Test
    void theHelpersNameDevicesValuesUnitsAndDates()
    {
        DeviceInformation hall = new DeviceInformation(7, "Hall 1", "UMG20CM Hall 1", "UMG20CM", List.of());
        // Value with only an Input type of index 3 and no device tag.
        IValue input = new ValueBuilder(Set.of(TypeBuilder.of(Type.Input).index(3).build())).build();
        // The same value tagged with hall's device, through the IDeviceTagFactory found by Lookup.
        IValue tagged = ValueBuilder.of(input).tagged(Lookup.getDefault().lookup(IDeviceTagFactory.class).getInstance(hall.getDevice())).build();
        IValue leakage = new ValueBuilder(Set.of(TagBuilder.category("DeviceDefined"), TagBuilder.category("Leakage"))).build();
        AsposeCellsReport report = new AsposeCellsReport(new HostServices.HostProject(), "/tmp/report.xlsx", FileAction.Override);

        assertEquals(List.of("Hall 1", "UMG20CM Hall 1", 7), List.of(AsposeCellsReport.getDeviceName(tagged),
                AsposeCellsReport.getDeviceDescription(tagged), AsposeCellsReport.getDeviceId(tagged)));
        // Without a device tag the helpers return the "Dev?" name and the id 0.
        assertEquals(List.of("Dev?", 0), List.of(AsposeCellsReport.getDeviceName(input), AsposeCellsReport.getDeviceId(input)));
        assertEquals(List.of("Residual current Input 3", "Input 3", "Leakage"),
                List.of(report.getValueName(tagged), report.getValueType(tagged), report.getValueType(leakage)));
        assertEquals("kA", report.getValueUnit(tagged));

        IFormatContext ctx = report.getFormatContext(tagged);
        // The kilo prefix chosen here matches the "kA" unit asserted above.
        assertEquals(SiPrefix.KILO, AsposeCellsReport.useKiloOrPresetFixed(ctx));
        // The boolean turns thousands grouping on or off around the same three decimals.
        assertEquals("#,##0.000", AsposeCellsReport.getCustomCellFormat(ctx, true));
        assertEquals("0.000", AsposeCellsReport.getCustomCellFormat(ctx, false));

        Locale locale = Locale.getDefault();
        // The default locale is switched to English only for the name checks and restored in
        // finally, so a failed assertion cannot leave it changed for other tests.
        Locale.setDefault(Locale.ENGLISH);
        try
        {
            assertEquals(List.of("March", "Monday"), List.of(AsposeCellsReport.getMonthName(Calendar.MARCH), AsposeCellsReport.getDayName(Calendar.MONDAY)));
        }
        finally
        {
            Locale.setDefault(locale);
        }

        // The suffix goes before the extension: "/tmp/report.xlsx" with "_2" becomes
        // "/tmp/report_2.xlsx".
        report.addOutputFilenameExtension("_2");
        assertEquals("/tmp/report_2.xlsx", report.m_OutputFilename);
    }
}
