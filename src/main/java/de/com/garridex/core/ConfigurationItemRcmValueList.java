/*
 * Configures a value list over the chosen devices whose default filter admits three kinds of
 * values: Input values with index 1 to 20, current values of type L5 or L6, and values tagged
 * DeviceDefined. The parts are joined with or, so a value passes if any of them matches; the
 * second constructor takes a caller's own filter instead. The unique names of the device kinds
 * that carry user-defined values are exposed as well.
 */
package de.com.garridex.core;

import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.devices.DeviceFilter;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ConfigurationItemRcmValueList extends ConfigurationItemValueList
{
    private static final int INPUT_TYPE_COUNT = 20;
    /**
     * Unique names of four device filters, built once at class load and shared by every caller of
     * getDevicesWithUserDefinedValues.
     */
    private static final List<String> DEVICES_WITH_USER_DEFINED =
            Arrays.asList(DeviceFilter.Virtual,
                    DeviceFilter.GENERIC_MODBUS,
                    DeviceFilter.DataInput,
                    DeviceFilter.OPC_UA_Group).stream()
                    .map(DeviceFilter::getUniqueName)
                    .collect(Collectors.toList());

    public static List<String> getDevicesWithUserDefinedValues() { return DEVICES_WITH_USER_DEFINED; }
    public ConfigurationItemRcmValueList(final IDeviceListConfigSubItem ciDevs)
    {
        this(ciDevs, getRCMValueFilter());

    }

    public ConfigurationItemRcmValueList(final IDeviceListConfigSubItem ciDevs,
            Predicate<ITag> filter)
    {
        super(ciDevs, filter);
    }

    private static Predicate<ITag> getRCMValueFilter()
    {
        List<Predicate<ITag>> inputPredicates = new ArrayList<>(INPUT_TYPE_COUNT);
        // Indexes run from 1 through INPUT_TYPE_COUNT inclusive, giving 20 predicates.
        for (int i = 1; i <= INPUT_TYPE_COUNT; i++)
        {
            inputPredicates.add(RelationService.hasTags(TypeBuilder.of(Type.Input)
                    .index(i).build()));
        }

        // The always-false identity keeps the or-reduction neutral: an empty list would match
        // nothing, and each added predicate widens the match.
        Predicate<ITag> reducedByInputs = inputPredicates.stream().reduce(x -> false,
                    Predicate::or);

        Predicate<ITag> withL5L6 = reducedByInputs.or(getCurrentL5L6Predicate());
        return withL5L6.or(getUserDefinedPredicate());
    }

    private static Predicate<ITag>  getCurrentL5L6Predicate()
    {
        // Both conditions must hold, the current category and one of the types L5 or L6, so an L5
        // value outside that category fails.
        return RelationService.hasTags(TagBuilder.category("current")).
                and(Arrays.asList(Type.L5, Type.L6).stream()
                .map(t -> RelationService.hasTags(TypeBuilder.of(t).build()))
                .reduce(x -> false, Predicate::or));
    }

    private static Predicate<ITag> getUserDefinedPredicate()
    {
        return RelationService.hasTags(TagBuilder.category("DeviceDefined"));
    }

}
