// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.api.tag;

/** The type tag of a value (L5, Input 3, ...). */
public interface IType extends ITag
{
}
