package de.com.garridex.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

/**
 * This is the interface for one configuration item.
 * They are simple storage and retrieval objects without any special code.
 */
public interface ILabelDesignConfigurationItem extends IConfigurationItem {

  public Element<String> getCustomer();
  
  public Element<String> getCompany();
  
  public Element<String> getCity();
  
  public Element<String> getZip();
  
  public Element<String> getLogo();
  
  public Element<String> getLogoInfo();
  
  public Element<String> getContact();
  
  public Element<String> getInspector();
  
  /**
   * Integer selection paired with the labels from getNetworkOptions(), not the label text itself.
   */
  public Element<Integer> getNetwork();
  
  /**
   * Integer selection paired with the labels from getDesignOptions().
   */
  public Element<Integer> getDesign();
 
  public Element<String> getHeadline();
  
  public Element<String> getComments();
  
  /**
   * Option labels for the integer selections above; their positions, not their text, match the
   * stored integers.
   */
  public String[] getNetworkOptions();
    
  public String[] getDesignOptions();
  
  public void setElementFailureStatus();
}
