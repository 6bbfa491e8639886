/*
 * Holds twelve label design settings as observable Element values registered with the
 * AbstractConfigurationItem base, and copies them to and from a string key/value store. The
 * constructor gives each element a default value, makes that default its initial and current
 * value, registers every element and then calls initWithDefaults. load reads each key with the
 * element's default as fallback and parses the two Integer elements from text, while save writes
 * all twelve back as strings under the same keys. Network and design are Integer elements that
 * start at 0, shown alongside the localized label arrays from getNetworkOptions and
 * getDesignOptions.
 */
package de.com.garridex.core.conf;

import de.com.garridex.core.api.ILabelDesignConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class LabelDesignConfigurationItemImpl extends AbstractConfigurationItem implements ILabelDesignConfigurationItem, IProvidesComponentFactory {

    /**
     * These constants name the elements and are also the keys used by load and save, so renaming
     * one leaves values stored under the old key unread.
     */
    public static final String CUSTOMER = "Rcm.LabelDesign.Customer";
    public static final String COMPANY = "Rcm.LabelDesign.Company";
    public static final String CITY = "Rcm.LabelDesign.City";
    public static final String ZIP = "Rcm.LabelDesign.Zip";
    public static final String LOGO = "Rcm.LabelDesign.Logo";
    public static final String LOGO_INFO = "Rcm.LabelDesign.LogoInfo";
    public static final String CONTACT = "Rcm.LabelDesign.Contact";
    public static final String INSPECTOR = "Rcm.LabelDesign.Inspector";
    public static final String NETWORK = "Rcm.LabelDesign.Network";
    public static final String DESIGN = "Rcm.LabelDesign.Design";
    public static final String HEADLINE = "Rcm.LabelDesign.Headline";
    public static final String COMMENTS = "Rcm.LabelDesign.Comments";
    
    
    /**
     * m_Customer is built in its field initializer while the other elements are built in the
     * constructor; all twelve are final and exist before the registration step.
     */
    private final Element<String> m_Customer = new Element<>(CUSTOMER);
    private final Element<String> m_Company;
    private final Element<String> m_City;
    private final Element<String> m_Zip;
    private final Element<String> m_Logo;
    private final Element<String> m_LogoInfo;
    private final Element<String> m_Contact;
    private final Element<String> m_Inspector;
    private final Element<Integer> m_Network;
    private final Element<Integer> m_Design;
    private final Element<String> m_Headline;
    private final Element<String> m_Comments;
    

    public LabelDesignConfigurationItemImpl() {

        // Every element follows the same three steps: set the default, then copy it into both the
        // initial value and the current value, so a new item starts out unchanged from its
        // defaults.
        m_Customer.setDefaultValue("");
        m_Customer.setInitialValue(m_Customer.getDefaultValue());
        m_Customer.setValue(m_Customer.getDefaultValue());
        
        m_Company = new Element<>(COMPANY);
        m_Company.setDefaultValue("");
        m_Company.setInitialValue(m_Company.getDefaultValue());
        m_Company.setValue(m_Company.getDefaultValue());
        
        m_City = new Element<>(CITY);
        m_City.setDefaultValue("");
        m_City.setInitialValue(m_City.getDefaultValue());
        m_City.setValue(m_City.getDefaultValue());
        
        m_Zip = new Element<>(ZIP);
        m_Zip.setDefaultValue("");
        m_Zip.setInitialValue(m_Zip.getDefaultValue());
        m_Zip.setValue(m_Zip.getDefaultValue());
        
        m_Logo = new Element<>(LOGO);
        m_Logo.setDefaultValue("");
        m_Logo.setInitialValue(m_Logo.getDefaultValue());
        m_Logo.setValue(m_Logo.getDefaultValue());
        
        m_LogoInfo = new Element<>(LOGO_INFO);
        // LogoInfo and Headline default to localized Bundle texts, the other String elements
        // default to empty and the two Integer elements default to 0.
        m_LogoInfo.setDefaultValue(Bundle.Rcm_LabelDesign_LogoInfo());
        m_LogoInfo.setInitialValue(m_LogoInfo.getDefaultValue());
        m_LogoInfo.setValue(m_LogoInfo.getDefaultValue());
        
        m_Contact = new Element<>(CONTACT);
        m_Contact.setDefaultValue("");
        m_Contact.setInitialValue(m_Contact.getDefaultValue());
        m_Contact.setValue(m_Contact.getDefaultValue());
        
        m_Inspector = new Element<>(INSPECTOR);
        m_Inspector.setDefaultValue("");
        m_Inspector.setInitialValue(m_Inspector.getDefaultValue());
        m_Inspector.setValue(m_Inspector.getDefaultValue());
        
        m_Network = new Element<>(NETWORK);
        m_Network.setDefaultValue(0);
        m_Network.setInitialValue(m_Network.getDefaultValue());
        m_Network.setValue(m_Network.getDefaultValue());
        
        m_Design = new Element<>(DESIGN);
        m_Design.setDefaultValue(0);
        m_Design.setInitialValue(m_Design.getDefaultValue());
        m_Design.setValue(m_Design.getDefaultValue());
        
        m_Headline = new Element<>(HEADLINE);
        m_Headline.setDefaultValue(Bundle.Rcm_LabelDesign_HeadlineDefault());
        m_Headline.setInitialValue(m_Headline.getDefaultValue());
        m_Headline.setValue(m_Headline.getDefaultValue());
        
        m_Comments = new Element<>(COMMENTS);
        m_Comments.setDefaultValue("");
        m_Comments.setInitialValue(m_Comments.getDefaultValue());
        m_Comments.setValue(m_Comments.getDefaultValue());
        
        // Registration comes only after every element holds its default, so none of the setup
        // above happens while a listener added here is in place.
        putElementAndAddPCListener(m_Customer);
        putElementAndAddPCListener(m_Company);
        putElementAndAddPCListener(m_City);
        putElementAndAddPCListener(m_Zip);
        putElementAndAddPCListener(m_Logo);
        putElementAndAddPCListener(m_LogoInfo);
        putElementAndAddPCListener(m_Contact);
        putElementAndAddPCListener(m_Inspector);
        putElementAndAddPCListener(m_Network);
        putElementAndAddPCListener(m_Design);
        putElementAndAddPCListener(m_Headline);
        putElementAndAddPCListener(m_Comments);
        // initWithDefaults runs last, once the base class holds all twelve elements.
        initWithDefaults();
    }

    public String getDisplayName() {
        return Bundle.Rcm_LabelDesign_DisplayName();
    }

    /**
     * Each loader read is passed the element's default as its fallback argument.
     */
    public void load(IConfigLoader loader) {
        m_Customer.setValue(loader.getValue(CUSTOMER, m_Customer.getDefaultValue()));
        m_Company.setValue(loader.getValue(COMPANY, m_Company.getDefaultValue()));
        m_City.setValue(loader.getValue(CITY, m_City.getDefaultValue()));
        m_Zip.setValue(loader.getValue(ZIP, m_Zip.getDefaultValue()));
        m_Logo.setValue(loader.getValue(LOGO, m_Logo.getDefaultValue()));
        m_LogoInfo.setValue(loader.getValue(LOGO_INFO, m_LogoInfo.getDefaultValue()));
        m_Contact.setValue(loader.getValue(CONTACT, m_Contact.getDefaultValue()));
        m_Inspector.setValue(loader.getValue(INSPECTOR, m_Inspector.getDefaultValue()));
        // Network and design are first read as text, with their Integer default 0 passed as the
        // string "0", and they are parsed only after all the String elements are set.
        String network = loader.getValue(NETWORK, String.valueOf(m_Network.getDefaultValue()));
        String design = loader.getValue(DESIGN, String.valueOf(m_Design.getDefaultValue()));
        m_Headline.setValue(loader.getValue(HEADLINE, m_Headline.getDefaultValue()));
        m_Comments.setValue(loader.getValue(COMMENTS, m_Comments.getDefaultValue()));
        // Both parses share one try block. If the network text is "abc", neither element changes
        // and both keep their previous values; if only the design text fails, network is already
        // updated. The String elements are set either way.
        try {
            m_Network.setValue(Integer.parseInt(network));
            m_Design.setValue(Integer.parseInt(design));
        } catch (NumberFormatException e) {
            // The parse failure is only logged and not rethrown, so callers of load see no error.
            Logger.getLogger(LabelDesignConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
        }
    }

    /**
     * Writes every element as a String under the key that load reads. Network and design must hold
     * non-null values, because toString is called on them.
     */
    public void save(IConfigSaver saver) {
        saver.putValue(CUSTOMER, m_Customer.getValue());
        saver.putValue(COMPANY, m_Company.getValue());
        saver.putValue(CITY, m_City.getValue());
        saver.putValue(ZIP, m_Zip.getValue());
        saver.putValue(LOGO, m_Logo.getValue());
        saver.putValue(LOGO_INFO, m_LogoInfo.getValue());
        saver.putValue(CONTACT, m_Contact.getValue());
        saver.putValue(INSPECTOR, m_Inspector.getValue());
        saver.putValue(NETWORK, m_Network.getValue().toString());
        saver.putValue(DESIGN, m_Design.getValue().toString());
        saver.putValue(HEADLINE, m_Headline.getValue());
        saver.putValue(COMMENTS, m_Comments.getValue());
    }

    /**
     * Returns a fixed identifier, separate from the localized text returned by getDisplayName.
     */
    public String getName() {
        return "rcm-LabelDesignConfigurationItem";
    }

    /**
     * Returns the lookup that SharedPluginLookup gives for this class.
     */
    public Lookup getComponentFactoryLookup() {
        return SharedPluginLookup.getContext(this.getClass());
    }

    /**
     * Both checks accept every state, and no element value is rejected.
     */
    public boolean validate() {
        return true;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public void setElementFailureStatus() {
    }

    /**
     * The getters hand out the live elements themselves, so a caller's setValue changes this item
     * directly, and that value is what save writes.
     */
    @Override
    public Element<String> getCustomer() {
        return m_Customer;
    }

    @Override
    public Element<String> getCompany() {
        return m_Company;
    }

    @Override
    public Element<String> getCity() {
        return m_City;
    }

    @Override
    public Element<String> getZip() {
        return m_Zip;
    }

    @Override
    public Element<String> getLogo() {
        return m_Logo;
    }

    @Override
    public Element<String> getLogoInfo() {
        return m_LogoInfo;
    }
    
    @Override
    public Element<String> getContact() {
        return m_Contact;
    }
    
    @Override
    public Element<String> getInspector() {
        return m_Inspector;
    }

    @Override
    public Element<Integer> getNetwork() {
        return m_Network;
    }

    @Override
    public Element<Integer> getDesign() {
        return m_Design;
    }

    @Override
    public Element<String> getHeadline() {
        return m_Headline;

    }

    @Override
    public Element<String> getComments() {
        return m_Comments;
    }

    /**
     * Builds a new array from the current bundle texts on each call, in the order TNS, TT, TNCS,
     * Others.
     */
    @Override
    public String[] getNetworkOptions() {
        return new String[]{Bundle.Rcm_LabelDesign_Network_TNS(), Bundle.Rcm_LabelDesign_Network_TT(), Bundle.Rcm_LabelDesign_Network_TNCS(), Bundle.Rcm_LabelDesign_Network_Others()};
    }

    /**
     * Builds a new array on each call with two labels, in the order Design_1 then Design_2.
     */
    @Override
    public String[] getDesignOptions() {
        return new String[]{Bundle.Rcm_LabelDesign_Design_Design_1(), Bundle.Rcm_LabelDesign_Design_Design_2()};
    }

}
