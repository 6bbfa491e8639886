// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DataExportRating
{
    Recommended
}
