// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.format.core.format.api.specs;

import java.util.EnumSet;

public interface IScaleSpec
{
    /** The prefixes the value may be scaled to. */
    EnumSet<SiPrefix> getScaleRange();

    void setFixedScale(SiPrefix prefix);
}
