/*
 * Holds thirteen configuration settings: four numbered thresholds, each with a selected flag, an
 * integer value and an integer unit, and one selected flag for a dynamic threshold. Each setting
 * is an Element that is created and registered in the constructor. load fills the settings from a
 * config loader, and save writes them back as strings, both under the same key constants.
 * setElementFailureStatus marks the first threshold's selected flag as failed when no flag is
 * selected, and validate and isValid read that mark. setThresholdState forwards to a rating
 * configuration item, which must first be supplied through setRating.
 */
package de.com.garridex.core.conf;

import de.com.garridex.core.api.IThresholdValuesConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Implementation of the threshold values configuration item.
 */
public class ThresholdValuesConfigurationItemImpl extends AbstractConfigurationItem implements IThresholdValuesConfigurationItem, IProvidesComponentFactory {

    /**
     * These keys serve both as Element names and as the loader and saver keys in load and save, so
     * renaming one changes where the setting is stored, and load would then fall back to the
     * default for it.
     */
    public static final String THRESHOLD_1_SELECTED = "Rcm.ThresholdValues.Threshold1Selected";
    public static final String THRESHOLD_1_VALUE = "Rcm.ThresholdValues.Threshold1Values";
    public static final String THRESHOLD_1_UNIT = "Rcm.ThresholdValues.Threshold1Unit";

    public static final String THRESHOLD_2_SELECTED = "Rcm.ThresholdValues.Threshold2Selected";
    public static final String THRESHOLD_2_VALUE = "Rcm.ThresholdValues.Threshold2Values";
    public static final String THRESHOLD_2_UNIT = "Rcm.ThresholdValues.Threshold2Unit";

    public static final String THRESHOLD_3_SELECTED = "Rcm.ThresholdValues.Threshold3Selected";
    public static final String THRESHOLD_3_VALUE = "Rcm.ThresholdValues.Threshold3Values";
    public static final String THRESHOLD_3_UNIT = "Rcm.ThresholdValues.Threshold3Unit";

    public static final String THRESHOLD_4_SELECTED = "Rcm.ThresholdValues.Threshold4Selected";
    public static final String THRESHOLD_4_VALUE = "Rcm.ThresholdValues.Threshold4Values";
    public static final String THRESHOLD_4_UNIT = "Rcm.ThresholdValues.Threshold4Unit";

    /**
     * Only the dynamic threshold has a selected flag; it has no value or unit element here.
     */
    public static final String THRESHOLD_DYN_SELECTED = "Rcm.ThresholdValues.ThresholdDynSelected";

    /**
     * Each numbered threshold is a triple of selected flag, value and unit; all thirteen elements
     * are final and created once in the constructor, and the getters below hand out these same
     * instances.
     */
    private final Element<Boolean> m_Threshold1Selected;
    private final Element<Integer> m_Threshold1Value;
    private final Element<Integer> m_Threshold1Unit;

    private final Element<Boolean> m_Threshold2Selected;
    private final Element<Integer> m_Threshold2Value;
    private final Element<Integer> m_Threshold2Unit;

    private final Element<Boolean> m_Threshold3Selected;
    private final Element<Integer> m_Threshold3Value;
    private final Element<Integer> m_Threshold3Unit;

    private final Element<Boolean> m_Threshold4Selected;
    private final Element<Integer> m_Threshold4Value;
    private final Element<Integer> m_Threshold4Unit;

    private final Element<Boolean> m_ThresholdDynSelected;

    /**
     * Link to the rating item, set only by setRating; this class uses it just to forward checkbox
     * state names.
     */
    private RatingConfigurationItemImpl m_RatingConfiguration = null;

    /**
     * Create the configuration element.
     */
    public ThresholdValuesConfigurationItemImpl() {
        // Each element goes through the same sequence: a default is set, then the initial value
        // and the current value are both set to that default, so a fresh item starts with every
        // setting at its default.
        m_Threshold1Selected = new Element<>(THRESHOLD_1_SELECTED);
        m_Threshold1Selected.setDefaultValue(Boolean.TRUE);
        m_Threshold1Selected.setInitialValue(m_Threshold1Selected.getDefaultValue());
        m_Threshold1Selected.setValue(m_Threshold1Selected.getDefaultValue());
        m_Threshold1Value = new Element<>(THRESHOLD_1_VALUE);
        m_Threshold1Value.setDefaultValue(30);
        m_Threshold1Value.setInitialValue(m_Threshold1Value.getDefaultValue());
        m_Threshold1Value.setValue(m_Threshold1Value.getDefaultValue());
        m_Threshold1Unit = new Element<>(THRESHOLD_1_UNIT);
        m_Threshold1Unit.setDefaultValue(0);
        m_Threshold1Unit.setInitialValue(m_Threshold1Unit.getDefaultValue());
        m_Threshold1Unit.setValue(m_Threshold1Unit.getDefaultValue());

        m_Threshold2Selected = new Element<>(THRESHOLD_2_SELECTED);
        m_Threshold2Selected.setDefaultValue(Boolean.TRUE);
        m_Threshold2Selected.setInitialValue(m_Threshold2Selected.getDefaultValue());
        m_Threshold2Selected.setValue(m_Threshold2Selected.getDefaultValue());
        m_Threshold2Value = new Element<>(THRESHOLD_2_VALUE);
        m_Threshold2Value.setDefaultValue(100);
        m_Threshold2Value.setInitialValue(m_Threshold2Value.getDefaultValue());
        m_Threshold2Value.setValue(m_Threshold2Value.getDefaultValue());
        m_Threshold2Unit = new Element<>(THRESHOLD_2_UNIT);
        m_Threshold2Unit.setDefaultValue(0);
        m_Threshold2Unit.setInitialValue(m_Threshold2Unit.getDefaultValue());
        m_Threshold2Unit.setValue(m_Threshold2Unit.getDefaultValue());

        m_Threshold3Selected = new Element<>(THRESHOLD_3_SELECTED);
        m_Threshold3Selected.setDefaultValue(Boolean.TRUE);
        m_Threshold3Selected.setInitialValue(m_Threshold3Selected.getDefaultValue());
        m_Threshold3Selected.setValue(m_Threshold3Selected.getDefaultValue());
        m_Threshold3Value = new Element<>(THRESHOLD_3_VALUE);
        m_Threshold3Value.setDefaultValue(300);
        m_Threshold3Value.setInitialValue(m_Threshold3Value.getDefaultValue());
        m_Threshold3Value.setValue(m_Threshold3Value.getDefaultValue());
        m_Threshold3Unit = new Element<>(THRESHOLD_3_UNIT);
        m_Threshold3Unit.setDefaultValue(0);
        m_Threshold3Unit.setInitialValue(m_Threshold3Unit.getDefaultValue());
        m_Threshold3Unit.setValue(m_Threshold3Unit.getDefaultValue());

        m_Threshold4Selected = new Element<>(THRESHOLD_4_SELECTED);
        // Threshold 4 and the dynamic threshold start unselected, while thresholds 1 to 3 start
        // selected with values 30, 100 and 300; every unit defaults to 0.
        m_Threshold4Selected.setDefaultValue(Boolean.FALSE);
        m_Threshold4Selected.setInitialValue(m_Threshold4Selected.getDefaultValue());
        m_Threshold4Selected.setValue(m_Threshold4Selected.getDefaultValue());
        m_Threshold4Value = new Element<>(THRESHOLD_4_VALUE);
        m_Threshold4Value.setDefaultValue(0);
        m_Threshold4Value.setInitialValue(m_Threshold4Value.getDefaultValue());
        m_Threshold4Value.setValue(m_Threshold4Value.getDefaultValue());
        m_Threshold4Unit = new Element<>(THRESHOLD_4_UNIT);
        m_Threshold4Unit.setDefaultValue(0);
        m_Threshold4Unit.setInitialValue(m_Threshold4Unit.getDefaultValue());
        m_Threshold4Unit.setValue(m_Threshold4Unit.getDefaultValue());

        m_ThresholdDynSelected = new Element<>(THRESHOLD_DYN_SELECTED);
        m_ThresholdDynSelected.setDefaultValue(Boolean.FALSE);
        m_ThresholdDynSelected.setInitialValue(m_ThresholdDynSelected.getDefaultValue());
        m_ThresholdDynSelected.setValue(m_ThresholdDynSelected.getDefaultValue());

        putElementAndAddPCListener(m_Threshold1Selected);
        putElementAndAddPCListener(m_Threshold1Value);
        putElementAndAddPCListener(m_Threshold1Unit);
        putElementAndAddPCListener(m_Threshold2Selected);
        putElementAndAddPCListener(m_Threshold2Value);
        putElementAndAddPCListener(m_Threshold2Unit);
        putElementAndAddPCListener(m_Threshold3Selected);
        putElementAndAddPCListener(m_Threshold3Value);
        putElementAndAddPCListener(m_Threshold3Unit);
        putElementAndAddPCListener(m_Threshold4Selected);
        putElementAndAddPCListener(m_Threshold4Value);
        putElementAndAddPCListener(m_Threshold4Unit);
        putElementAndAddPCListener(m_ThresholdDynSelected);

        initWithDefaults();
    }

    /**
     * Set the reference to the rating configuration item to get informed about selected checkboxes.
     * @param ciRating The rating configuration item.
     */
    public void setRating(RatingConfigurationItemImpl ciRating) {
        // There is no null check; passing null makes later setThresholdState calls fail with a
        // NullPointerException.
        m_RatingConfiguration = ciRating;
    }

    public String getDisplayName() {
        // The display name comes from the Bundle messages, while getName returns a fixed
        // identifier instead.
        return Bundle.Rcm_ThresholdValues_DisplayName();
    }

    public void load(IConfigLoader icl) {
        // Each setting is read as a string, with the element's default converted to a string as
        // the fallback, so a key absent from the loader yields its default; for example, an absent
        // THRESHOLD_2_VALUE gives "100".
        String threshold1Selected = icl.getValue(THRESHOLD_1_SELECTED, String.valueOf(m_Threshold1Selected.getDefaultValue()));
        String threshold1Value = icl.getValue(THRESHOLD_1_VALUE, String.valueOf(m_Threshold1Value.getDefaultValue()));
        String threshold1Unit = icl.getValue(THRESHOLD_1_UNIT, String.valueOf(m_Threshold1Unit.getDefaultValue()));
        String threshold2Selected = icl.getValue(THRESHOLD_2_SELECTED, String.valueOf(m_Threshold2Selected.getDefaultValue()));
        String threshold2Value = icl.getValue(THRESHOLD_2_VALUE, String.valueOf(m_Threshold2Value.getDefaultValue()));
        String threshold2Unit = icl.getValue(THRESHOLD_2_UNIT, String.valueOf(m_Threshold2Unit.getDefaultValue()));
        String threshold3Selected = icl.getValue(THRESHOLD_3_SELECTED, String.valueOf(m_Threshold3Selected.getDefaultValue()));
        String threshold3Value = icl.getValue(THRESHOLD_3_VALUE, String.valueOf(m_Threshold3Value.getDefaultValue()));
        String threshold3Unit = icl.getValue(THRESHOLD_3_UNIT, String.valueOf(m_Threshold3Unit.getDefaultValue()));
        String threshold4Selected = icl.getValue(THRESHOLD_4_SELECTED, String.valueOf(m_Threshold4Selected.getDefaultValue()));
        String threshold4Value = icl.getValue(THRESHOLD_4_VALUE, String.valueOf(m_Threshold4Value.getDefaultValue()));
        String threshold4Unit = icl.getValue(THRESHOLD_4_UNIT, String.valueOf(m_Threshold4Unit.getDefaultValue()));
        String thresholdDynSelected = icl.getValue(THRESHOLD_DYN_SELECTED, String.valueOf(m_ThresholdDynSelected.getDefaultValue()));

        // All parsing sits in one try block, and each setValue runs right after its own parse, so
        // a bad number stops the sequence midway: if THRESHOLD_2_VALUE holds "abc", threshold 1's
        // three settings and threshold 2's flag take the loaded values, while threshold 2's value
        // and everything after it keep what they held before the call.
        try {
            // Boolean.parseBoolean never throws: any text other than a case-insensitive "true",
            // including "yes" or "1", becomes false, so only the Integer.parseInt calls can reach
            // the catch.
            m_Threshold1Selected.setValue(Boolean.parseBoolean(threshold1Selected));
            m_Threshold1Value.setValue(Integer.parseInt(threshold1Value));
            m_Threshold1Unit.setValue(Integer.parseInt(threshold1Unit));
            m_Threshold2Selected.setValue(Boolean.parseBoolean(threshold2Selected));
            m_Threshold2Value.setValue(Integer.parseInt(threshold2Value));
            m_Threshold2Unit.setValue(Integer.parseInt(threshold2Unit));
            m_Threshold3Selected.setValue(Boolean.parseBoolean(threshold3Selected));
            m_Threshold3Value.setValue(Integer.parseInt(threshold3Value));
            m_Threshold3Unit.setValue(Integer.parseInt(threshold3Unit));
            m_Threshold4Selected.setValue(Boolean.parseBoolean(threshold4Selected));
            m_Threshold4Value.setValue(Integer.parseInt(threshold4Value));
            m_Threshold4Unit.setValue(Integer.parseInt(threshold4Unit));
            m_ThresholdDynSelected.setValue(Boolean.parseBoolean(thresholdDynSelected));
        } catch (NumberFormatException ex)
        {
            // The failure is only logged at WARNING level; load returns normally, and the caller
            // is not told that some settings were skipped.
            Logger.getLogger(ThresholdValuesConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", ex);
        }
    }

    public void save(IConfigSaver ics) {
        // Every current value is written in its toString form, which load reads back with
        // parseBoolean and parseInt; this needs each element's value to be non-null.
        ics.putValue(THRESHOLD_1_SELECTED, m_Threshold1Selected.getValue().toString());
        ics.putValue(THRESHOLD_1_VALUE, m_Threshold1Value.getValue().toString());
        ics.putValue(THRESHOLD_1_UNIT, m_Threshold1Unit.getValue().toString());
        ics.putValue(THRESHOLD_2_SELECTED, m_Threshold2Selected.getValue().toString());
        ics.putValue(THRESHOLD_2_VALUE, m_Threshold2Value.getValue().toString());
        ics.putValue(THRESHOLD_2_UNIT, m_Threshold2Unit.getValue().toString());
        ics.putValue(THRESHOLD_3_SELECTED, m_Threshold3Selected.getValue().toString());
        ics.putValue(THRESHOLD_3_VALUE, m_Threshold3Value.getValue().toString());
        ics.putValue(THRESHOLD_3_UNIT, m_Threshold3Unit.getValue().toString());
        ics.putValue(THRESHOLD_4_SELECTED, m_Threshold4Selected.getValue().toString());
        ics.putValue(THRESHOLD_4_VALUE, m_Threshold4Value.getValue().toString());
        ics.putValue(THRESHOLD_4_UNIT, m_Threshold4Unit.getValue().toString());
        ics.putValue(THRESHOLD_DYN_SELECTED, m_ThresholdDynSelected.getValue().toString());
    }

    public String getName() {
        return "rcm-ThresholdValuesConfigurationItem";
    }

    public Lookup getComponentFactoryLookup() {
        // The lookup is resolved from this class through SharedPluginLookup on every call rather
        // than stored.
        return SharedPluginLookup.getContext(getClass());
    }

    public boolean validate() {
        // This only reports the failure mark that setElementFailureStatus puts on threshold 1's
        // selected flag; it does not re-check the five flags itself.
        return !m_Threshold1Selected.hasFailure();
    }

    public boolean isValid() {
        // Same check as validate; both return false exactly when threshold 1's selected flag
        // carries a failure mark.
        return !m_Threshold1Selected.hasFailure();
    }

    @Override
    public void setElementFailureStatus() {
        // The mark is cleared first, so an earlier failure does not stay once a threshold is
        // selected again; the failure is always recorded on threshold 1's flag, even when all
        // flags are off.
        m_Threshold1Selected.resetFailure();
        // at least one threshold has to be selected
        if (!m_Threshold1Selected.getValue() && !m_Threshold2Selected.getValue()
                && !m_Threshold3Selected.getValue() && !m_Threshold4Selected.getValue()
                && !m_ThresholdDynSelected.getValue()) {
            // Example: with all five flags false, the mark is set and validate returns false;
            // turning on only the dynamic flag and calling this method again clears it.
            m_Threshold1Selected.setFailure(true, "");
        }

    }

    @Override
    public Element<Boolean> getThreshold1Selected() {
        // The getters return the live Element instances, so a caller that sets a value on them
        // changes this item directly and changes what save writes next.
        return m_Threshold1Selected;
    }

    @Override
    public Element<Integer> getThreshold1Value() {
        return m_Threshold1Value;
    }

    @Override
    public Element<Integer> getThreshold1Unit() {
        return m_Threshold1Unit;
    }

    @Override
    public Element<Boolean> getThreshold2Selected() {
        return m_Threshold2Selected;
    }

    @Override
    public Element<Integer> getThreshold2Value() {
        return m_Threshold2Value;
    }

    @Override
    public Element<Integer> getThreshold2Unit() {
        return m_Threshold2Unit;
    }

    @Override
    public Element<Boolean> getThreshold3Selected() {
        return m_Threshold3Selected;
    }

    @Override
    public Element<Integer> getThreshold3Value() {
        return m_Threshold3Value;
    }

    @Override
    public Element<Integer> getThreshold3Unit() {
        return m_Threshold3Unit;
    }

    @Override
    public Element<Boolean> getThreshold4Selected() {
        return m_Threshold4Selected;
    }

    @Override
    public Element<Integer> getThreshold4Value() {
        return m_Threshold4Value;
    }

    @Override
    public Element<Integer> getThreshold4Unit() {
        return m_Threshold4Unit;
    }

    @Override
    public Element<Boolean> getThresholdDynSelected() {
        return m_ThresholdDynSelected;
    }

    @Override
    public String[] getThresholdUnitOptions() {
        // A new array is built on each call, with the mA label at index 0 and the A label at index
        // 1, both taken from the Bundle messages.
        return new String[]
        {
            Bundle.Rcm_ThresholdValues_Unit_mA(),
            Bundle.Rcm_ThresholdValues_Unit_A()
        };
    }

    @Override
    public void setThresholdState(String strName) {
        // The name is forwarded unchanged to the rating item; setRating must have been called
        // first, otherwise m_RatingConfiguration is null and this throws a NullPointerException.
        m_RatingConfiguration.setCheckboxState(strName);
    }
}
