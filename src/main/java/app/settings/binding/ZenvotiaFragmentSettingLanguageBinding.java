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
  public final RadioButton languageRadio1;
  public final RadioButton languageRadio2;
  public final RadioButton languageRadio3;
  public final RadioButton languageRadio4;
  public final RadioButton languageRadio5;
  public final RadioButton zenvotiaSettingLangRadio1;
  public final RadioButton zenvotiaSettingLangRadio2;
  public final RadioButton zenvotiaSettingLangRadio3;
  public final RadioButton zenvotiaSettingLangRadio4;
  public final RadioButton zenvotiaSettingLangRadio5;
  public final RadioGroup langRadioGroup;
  public final ConstraintLayout rootLayout;
  public final ZenvotiaLayoutToolbarBinding toolbar;
  public FilterViewData mViewModel;

  public ZenvotiaFragmentSettingLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton languageRadio1, RadioButton languageRadio2, RadioButton languageRadio3,
      RadioButton languageRadio4, RadioButton languageRadio5, RadioGroup langRadioGroup,
      ConstraintLayout rootLayout, ZenvotiaLayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageRadio1 = this.zenvotiaSettingLangRadio1 = languageRadio1;
    this.languageRadio2 = this.zenvotiaSettingLangRadio2 = languageRadio2;
    this.languageRadio3 = this.zenvotiaSettingLangRadio3 = languageRadio3;
    this.languageRadio4 = this.zenvotiaSettingLangRadio4 = languageRadio4;
    this.languageRadio5 = this.zenvotiaSettingLangRadio5 = languageRadio5;
    this.langRadioGroup = langRadioGroup;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(FilterViewData viewModel);

  public void setLangViewData(FilterViewData viewModel) {
    setViewModel(viewModel);
  }
}
