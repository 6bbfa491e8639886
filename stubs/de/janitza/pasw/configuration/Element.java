// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Element<T>
{
    private final String m_Name;
    private final PropertyChangeSupport m_Pcs = new PropertyChangeSupport(this);
    private T m_Value;
    private T m_DefaultValue;
    private T m_InitialValue;
    private boolean m_Failure;
    private String m_FailureText = "";

    public Element(String name)
    {
        m_Name = name;
    }

    public String getName() { return m_Name; }
    public T getValue() { return m_Value; }
    public T getDefaultValue() { return m_DefaultValue; }
    public void setDefaultValue(T value) { m_DefaultValue = value; }
    public T getInitialValue() { return m_InitialValue; }
    public void setInitialValue(T value) { m_InitialValue = value; }

    public void setValue(T value)
    {
        T old = m_Value;
        m_Value = value;
        m_Pcs.firePropertyChange(m_Name, old, value);
    }

    public void setFailure(boolean failure, String text)
    {
        m_Failure = failure;
        m_FailureText = text;
    }

    public void resetFailure() { setFailure(false, ""); }
    public boolean hasFailure() { return m_Failure; }
    public String getFailureText() { return m_FailureText; }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_Pcs.addPropertyChangeListener(listener);
    }
}
