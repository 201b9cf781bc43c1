/*
 * Shows the left and right earbud battery levels on a layout bound to a BatteryIconData object. On
 * each connection change, it skips the redraw while an upgrade dialog is showing or the fetch
 * callback is ready. Otherwise it clamps the levels, zeroes them when disconnected, may adjust
 * them per side, fills the icon data and invalidates the binding. onCreate observes the view
 * model's model name, and onCreateView creates the icon data, inflates the layout and binds the
 * two.
 */
package app.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.binding.ZenvotiaFragmentMainBatteryBinding;
import bluetooth.ConnectionState;
import app.tws.info.TwsDeviceInfo;
import app.tws.info.TwsDeviceInformationRepository;
import information.InformationViewModel;
import app.main.ZenvoTiaInfoFragment;
import style.ColorStyleUtil;
import util.SystemUtil;
import app.dialog.MessageDialog;

import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Battery screen for the left and right earbuds. The binding and the icon data exist only after
 * onCreateView, and every use before then throws.
 */
public final class TwsBatteryFragment extends ZenvoTiaInfoFragment {
    public static final String TAG = TwsBatteryFragment.class.getSimpleName();
    /**
     * Set in onCreateView and used by onConnectStateChanged to redraw.
     */
    public ZenvotiaFragmentMainBatteryBinding binding;
    /**
     * The binding gets this same instance in onCreateView, and invalidateAll makes the layout
     * re-read the fields written to it.
     */
    public BatteryIconData viewData;

    /**
     * Checks three things in order: an upgrade dialog, fetch readiness, then the levels. For
     * example, connected with left 40 and right 0 shows 40 on the left, the no-level view on the
     * right, and enabled false.
     */
    @Override
    public void onConnectStateChanged(ConnectionState connectionState, int left, int right) {
        String message;
        // Throws when connectionState is null; "connected" only appears in the thrown message.
        Intrinsics.checkNotNullParameter(connectionState, "connected");
        // When there is no MessageDialog, state and showing stay null, and that counts as no
        // upgrade dialog.
        MessageDialog messageDialog = MessageDialog.getInstance(getContext());
        boolean updating = true;
        Integer state = messageDialog != null ? messageDialog.state : null;
        Boolean showing = messageDialog != null ? Boolean.valueOf(messageDialog.isShowing()) : null;
        // updating stays true only for dialog state 7 or 8, and a missing dialog counts as not
        // updating.
        if ((state == null || state.intValue() != 8) && (state == null || state.intValue() != 7)) {
            updating = false;
        }
        ZenvoTiaInfoFragment.FetchDataCallback fetchDataCallback = getFetchDataCallback();
        // Skips the redraw only when an upgrade is in progress, the dialog is showing and its
        // state is 7 or 8.
        if ((fetchDataCallback != null ? Boolean.valueOf(fetchDataCallback.isUpgradeProgress()) : null).booleanValue() && Intrinsics.areEqual(showing, Boolean.TRUE) && updating) {
            message = "updateViewModel / isUpdaing & Dialog Show ";
        } else {
            ZenvoTiaInfoFragment.FetchDataCallback fetchDataCallback2 = getFetchDataCallback();
            // A missing callback also takes this branch, so levels are drawn when no callback is
            // set.
            if (fetchDataCallback2 == null || !fetchDataCallback2.isReady()) {
                // Negative levels are clamped to 0. For example, left -1 and right 85 become 0 and
                // 85.
                int leftValue = left > 0 ? left : 0;
                int rightValue = right > 0 ? right : 0;
                // When not connected, both sides show as empty whatever levels were reported.
                if (connectionState != ConnectionState.CONNECTED) {
                    leftValue = 0;
                    rightValue = 0;
                }
                // The repository instance may be null, and then deviceInfo is null too.
                TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.instance;
                TwsDeviceInfo deviceInfo = twsDeviceInformationRepository != null ? twsDeviceInformationRepository.getDeviceInfo() : null;
                String modelName = deviceInfo != null ? deviceInfo.earbudVersion : null;
                // Prefers the repository's earbud version, and falls back to the application's
                // model name when the repository or its info is absent.
                if (modelName == null) {
                    modelName = new ZenvoTiaApplication().getModelName();
                }
                // Only this one model name sends its levels through the per-side adjustment. Other
                // models keep the clamped raw values.
                if (modelName != null && modelName.equals("AK UW100MKII")) {
                    // Logs at verbose level with the flag forced on.
                    androidx.navigation.fragment.LogSwitch.l(true, TAG, "[robin] TWSMainBattery");
                    // The side strings choose the adjustment in SystemUtil. The levels were
                    // clamped above, so it never gets a negative value.
                    leftValue = SystemUtil.adjustBatteryLevel(leftValue, "LEFT");
                    rightValue = SystemUtil.adjustBatteryLevel(rightValue, "RIGHT");
                }
                // Formats each level into R.string.percent; for example, 85 gives that string with
                // 85 filled in.
                String leftText = getString(R.string.percent, leftValue);
                Intrinsics.checkNotNullExpressionValue(leftText, "getString(R.string.percent, leftValue)");
                String rightText = getString(R.string.percent, rightValue);
                Intrinsics.checkNotNullExpressionValue(rightText, "getString(R.string.percent, rightValue)");
                // Logged after clamping and adjustment, so the log shows the values that are
                // drawn.
                androidx.fragment.app.OrdinalHelper.appendAndLog(new StringBuilder().append("updateBatteryInfo connected: ").append(connectionState).append(", left: ")
                        .append(leftValue).append(", right: "), rightValue, true, TAG);
                BatteryIconData batteryIconData = this.viewData;
                // Set in onCreateView; if this runs before that, Kotlin's uninitialized-property
                // exception is thrown.
                if (batteryIconData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
                    throw null;
                }
                // Both sides count as connected only when both levels are nonzero, so one empty
                // earbud clears the flag.
                batteryIconData.enabled = leftValue != 0 && rightValue != 0;
                Objects.requireNonNull(batteryIconData);
                batteryIconData.leftEarbudPercentText = leftText;
                batteryIconData.rightEarbudPercentText = rightText;
                batteryIconData.caseIconResId = batteryIconData.levelIcon(leftValue);
                batteryIconData.rightEarbudIconResId = batteryIconData.levelIcon(rightValue);
                // 0 = View.VISIBLE, 8 = View.GONE
                if (leftValue > 0) {
                    // A level above 0 shows the level view and hides the no-level view. The two
                    // visibilities of each side are always opposite.
                    batteryIconData.leftEarbudPercentVisibility = 0;
                    batteryIconData.leftEarbudIconVisibility = 8;
                } else {
                    batteryIconData.leftEarbudPercentVisibility = 8;
                    batteryIconData.leftEarbudIconVisibility = 0;
                }
                if (rightValue > 0) {
                    batteryIconData.rightEarbudPercentVisibility = 0;
                    batteryIconData.leftEarbudChargingIconVisibility = 8;
                } else {
                    batteryIconData.rightEarbudPercentVisibility = 8;
                    batteryIconData.leftEarbudChargingIconVisibility = 0;
                }
                // invalidateAll makes the binding re-read every bound field of the icon data.
                ViewDataBinding viewDataBinding = this.binding;
                if (viewDataBinding != null) {
                    viewDataBinding.invalidateAll();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // Reached only when the fetch callback reports ready, and nothing is redrawn.
            message = "updateViewModel / isUpdaing & Loading ";
        }
        // Only the two skip paths reach this log; the redraw path returns before it.
        androidx.navigation.fragment.LogSwitch.j(true, TAG, message);
    }

    /**
     * onCreate runs once per fragment instance, so the model-name observer is added once and not
     * again each time the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment is the lifecycle owner for model-name updates, so they stop with it. No
        // observer is added when there is no view model.
        InformationViewModel viewModel = getViewModel();
        if (viewModel != null) {
            TwsModelNameObserver<String> observer = new TwsModelNameObserver<>(this);
            viewModel.modelInfoLiveData.observe(this, observer);
        }
    }

    /**
     * Creates the icon data, inflates the layout, binds the data, pads for the status bar and
     * styles the subtitle, in that order.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The icon data must exist before it is handed to the binding. Recreating the view
        // replaces it with a fresh empty instance, and earlier values are lost.
        this.viewData = new BatteryIconData();
        // attachToParent is false because the container adds the returned root itself.
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(layoutInflater, R.layout.zenvotia_fragment_main_battery, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        ZenvotiaFragmentMainBatteryBinding abstractZenvotiaMainBatteryBinding = (ZenvotiaFragmentMainBatteryBinding) viewDataBindingInflate;
        this.binding = abstractZenvotiaMainBatteryBinding;
        BatteryIconData batteryIconData = this.viewData;
        if (batteryIconData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
            throw null;
        }
        // Later writes to the icon data reach the layout only after invalidateAll.
        abstractZenvotiaMainBatteryBinding.setBatteryState(batteryIconData);
        ZenvotiaFragmentMainBatteryBinding abstractZenvotiaMainBatteryBinding2 = this.binding;
        if (abstractZenvotiaMainBatteryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Runs for every new view, since the padding belongs to the view and not to the fragment.
        SystemUtil.applyStatusBarPadding(abstractZenvotiaMainBatteryBinding2.rootLayout);
        ZenvotiaFragmentMainBatteryBinding abstractZenvotiaMainBatteryBinding3 = this.binding;
        if (abstractZenvotiaMainBatteryBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        abstractZenvotiaMainBatteryBinding3.subtitleText.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 200));
        ViewDataBinding abstractZenvotiaMainBatteryBinding4 = this.binding;
        if (abstractZenvotiaMainBatteryBinding4 != null) {
            // binding was assigned just above, so these null checks do not throw here.
            return abstractZenvotiaMainBatteryBinding4.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
