/*
 * Shows the DAC filter choice as four radio buttons and sends a tapped choice to the device.
 * onCreate subscribes a FilterObserver to the view model's dacFilterLiveData. onCreateView
 * inflates the binding, colours the status bar, builds the FilterViewData handler, wires up the
 * toolbar and the radios, and styles their text. A radio tap maps the view id to a slot from 1 to
 * 4, keeps it in selectedIndex, and sends command 53 with that slot through the fetch-data
 * callback.
 */
package app.dacfilter;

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

import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentSettingDacFilterBinding;
import app.settings.binding.ZenvotiaLayoutToolbarBinding;
import app.upgrade.ProtocolStrings;
import kotlin.jvm.internal.Intrinsics;
import com.zenvotia.settings.app.R;
import information.InformationViewModel;
import style.ColorStyleUtil;

/**
 * Settings screen with four radio buttons for the DAC filter. A tap sends the chosen slot to the
 * device. FilterObserver reflects the value the view model reports back.
 */
public final class DacFilterFragment extends ZenvoTiaInfoFragment {
    // region Constants

    public static final Companion companion = new Companion(null);
    /**
     * Log tag for every message written here, taken from the class's simple name.
     */
    public static final String TAG = DacFilterFragment.class.getSimpleName();

    // endregion Constants

    // region Fields

    public ZenvotiaFragmentSettingDacFilterBinding binding;
    /**
     * Null until onCreateView runs. It is the same object the binding receives as its handler.
     */
    public FilterViewData filterViewData;
    /**
     * The slot of the last tapped radio, parsed from ProtocolStrings.toSlotString. It is 0 until
     * the first tap.
     */
    public int selectedIndex;

    // endregion Fields

    // region Override methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no view model, no FilterObserver is registered here, and reported filter values do
        // not reach this screen.
        super.onCreate(savedInstanceState);
        InformationViewModel viewModel = getViewModel();
        if (viewModel != null) {
            FilterObserver filterObserver = new FilterObserver<>(this);
            // With the fragment as lifecycle owner, updates are delivered only while the fragment
            // is at least started, and the observer is removed when the fragment is destroyed.
            viewModel.dacFilterLiveData.observe(this, filterObserver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails this check at once, before anything is inflated.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the container; the binding's root is returned instead. The
        // layout must produce a ZenvotiaFragmentSettingDacFilterBinding, or the cast below throws ClassCastException.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_setting_dac_filter, container, false);
        // Throws when inflate returns null; the string is only the message text.
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(\u2026          false\n        )");
        binding = (ZenvotiaFragmentSettingDacFilterBinding) viewDataBinding;
        Context context = getContext();
        if (context != null) {
            int background;

            // The status bar takes the screen background colour. This is skipped when there is no
            // context, activity or window.
            background = context.getColor(R.color.zenvotia_basic_background);

            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // getColor returns the packed colour int that setStatusBarColor takes.
                    window.setStatusBarColor(background);
                }
            }
        }

        // Kind 0 gives the four DAC filter titles. FilterObserver needs both this object and the
        // binding. An update that arrives before this point throws an uninitialized-property
        // error.
        filterViewData = new FilterViewData(0);
        // binding was just assigned from a non-null value, so in this method each of these
        // repeated null checks passes.
        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding = binding;
        if (radioSettingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // Updates the variable in the binding
        radioSettingBinding.setHandler(filterViewData);
        ViewDataBinding viewDataBinding2 = binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Read once here and returned at the end; every later step only changes views inside it.
        View root = viewDataBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding2 = binding;
        LinearLayout linearLayout = null;

        if (radioSettingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Stays null, and no handler is set, when the toolbar binding or its layout is null.
        View.OnClickListener checkBoxClickListener = null;
        if (radioSettingBinding2 != null)
        {
            ZenvotiaLayoutToolbarBinding toolbarBaseBinding = radioSettingBinding2.toolbar;
            if (toolbarBaseBinding != null)
            {
                linearLayout = toolbarBaseBinding.toolbarLayout;
                if (linearLayout != null)
                {
                    // The handler is on the whole toolbar layout, so a tap anywhere on it runs it.
                    // When v is null the tap is only logged.
                    checkBoxClickListener = new View.OnClickListener()
                    {
                        @Override
                        public final void onClick(View view)
                        {
                            LogSwitch.i(true, DacFilterFragment.TAG, "btnTwsBack onClick");
                            // getFragmentManager gives null once the fragment is no longer
                            // attached, and then the tap only logs.
                            FragmentManager backStackEnry = DacFilterFragment.this.getFragmentManager();
                            if (backStackEnry != null)
                            {
                                // popBackStack queues the pop instead of performing it during the
                                // click.
                                backStackEnry.popBackStack();
                            }
                        }
                    };
                    linearLayout.setOnClickListener(checkBoxClickListener);
                }
            }
        }

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding3 = binding;
        if (radioSettingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // The title text is set only when both the toolbar binding and its titleText exist.
        if (radioSettingBinding3 != null) {
            ZenvotiaLayoutToolbarBinding toolbarBaseBinding = radioSettingBinding3.toolbar;
            if (toolbarBaseBinding != null) {
                TextView textView = toolbarBaseBinding.titleText;
                if (textView != null)
                    textView.setText(R.string.main_dac_filter_title);
            }
        }

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding4 = binding;
        if (radioSettingBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // All four radios share one listener type, which tells them apart by view id.
        radioSettingBinding4.radioFirst.setOnClickListener(new RadioClickListener());

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding5 = binding;
        if (radioSettingBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        radioSettingBinding5.radioSecond.setOnClickListener(new RadioClickListener());

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding6 = binding;
        if (radioSettingBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        radioSettingBinding6.radioThird.setOnClickListener(new RadioClickListener());

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding7 = binding;
        if (radioSettingBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // Each radio gets its own listener instance. The instances keep no state of their own and
        // write to the enclosing fragment's selectedIndex.
        radioSettingBinding7.radioFourth.setOnClickListener(new RadioClickListener());


        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding8 = binding;
        if (radioSettingBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The toolbar is required here. With none, setTextAppearance is called on null and throws
        // NullPointerException.
        ZenvotiaLayoutToolbarBinding toolbarBaseBinding2 = radioSettingBinding8.toolbar;
        (toolbarBaseBinding2 != null ? toolbarBaseBinding2.titleText : null).setTextAppearance(ColorStyleUtil.getTextAppearance(101, 200));

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding9 = binding;
        if (radioSettingBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // All four radios share the appearance ColorStyleUtil gives for 101 and 205, while the
        // title used 101 and 200. TextView.setTextAppearance(int) needs API level 23 or later.
        radioSettingBinding9.radioFirst.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding10 = binding;
        if (radioSettingBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        radioSettingBinding10.radioSecond.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding11 = binding;
        if (radioSettingBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        radioSettingBinding11.radioThird.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));

        ZenvotiaFragmentSettingDacFilterBinding radioSettingBinding12 = binding;
        if (radioSettingBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        radioSettingBinding12.radioFourth.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));

        // Returned without being attached, because inflate was told not to attach it.
        return root;
    }

    // endregion Override methods

    // region Inner classes

    public final class RadioClickListener implements View.OnClickListener {
        /**
         * Takes no arguments. Since it is an inner class, each instance reads and writes the
         * enclosing fragment's fields.
         */
        public RadioClickListener() {
        }

        /**
         * The slot starts at 1, so a null view or an unknown id still selects slot 1 and sends the
         * command.
         */
        @Override
        public void onClick(View view) {
            int id = 1;

            // A null view gives null here, so none of the id comparisons below can match.
            Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
            // Worked example: a tap on the third radio fails the first two tests and sets id to 3.
            // That 3 then goes through ProtocolStrings, both for selectedIndex and for the
            // command.
            if (valueOf != null && (valueOf.intValue() == R.id.zenvotia_setting_filter_radio_1)) {
                LogSwitch.i(true, TAG, "check zenvotia_setting_filter_radio_1");
                id = 1;
            } else {
                if (valueOf != null && valueOf.intValue() == R.id.zenvotia_setting_filter_radio_2) {
                    LogSwitch.i(true, TAG, "check zenvotia_setting_filter_radio_2");
                    id = 2;
                } else if (valueOf != null && valueOf.intValue() == R.id.zenvotia_setting_filter_radio_3) {
                    LogSwitch.i(true, TAG, "check zenvotia_setting_filter_radio_3");
                    id = 3;
                } else if (valueOf != null && valueOf.intValue() == R.id.zenvotia_setting_filter_radio_4) {
                    LogSwitch.i(true, TAG, "check zenvotia_setting_filter_radio_4");
                    id = 4;
                }
            }

            // toSlotString must return a decimal integer string, or parseInt throws
            // NumberFormatException. The index is stored whether or not a callback exists.
            selectedIndex = Integer.parseInt(ProtocolStrings.toSlotString(id));

            // The command goes out only when a fetch-data callback is present. This listener does
            // not change the checked flags.
            if (getFetchDataCallback() != null) {
                // toSlotString is called again for this log and once more for the command, so it
                // runs three times on each tap that sends.
                LogSwitch.i(true, TAG, "AK_SET_DAC_FILTER state: " + ProtocolStrings.toFilterName(id) + " / value=" + ProtocolStrings.toSlotString(id));
                // The command code 53 is fixed; only the slot string changes.
                getFetchDataCallback().sendCommand(53, ProtocolStrings.toSlotString(id));
            }
        }
    }

    public static final class Companion {
        /**
         * The argument is discarded. The single instance above is built with null and holds no
         * state.
         */
        public Companion(LogSwitch marker) {
        }
    }

    // endregion Inner classes
}
