// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.format.core.format.api.specs;

/** Which parts are shown: the number, and the prefix with the unit after it. */
public interface IPartFormatSpec
{
    void setValuePartVisible(boolean visible);

    void setPostfixPartVisible(boolean visible);
}
