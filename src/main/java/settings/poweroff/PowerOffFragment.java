/*
 * Shows the auto power-off settings screen, whose radio buttons send the chosen option to the
 * device through the fetch-data callback. onCreate registers a PowerOffObserver on the view
 * model's powerOffLiveData. onCreateView inflates the layout, creates powerOffViewData and wires
 * the toolbar, title and radio listeners. Data moves in two directions. A click goes through
 * RadioClickListener, which turns the view id into an option number from 1 to 7, stores the
 * converted value in selectedIndex and sends command 68. A value coming back goes through the
 * observer, which reads this fragment's public fields and sets the checked entry in
 * powerOffViewData.
 */
package settings.poweroff;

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
import androidx.fragment.app.EnumNames;
import androidx.navigation.fragment.LogSwitch;

import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentSettingPowerOffBinding;
import app.settings.binding.ZenvotiaLayoutToolbarBinding;
import app.dacfilter.FilterViewData;
import com.zenvotia.settings.app.R;
import kotlin.jvm.internal.Intrinsics;
import information.InformationViewModel;
import style.ColorStyleUtil;

/**
 * The public fields below are shared with PowerOffObserver, which reads binding, powerOffViewData
 * and selectedIndex on each update.
 */
public final class PowerOffFragment extends ZenvoTiaInfoFragment {

    public static final Companion companion = new Companion(null);
    /**
     * The simple class name is the log tag for every LogSwitch call here and in PowerOffObserver.
     */
    public static final String TAG = PowerOffFragment.class.getSimpleName();
    /**
     * This is set once in onCreateView. Every later access checks it for null and, when it is
     * missing, throws through Intrinsics with the property name mBinding.
     */
    public ZenvotiaFragmentSettingPowerOffBinding binding;
    /**
     * A new instance is made in each onCreateView and bound as the layout's viewModel. The
     * observer changes its checked and enabled state and then calls invalidateAll so the views
     * read it again.
     */
    public FilterViewData powerOffViewData;
    /**
     * This holds the parsed value string of the option last clicked, not its option number. It
     * stays 0 until the first click, and the observer only logs it.
     */
    public int selectedIndex;

    /**
     * Companion holds no state. Its constructor ignores its argument, and the single companion
     * instance is built with a null marker when the class loads.
     */
    public static final class Companion {
        public Companion(LogSwitch marker) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When getViewModel returns null, no observer is registered and the screen never receives
        // power-off updates.
        InformationViewModel viewModel = getViewModel();
        if (viewModel != null) {
            PowerOffObserver<String> observer = new PowerOffObserver<>(this);
            // The fragment is passed as lifecycle owner, so LiveData delivers only while it is at
            // least started. That comes after onCreateView, so the observer finds binding and
            // powerOffViewData already set.
            viewModel.powerOffLiveData.observe(this, observer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater fails at once with an exception that names inflater, before any
        // inflation.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.zenvotia_fragment_setting_power_off, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(…          false\n        )");
        // This cast assumes the layout's generated binding is a ZenvotiaFragmentSettingPowerOffBinding. Any
        // other binding type throws ClassCastException here.
        this.binding = (ZenvotiaFragmentSettingPowerOffBinding) viewDataBinding;
        // The status bar is tinted to the screen background only when context, activity and window
        // are all present. Otherwise this step is skipped and the view is still built.
        Context context2 = getContext();
        if (context2 != null) {
            int color = context2.getColor(R.color.zenvotia_basic_background);
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setStatusBarColor(color);
                }
            }
        }
        // The view data built here replaces any earlier instance on each view creation, so the
        // observer always works on the one bound to the current layout.
        FilterViewData filterViewData = this.powerOffViewData = new FilterViewData(1);
        ZenvotiaFragmentSettingPowerOffBinding powerOffBinding = this.binding;
        // Each nested block reads this.binding again and, if it is null, falls to a matching
        // Intrinsics throw at the bottom. Binding was assigned from a value already checked
        // non-null above, so these branches are reached only if that value were null.
        if (powerOffBinding != null) {
            powerOffBinding.setViewModel(filterViewData);
            ZenvotiaFragmentSettingPowerOffBinding powerOffBinding2 = this.binding;
            if (powerOffBinding2 != null) {
                // The root is taken before the toolbar and radios are wired, and it is what the
                // method returns once every step succeeds.
                View view = powerOffBinding2.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.root");
                ZenvotiaFragmentSettingPowerOffBinding powerOffBinding3 = this.binding;
                if (powerOffBinding3 != null) {
                    ZenvotiaLayoutToolbarBinding toolbarBaseBinding = powerOffBinding3.toolbar;
                    if (toolbarBaseBinding != null) {
                        LinearLayout linearLayout = toolbarBaseBinding.toolbarLayout;
                        if (linearLayout != null) {
                            // A tap anywhere on the toolbar layout pops the back stack.
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    LogSwitch.i(true, PowerOffFragment.TAG, "btnTwsBack onClick");
                                    // getFragmentManager returns null once the fragment is no
                                    // longer attached, so a late click does nothing instead of
                                    // throwing.
                                    FragmentManager v2 = PowerOffFragment.this.getFragmentManager();
                                    if (v2 != null) {
                                        v2.popBackStack();
                                    }
                                }
                            });
                        }
                    }
                    ZenvotiaFragmentSettingPowerOffBinding powerOffBinding4 = this.binding;
                    if (powerOffBinding4 != null) {
                        ZenvotiaLayoutToolbarBinding toolbarBaseBinding2 = powerOffBinding4.toolbar;
                        if (toolbarBaseBinding2 != null) {
                            // The title comes from a string resource and is set only when the
                            // toolbar binding and its titleText are present. The restyle further
                            // down reads titleText again.
                            TextView textView = toolbarBaseBinding2.titleText;
                            if (textView != null) {
                                textView.setText(R.string.main_power_off_title);
                            }
                        }
                        ZenvotiaFragmentSettingPowerOffBinding powerOffBinding5 = this.binding;
                        if (powerOffBinding5 != null) {
                            // Radios 1 to 7 each get their own RadioClickListener instance. The
                            // instances hold no state, and the listener tells the options apart
                            // only by view id.
                            powerOffBinding5.powerOffRadio1.setOnClickListener(new RadioClickListener());
                            ZenvotiaFragmentSettingPowerOffBinding powerOffBinding6 = this.binding;
                            if (powerOffBinding6 != null) {
                                powerOffBinding6.powerOffRadio2.setOnClickListener(new RadioClickListener());
                                ZenvotiaFragmentSettingPowerOffBinding powerOffBinding7 = this.binding;
                                if (powerOffBinding7 != null) {
                                    powerOffBinding7.powerOffRadio3.setOnClickListener(new RadioClickListener());
                                    ZenvotiaFragmentSettingPowerOffBinding powerOffBinding8 = this.binding;
                                    if (powerOffBinding8 != null) {
                                        powerOffBinding8.powerOffRadio4.setOnClickListener(new RadioClickListener());
                                        ZenvotiaFragmentSettingPowerOffBinding powerOffBinding9 = this.binding;
                                        if (powerOffBinding9 != null) {
                                            powerOffBinding9.powerOffRadio5.setOnClickListener(new RadioClickListener());
                                            ZenvotiaFragmentSettingPowerOffBinding powerOffBinding10 = this.binding;
                                            if (powerOffBinding10 != null) {
                                                powerOffBinding10.powerOffRadio6.setOnClickListener(new RadioClickListener());
                                                ZenvotiaFragmentSettingPowerOffBinding powerOffBinding11 = this.binding;
                                                if (powerOffBinding11 != null) {
                                                    powerOffBinding11.powerOffRadio7.setOnClickListener(new RadioClickListener());
                                                    ZenvotiaFragmentSettingPowerOffBinding powerOffBinding12 = this.binding;
                                                    if (powerOffBinding12 != null) {
                                                        ZenvotiaLayoutToolbarBinding toolbarBaseBinding3 = powerOffBinding12.toolbar;
                                                        TextView textView2 = toolbarBaseBinding3 != null ? toolbarBaseBinding3.titleText : null;
                                                        // The title and radios 1 to 5 take their text style
                                                        // from ColorStyleUtil.getTextAppearance. The first
                                                        // argument is the same for all, and the second
                                                        // differs between the title and the radios.
                                                        textView2.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 200));
                                                        ZenvotiaFragmentSettingPowerOffBinding powerOffBinding13 = this.binding;
                                                        if (powerOffBinding13 != null) {
                                                            powerOffBinding13.powerOffRadio1.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
                                                            ZenvotiaFragmentSettingPowerOffBinding powerOffBinding15 = this.binding;
                                                            if (powerOffBinding15 != null) {
                                                                powerOffBinding15.powerOffRadio2.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
                                                                ZenvotiaFragmentSettingPowerOffBinding powerOffBinding17 = this.binding;
                                                                if (powerOffBinding17 != null) {
                                                                    powerOffBinding17.powerOffRadio3.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
                                                                    ZenvotiaFragmentSettingPowerOffBinding powerOffBinding19 = this.binding;
                                                                    if (powerOffBinding19 != null) {
                                                                        powerOffBinding19.powerOffRadio4.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
                                                                        ZenvotiaFragmentSettingPowerOffBinding powerOffBinding21 = this.binding;
                                                                        if (powerOffBinding21 != null) {
                                                                            powerOffBinding21.powerOffRadio5.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
                                                                            // This is the normal exit: every null check has
                                                                            // passed, and the root taken earlier is handed back
                                                                            // to the fragment manager.
                                                                            return view;
                                                                        }
                                                                        // If throwUninitializedPropertyAccessException ever returns, the throw null
                                                                        // that follows raises a NullPointerException, so
                                                                        // this path never yields a view.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The throw pairs above, read from the innermost outward, belong to the null checks from
        // the last radio restyle back to the first binding check. Each one reports the property as
        // mBinding.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * The class is inner and not static, so each click can write the enclosing fragment's
     * selectedIndex and reach its fetch-data callback.
     */
    public final class RadioClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A null view is treated like an unknown id and ends up as option 1.
            Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
            // i is the 1-based option number given to both EnumNames lookups. Every branch assigns
            // it, so it is set before use.
            int i;
            // Radio 1 is tested with an inverted condition: its own case sits in the outer else
            // below. The final inner else catches any id that radios 2 to 7 do not match.
            if (viewId == null || viewId.intValue() != R.id.zenvotia_setting_power_off_radio_1) {
                if (viewId != null && viewId.intValue() == R.id.zenvotia_setting_power_off_radio_2) {
                    LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_2");
                    i = 2;
                } else if (viewId != null && viewId.intValue() == R.id.zenvotia_setting_power_off_radio_3) {
                    LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_3");
                    i = 3;
                } else if (viewId != null && viewId.intValue() == R.id.zenvotia_setting_power_off_radio_4) {
                    LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_4");
                    i = 4;
                } else if (viewId != null && viewId.intValue() == R.id.zenvotia_setting_power_off_radio_5) {
                    LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_5");
                    i = 5;
                } else if (viewId != null && viewId.intValue() == R.id.zenvotia_setting_power_off_radio_6) {
                    LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_6");
                    i = 6;
                } else if (viewId != null && viewId.intValue() == R.id.zenvotia_setting_power_off_radio_7) {
                    LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_7");
                    i = 7;
                } else {
                    // This fallback covers a null view or an unmatched id, sets option 1 without
                    // logging, and sends the same value as radio 1.
                    i = 1;
                }
            } else {
                LogSwitch.i(true, PowerOffFragment.TAG, "check zenvotia_setting_power_off_radio_1");
                i = 1;
            }
            // selectedIndex is updated before the callback check, so it changes even when no
            // command is sent. The result of EnumNames.powerOffValue(i) must be numeric, or parseInt throws out of
            // onClick.
            PowerOffFragment.this.selectedIndex = Integer.parseInt(EnumNames.powerOffValue(i));
            // Without a callback, nothing further is logged and no command is sent.
            if (PowerOffFragment.this.getFetchDataCallback() != null) {
                LogSwitch.i(true, PowerOffFragment.TAG, "AK_SET_AUTO_POWER_OFF state: " + EnumNames.powerOffName(i) + " / value=" + EnumNames.powerOffValue(i));
                // 68: auto power-off setting command
                PowerOffFragment.this.getFetchDataCallback().sendCommand(68, EnumNames.powerOffValue(i));
            }
        }
    }
}
