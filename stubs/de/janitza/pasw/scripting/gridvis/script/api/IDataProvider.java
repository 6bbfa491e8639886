// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.scripting.gridvis.script.api;

public interface IDataProvider
{
    /** Hands the requestor what each of its requestor interfaces asks for. */
    void provide(Object requestor);
}
