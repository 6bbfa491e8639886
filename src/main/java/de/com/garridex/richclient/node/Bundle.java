/*
 * Supplies localized interface strings: each static method looks up one fixed key in this
 * package's resource bundle through NetBeans NbBundle.getMessage, resolved relative to this class,
 * and returns the text. The keys fall into three groups by prefix: label design, rating, and
 * threshold values. Two methods take arguments, which NbBundle fills into the message's
 * placeholders in MessageFormat style. The methods share no state and can be called in any order.
 */
package de.com.garridex.richclient.node;

import org.openide.util.NbBundle;

/**
 * Package-private, so only classes in this package can use these lookups; every method resolves
 * its key against the same bundle, found through Bundle.class.
 */
class Bundle {

    /**
     * Returns the Character message with arg0 and arg1 substituted into its placeholders in order;
     * NbBundle does the formatting, so callers pass raw values, not preformatted text.
     */
    static String Rcm_LabelDesign_Character(Object arg0, Object arg1) {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Character", arg0, arg1);
    }

    /**
     * Argument-free keys return the stored text as is; a key missing from the bundle makes
     * NbBundle throw MissingResourceException rather than return null.
     */
    static String Rcm_LabelDesign_City() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.City");
    }

    static String Rcm_LabelDesign_Comment() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Comment");
    }

    static String Rcm_LabelDesign_Company() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Company");
    }

    static String Rcm_LabelDesign_Contact() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Contact");
    }

    static String Rcm_LabelDesign_Customer() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Customer");
    }

    static String Rcm_LabelDesign_Design() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Design");
    }

    static String Rcm_LabelDesign_FileChooser_Title() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.FileChooser.Title");
    }

    static String Rcm_LabelDesign_FileChooser_ButtonText() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.FileChooser.ButtonText");
    }

    static String Rcm_LabelDesign_Headline() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Headline");
    }

    static String Rcm_LabelDesign_Inspector() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Inspector");
    }

    static String Rcm_LabelDesign_Logo() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Logo");
    }

    static String Rcm_LabelDesign_LogoDialog_Text() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.LogoDialog.Text");
    }

    static String Rcm_LabelDesign_LogoDialog_Title() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.LogoDialog.Title");
    }

    /**
     * Works like the Character lookup: arg0 fills the first placeholder of the LogoInfo text and
     * arg1 the second.
     */
    static String Rcm_LabelDesign_LogoInfo(Object arg0, Object arg1) {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.LogoInfo", arg0, arg1);
    }

    static String Rcm_LabelDesign_Network() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Network");
    }

    static String Rcm_LabelDesign_Title() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Title");
    }

    static String Rcm_LabelDesign_Zip() {
        return NbBundle.getMessage(Bundle.class, "Rcm.LabelDesign.Zip");
    }

    static String Rcm_Rating_OverallRating() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.OverallRating");
    }

    static String Rcm_Rating_OverallRatingComment() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.OverallRatingComment");
    }

    static String Rcm_Rating_Title() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.Title");
    }

    /**
     * Tolerance levels 1 to 4 each have their own key, and dynamic and total entries follow; the
     * four numbered threshold labels further down use the same layout.
     */
    static String Rcm_Rating_Tolerance1() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.Tolerance1");
    }

    static String Rcm_Rating_Tolerance2() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.Tolerance2");
    }

    static String Rcm_Rating_Tolerance3() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.Tolerance3");
    }

    static String Rcm_Rating_Tolerance4() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.Tolerance4");
    }

    static String Rcm_Rating_ToleranceComment() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.ToleranceComment");
    }

    static String Rcm_Rating_ToleranceDyn() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.ToleranceDyn");
    }

    static String Rcm_Rating_ToleranceTotal() {
        return NbBundle.getMessage(Bundle.class, "Rcm.Rating.ToleranceTotal");
    }

    static String Rcm_ThresholdValues_Threshold1Label() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Threshold1Label");
    }

    static String Rcm_ThresholdValues_Threshold2Label() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Threshold2Label");
    }

    static String Rcm_ThresholdValues_Threshold3Label() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Threshold3Label");
    }

    static String Rcm_ThresholdValues_Threshold4Label() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Threshold4Label");
    }

    /**
     * Besides the four numbered labels, the dynamic threshold has a label key and a separate notes
     * key.
     */
    static String Rcm_ThresholdValues_ThresholdDynLabel() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.ThresholdDynLabel");
    }

    static String Rcm_ThresholdValues_ThresholdDynNotes() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.ThresholdDynNotes");
    }

    static String Rcm_ThresholdValues_Title() {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdValues.Title");
    }

    private void Bundle() {
    }
}
