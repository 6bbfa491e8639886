// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.value.core.common.values;

public enum Type
{
    L1, L2, L3, L4, L5, L6, L1L3, L2L1, L3L2, Input
}
