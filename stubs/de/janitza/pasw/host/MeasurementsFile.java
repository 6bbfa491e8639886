// Stand-in for GridVis's database (not available here): the devices and historical measurements
// of a measurements file (CSV, ';'-separated: device;type;value;time;avg), handed to the script.
package de.janitza.pasw.host;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.common.values.Common;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.format.valuename.Style;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.janitza.pasw.value.core.measure.api.IMeasureList;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.openide.util.Lookup;

public class MeasurementsFile implements IHistoricalMeasuresProvider
{
    private static final Pattern INPUT = Pattern.compile("Input(\\d+)");
    private static final Pattern CURRENT = Pattern.compile("L([1-6])");
    private static final Pattern LIMIT = Pattern.compile("OverCurrentLimit\\.L([1-6])");

    private record Point(long time, float avg) implements IMeasurePoint
    {
        @Override
        public long getStartDate() { return time; }
        @Override
        public float getAvg() { return avg; }
    }

    private final List<DeviceInformation> m_Devices = new ArrayList<>();
    private final Map<IValue, List<IMeasurePoint>> m_Series = new HashMap<>();
    private long m_First = Long.MAX_VALUE;
    private long m_Last = Long.MIN_VALUE;

    public MeasurementsFile(Path file) throws IOException
    {
        Map<String, String> types = new LinkedHashMap<>();
        Map<String, List<String[]>> rows = new LinkedHashMap<>();
        List<String> lines = Files.readAllLines(file);
        for (String line : lines.subList(1, lines.size()))
        {
            String[] f = line.split(";");
            if (f.length < 5)
                continue;
            types.putIfAbsent(f[0].trim(), f[1].trim());
            rows.computeIfAbsent(f[0].trim(), k -> new ArrayList<>()).add(f);
        }
        IDeviceTagFactory devTags = Lookup.getDefault().lookup(IDeviceTagFactory.class);
        for (Map.Entry<String, List<String[]>> device : rows.entrySet())
        {
            List<IValue> values = device.getValue().stream().map(f -> value(f[2].trim())).distinct().collect(Collectors.toList());
            DeviceInformation info = new DeviceInformation(m_Devices.size() + 1, device.getKey(),
                    types.get(device.getKey()) + " " + device.getKey(), types.get(device.getKey()), values);
            m_Devices.add(info);
            ITag devTag = devTags.getInstance(info.getDevice());
            for (String[] f : device.getValue())
            {
                long ms = LocalDateTime.parse(f[3].trim()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                m_First = Math.min(m_First, ms);
                m_Last = Math.max(m_Last, ms);
                m_Series.computeIfAbsent(ValueBuilder.of(value(f[2].trim())).tagged(devTag).build(), k -> new ArrayList<>())
                        .add(new Point(ms * 1000000, Float.parseFloat(f[4].trim())));
            }
        }
    }

    /** The device-independent value that a measurements file names. */
    static IValue value(String name)
    {
        Matcher m;
        if ((m = INPUT.matcher(name)).matches())
            return new ValueBuilder(Set.of(TypeBuilder.of(Type.Input).index(Integer.parseInt(m.group(1))).build())).build();
        if ((m = CURRENT.matcher(name)).matches())
            return new ValueBuilder(Set.of(TagBuilder.category("current"))).type(Type.valueOf(name)).build();
        if ((m = LIMIT.matcher(name)).matches())
            return Lookup.getDefault().lookup(IValueBuilderFactory.class).of(Common.OverCurrentLimit)
                    .type(Type.valueOf("L" + m.group(1))).build();
        return new ValueBuilder(Set.of(TagBuilder.category(HostServices.DEVICE_DEFINED), TagBuilder.category(name))).build();
    }

    public List<DeviceInformation> getDevices() { return m_Devices; }

    /** First and last measurement, in milliseconds since the epoch. */
    public long getFirstTime() { return m_First; }
    public long getLastTime() { return m_Last; }

    /** Sorts by type and index, device-defined values last by name. */
    public static Comparator<IValue> valueComparator()
    {
        HostServices.ValueNames names = new HostServices.ValueNames();
        return Comparator.comparing((IValue v) -> v.lookup(TypeBuilder.TypeTag.class)
                .map(t -> t.type().ordinal() * 1000 + t.index()).orElse(Integer.MAX_VALUE))
                .thenComparing(v -> names.forValue(Style.Long).format(v));
    }

    @Override
    public IMeasureList getValues(IValue value, long start, long end)
    {
        List<IMeasurePoint> points = m_Series.getOrDefault(value, List.of()).stream()
                .filter(p -> p.getStartDate() >= start && p.getStartDate() <= end)
                .sorted(Comparator.comparingLong(IMeasurePoint::getStartDate))
                .collect(Collectors.toList());
        return new IMeasureList()
        {
            @Override
            public int size() { return points.size(); }
            @Override
            public Iterator<IMeasurePoint> iterator() { return points.iterator(); }
        };
    }
}
