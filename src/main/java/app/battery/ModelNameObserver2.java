package app.battery;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies each model name into the title of the fragment's icon data. Values must be Strings, and a
 * null fails the parameter check before any state is touched.
 */
public final class ModelNameObserver2<T> implements Observer<T> {
    public final BatteryFragment2 fragment;

    public ModelNameObserver2(BatteryFragment2 batteryFragment2) {
        this.fragment = batteryFragment2;
    }

    @Override
    public final void onChanged(T t) {
        String modelName = (String) t;
        Intrinsics.checkNotNullParameter(modelName, "data");
        BatteryFragment2 batteryFragment2 = this.fragment;
        String tag = BatteryFragment2.TAG;
        Objects.requireNonNull(batteryFragment2);
        androidx.activity.ViewHelper.logValue("updateModelName / ", modelName, true, tag);
        BatteryIconData batteryIconData = batteryFragment2.viewData;
        // A name that arrives before onCreateView creates the icon data throws, rather than being
        // ignored.
        if (batteryIconData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
            throw null;
        }
        batteryIconData.caseTitleText = modelName;
        androidx.activity.ViewHelper.logValue("updateModelName deviceName / ", modelName, true, tag);
        ViewDataBinding viewDataBinding = batteryFragment2.binding;
        if (viewDataBinding != null) {
            viewDataBinding.invalidateAll();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
