/*
 * Takes each new codec name from an observed source, logs it, stores it on the fragment's view
 * data and makes the fragment's data binding redraw. It reads two fields of the fragment,
 * `viewData` and `binding`, so both must be set before the first change arrives.
 */
package app.battery;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CodecNameObserver<T> implements Observer<T> {
    public final BatteryFragment fragment;

    public CodecNameObserver(BatteryFragment batteryFragment) {
        this.fragment = batteryFragment;
    }

    @Override
    public final void onChanged(T t) {
        // Values must be non-null Strings; any other type fails this cast.
        String codecName = (String) t;
        Intrinsics.checkNotNullParameter(codecName, "data");
        BatteryFragment batteryFragment = this.fragment;
        Objects.requireNonNull(batteryFragment);
        androidx.activity.ViewHelper.logValue("updateBtCodecName / ", codecName, true, BatteryFragment.TAG);
        BatteryViewData batteryViewData = batteryFragment.viewData;
        // A missing view data aborts after logging, so nothing is stored.
        if (batteryViewData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mZenvoTiaBatteryViewData");
            throw null;
        }
        // The name is stored before the binding check, so it stays on the view data even if the
        // binding is missing.
        batteryViewData.codecName = codecName;
        ViewDataBinding viewDataBinding = batteryFragment.binding;
        if (viewDataBinding != null) {
            // Marks every binding expression dirty, so the new codec name appears on the next
            // rebind.
            viewDataBinding.invalidateAll();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
