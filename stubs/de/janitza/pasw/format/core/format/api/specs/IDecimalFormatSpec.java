// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.format.core.format.api.specs;

public interface IDecimalFormatSpec
{
    int getMinimumFractionDigits();
}
