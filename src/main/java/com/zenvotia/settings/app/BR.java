/*
 * Property ids of the layout variables, as passed to setVariable and notifyPropertyChanged.
 * Because nine names share 35, a binding cannot tell those variables apart by id. Only dialog (38)
 * and viewData (39), which MessageDialogBinding checks, are distinct from the rest.
 */
package com.zenvotia.settings.app;

/**
 * Property ids of the layout variables. The bindings' setters notify with these numbers: each
 * layout has one variable and reports it as 35, except setInstallInfo, which reports 36.
 */
public class BR {
  /**
   * The value 0 is data binding's id for "all properties".
   */
  public static final int _all = 0;

  public static final int batteryState = 35;

  public static final int equalizerModel = 35;

  public static final int equalizerState = 35;

  public static final int firmwareInfo = 35;

  public static final int handler = 35;

  public static final int state = 35;

  public static final int tabState = 35;

  public static final int uacState = 35;

  public static final int viewModel = 35;

  public static final int installInfo = 36;

  public static final int updateState = 37;

  public static final int dialog = 38;

  public static final int viewData = 39;
}
