/*
 * Integer ids that data binding uses to name layout variables.
 */
package com.rennefen.digitalcarkey;

public class BR {
  public static final int _all = 0;

  public static final int carViewModel = 1;

  public static final int viewmodel = 2;
}
