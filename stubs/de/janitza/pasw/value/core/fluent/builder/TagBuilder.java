// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.tag.ITag;

public final class TagBuilder
{
    public record Category(String name) implements ITag {}

    private TagBuilder() {}

    public static ITag category(String name)
    {
        return new Category(name);
    }
}
