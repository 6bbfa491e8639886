// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.api.builder;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.common.values.Common;

public interface IValueBuilderFactory
{
    IValueBuilder<IValue> of(Common value);
}
