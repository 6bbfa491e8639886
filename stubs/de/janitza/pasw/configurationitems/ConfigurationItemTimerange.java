// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configurationitems;

public class ConfigurationItemTimerange extends AbstractConfigurationItem
{
    private long m_Start;
    private long m_End;

    /** Start and end in milliseconds since the epoch. */
    public void setTimerange(long start, long end)
    {
        m_Start = start;
        m_End = end;
    }

    public long getActualStartTime() { return m_Start; }
    public long getActualEndTime() { return m_End; }
}
