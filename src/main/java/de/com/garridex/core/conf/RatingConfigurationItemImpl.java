/*
 * Holds the settings of one rating configuration as fifteen configuration elements: three integer
 * ratings, four numbered tolerance value/unit pairs, and a dynamic and a total tolerance
 * value/unit pair. The constructor gives each element a default and registers it with the
 * inherited element machinery. load and save move every element to and from its string key. The
 * item is linked both ways with a ThresholdValuesConfigurationItemImpl: it registers itself on
 * that item, and its isThreshold*Selected methods read that item's selection elements on every
 * call. Validation never rejects anything.
 */
package de.com.garridex.core.conf;

import de.com.garridex.core.api.IRatingConfigurationItem;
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
 * The constructor passes this to ciThreshold.setRating and to putElementAndAddPCListener before
 * construction ends; at the setRating call every Element field is still null.
 */
@SuppressWarnings("LeakingThisInConstructor")
public class RatingConfigurationItemImpl extends AbstractConfigurationItem implements IRatingConfigurationItem, IProvidesComponentFactory {

    /**
     * Each key below serves both as the element's name and as the key that load and save use, so
     * renaming one stops previously saved values from being found and load falls back to the
     * default.
     */
    public static final String RATING_1 = "Rcm.Rating.Rating1";
    public static final String RATING_2 = "Rcm.Rating.Rating2";
    public static final String RATING_3 = "Rcm.Rating.Rating3";
    public static final String TOLERANCE1_VALUE = "Rcm.Rating.Tolerance1Value";
    public static final String TOLERANCE2_VALUE = "Rcm.Rating.Tolerance2Value";
    public static final String TOLERANCE3_VALUE = "Rcm.Rating.Tolerance3Value";
    public static final String TOLERANCE4_VALUE = "Rcm.Rating.Tolerance4Value";
    public static final String TOLERANCE1_UNIT = "Rcm.Rating.Tolerance1Unit";
    public static final String TOLERANCE2_UNIT = "Rcm.Rating.Tolerance2Unit";
    public static final String TOLERANCE3_UNIT = "Rcm.Rating.Tolerance3Unit";
    public static final String TOLERANCE4_UNIT = "Rcm.Rating.Tolerance4Unit";
    public static final String TOLERANCEDYN_VALUE = "Rcm.Rating.ToleranceDynValue";
    public static final String TOLERANCEDYN_UNIT = "Rcm.Rating.ToleranceDynUnit";
    public static final String TOLERANCETOTAL_VALUE = "Rcm.Rating.ToleranceTotalValue";
    public static final String TOLERANCETOTAL_UNIT = "Rcm.Rating.ToleranceTotalUnit";

    /**
     * The threshold item must be non-null: it is stored and then called at once, so a null
     * argument fails with NullPointerException before any element exists.
     */
    public RatingConfigurationItemImpl(ThresholdValuesConfigurationItemImpl ciThreshold) {
        m_Threshold = ciThreshold;
        // Creates the back link from the threshold item to this rating item; the two objects now
        // reference each other.
        ciThreshold.setRating(this);
        // Configuration elements with their default values
        m_Rating1 = new Element<>(RATING_1);
        // Default, initial and current value are set to the same number, so every element starts
        // out equal to its default.
        m_Rating1.setDefaultValue(0);
        m_Rating1.setInitialValue(m_Rating1.getDefaultValue());
        m_Rating1.setValue(m_Rating1.getDefaultValue());
        m_Rating2 = new Element<>(RATING_2);
        // The three ratings default to the distinct values 0, 1 and 2.
        m_Rating2.setDefaultValue(1);
        m_Rating2.setInitialValue(m_Rating2.getDefaultValue());
        m_Rating2.setValue(m_Rating2.getDefaultValue());
        m_Rating3 = new Element<>(RATING_3);
        m_Rating3.setDefaultValue(2);
        m_Rating3.setInitialValue(m_Rating3.getDefaultValue());
        m_Rating3.setValue(m_Rating3.getDefaultValue());
        m_Tolerance1Value = new Element<>(TOLERANCE1_VALUE);
        m_Tolerance1Value.setDefaultValue(0.0);
        m_Tolerance1Value.setInitialValue(m_Tolerance1Value.getDefaultValue());
        m_Tolerance1Value.setValue(m_Tolerance1Value.getDefaultValue());
        m_Tolerance2Value = new Element<>(TOLERANCE2_VALUE);
        m_Tolerance2Value.setDefaultValue(0.0);
        m_Tolerance2Value.setInitialValue(m_Tolerance2Value.getDefaultValue());
        m_Tolerance2Value.setValue(m_Tolerance2Value.getDefaultValue());
        m_Tolerance3Value = new Element<>(TOLERANCE3_VALUE);
        m_Tolerance3Value.setDefaultValue(0.0);
        m_Tolerance3Value.setInitialValue(m_Tolerance3Value.getDefaultValue());
        m_Tolerance3Value.setValue(m_Tolerance3Value.getDefaultValue());
        m_Tolerance4Value = new Element<>(TOLERANCE4_VALUE);
        m_Tolerance4Value.setDefaultValue(0.0);
        m_Tolerance4Value.setInitialValue(m_Tolerance4Value.getDefaultValue());
        m_Tolerance4Value.setValue(m_Tolerance4Value.getDefaultValue());
        m_Tolerance1Unit = new Element<>(TOLERANCE1_UNIT);
        // The four numbered tolerance units default to 0, while the dynamic and total units below
        // default to 1.
        m_Tolerance1Unit.setDefaultValue(0);
        m_Tolerance1Unit.setInitialValue(m_Tolerance1Unit.getDefaultValue());
        m_Tolerance1Unit.setValue(m_Tolerance1Unit.getDefaultValue());
        m_Tolerance2Unit = new Element<>(TOLERANCE2_UNIT);
        m_Tolerance2Unit.setDefaultValue(0);
        m_Tolerance2Unit.setInitialValue(m_Tolerance2Unit.getDefaultValue());
        m_Tolerance2Unit.setValue(m_Tolerance2Unit.getDefaultValue());
        m_Tolerance3Unit = new Element<>(TOLERANCE3_UNIT);
        m_Tolerance3Unit.setDefaultValue(0);
        m_Tolerance3Unit.setInitialValue(m_Tolerance3Unit.getDefaultValue());
        m_Tolerance3Unit.setValue(m_Tolerance3Unit.getDefaultValue());
        m_Tolerance4Unit = new Element<>(TOLERANCE4_UNIT);
        m_Tolerance4Unit.setDefaultValue(0);
        m_Tolerance4Unit.setInitialValue(m_Tolerance4Unit.getDefaultValue());
        m_Tolerance4Unit.setValue(m_Tolerance4Unit.getDefaultValue());
        m_ToleranceDynValue = new Element<>(TOLERANCEDYN_VALUE);
        m_ToleranceDynValue.setDefaultValue(0.0);
        m_ToleranceDynValue.setInitialValue(m_ToleranceDynValue.getDefaultValue());
        m_ToleranceDynValue.setValue(m_ToleranceDynValue.getDefaultValue());
        m_ToleranceDynUnit = new Element<>(TOLERANCEDYN_UNIT);
        // getToleranceUnitOptions lists percent at position 0 and absolute at position 1, next to
        // the differing unit defaults of 0 and 1.
        m_ToleranceDynUnit.setDefaultValue(1);
        m_ToleranceDynUnit.setInitialValue(m_ToleranceDynUnit.getDefaultValue());
        m_ToleranceDynUnit.setValue(m_ToleranceDynUnit.getDefaultValue());
        m_ToleranceTotalValue = new Element<>(TOLERANCETOTAL_VALUE);
        m_ToleranceTotalValue.setDefaultValue(0.0);
        m_ToleranceTotalValue.setInitialValue(m_ToleranceTotalValue.getDefaultValue());
        m_ToleranceTotalValue.setValue(m_ToleranceTotalValue.getDefaultValue());
        m_ToleranceTotalUnit = new Element<>(TOLERANCETOTAL_UNIT);
        m_ToleranceTotalUnit.setDefaultValue(1);
        m_ToleranceTotalUnit.setInitialValue(m_ToleranceTotalUnit.getDefaultValue());
        m_ToleranceTotalUnit.setValue(m_ToleranceTotalUnit.getDefaultValue());
        
        // Add listener to each element for change notification
        putElementAndAddPCListener(m_Rating1);
        putElementAndAddPCListener(m_Rating2);
        putElementAndAddPCListener(m_Rating3);
        putElementAndAddPCListener(m_Tolerance1Value);
        putElementAndAddPCListener(m_Tolerance2Value);
        putElementAndAddPCListener(m_Tolerance3Value);
        putElementAndAddPCListener(m_Tolerance4Value);
        putElementAndAddPCListener(m_Tolerance1Unit);
        putElementAndAddPCListener(m_Tolerance2Unit);
        putElementAndAddPCListener(m_Tolerance3Unit);
        putElementAndAddPCListener(m_Tolerance4Unit);
        putElementAndAddPCListener(m_ToleranceDynValue);
        putElementAndAddPCListener(m_ToleranceDynUnit);
        putElementAndAddPCListener(m_ToleranceTotalValue);
        // All fifteen elements are registered here, before initWithDefaults runs below.
        putElementAndAddPCListener(m_ToleranceTotalUnit);
        
        // ReInit with defaults
        initWithDefaults();
    }
    
    @Override
    public String getDisplayName() {
        // The label comes from the generated localized Bundle accessor, not from getName.
        return Bundle.Rcm_Rating_DisplayName();
    }
    
    /**
     * Every lookup passes the element's default, turned into a string, as its fallback. A missing
     * RATING_2 key therefore yields "1", which parses to 1, and a missing tolerance value yields
     * "0.0".
     */
    @Override
    public void load(IConfigLoader icl) {
        // Retrieve configuration values as strings
        String rating1 = icl.getValue(RATING_1, String.valueOf(m_Rating1.getDefaultValue()));
        String rating2 = icl.getValue(RATING_2, String.valueOf(m_Rating2.getDefaultValue()));
        String rating3 = icl.getValue(RATING_3, String.valueOf(m_Rating3.getDefaultValue()));
        String tolerance1Value = icl.getValue(TOLERANCE1_VALUE, String.valueOf(m_Tolerance1Value.getDefaultValue()));
        String tolerance2Value = icl.getValue(TOLERANCE2_VALUE, String.valueOf(m_Tolerance2Value.getDefaultValue()));
        String tolerance3Value = icl.getValue(TOLERANCE3_VALUE, String.valueOf(m_Tolerance3Value.getDefaultValue()));
        String tolerance4Value = icl.getValue(TOLERANCE4_VALUE, String.valueOf(m_Tolerance4Value.getDefaultValue()));
        String tolerance1Unit = icl.getValue(TOLERANCE1_UNIT, String.valueOf(m_Tolerance1Unit.getDefaultValue()));
        String tolerance2Unit = icl.getValue(TOLERANCE2_UNIT, String.valueOf(m_Tolerance2Unit.getDefaultValue()));
        String tolerance3Unit = icl.getValue(TOLERANCE3_UNIT, String.valueOf(m_Tolerance3Unit.getDefaultValue()));
        String tolerance4Unit = icl.getValue(TOLERANCE4_UNIT, String.valueOf(m_Tolerance4Unit.getDefaultValue()));
        String toleranceDynValue = icl.getValue(TOLERANCEDYN_VALUE, String.valueOf(m_ToleranceDynValue.getDefaultValue()));
        String toleranceDynUnit = icl.getValue(TOLERANCEDYN_UNIT, String.valueOf(m_ToleranceDynUnit.getDefaultValue()));
        String toleranceTotalValue = icl.getValue(TOLERANCETOTAL_VALUE, String.valueOf(m_ToleranceTotalValue.getDefaultValue()));
        String toleranceTotalUnit = icl.getValue(TOLERANCETOTAL_UNIT, String.valueOf(m_ToleranceTotalUnit.getDefaultValue()));
        
        // One try wraps all parses, so the first bad string stops the rest. If tolerance1Value is
        // "abc", the three ratings take their loaded values, while every tolerance value and unit
        // keeps what it held before load.
        try {
            // Convert strings to numbers
            m_Rating1.setValue(Integer.parseInt(rating1));
            m_Rating2.setValue(Integer.parseInt(rating2));
            m_Rating3.setValue(Integer.parseInt(rating3));
            m_Tolerance1Value.setValue(Double.parseDouble(tolerance1Value));
            m_Tolerance2Value.setValue(Double.parseDouble(tolerance2Value));
            m_Tolerance3Value.setValue(Double.parseDouble(tolerance3Value));
            m_Tolerance4Value.setValue(Double.parseDouble(tolerance4Value));
            // Integer.parseInt rejects decimal text, so a unit stored as "1.0" throws and skips
            // this and all later assignments.
            m_Tolerance1Unit.setValue(Integer.parseInt(tolerance1Unit));
            m_Tolerance2Unit.setValue(Integer.parseInt(tolerance2Unit));
            m_Tolerance3Unit.setValue(Integer.parseInt(tolerance3Unit));
            m_Tolerance4Unit.setValue(Integer.parseInt(tolerance4Unit));
            m_ToleranceDynValue.setValue(Double.parseDouble(toleranceDynValue));
            m_ToleranceDynUnit.setValue(Integer.parseInt(toleranceDynUnit));
            m_ToleranceTotalValue.setValue(Double.parseDouble(toleranceTotalValue));
            m_ToleranceTotalUnit.setValue(Integer.parseInt(toleranceTotalUnit));
            
        } catch (NumberFormatException e) {
            // The failure is only logged and not rethrown, so the caller of load gets no sign that
            // some values were not applied.
            Logger.getLogger(RatingConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
        }
    }
    
    /**
     * toString gives forms such as "2" for Integer and "0.0" for Double, which Integer.parseInt
     * and Double.parseDouble in load read back to the same values.
     */
    @Override
    public void save(IConfigSaver ics) {
        ics.putValue(RATING_1, m_Rating1.getValue().toString());
        ics.putValue(RATING_2, m_Rating2.getValue().toString());
        ics.putValue(RATING_3, m_Rating3.getValue().toString());
        ics.putValue(TOLERANCE1_VALUE, m_Tolerance1Value.getValue().toString());
        ics.putValue(TOLERANCE2_VALUE, m_Tolerance2Value.getValue().toString());
        ics.putValue(TOLERANCE3_VALUE, m_Tolerance3Value.getValue().toString());
        ics.putValue(TOLERANCE4_VALUE, m_Tolerance4Value.getValue().toString());
        ics.putValue(TOLERANCE1_UNIT, m_Tolerance1Unit.getValue().toString());
        ics.putValue(TOLERANCE2_UNIT, m_Tolerance2Unit.getValue().toString());
        ics.putValue(TOLERANCE3_UNIT, m_Tolerance3Unit.getValue().toString());
        ics.putValue(TOLERANCE4_UNIT, m_Tolerance4Unit.getValue().toString());
        ics.putValue(TOLERANCEDYN_VALUE, m_ToleranceDynValue.getValue().toString());
        ics.putValue(TOLERANCEDYN_UNIT, m_ToleranceDynUnit.getValue().toString());
        ics.putValue(TOLERANCETOTAL_VALUE, m_ToleranceTotalValue.getValue().toString());
        ics.putValue(TOLERANCETOTAL_UNIT, m_ToleranceTotalUnit.getValue().toString());
    }
    
    @Override
    public String getName() {
        // A fixed identifier, independent of any element value.
        return "rcm-RatingConfigurationItem";
    }
    
    @Override
    public Lookup getComponentFactoryLookup() {
        // Uses the runtime class, so a subclass would get the lookup context for its own class,
        // not this one.
        return SharedPluginLookup.getContext(this.getClass());
    }
    
    /**
     * No range check is done: negative tolerances, any unit integer and equal ratings all pass.
     */
    @Override
    public boolean validate() {
        return true;
    }
    
    @Override
    public boolean isValid() {
        // Always true, matching validate.
        return true;
    }
    
    /**
     * Has no body, so no element is ever marked as failed by this item.
     */
    @Override
    public void setElementFailureStatus() {
    }
    
    /**
     * Each getter returns the live field, so a value set through the returned element changes the
     * same element that save writes out.
     */
    @Override
    public Element<Integer> getRating1() {
        return m_Rating1;
    }
    
    @Override
    public Element<Integer> getRating2() {
        return m_Rating2;
    }
    
    @Override
    public Element<Integer> getRating3() {
        return m_Rating3;
    }
    
    @Override
    public Element<Double> getTolerance1Value() {
        return m_Tolerance1Value;
    }
    
    @Override
    public Element<Double> getTolerance2Value() {
        return m_Tolerance2Value;
    }
    
    @Override
    public Element<Double> getTolerance3Value() {
        return m_Tolerance3Value;
    }
    
    @Override
    public Element<Double> getTolerance4Value() {
        return m_Tolerance4Value;
    }
    
    @Override
    public Element<Integer> getTolerance1Unit() {
        return m_Tolerance1Unit;
    }
    
    @Override
    public Element<Integer> getTolerance2Unit() {
        return m_Tolerance2Unit;
    }
    
    @Override
    public Element<Integer> getTolerance3Unit() {
        return m_Tolerance3Unit;
    }
    
    @Override
    public Element<Integer> getTolerance4Unit() {
        return m_Tolerance4Unit;
    }
    
    @Override
    public Element<Double> getToleranceDynValue() {
        return m_ToleranceDynValue;
    }
    
    @Override
    public Element<Integer> getToleranceDynUnit() {
        return m_ToleranceDynUnit;
    }
    
    @Override
    public Element<Double> getToleranceTotalValue() {
        return m_ToleranceTotalValue;
    }
    
    @Override
    public Element<Integer> getToleranceTotalUnit() {
        return m_ToleranceTotalUnit;
    }
    
    @Override
    public String[] getToleranceUnitOptions() {
        // A new array is built on each call; position 0 is the percent label and position 1 the
        // absolute label.
        return new String[]{
            Bundle.Rcm_Rating_ToleranceUnit_Percent(),
            Bundle.Rcm_Rating_ToleranceUnit_Absolut()
        };
    }
    
    /**
     * The event name is chosen by the caller, and the old and new values are both null, so
     * listeners receive only the name. With java.beans.PropertyChangeSupport a null pair is never
     * treated as unchanged, so the event fires every time.
     */
    public void setCheckboxState(String sEventName) {
        getPropertyChangeSupport().firePropertyChange(sEventName, null, null);
    }
    
    @Override
    public boolean isThreshold1Selected() {
        // This and the other isThreshold methods read the threshold item's element on every call;
        // nothing is cached here, so the results follow that item's current state.
        return m_Threshold.getThreshold1Selected().getValue();
    }
    
    @Override
    public boolean isThreshold2Selected() {
        return m_Threshold.getThreshold2Selected().getValue();
    }
    
    @Override
    public boolean isThreshold3Selected() {
        return m_Threshold.getThreshold3Selected().getValue();
    }
    
    @Override
    public boolean isThreshold4Selected() {
        return m_Threshold.getThreshold4Selected().getValue();
    }
    
    @Override
    public boolean isThresholdDynSelected() {
        return m_Threshold.getThresholdDynSelected().getValue();
    }
    
    /**
     * All element fields are final and assigned once in the constructor; load changes only their
     * values, never the objects themselves.
     */
    private final Element<Integer> m_Rating1;
    private final Element<Integer> m_Rating2;
    private final Element<Integer> m_Rating3;
    private final Element<Double> m_Tolerance1Value;
    private final Element<Double> m_Tolerance2Value;
    private final Element<Double> m_Tolerance3Value;
    private final Element<Double> m_Tolerance4Value;
    private final Element<Integer> m_Tolerance1Unit;
    private final Element<Integer> m_Tolerance2Unit;
    private final Element<Integer> m_Tolerance3Unit;
    private final Element<Integer> m_Tolerance4Unit;
    private final Element<Double> m_ToleranceDynValue;
    private final Element<Integer> m_ToleranceDynUnit;
    private final Element<Double> m_ToleranceTotalValue;
    private final Element<Integer> m_ToleranceTotalUnit;
    
    /**
     * The shared threshold item; the isThreshold*Selected methods depend on it, and it holds a
     * reference back to this object.
     */
    private final ThresholdValuesConfigurationItemImpl m_Threshold;
}
