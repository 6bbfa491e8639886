// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.format.core.format.api;

import java.util.Optional;

/** How a value is shown; its specs are found by their class. */
public interface IFormatContext
{
    <T> Optional<T> lookup(Class<T> cls);
}
