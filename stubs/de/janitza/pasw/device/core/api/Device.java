// Stand-in for the GridVis host API (GridVis cannot be had here): only what the RCM report calls.
package de.janitza.pasw.device.core.api;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.IType;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.openide.util.Lookup;

/** A device of the project: its type, its recorded (device-independent) values, and its lookup. */
public class Device implements IDeviceInformation
{
    private final String m_TypeName;
    private final List<IValue> m_Values;
    private final Lookup m_Lookup;

    public Device(String typeName, List<IValue> values, Lookup lookup)
    {
        m_TypeName = typeName;
        m_Values = values;
        m_Lookup = lookup;
    }

    public IDeviceInformation getDeviceInformation() { return this; }
    public Lookup getLookup() { return m_Lookup; }
    public List<IValue> getValues() { return m_Values; }

    @Override
    public String getUniqueName() { return m_TypeName; }

    /** The types of its recorded values. */
    @Override
    public Set<IType> getIOTypes()
    {
        return m_Values.stream().map(v -> v.lookup(IType.class)).flatMap(Optional::stream).collect(Collectors.toSet());
    }
}
