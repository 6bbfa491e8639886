// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configuration.spi;

public interface IConfigLoader
{
    String getValue(String key, String defaultValue);
}
