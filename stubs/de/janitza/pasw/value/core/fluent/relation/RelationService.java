// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.fluent.relation;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;

public final class RelationService
{
    private RelationService() {}

    /** True when the tested tag, or the tested value, holds every given tag. */
    public static Predicate<ITag> hasTags(ITag... tags)
    {
        return t -> (t instanceof IValue ? ((IValue) t).getTags() : Set.of(t)).containsAll(Arrays.asList(tags));
    }
}
