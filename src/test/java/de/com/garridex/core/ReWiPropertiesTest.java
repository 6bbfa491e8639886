/*
 * Checks the wizard entry returned by Rcm.getReWiProperties: its name, description, group,
 * preview, supported formats, multi-device selection, rating and hint text.
 */
package de.com.garridex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ReWiPropertiesTest
{
    @Test
    void theWizardEntryDescribesTheReport()
    {
        IDataExportProperties entry = new Rcm().getReWiProperties();

        assertEquals("RCM report", entry.getDisplayName());
        assertEquals(Bundle.Rcm_Desc(), entry.getDescription());
        assertEquals(DataExportCategory.ResidualCurrent, entry.getGroup());
        assertNotNull(entry.getPreview());
        // The formats are compared as an ordered list, so both their order and the extra ".html"
        // entry are part of the expectation.
        assertEquals(List.of(".xlsx", ".xls", ".pdf", ".html"),
                entry.getSupportedFormats().stream().map(FileExtensionDescription::extension).collect(Collectors.toList()));
        assertEquals(DeviceSelectMode.Multi, entry.getDeviceSelectMode());
        assertEquals(DataExportRating.Recommended, entry.getRating());
        assertEquals(Optional.of(Bundle.ReWi_Rcm_Hint_Text()), entry.getHintText());
    }
}
