/*
 * Abstract binding for the charging row. It holds the extra text, the switch and the title as
 * final fields, along with the ModeViewData its subclass binds.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.ModeViewData;

/**
 * Charging row with a title, extra text and a switch whose enabled state follows mViewModel.
 */
public abstract class ZenvotiaFragmentMainChargingModeBinding extends ViewDataBinding {
  public final TextView addContents;

  public final Switch toggleSwitch;

  public final TextView titleText;

  /**
   * Set through setViewModel and read on every pass. With null, the next pass disables the switch.
   */
  public ModeViewData mViewModel;

  /**
   * Stores the views as passed, without null checks.
   */
  public ZenvotiaFragmentMainChargingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView zenvotiaMainChargingAddcontents, ImageView zenvotiaMainChargingIcon,
      Switch toggleSwitch, TextView zenvotiaMainChargingTitle,
      LinearLayout zenvotiaMainChargingTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContents = zenvotiaMainChargingAddcontents;
    this.toggleSwitch = toggleSwitch;
    this.titleText = zenvotiaMainChargingTitle;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind.
   */
  public abstract void setViewModel(ModeViewData viewModel);
}
