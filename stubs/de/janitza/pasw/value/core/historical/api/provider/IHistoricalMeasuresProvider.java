// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.measure.api.IMeasureList;

public interface IHistoricalMeasuresProvider
{
    /** The measurements of a device's value from start to end (nanoseconds, both included). */
    IMeasureList getValues(IValue value, long start, long end);
}
