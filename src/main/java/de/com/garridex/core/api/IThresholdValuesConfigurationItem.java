/*
 * Declares a threshold values configuration item with four numbered thresholds and one dynamic
 * threshold, each having a Boolean selection element. The numbered thresholds also have Integer
 * value and unit elements, and the item supplies unit labels, a failure-status hook and
 * setThresholdState, which takes a name as a String.
 */
package de.com.garridex.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

/**
 * This is the interface for one configuration item.
 * They are simple storage and retrieval objects without any special code.
 */
public interface IThresholdValuesConfigurationItem extends IConfigurationItem {

  public Element<Boolean> getThreshold1Selected();

  public Element<Integer> getThreshold1Value();

  public Element<Integer> getThreshold1Unit();

  public Element<Boolean> getThreshold2Selected();

  public Element<Integer> getThreshold2Value();

  public Element<Integer> getThreshold2Unit();

  public Element<Boolean> getThreshold3Selected();

  public Element<Integer> getThreshold3Value();

  public Element<Integer> getThreshold3Unit();

  public Element<Boolean> getThreshold4Selected();

  public Element<Integer> getThreshold4Value();   
  
  public Element<Integer> getThreshold4Unit();

  public Element<Boolean> getThresholdDynSelected();

   
  public String[] getThresholdUnitOptions();
   
  public void setElementFailureStatus();
  
  public void setThresholdState(String strName);
}
