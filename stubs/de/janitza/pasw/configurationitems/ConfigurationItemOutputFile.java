// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

import java.io.File;
import java.util.List;

public class ConfigurationItemOutputFile extends AbstractConfigurationItem
{
    private final List<FileExtensionDescription> m_Extensions;
    private final Element<String> m_FileName = new Element<>("OutputFile");
    private final Element<FileAction> m_FileAction = new Element<>("FileAction");

    public ConfigurationItemOutputFile(List<FileExtensionDescription> extensions, boolean askOverride, boolean allowModify)
    {
        m_Extensions = extensions;
        m_FileName.setDefaultValue("");
        m_FileAction.setDefaultValue(FileAction.Override);
        putElementAndAddPCListener(m_FileName);
        putElementAndAddPCListener(m_FileAction);
        initWithDefaults();
    }

    public List<FileExtensionDescription> getExtensions() { return m_Extensions; }
    public Element<String> getFileName() { return m_FileName; }
    public Element<FileAction> getFileAction() { return m_FileAction; }

    /** The chosen file name as an absolute path. */
    public String getComputedFilename()
    {
        return new File(m_FileName.getValue()).getAbsolutePath();
    }

    @Override
    public boolean isValid()
    {
        return !m_FileName.getValue().isEmpty();
    }
}
