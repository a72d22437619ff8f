package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.content.Intent;

/**
 * Contract for charts that can be listed by name and description and opened through the returned
 * Intent.
 */
public interface IDemoChart {

  public static final String NAME = "name";

  public static final String DESC = "desc";

  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  String getName();

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  String getDesc();
 
  /**
   * Returns an Intent that shows the chart; the caller has to start it.
   */
  Intent execute(Context context);

}
