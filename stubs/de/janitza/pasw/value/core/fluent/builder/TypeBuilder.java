// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Type;

public final class TypeBuilder
{
    /** Type tags are equal when type and index are. */
    public record TypeTag(Type type, int index) implements IType {}

    private final Type m_Type;
    private int m_Index;

    private TypeBuilder(Type type)
    {
        m_Type = type;
    }

    public static TypeBuilder of(Type type)
    {
        return new TypeBuilder(type);
    }

    public TypeBuilder index(int index)
    {
        m_Index = index;
        return this;
    }

    public IType build()
    {
        return new TypeTag(m_Type, m_Index);
    }
}
