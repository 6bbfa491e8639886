/*
 * Gives static access to localized text strings, read through NetBeans NbBundle from the Bundle
 * resource bundle in this package. Each method returns the message for one key, spelled like the
 * method name with dots in place of underscores, so Rcm_Result_Failed reads Rcm.Result.Failed.
 * Renaming a method leaves its key unchanged, but renaming a key in the properties file needs the
 * matching string changed here. Only Rcm_Violation takes arguments, which fill the placeholders of
 * its message.
 */
package de.com.garridex.core;

import org.openide.util.NbBundle;

/**
 * Package-private with static accessors, so only code in this package reads these texts.
 */
class Bundle
{
    static String Rcm_Channel ()
    {
        // Each lookup runs at call time, so a missing key fails only when its method is called.
        return NbBundle.getMessage(Bundle.class, "Rcm.Channel");
    }
    static String Rcm_City ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.City");
    }
    static String Rcm_Comments ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Comments");
    }
    static String Rcm_Company ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Company");
    }
    static String Rcm_Contact ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Contact");
    }
    static String Rcm_Customer ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Customer");
    }
    static String Rcm_Date ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Date");
    }
    static String Rcm_Desc ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Desc");
    }
    static String Rcm_DynamicSelected ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.DynamicSelected");
    }
    static String Rcm_EndDate ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.EndDate");
    }
    static String Rcm_General ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.General");
    }
    static String Rcm_Inspector ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Inspector");
    }
    static String Rcm_MaxValue ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.MaxValue");
    }
    static String Rcm_MeasuringPoint ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.MeasuringPoint");
    }
    static String Rcm_Network ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Network");
    }
    static String Rcm_NotConfigured ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.NotConfigured");
    }
    static String Rcm_Overview ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Overview");
    }
    static String Rcm_Result ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Result");
    }
    static String Rcm_Result_Failed ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Result.Failed");
    }
    static String Rcm_Result_NA ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Result.NA");
    }
    static String Rcm_Result_Passed ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Result.Passed");
    }
    static String Rcm_Settings ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Settings");
    }
    static String Rcm_Signatory ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Signatory");
    }
    static String Rcm_Signatory_Date ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Signatory.Date");
    }
    static String Rcm_Signatory_Signature ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Signatory.Signature");
    }
    static String Rcm_Software ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Software");
    }
    static String Rcm_StartDate ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.StartDate");
    }
    static String Rcm_Test ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Test");
    }
    static String Rcm_Threshold1 ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Threshold1");
    }
    static String Rcm_Threshold2 ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Threshold2");
    }
    static String Rcm_Threshold3 ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Threshold3");
    }
    static String Rcm_Threshold4 ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Threshold4");
    }
    static String Rcm_ThresholdDyn ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.ThresholdDyn");
    }
    static String Rcm_Title ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Title");
    }
    static String Rcm_TotalValues ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.TotalValues");
    }
    static String Rcm_ValuePercentage ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.ValuePercentage");
    }
    static String Rcm_ValueTotal ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.ValueTotal");
    }
    /**
     * arg0 and arg1 fill the MessageFormat placeholders {0} and {1} of the Rcm.Violation text, in
     * that order.
     */
    static String Rcm_Violation (Object arg0, Object arg1)
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Violation", arg0, arg1);
    }
    static String Rcm_ViolationDyn ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.ViolationDyn");
    }
    static String Rcm_Zip ()
    {
        return NbBundle.getMessage(Bundle.class, "Rcm.Zip");
    }
    /**
     * The one key outside the Rcm prefix; it is looked up the same way.
     */
    static String ReWi_Rcm_Hint_Text ()
    {
        return NbBundle.getMessage(Bundle.class, "ReWi.Rcm.Hint.Text");
    }
    private void Bundle () {}
}
