// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.format.valuename;

public interface IValueNameFormatterFactory
{
    /** Names the value, e.g. "Residual current Input 3". */
    IValueNameFormatter forValue(Style style);

    /** Names the value's type, e.g. "Input 3". */
    IValueNameFormatter forType(Style style);
}
