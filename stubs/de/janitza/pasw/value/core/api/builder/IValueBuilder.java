// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.api.builder;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.common.values.Type;

public interface IValueBuilder<T extends IValue>
{
    IValueBuilder<T> type(Type type);

    IValueBuilder<T> tagged(ITag tag);

    T build();
}
