// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.requestor;

public interface IApplicationInfoRequestor
{
    void setApplicationName(String name);

    void setApplicationTitle(String title);

    void setApplicationVersion(String version);

    void setApplicationBuild(String build);
}
