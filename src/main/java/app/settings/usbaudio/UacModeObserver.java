/*
 * Redraws the fragment's USB audio class radio group whenever the mode string changes. It clears
 * any selection, enables the options only when more than one device is connected, and checks the
 * option that matches the mode. It then invalidates the binding so the view shows the new state.
 */
package app.settings.usbaudio;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.OrdinalHelper;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.LogSwitch;

import app.dacfilter.FilterViewData;
import app.settings.binding.ZenvotiaFragmentSettingUsbAudioClassBinding;

public final class UacModeObserver<T> implements Observer {
   public final UsbAudioClassFragment fragment;

   public UacModeObserver(UsbAudioClassFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object o) {
      // The value must be a String holding a decimal number: any other type fails this cast, and a
      // non-numeric string makes parseInt throw below.
      String data = (String) o;
      UsbAudioClassFragment owner = this.fragment;
      String tag = UsbAudioClassFragment.TAG;
      LogSwitch.l(true, tag, "updateUacMode / " + data);
      boolean enabled = owner.getConnectedDeviceCount() > 1;
      // Relies on binding and uacViewData having been set by onCreateView. An update arriving earlier throws
      // on the null binding.
      ZenvotiaFragmentSettingUsbAudioClassBinding binding = owner.binding;
      // Both the radio group and the view data are cleared before setChecked, so only the new
      // option stays checked.
      binding.uacRadioGroup.clearCheck();
      FilterViewData viewData = owner.uacViewData;
      viewData.clearSelection();
      owner.uacViewData.setOptionsEnabled(enabled);
      OrdinalHelper.appendAndLog(new StringBuilder().append("updateUacMode index: ").append(data).append(" / mSelectedIndex="), owner.selectedIndex, true,
            tag);
      // The mode is 1-based but the options are 0-based: "1" checks option 0 and "2" checks option
      // 1.
      owner.uacViewData.setChecked(Integer.parseInt(data) - 1, true);
      ViewDataBinding rootBinding = owner.binding;
      // invalidateAll makes the binding read the changed view data again on its next pass.
      rootBinding.invalidateAll();
   }
}
