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
  public final RadioButton languageRadio1;

  public final RadioButton languageRadio2;

  public final RadioButton languageRadio3;

  public final RadioButton languageRadio4;

  public final RadioButton languageRadio5;

  public final RadioButton languageRadio6;

  public final RadioButton languageRadio7;

  public final RadioGroup languageRadioGroup;

  /**
   * Unlike the view fields, this one is not final, because setViewModel replaces it.
   */
  public FilterViewData mViewModel;

  public final ConstraintLayout rootLayout;

  public final ZenvotiaLayoutToolbarBinding toolbar;

  /**
   * Radio arguments are positional: argument n becomes languageRadio n. All seven share one type,
   * so a swap here still compiles but puts text and state on the wrong button.
   */
  public ZenvotiaFragmentSettingPowerOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton languageRadio1, RadioButton languageRadio2, RadioButton languageRadio3,
      RadioButton languageRadio4, RadioButton languageRadio5, RadioButton languageRadio6,
      RadioButton languageRadio7, RadioGroup atkwsSettingLangRadioGroup,
      ConstraintLayout rootLayout, ZenvotiaLayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageRadio1 = languageRadio1;
    this.languageRadio2 = languageRadio2;
    this.languageRadio3 = languageRadio3;
    this.languageRadio4 = languageRadio4;
    this.languageRadio5 = languageRadio5;
    this.languageRadio6 = languageRadio6;
    this.languageRadio7 = languageRadio7;
    this.languageRadioGroup = atkwsSettingLangRadioGroup;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(FilterViewData viewModel);
}
