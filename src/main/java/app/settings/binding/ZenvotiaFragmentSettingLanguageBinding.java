/*
 * Declares the language screen's views and its FilterViewData model, which the generated
 * implementation binds onto five radio buttons. Each radio is stored under two field names that
 * hold the same reference, so either name reaches the same view. Model changes go through the
 * abstract setViewModel, which the implementation uses to mark its dirty bits and schedule a
 * rebind.
 */
package app.settings.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dacfilter.FilterViewData;

/**
 * Views of the language screen: five radios, their group and the toolbar. ZenvotiaFragmentSettingLanguageBindingImpl
 * fills the radios from mViewModel. The zenvotiaSettingLang* and langRadioGroup fields are the
 * names LanguageFragment uses for the same views.
 */
public abstract class ZenvotiaFragmentSettingLanguageBinding extends ViewDataBinding {
  public final RadioButton langRadio1;
  public final RadioButton langRadio2;
  public final RadioButton langRadio3;
  public final RadioButton langRadio4;
  public final RadioButton langRadio5;
  public final RadioButton zenvotiaSettingLangRadio1;
  public final RadioButton zenvotiaSettingLangRadio2;
  public final RadioButton zenvotiaSettingLangRadio3;
  public final RadioButton zenvotiaSettingLangRadio4;
  public final RadioButton zenvotiaSettingLangRadio5;
  public final RadioGroup langRadioGroup;
  public final ConstraintLayout rootLayout;
  public final ZenvotiaLayoutToolbarBinding toolbar;
  /**
   * Writing mViewModel directly, instead of calling setViewModel, sets no dirty bit and requests
   * no rebind.
   */
  public FilterViewData mViewModel;

  public ZenvotiaFragmentSettingLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton langRadio1, RadioButton langRadio2, RadioButton langRadio3,
      RadioButton langRadio4, RadioButton langRadio5, RadioGroup langRadioGroup,
      ConstraintLayout rootLayout, ZenvotiaLayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The chained assignment stores one view in both fields, so a state set through either name
    // changes the same button.
    this.langRadio1 = this.zenvotiaSettingLangRadio1 = langRadio1;
    this.langRadio2 = this.zenvotiaSettingLangRadio2 = langRadio2;
    this.langRadio3 = this.zenvotiaSettingLangRadio3 = langRadio3;
    this.langRadio4 = this.zenvotiaSettingLangRadio4 = langRadio4;
    this.langRadio5 = this.zenvotiaSettingLangRadio5 = langRadio5;
    this.langRadioGroup = langRadioGroup;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(FilterViewData viewModel);

  /**
   * setLangViewData is just another entry to setViewModel and has the same effect.
   */
  public void setLangViewData(FilterViewData viewModel) {
    setViewModel(viewModel);
  }
}
