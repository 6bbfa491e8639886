// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems.spi;

/** What happens to an existing output file: replaced, or the report added to it. */
public enum FileAction
{
    Override, Modify
}
