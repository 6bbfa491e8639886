/*
 * Resolves localized message texts through NetBeans NbBundle, with each static method looking up
 * one fixed key relative to this class's package. This gives the classes of this package
 * compile-checked access to the label design, rating and threshold texts. Each call reads the
 * bundle again, so the result is always in the current locale.
 */
package de.com.garridex.core.conf;

import org.openide.util.NbBundle;

/**
 * Type safe access to the resource bundle of this package. It provides a
 * method for each message element from the bundle.
 */
class Bundle {

    /**
     * Keys mix dotted and underscore segments, for example Rcm_LabelDesign.Design.Design_1 versus
     * Rcm.LabelDesign.DisplayName. Each key must match its properties entry exactly, or
     * NbBundle.getMessage throws MissingResourceException.
     */
    static  String Rcm_LabelDesign_Design_Design_1() {
        return NbBundle.getMessage(Bundle.class, "Rcm_LabelDesign.Design.Design_1");
    }

    static  String Rcm_LabelDesign_Design_Design_2() {
        return NbBundle.getMessage(Bundle.class, "Rcm_LabelDesign.Design.Design_2");
    }

    static  String Rcm_LabelDesign_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.DisplayName");
    }

    static  String Rcm_LabelDesign_HeadlineDefault() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.HeadlineDefault");
    }

    static  String Rcm_LabelDesign_LogoInfo() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.LogoInfo");
    }

    static  String Rcm_LabelDesign_Network_Others() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Network.Others");
    }

    static  String Rcm_LabelDesign_Network_TNCS() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Network.TNCS");
    }

    static  String Rcm_LabelDesign_Network_TNS() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Network.TNS");
    }

    static  String Rcm_LabelDesign_Network_TT() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Network.TT");
    }

    static  String Rcm_Rating_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.DisplayName");
    }

    /**
     * These two texts are the tolerance unit labels, written absolute and percent.
     */
    static  String Rcm_Rating_ToleranceUnit_Absolut() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.ToleranceUnit_Absolut");
    }

    static  String Rcm_Rating_ToleranceUnit_Percent() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.ToleranceUnit_Percent");
    }

    static  String Rcm_ThresholdValues_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.DisplayName");
    }

    /**
     * These two texts are the threshold unit labels for A and mA.
     */
    static  String Rcm_ThresholdValues_Unit_A() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Unit.A");
    }

    static  String Rcm_ThresholdValues_Unit_mA() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Unit.mA");
    }

    private void Bundle() {
    }
}
