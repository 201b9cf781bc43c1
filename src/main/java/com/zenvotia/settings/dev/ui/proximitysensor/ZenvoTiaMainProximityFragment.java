/*
 * Fragment showing a proximity sensor toggle. onCreate observes proximitySensorLiveData through an
 * InformationObserver, and onCreateView inflates the binding and binds a fresh ModeViewData. A
 * toggle click flips the mode between "1" and "2" and sends it as command 55, but only with at
 * least two connected devices. onConnectStateChanged pushes the connection flag into the view
 * data. The click handler and onConnectStateChanged both use binding or proximityViewData, which
 * exist only after onCreateView has run.
 */
package com.zenvotia.settings.dev.ui.proximitysensor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.LogSwitch;

import app.settings.binding.ZenvotiaFragmentMainProximitySensorBinding;

import bluetooth.ConnectionState;

import com.zenvotia.settings.app.R;

import information.InformationViewModel;

import viewutil.ClickCallback;

import app.main.ZenvoTiaInfoFragment;

import observer.InformationObserver;

import style.ColorStyleUtil;

import viewmodel.ModeViewData;

/**
 * 近感设置
 */
public final class ZenvoTiaMainProximityFragment extends ZenvoTiaInfoFragment {

    /**
     * Passed as the first argument to LogSwitch.l in the click handler.
     */
    public final boolean debuggable;

    public static final int INITIAL_STATE = 0;

    public ZenvotiaFragmentMainProximitySensorBinding binding;

    public ClickCallback proximityClickListener;

    public ModeViewData proximityViewData;

    /**
     * 构造函数
     */
    public ZenvoTiaMainProximityFragment() {
        // Fixed to true here and passed as the first argument of LogSwitch.l below.
        this.debuggable = true;

        // Built once in the constructor and attached to the toggle in onCreateView.
        this.proximityClickListener = new ClickCallback() {
            @Override
            public void onClicked(View view) {
                // 检查蓝牙连接状态
                if (getConnectedDeviceCount() < 2) {
                    // With fewer than two connected devices the click returns without logging or
                    // sending anything.
                    return;
                }

                String switchState;
                // "1" becomes "2"; any other value, including null, becomes "1", so a mode of "2"
                // toggles back to "1".
                if ("1".equals(proximityViewData.mode)) {
                    switchState = "2";
                } else {
                    switchState = "1";
                }
                LogSwitch.l(debuggable, "ZenvoTiaMainProximityFragment", "AK_SET_PROXIMITY_SENSOR[" + switchState + ']');

                // Hand the new mode to the host callback.
                FetchDataCallback fetchDataCallback = getFetchDataCallback();
                // Without a host callback the new state is logged but no command is sent.
                if ( null != fetchDataCallback )
                {
                    fetchDataCallback.sendCommand(55, switchState);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_proximity_sensor, container, false);
        // Every view creation replaces proximityViewData, so the click handler and connection
        // updates always act on the view data bound to the current view.
        this.binding.setViewModel(this.proximityViewData = new ModeViewData(2));

        View root = this.binding.getRoot();

        this.binding.toggle.setOnClickListener(this.proximityClickListener);

        this.binding.title.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 201));
        this.binding.addContents.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 207));

        return root;
    }

    /**
     * 创建时的回调
     *
     * @param savedInstanceState 状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before onCreateView, so the observer exists before any view data does.
        super.onCreate(savedInstanceState);

        // 取得视图模型
        InformationViewModel informationViewModel = getViewModel();
        // With no view model no observer is registered, and the toggle gets no updates from
        // proximitySensorLiveData.
        if (informationViewModel != null) {
            InformationObserver<ZenvoTiaMainProximityFragment> informationObserver = new InformationObserver<>(this);
            // Bound to this fragment's lifecycle, so LiveData delivers only while the fragment is
            // active and removes the observer when it is destroyed.
            informationViewModel.proximitySensorLiveData.observe(this, informationObserver);
        }
    }

    /**
     * 连接状态通知
     *
     * @param connected               连接状态
     * @param connectionStateRight    为0时不可用
     * @param connectionStateBothSide 为0时不可用
     */
    @Override
    public void onConnectStateChanged(ConnectionState connected, int connectionStateRight, int connectionStateBothSide) {
        // Counts as connected only when the state is CONNECTED and both side indicators are
        // nonzero; for example, CONNECTED with connectionStateRight 0 yields false.
        boolean debugBypass = (connected == ConnectionState.CONNECTED && connectionStateRight != 0 && connectionStateBothSide != 0);
        this.proximityViewData.setConnected(debugBypass);
        // Applies the changed flag to the views now instead of waiting for the next frame.
        this.binding.executePendingBindings();
    }
}
