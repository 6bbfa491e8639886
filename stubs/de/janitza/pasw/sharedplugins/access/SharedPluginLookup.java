// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.sharedplugins.access;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class SharedPluginLookup
{
    private SharedPluginLookup() {}

    /** The services registered beside the given class, in its class loader. */
    public static Lookup getContext(Class<?> cls)
    {
        return Lookups.metaInfServices(cls.getClassLoader());
    }
}
