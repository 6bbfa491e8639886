// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.measure.api;

public interface IMeasurePoint
{
    /** Start of the interval, in nanoseconds since the epoch. */
    long getStartDate();

    float getAvg();
}
