// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.format.core.format.api.specs;

public enum SiPrefix
{
    MILLI("m", 1e-3), NONE("", 1), KILO("k", 1e3);

    private final String m_Symbol;
    private final double m_Factor;

    SiPrefix(String symbol, double factor)
    {
        m_Symbol = symbol;
        m_Factor = factor;
    }

    public String getSymbol() { return m_Symbol; }
    public double getFactor() { return m_Factor; }
}
