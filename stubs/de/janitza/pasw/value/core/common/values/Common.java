// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.common.values;

import de.janitza.pasw.value.core.api.tag.ITag;

/** Common values; each is the tag that marks a value of its kind. */
public enum Common implements ITag
{
    OverCurrentLimit
}
