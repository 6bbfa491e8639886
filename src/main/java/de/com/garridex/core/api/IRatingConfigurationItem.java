/*
 * Declares a rating configuration item. It exposes typed Element accessors for three Integer
 * ratings and for six tolerances: four numbered ones, a dynamic one and a total one. It also
 * supplies the tolerance unit labels, a failure-status hook and boolean queries on which
 * thresholds are selected.
 */
package de.com.garridex.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

/**
 * This is the interface for one configuration item.
 * They are simple storage and retrieval objects without any special code.
 */
public interface IRatingConfigurationItem extends IConfigurationItem {
  public Element<Integer> getRating1();
  
  public Element<Integer> getRating2();

  public Element<Integer> getRating3();

  /**
   * Each tolerance is split into a Double value element and a separate Integer unit element, and
   * the two are meant to be read together.
   */
  public Element<Double> getTolerance1Value();
  
  public Element<Double> getTolerance2Value();

  public Element<Double> getTolerance3Value();

  public Element<Double> getTolerance4Value();

  public Element<Integer> getTolerance1Unit();
  
  public Element<Integer> getTolerance2Unit();
  
  public Element<Integer> getTolerance3Unit();

  public Element<Integer> getTolerance4Unit();
  
  public Element<Double> getToleranceDynValue();
  
  public Element<Integer> getToleranceDynUnit();
  
  public Element<Double> getToleranceTotalValue();
  
  public Element<Integer> getToleranceTotalUnit();

  public String[] getToleranceUnitOptions();
  
  public void setElementFailureStatus();
  
  /**
   * Unlike the Element getters, these return a plain boolean rather than an element that holds a
   * value.
   */
  public boolean isThreshold1Selected();

  public boolean isThreshold2Selected();

  public boolean isThreshold3Selected();

  public boolean isThreshold4Selected();

  public boolean isThresholdDynSelected();

  
}
