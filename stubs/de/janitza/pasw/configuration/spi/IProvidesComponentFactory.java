// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configuration.spi;

import org.openide.util.Lookup;

/** An item whose configuration page is made by an {@link IConfigSubComponentFactory} of this lookup. */
public interface IProvidesComponentFactory
{
    Lookup getComponentFactoryLookup();
}
