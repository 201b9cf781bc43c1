/*
 * LiveData observer that copies a non-null model name string into the fragment's BatteryViewData,
 * logs it, and invalidates the binding so the layout shows it.
 */
package app.battery;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ModelNameObserver<T> implements Observer {
    public final BatteryFragment fragment;

    @Override
    public void onChanged(Object obj) {
        // The cast and null check make a non-String or null value throw before any field is
        // changed.
        String data = (String) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        BatteryFragment fragment = this.fragment;
        String tag = BatteryFragment.TAG;
        androidx.activity.ViewHelper.logValue("updateModelName / ", data, true, tag);
        BatteryViewData viewData = fragment.viewData;
        // Throws if onCreateView has not yet created viewData or binding.
        if (viewData != null) {
            viewData.modelName = data;
            androidx.activity.ViewHelper.logValue("updateModelName deviceName / ", data, true, tag);
            ViewDataBinding binding = fragment.binding;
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

    public ModelNameObserver(BatteryFragment batteryFragment) {
        this.fragment = batteryFragment;
    }
}
