/*
 * Pushes each model name that a LiveData emits into the case title of a TwsBatteryFragment's
 * BatteryIconData, then makes the fragment's data binding refresh. The observer reaches straight
 * into the fragment's viewData and binding fields, so the fragment must have created both before
 * the first value arrives.
 */
package app.battery;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies each model name into the title of the fragment's icon data. Values must be Strings, and a
 * null fails the parameter check before any state is touched.
 */
public final class TwsModelNameObserver<T> implements Observer<T> {
    public final TwsBatteryFragment fragment;

    public TwsModelNameObserver(TwsBatteryFragment twsBatteryFragment) {
        this.fragment = twsBatteryFragment;
    }

    @Override
    public final void onChanged(T t) {
        // A value that is not a String fails this cast with ClassCastException before the null
        // check below runs.
        String modelName = (String) t;
        Intrinsics.checkNotNullParameter(modelName, "data");
        TwsBatteryFragment twsBatteryFragment = this.fragment;
        String tag = TwsBatteryFragment.TAG;
        Objects.requireNonNull(twsBatteryFragment);
        androidx.activity.ViewHelper.logValue("updateModelName / ", modelName, true, tag);
        BatteryIconData batteryIconData = twsBatteryFragment.viewData;
        // A name that arrives before onCreateView creates the icon data throws, rather than being
        // ignored.
        if (batteryIconData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
            throw null;
        }
        // The title is written before the binding is checked, so a missing binding still leaves
        // the new name in the icon data.
        batteryIconData.caseTitleText = modelName;
        androidx.activity.ViewHelper.logValue("updateModelName deviceName / ", modelName, true, tag);
        ViewDataBinding viewDataBinding = twsBatteryFragment.binding;
        if (viewDataBinding != null) {
            // invalidateAll makes every binding expression run again, and that is how the new
            // caseTitleText reaches the views.
            viewDataBinding.invalidateAll();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
