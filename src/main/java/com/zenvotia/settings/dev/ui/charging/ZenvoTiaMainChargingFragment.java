/*
 * Fragment for a charging toggle, mirroring the car mode fragment. onCreate attaches a
 * ChargingModeObserver to chargingModeLiveData when a view model exists. onCreateView inflates the
 * layout, binds ModeViewData(1), connects the toggle to clickListener and styles the two texts. A
 * click with two or more connected devices sends command 71 with "0" or "200".
 * onConnectStateChanged sets the connected flag and refreshes the binding, and it needs
 * onCreateView to have run first, or it throws UninitializedPropertyAccessException.
 */
package com.zenvotia.settings.dev.ui.charging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.LogSwitch;

import app.settings.binding.ZenvotiaFragmentMainChargingModeBinding;

import bluetooth.ConnectionState;

import kotlin.jvm.internal.Intrinsics;

import chargingview.ChargingModeObserver;

import viewutil.ClickCallback;

import information.InformationViewModel;

import app.main.ZenvoTiaInfoFragment;

import viewmodel.ModeViewData;

import style.ColorStyleUtil;

public final class ZenvoTiaMainChargingFragment extends ZenvoTiaInfoFragment {
    public static final int initialState = 0;

    /**
     * Enable flag handed to LogSwitch.l for the command log line.
     */
    public final boolean logEnabled = true;
    public ZenvotiaFragmentMainChargingModeBinding binding;

    public ClickCallback clickListener;
    /**
     * Stays null until onCreateView; the click handler and onConnectStateChanged throw if they
     * read it earlier.
     */
    public ModeViewData viewData;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        InformationViewModel viewModel = getViewModel();
        // A null view model means the observer is never attached and charging updates are not
        // received.
        if (viewModel != null) {

            ChargingModeObserver chargingModeObserver = new ChargingModeObserver<>(this);
            // Observation follows the fragment's own lifecycle, so updates arrive only while it is
            // started.
            viewModel.chargingModeLiveData.observe(this, chargingModeObserver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // Not attached to the container here; the returned root view is attached by the fragment
        // manager.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, com.zenvotia.settings.app.R.layout.zenvotia_fragment_main_charging_mode, container, false);

        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026      false\n            )");
        this.binding = (ZenvotiaFragmentMainChargingModeBinding) inflate;

        ZenvotiaFragmentMainChargingModeBinding binding;
        // The 1 passed here differs from the 0 used by the car mode fragment.
        ModeViewData modeViewData = new ModeViewData(1);
        this.viewData = modeViewData;
        this.binding.setViewModel(modeViewData);
        binding = this.binding;
        View view;
         // The else branches can only be reached if the cast of the inflated binding yielded null.
         if (binding != null) {
             view = binding.getRoot();
             Intrinsics.checkNotNullExpressionValue(view, "mBinding.root");

             binding = this.binding;
             if (binding != null) {

                 // Non-null here because the constructor assigned it.
                 binding.toggleSwitch.setOnClickListener(this.clickListener);
                 binding = this.binding;

                 if (binding != null) {

                     binding.titleText.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 201));
                     binding = this.binding;
                     if (binding != null) {
                         binding.addContents.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 207));
                     } else {
                         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                         throw null;
                     }
                 } else {
                     Intrinsics.throwUninitializedPropertyAccessException("mBinding");

                     throw null;
                 }
             } else {
                 Intrinsics.throwUninitializedPropertyAccessException("mBinding");

                 throw null;
             }
         } else {
             Intrinsics.throwUninitializedPropertyAccessException("mBinding");

             throw null;
         }
         return view;
    }
    public ZenvoTiaMainChargingFragment() {
        // Created at construction so onCreateView can attach it to the toggle.
        ClickCallback cb = new ClickCallback() {
            @Override
            public void onViewClicked(View view) {
                int conCount = getConnectedDeviceCount();
                int tag = 2;
                // Clicks do nothing with fewer than two connected devices.
                if (conCount < tag) {
                    return;
                } else {
                    ModeViewData viewData = ZenvoTiaMainChargingFragment.this.viewData;
                    if (viewData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mChargingViewData");

                        throw null;
                    } else {
                        // Toggle rule: "0" sends "200"; any other current value, null included,
                        // sends "0".
                        String currentValue = (String) viewData.value;
                        String newValue = "0";

                        if (Intrinsics.areEqual(currentValue, newValue)) {
                            newValue = "200";
                        }
                        boolean enabled = logEnabled;
                        // Produces, for example, AK_SET_CHARGING_CURRENT[200].
                        String stringBuilder = "AK_SET_CHARGING_CURRENT[" + newValue + ']';
                        LogSwitch.l(enabled, "ZenvoTiaMainChargingFragment", stringBuilder);
                        ZenvoTiaInfoFragment.FetchDataCallback fetchDataCallback = getFetchDataCallback();
                        if (fetchDataCallback != null) {
                            // The local value is not updated here; with no fetch callback the
                            // command is silently skipped.
                            fetchDataCallback.sendCommand(71, newValue);
                        }
                    }
                }
            }

        };
        this.clickListener = cb;
    }

    @Override
    public void onConnectStateChanged(ConnectionState state, int i, int i2) {
        Intrinsics.checkNotNullParameter(state, "connected");


        // Connected only when the state is CONNECTED and both counts are non-zero; i2 = 0 gives
        // false.
        boolean z = (state == ConnectionState.CONNECTED) && i != 0 && i2 != 0;

        ModeViewData modeViewData = viewData;
        if (modeViewData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChargingViewData");
            throw null;
        }
        modeViewData.setConnected(z);
        ZenvotiaFragmentMainChargingModeBinding chargingBaseBinding = binding;
        if (chargingBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Applies the changed flag to the views at once.
        chargingBaseBinding.executePendingBindings();
    }
}
