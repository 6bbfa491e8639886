// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.api;

public interface IGridVisScriptConfiguration
{
    /** The configured item of the given class or interface. */
    <T> T getConfigurationItem(Class<T> cls);
}
