/*
 * Settings screen for choosing the USB audio class mode. onCreate subscribes a UacModeObserver to
 * the view model's uacMode, and onCreateView inflates the binding and creates the uacViewData that
 * the observer redraws. Tapping either radio button stores the choice in selectedIndex and sends
 * it as command 66 through the fetch-data callback. The device's reply can come back through
 * uacMode and redraw the group.
 */
package app.settings.usbaudio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.LogSwitch;

import app.dacfilter.FilterViewData;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentSettingUsbAudioClassBinding;
import app.settings.binding.ZenvotiaLayoutToolbarBinding;
import app.upgrade.ProtocolStrings;
import information.InformationViewModel;
import style.ColorStyleUtil;

import com.zenvotia.settings.app.R;

/**
 * Setting USB Audio Class
 */
public final class UsbAudioClassFragment extends ZenvoTiaInfoFragment {

  public static final String TAG = UsbAudioClassFragment.class.getSimpleName();

  /**
   * The companion holds no state, and its constructor ignores its argument.
   */
  public static final Companion Companion = new Companion(null);

  public ZenvotiaFragmentSettingUsbAudioClassBinding binding;
  public FilterViewData uacViewData;
  /**
   * Set by each radio tap and only logged by the observer; it is not used to choose which option
   * is checked.
   */
  public int selectedIndex;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    InformationViewModel viewModel = getViewModel();
    if (viewModel != null) {
      // Because the fragment is the lifecycle owner, values are delivered only once it is started,
      // which comes after onCreateView has set binding and uacViewData.
      UacModeObserver observer = new UacModeObserver<>(this);
      viewModel.uacMode.observe(this, observer);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater,
        R.layout.zenvotia_fragment_setting_usb_audio_class, group, false);
    this.binding = (ZenvotiaFragmentSettingUsbAudioClassBinding) inflated;
    Context context = getContext();
    if (context != null) {
      int color = context.getColor(R.color.zenvotia_basic_background);
      Activity activity = getActivity();
      if (activity != null) {
        Window window = activity.getWindow();
        if (window != null) {
          window.setStatusBarColor(color);
        }
      }
    }
    // The same view data object goes to the binding and to the field the observer uses, so the
    // observer's changes appear through the binding.
    FilterViewData viewData = uacViewData = new FilterViewData(3);
    binding.setViewData(viewData);
    View root = binding.getRoot();
    ZenvotiaLayoutToolbarBinding toolbar = binding.toolbar;
    if (toolbar != null) {
      LinearLayout backButton = toolbar.btnTwsBack;
      if (backButton != null) {
        // Back pops the fragment back stack, and does nothing if the fragment has no manager.
        backButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            LogSwitch.i(true, UsbAudioClassFragment.TAG, "btnTwsBack onClick");
            FragmentManager manager = UsbAudioClassFragment.this.getFragmentManager();
            if (manager != null) {
              manager.popBackStack();
            }
          }
        });
      }
    }
    ZenvotiaLayoutToolbarBinding titleToolbar = binding.toolbar;
    if (titleToolbar != null) {
      TextView title = titleToolbar.toolbarTitle;
      if (title != null) {
        title.setText(R.string.main_usb_audio_class_title);
      }
    }
    // Each button gets its own listener instance, but both map view ids to an index in the same
    // way.
    binding.uacRadio1.setOnClickListener(new UacRadioClickListener());
    binding.uacRadio2.setOnClickListener(new UacRadioClickListener());
    ZenvotiaLayoutToolbarBinding styledToolbar = binding.toolbar;
    (styledToolbar != null ? styledToolbar.toolbarTitle : null).setTextAppearance(ColorStyleUtil.getTextAppearance(101, 200));
    binding.uacRadio1.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
    binding.uacRadio2.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
    return root;
  }

  public static final class Companion {

    public Companion(LogSwitch marker) {
    }
  }

  public final class UacRadioClickListener implements View.OnClickListener {

    public UacRadioClickListener() {
      super();
    }

    @Override
    public void onClick(final View v) {
      // A null view leaves the id null, and the index then falls back to 1.
      Integer id;
      if (v != null) {
        id = v.getId();
      } else {
        id = null;
      }

      int index;
      // Radio 1 maps to 1 and radio 2 maps to 2; a null view or any other id also maps to 1.
      if (id == null || id.intValue() != R.id.zenvotia_setting_uac_radio_1) {
        if (id != null && id.intValue() == R.id.zenvotia_setting_uac_radio_2) {
          LogSwitch.i(true, UsbAudioClassFragment.TAG, "check zenvotia_setting_uac_radio_2");
          index = 2;
        } else {
          index = 1;
        }
      } else {
        LogSwitch.i(true, UsbAudioClassFragment.TAG, "check zenvotia_setting_uac_radio_1");
        index = 1;
      }

      // selectedIndex is set even when no callback exists to send the command, so it can hold a
      // choice that was never sent.
      UsbAudioClassFragment.this.selectedIndex = Integer.parseInt(ProtocolStrings.toIndexString(index));
      if (UsbAudioClassFragment.this.getFetchDataCallback() != null) {
        LogSwitch.i(true, UsbAudioClassFragment.TAG, "AK_SET_UAC state: " + ProtocolStrings.toUacVersionName(index) + " / value=" + ProtocolStrings.toIndexString(index));
        UsbAudioClassFragment.this.getFetchDataCallback().sendCommand(66, ProtocolStrings.toIndexString(index));
      }

    }
  }
}
