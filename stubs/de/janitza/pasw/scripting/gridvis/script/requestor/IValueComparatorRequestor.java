// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.value.core.api.IValue;

import java.util.Comparator;

public interface IValueComparatorRequestor
{
    void setIValueComparator(Comparator<IValue> comparator);
}
