// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configuration.spi;

import java.beans.PropertyChangeListener;

public interface IConfigurationItem
{
    String getName();
    String getDisplayName();
    void load(IConfigLoader loader);
    void save(IConfigSaver saver);
    boolean validate();
    boolean isValid();
    void addPropertyChangeListener(PropertyChangeListener listener);
}
