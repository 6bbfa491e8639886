// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.api.tag;

/** A property of a value: its type, a category, its device, ... */
public interface ITag
{
}
