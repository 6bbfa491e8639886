// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConfigurationItem implements IConfigurationItem
{
    private final PropertyChangeSupport m_Pcs = new PropertyChangeSupport(this);
    private final List<Element> m_Elements = new ArrayList<>();

    /** Keeps the element and passes its changes on to this item's listeners. */
    protected void putElementAndAddPCListener(Element element)
    {
        m_Elements.add(element);
        element.addPropertyChangeListener(m_Pcs::firePropertyChange);
    }

    protected void initWithDefaults()
    {
        m_Elements.forEach(e -> e.setValue(e.getDefaultValue()));
    }

    protected PropertyChangeSupport getPropertyChangeSupport()
    {
        return m_Pcs;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_Pcs.addPropertyChangeListener(listener);
    }

    @Override
    public String getName() { return getClass().getSimpleName(); }
    @Override
    public String getDisplayName() { return getName(); }
    @Override
    public void load(IConfigLoader loader) {}
    @Override
    public void save(IConfigSaver saver) {}
    @Override
    public boolean validate() { return isValid(); }
    @Override
    public boolean isValid() { return true; }
}
