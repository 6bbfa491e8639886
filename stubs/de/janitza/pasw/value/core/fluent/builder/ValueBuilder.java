// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.common.values.Type;

import java.util.HashSet;
import java.util.Set;

public final class ValueBuilder implements IValueBuilder<IValue>
{
    /** Values are equal when their tags are. */
    public record Value(Set<ITag> getTags) implements IValue {}

    private final Set<ITag> m_Tags;

    public ValueBuilder(Set<ITag> tags)
    {
        m_Tags = new HashSet<>(tags);
    }

    public static ValueBuilder of(IValue value)
    {
        return new ValueBuilder(value.getTags());
    }

    @Override
    public ValueBuilder type(Type type)
    {
        return tagged(TypeBuilder.of(type).build());
    }

    @Override
    public ValueBuilder tagged(ITag tag)
    {
        m_Tags.add(tag);
        return this;
    }

    @Override
    public IValue build()
    {
        return new Value(Set.copyOf(m_Tags));
    }
}
