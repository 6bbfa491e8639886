// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configuration.spi;

import javax.swing.JComponent;

public interface IConfigSubComponentFactory
{
    JComponent createNew(IConfigurationItem configItem);

    Class<? extends IConfigurationItem> getTargetClass();
}
