/*
 * Declares the views of the power-off settings screen and the abstract setter for its model. A
 * subclass casts entries of a mapped bindings array and passes them to the constructor in a fixed
 * order. That subclass's executeBindings then reads these fields and writes check state, the
 * enabled flag and text into the seven buttons.
 */
package app.settings.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dacfilter.FilterViewData;

/**
 * Holds seven radio buttons in one group, a root layout and an included toolbar, bound from a
 * FilterViewData.
 */
public abstract class ZenvotiaFragmentSettingPowerOffBinding extends ViewDataBinding {
  public final RadioButton powerOffRadio1;

  public final RadioButton powerOffRadio2;

  public final RadioButton powerOffRadio3;

  public final RadioButton powerOffRadio4;

  public final RadioButton powerOffRadio5;

  public final RadioButton powerOffRadio6;

  public final RadioButton powerOffRadio7;

  public final RadioGroup powerOffRadioGroup;

  /**
   * Unlike the view fields, this one is not final, because setViewModel replaces it.
   */
  public FilterViewData mViewModel;

  public final ConstraintLayout rootLayout;

  /**
   * This is a separate binding with its own dirty state. The subclass links it, invalidates it and
   * executes it alongside this one.
   */
  public final ZenvotiaLayoutToolbarBinding toolbar;

  /**
   * Radio arguments are positional: argument n becomes powerOffRadio n. All seven share one type,
   * so a swap here still compiles but puts text and state on the wrong button.
   */
  public ZenvotiaFragmentSettingPowerOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton powerOffRadio1, RadioButton powerOffRadio2, RadioButton powerOffRadio3,
      RadioButton powerOffRadio4, RadioButton powerOffRadio5, RadioButton powerOffRadio6,
      RadioButton powerOffRadio7, RadioGroup powerOffRadioGroup,
      ConstraintLayout rootLayout, ZenvotiaLayoutToolbarBinding toolbar) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.powerOffRadio1 = powerOffRadio1;
    this.powerOffRadio2 = powerOffRadio2;
    this.powerOffRadio3 = powerOffRadio3;
    this.powerOffRadio4 = powerOffRadio4;
    this.powerOffRadio5 = powerOffRadio5;
    this.powerOffRadio6 = powerOffRadio6;
    this.powerOffRadio7 = powerOffRadio7;
    this.powerOffRadioGroup = powerOffRadioGroup;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  /**
   * A value given here reaches the views only on the next binding pass, not at once.
   */
  public abstract void setViewModel(FilterViewData viewModel);
}
