// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.api;

import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.Optional;
import java.util.Set;

/** A measured value, known by the set of its tags. */
public interface IValue extends ITag
{
    Set<ITag> getTags();

    default <T> Optional<T> lookup(Class<T> cls)
    {
        return getTags().stream().filter(cls::isInstance).map(cls::cast).findFirst();
    }
}
