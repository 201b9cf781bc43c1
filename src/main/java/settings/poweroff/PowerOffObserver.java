/*
 * Refreshes the power-off screen when the view model's LiveData delivers a new value string. It
 * clears the radio group and the view data's checked state, enables the options only when more
 * than one device is connected, checks the option the string names and then rebinds the views. It
 * relies on onCreateView having set the fragment's binding and powerOffViewData.
 */
package settings.poweroff;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.OrdinalHelper;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.LogSwitch;

import app.settings.binding.ZenvotiaFragmentSettingPowerOffBinding;
import app.dacfilter.FilterViewData;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PowerOffObserver<T> implements Observer<Object> {
  public final PowerOffFragment fragment;

  public PowerOffObserver(PowerOffFragment powerOffFragment) {
    this.fragment = powerOffFragment;
  }

  @Override
  public void onChanged(Object t) {
    // The value must be a non-null String: another type throws ClassCastException, and null fails
    // the Intrinsics check.
    String str = (String) t;
    Intrinsics.checkNotNullParameter(str, "data");
    PowerOffFragment powerOffFragment = this.fragment;
    Objects.requireNonNull(powerOffFragment);
    String tag = PowerOffFragment.TAG;
    LogSwitch.l(true, tag, "updatePowerOff / " + str);
    // Example: with one connected device z3 is false, so the view data is set disabled.
    boolean z3 = powerOffFragment.getConnectedDeviceCount() > 1;
    ZenvotiaFragmentSettingPowerOffBinding binding = powerOffFragment.binding;
    if (binding != null) {
      binding.powerOffRadioGroup.clearCheck();
      FilterViewData filterViewData = powerOffFragment.powerOffViewData;
      if (filterViewData != null) {
        filterViewData.clearChecked();
        FilterViewData filterViewData2 = powerOffFragment.powerOffViewData;
        if (filterViewData2 != null) {
          filterViewData2.setEnabled(z3);
          OrdinalHelper.appendAndLog(new StringBuilder().append("updatePowerOff index: ").append(str).append(" / mSelectedIndex="),
                  powerOffFragment.selectedIndex, true, tag);
          try {
            FilterViewData filterViewData3 = powerOffFragment.powerOffViewData;
            if (filterViewData3 != null) {
              // The string is 1-based and the view data 0-based, so "3" checks index 2.
              filterViewData3.setChecked(Integer.parseInt(str) - 1, true);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("mPowerOffViewData");
              throw null;
            }
          } catch (NumberFormatException e) {
            e.printStackTrace();
          } catch (Exception e2) {
            e2.printStackTrace();
          }
          ViewDataBinding rootBinding = powerOffFragment.binding;
          if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
          }
          rootBinding.invalidateAll();
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPowerOffViewData");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mPowerOffViewData");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    throw null;
  }
}
