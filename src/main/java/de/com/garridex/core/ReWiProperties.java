/*
 * Describes the RCM report to the host's data export listing. Name and description come from the
 * wrapped script. Category, multi-device selection and rating are fixed, the hint text comes from
 * the bundle, and the file formats come from a factory found through Lookup. The preview image is
 * read from a classpath resource whose name includes the current branding, and it is cached in a
 * static field that every instance shares.
 */
package de.com.garridex.core;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.rewi.IFileExtensionListFactory;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.openide.util.Lookup;

public class ReWiProperties implements IDataExportProperties
{

    /**
     * Resolved once, when the class is initialised, so the branding is looked up a single time.
     */
    private static final String PREVIEW_PATH = "/de/com/garridex/RCM-Report_" + getBranding() + ".png";
    /**
     * Shared cache of the preview image; it stays null until a load succeeds.
     */
    private static Image IMAGE = null;
    private final IGridVisScript m_GvScript;

    public ReWiProperties(IGridVisScript script)
    {
        this.m_GvScript = script;
        this.loadPreview(script);
    }

    private static String getBranding()
    {
        return Lookup.getDefault().lookup(IBrandingProvider.class).getBranding();
    }

    private void loadPreview(IGridVisScript script)
    {
        try
        {
            // Only reads the resource while the cache is empty; later instances reuse the stored
            // image.
            if (IMAGE == null)
            {
                try (InputStream resource = this.getClass().getResourceAsStream(PREVIEW_PATH))
                {
                    // ImageIO.read returns null when no reader recognises the data, which leaves
                    // the cache empty so the next construction tries again.
                    IMAGE = ImageIO.read(resource);
                }
            }
        }
        catch (IOException ex)
        {
            // A read failure is logged with the script's display name, and construction still
            // completes with no preview.
            String errMsg = String.format("Could not load preview image for data export %s",
                    script.getDisplayName());
            Logger.getLogger(ReWiProperties.class.getName()).log(Level.SEVERE, errMsg, ex);
        }
    }

    @Override
    public String getDisplayName()
    {
        return this.m_GvScript.getDisplayName();
    }

    @Override
    public String getDescription()
    {
        return this.m_GvScript.getDescription();
    }

    /**
     * Defines the category of the entry.
     * <p>
     * @return the categorization (not null)
     */
    @Override
    public DataExportCategory getGroup()
    {
        return DataExportCategory.ResidualCurrent;
    }

    @Override
    public Image getPreview()
    {
        // May be null if the preview could not be loaded.
        return IMAGE;
    }

    @Override
    public List<FileExtensionDescription> getSupportedFormats()
    {
        // These are the factory's default export formats, not the three that Rcm offers in its
        // output file item.
        return Lookup
                .getDefault().lookup(IFileExtensionListFactory.class)
                .getDefaultExtensionsForExport();
    }

    /**
     * Defines if the entry accepts only one device, multiple devices or even
     * does not support any devices.
     * <p>
     * @return the device selection mode (not null)
     */
    @Override
    public DeviceSelectMode getDeviceSelectMode()
    {
        return DeviceSelectMode.Multi;
    }

    /**
     * Defines the rating of the entry.
     * <p>
     * @return the rating (not null)
     */
    @Override
    public DataExportRating getRating()
    {
        return DataExportRating.Recommended;
    }

    /**
     * Defines the hint text of the entry.
     * <p>
     * @return the optional hint text (not null)
     */
    @Override
    public Optional<String> getHintText()
    {
        return Optional.of(Bundle.ReWi_Rcm_Hint_Text());
    }
}
