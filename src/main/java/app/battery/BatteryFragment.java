/*
 * Drives the battery screen: it inflates a data-binding layout whose handler is a BatteryViewData,
 * fills that object from several sources and calls invalidateAll to redraw. onCreate registers
 * LiveData observers for the model name and codec name. Connection callbacks feed
 * onConnectStateChanged with left and right levels. The volume seek bar and three priority radios
 * have their own listeners. viewData and binding are only assigned in onCreateView, so every
 * update path throws an uninitialized-property exception if it runs before that.
 */
package app.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.OrdinalHelper;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.MessageDialog;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentMainBatteryDacExBinding;

import bluetooth.ConnectionState;

import com.zenvotia.settings.app.R;

import information.InformationViewModel;

import style.ColorStyleUtil;

import toast.ToastUtil;

import util.SystemUtil;

public final class BatteryFragment extends ZenvoTiaInfoFragment {

    public static final String TAG = BatteryFragment.class.getSimpleName();

    /**
     * Assigned in onCreateView; the listeners here and ModelNameObserver read it and throw if it
     * is still null.
     */
    public ZenvotiaFragmentMainBatteryDacExBinding binding;

    // Main View Props
    public BatteryViewData viewData;

    @Override
    public void onConnectStateChanged(ConnectionState state, int left, int right) {

        Intrinsics.checkNotNullParameter(state, "connected");

        MessageDialog msgDialog = MessageDialog.getInstance(getContext());
        Integer dialogType = msgDialog != null ? msgDialog.state : null;
        Boolean isShowing = msgDialog != null ? Boolean.valueOf(msgDialog.isShowing()) : null;

        // The refresh is skipped only when three things hold together: the fetch callback reports
        // an upgrade in progress, the shared MessageDialog is showing, and its state is 7 or 8. A
        // missing dialog yields null for both values, which fails the check and lets the update go
        // on.
        boolean restoring = dialogType != null
                && (dialogType.intValue() == 8 || dialogType.intValue() == 7);
        FetchDataCallback callback = getFetchDataCallback();
        if ((callback != null && callback.isUpgradeProgress())
                && Intrinsics.areEqual(isShowing, Boolean.valueOf(true))
                && restoring) {
            androidx.navigation.fragment.LogSwitch.j(true, TAG, "updateViewModel / isUpdaing & Dialog Show ");
        } else {
            callback = getFetchDataCallback();
            // With a callback whose isReady() is true, only a log line is written; a null callback
            // counts as not ready, so the update goes ahead.
            if (callback == null || !callback.isReady()) {
                // Negative levels clamp to 0, and any state other than CONNECTED forces both to 0.
                // Example: CONNECTED, left -1, right 80 gives 0 and 80.
                int finalLeft = left > 0 ? left : 0;
                int finalRight = right > 0 ? right : 0;
                finalLeft = state == ConnectionState.CONNECTED ? finalLeft : 0;
                finalRight = state == ConnectionState.CONNECTED ? finalRight : 0;
                String leftBattery = getString(R.string.percent, finalLeft);
                Intrinsics.checkNotNullExpressionValue(leftBattery, "getString(R.string.percent, leftValue)");
                String rightBattery = getString(R.string.percent, finalRight);
                Intrinsics.checkNotNullExpressionValue(rightBattery, "getString(R.string.percent, rightValue)");
                OrdinalHelper.appendAndLog(new StringBuilder().append("updateBatteryInfo connected: ").append(state).append(", left: ")
                        .append(finalLeft).append(", right: "), finalRight, true, TAG);
                BatteryViewData viewData = this.viewData;
                if (viewData != null) {
                    // True only when both clamped levels are non-zero; the example above gives
                    // false.
                    viewData.bothConnected = (finalLeft != 0 && finalRight != 0);
                    viewData = this.viewData;
                    if (viewData != null) {
                        // Text and icon come from the right level: 80 gives the percent string
                        // formatted with 80 and the 80-89 icon.
                        viewData.batteryText = rightBattery;
                        viewData.batteryIcon = viewData.batteryIconFor(finalRight);
                        // The two visibilities are always opposite: a right level above 0 shows
                        // the left view and hides the right one, and 0 does the reverse.
                        viewData.leftVisibility = finalRight > 0 ? View.VISIBLE : View.GONE;
                        viewData.rightVisibility = finalRight > 0 ? View.GONE : View.VISIBLE;
                        ZenvotiaFragmentMainBatteryDacExBinding binding = this.binding;
                        if (binding != null) {
                            // The view data fields are plain, so the binding must be told to
                            // re-evaluate all its expressions to show the new values.
                            binding.invalidateAll();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
                    throw null;
                }
            } else {
                androidx.navigation.fragment.LogSwitch.j(true, TAG, "updateViewModel / isUpdaing & Loading ");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both observers use the fragment as lifecycle owner, so LiveData delivers values only
        // while it is at least started, which comes after onCreateView has set viewData and
        // binding; a null view model skips registration.
        InformationViewModel viewModel = getViewModel();
        if (viewModel != null) {
            ModelNameObserver modelName = new ModelNameObserver<>(this);
            viewModel.modelInfoLiveData.observe(this, modelName);
        }

        viewModel = getViewModel();
        if (viewModel != null) {
            CodecNameObserver codecName = new CodecNameObserver<>(this);
            viewModel.codecName.observe(this, codecName);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A fresh BatteryViewData replaces any earlier one each time the view is created, and
        // setHandler below points the binding at it.
        this.viewData = new BatteryViewData();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_battery_dac_ex
                , container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026          false\n        )");
        // The cast relies on the layout's generated binding class; inflating another layout here
        // would throw ClassCastException.
        this.binding = (ZenvotiaFragmentMainBatteryDacExBinding) binding;
        BatteryViewData data = this.viewData;
        if (data != null) {
            this.binding.setHandler(data);
            ZenvotiaFragmentMainBatteryDacExBinding current = this.binding;
            if (current != null) {
                SystemUtil.applyStatusBarPadding(current.contentLayout);
                current = this.binding;
                if (current != null) {
                    current.seekBar.setOnSeekBarChangeListener(this.volumeChangeListener);
                    current = this.binding;
                    if (current != null) {
                        SeekBar seekBar = current.seekBar;
                        Intrinsics.checkNotNullExpressionValue(seekBar, "mBinding.zenvotiaMainBatteryDacVolumeSeekbar");
                        // Range 0 to 50; the volume listener maps above 25 to the high icon, 1 to
                        // 25 to the middle icon and 0 to the low icon.
                        seekBar.setMax(50);
                        current = this.binding;
                        if (current != null) {
                            // Each radio gets its own listener instance, but the listener holds no
                            // state and tells the radios apart only by view id.
                            current.radioOn.setOnClickListener(new PriorityClickListener());
                            current = this.binding;
                            if (current != null) {
                                current.radioOff.setOnClickListener(new PriorityClickListener());
                                current = this.binding;
                                if (current != null) {
                                    current.radioAuto.setOnClickListener(new PriorityClickListener());
                                    current = this.binding;
                                    if (current != null) {
                                        current.summaryText.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 200));
                                        current = this.binding;
                                        if (current != null) {
                                            current.footerText.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 202));
                                            current = this.binding;
                                            if (current != null) {
                                                current.titleText.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 201));
                                                current = this.binding;
                                                if (current != null) {
                                                    // The root was inflated with attachToRoot false, so
                                                    // the fragment manager attaches it to the container.
                                                    return current.getRoot();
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
        Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
        throw null;
    }

    /**
     * A field initializer, so it exists before onCreateView registers it on the seek bar.
     */
    public final SeekBar.OnSeekBarChangeListener volumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            androidx.navigation.fragment.LogSwitch.i(true, TAG,
                    androidx.activity.ViewHelper.c("## onProgressChanged ## seekbar id: ")
                    .append(seekBar != null ? Integer.valueOf(seekBar.getId()) : null).append(" progress: ").append(progress)
                    .append(" fromUser: ").append(fromUser).toString());

            // update view
            BatteryViewData viewData = (BatteryFragment.this).viewData;
            if (viewData != null) {
                // Example: progress 30 gives the high icon, 10 the middle icon and 0 the low icon;
                // the level itself is stored for the binding to read.
                viewData.volumeLevel = progress;
                viewData.volumeIcon = progress > 25 ? R.drawable.icon_volume_high :
                        (1 <= progress && 25 >= progress) ? R.drawable.icon_volume_middle
                                : R.drawable.icon_volume_low;
                ZenvotiaFragmentMainBatteryDacExBinding binding = (BatteryFragment.this).binding;
                if (binding != null) {
                    binding.invalidateAll();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
                throw null;
            }
        }

        // Touch start and stop are only logged; the level is applied on every progress change,
        // whether from the user or set in code.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            androidx.navigation.fragment.LogSwitch.i(true, TAG, "## onStartTrackingTouch ##");
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            androidx.navigation.fragment.LogSwitch.i(true, TAG, "## onStopTrackingTouch ##");
        }
    };

    /**
     * Shows a toast naming the priority type stored for the clicked radio, without changing any
     * stored order.
     */
    public final class PriorityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Integer clickId = view != null ? Integer.valueOf(view.getId()) : null;
            // Radio ids 01, 02 and 03 map to indexes 0, 1 and 2; a null view or any other id
            // leaves -1 and nothing is shown.
            int index = -1;
            if (clickId == null || clickId.intValue() != R.id.zenvotia_main_battery_priority_connect_radio_01) {
                if (clickId == null || clickId.intValue() != R.id.zenvotia_main_battery_priority_connect_radio_02) {
                    if (clickId == null || clickId.intValue() != R.id.zenvotia_main_battery_priority_connect_radio_03) {
                        index = -1;
                    } else index = 2;
                } else index = 1;
            } else index = 0;

            if (index > -1) {
                String selectedPriority = getString(R.string.main_order_priority_type_00);
                BatteryViewData data = viewData;
                if (data != null) {
                    // The index selects a slot in priorityOrder and the stored value picks the
                    // label; values other than 1 to 3 land on the type_00 label through the
                    // default case placed above case 0. With the default order {1, 2, 3}, radio 01
                    // shows type_01.
                    switch (data.priorityOrder[index]) {
                        default:
                        case 0:
                            selectedPriority = getString(R.string.main_order_priority_type_00);
                            break;
                        case 1:
                            selectedPriority = getString(R.string.main_order_priority_type_01);
                            break;
                        case 2:
                            selectedPriority = getString(R.string.main_order_priority_type_02);
                            break;
                        case 3:
                            selectedPriority = getString(R.string.main_order_priority_type_03);
                            break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
                    throw null;
                }

                // The chosen label is inserted into play_priority_message and shown on the
                // fragment's activity.
                ToastUtil.showText(getActivity(), getString(R.string.play_priority_message, selectedPriority));
            }
        }
    }
}
