// Stand-in for the services that GridVis (not available here) registers for its scripts:
// the default Lookup's (through @ServiceProvider) and the project's.
package de.janitza.pasw.host;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.rewi.IFileExtensionListFactory;
import de.janitza.pasw.device.core.api.Device;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.factory.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.specs.IDecimalFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IPartFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IScaleSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Common;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder.TypeTag;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.format.IValueFormatContextProvider;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatter;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;
import de.janitza.pasw.value.core.format.valuename.Style;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ServiceProvider;

public final class HostServices
{
    /** The category tag of a device-defined value; its name is a second category. */
    public static final String DEVICE_DEFINED = "DeviceDefined";

    private HostServices() {}

    @ServiceProvider(service = IBrandingProvider.class)
    public static class Branding implements IBrandingProvider
    {
        @Override
        public String getBranding() { return "Janitza"; }
    }

    @ServiceProvider(service = IFileExtensionListFactory.class)
    public static class FileExtensions implements IFileExtensionListFactory
    {
        @Override
        public List<FileExtensionDescription> getDefaultExtensionsForExport()
        {
            return List.of(FileExtensionDescription.createExcel2007(), FileExtensionDescription.createExcel97_2003(),
                    FileExtensionDescription.createPDF(), new FileExtensionDescription(".html", "HTML"));
        }
    }

    /** Device tags are equal when their device is the same. */
    public record DeviceTag(Device getDevice) implements IDeviceTag {}

    @ServiceProvider(service = IDeviceTagFactory.class)
    public static class DeviceTags implements IDeviceTagFactory
    {
        @Override
        public IDeviceTag getInstance(Device device) { return new DeviceTag(device); }
    }

    @ServiceProvider(service = IValueBuilderFactory.class)
    public static class ValueBuilders implements IValueBuilderFactory
    {
        @Override
        public IValueBuilder<IValue> of(Common value) { return new ValueBuilder(Set.of(value)); }
    }

    @ServiceProvider(service = IFloatFormatFactory.class)
    public static class FloatFormats implements IFloatFormatFactory
    {
        @Override
        public IFloatFormat forContext(IFormatContext ctx) { return ((FormatContext) ctx)::format; }
    }

    /** A value's format context: its unit, scale, decimals and visible parts. */
    public static class FormatContext implements IFormatContext, IScaleSpec, IDecimalFormatSpec, IPartFormatSpec
    {
        private final String m_Unit;
        private SiPrefix m_FixedScale = SiPrefix.NONE;
        private boolean m_ValuePartVisible = true;
        private boolean m_PostfixPartVisible = true;

        public FormatContext(String unit)
        {
            m_Unit = unit;
        }

        @Override
        public <T> Optional<T> lookup(Class<T> cls) { return Optional.of(this).filter(cls::isInstance).map(cls::cast); }
        @Override
        public EnumSet<SiPrefix> getScaleRange() { return EnumSet.allOf(SiPrefix.class); }
        @Override
        public void setFixedScale(SiPrefix prefix) { m_FixedScale = prefix; }
        @Override
        public int getMinimumFractionDigits() { return 3; }
        @Override
        public void setValuePartVisible(boolean visible) { m_ValuePartVisible = visible; }
        @Override
        public void setPostfixPartVisible(boolean visible) { m_PostfixPartVisible = visible; }

        public String format(float value)
        {
            String number = String.format("%." + getMinimumFractionDigits() + "f", value / m_FixedScale.getFactor());
            String postfix = m_FixedScale.getSymbol() + m_Unit;
            return ((m_ValuePartVisible ? number : "") + (m_ValuePartVisible && m_PostfixPartVisible ? " " : "")
                    + (m_PostfixPartVisible ? postfix : ""));
        }
    }

    /** Residual and phase currents are in A; a device-defined value has no unit. */
    public static IFormatContext formatContext(IValue value)
    {
        return new FormatContext(value.lookup(IType.class).isPresent() ? "A" : "");
    }

    public static class ValueNames implements IValueNameFormatterFactory
    {
        @Override
        public IValueNameFormatter forValue(Style style)
        {
            return v -> v.lookup(TypeTag.class).map(t -> (t.type() == Type.Input ? "Residual current "
                    : v.lookup(Common.class).isPresent() ? "Over current limit " : "Current ") + typeName(t))
                    .orElseGet(() -> ownName(v));
        }

        @Override
        public IValueNameFormatter forType(Style style)
        {
            return v -> v.lookup(TypeTag.class).map(ValueNames::typeName).orElseGet(() -> ownName(v));
        }

        private static String typeName(TypeTag t)
        {
            return t.type() + (t.index() > 0 ? " " + t.index() : "");
        }

        private static String ownName(IValue v)
        {
            return v.getTags().stream().filter(t -> t instanceof TagBuilder.Category)
                    .map(t -> ((TagBuilder.Category) t).name()).filter(n -> !n.equals(DEVICE_DEFINED))
                    .findFirst().orElse("?");
        }
    }

    /** The project that GridVis hands its scripts, with the project's format services. */
    public static class HostProject implements Project
    {
        private final Lookup m_Lookup = Lookups.fixed((IValueFormatContextProvider) HostServices::formatContext, new ValueNames());

        /**
         * This stub gives null here, whereas a NetBeans project returns the directory it was
         * opened from.
         */
        @Override
        public FileObject getProjectDirectory() { return null; }

        @Override
        public Lookup getLookup() { return m_Lookup; }
    }
}
