/*
 * Rebuilds the DAC filter selection on the fragment whenever a new value arrives, reading the
 * value as a one-based option number in string form. It pulls the fragment's binding and
 * FilterViewData, clears every checked mark, enables the options only when the fragment reports
 * more than one connected device, checks the one named entry and asks the binding to redraw. The
 * fragment's binding and filterViewData must both be set before a value arrives, or a Kotlin
 * UninitializedPropertyAccessException is thrown.
 */
package app.dacfilter;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.OrdinalHelper;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.LogSwitch;

import app.settings.binding.ZenvotiaFragmentSettingDacFilterBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver<T> implements Observer<Object> {
    public final DacFilterFragment fragment;

    @Override
    public void onChanged(Object var) {
        // The observed value must be a String; any other type throws ClassCastException here, and
        // null fails the check below.
        String data = (String) var;
        Intrinsics.checkNotNullParameter(data, "data");
        DacFilterFragment filterFragment = fragment;
        Objects.requireNonNull(filterFragment);
        String tag = DacFilterFragment.TAG;
        LogSwitch.l(true, tag, "updateFilter / " + data);
        // The filter choices can only be changed above this device state
        boolean enabled = filterFragment.getConnectedDeviceCount() > 1;
        ZenvotiaFragmentSettingDacFilterBinding binding = filterFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The radio group and the view data are both cleared first so only the entry set below
        // stays checked.
        binding.radioGroup.clearCheck();
        FilterViewData viewData = filterFragment.filterViewData;
        if (viewData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFilterViewData");
            throw null;
        }
        viewData.clearChecked();
        FilterViewData viewData2 = filterFragment.filterViewData;
        if (viewData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFilterViewData");
            throw null;
        }
        viewData2.setEnabled(enabled);
        OrdinalHelper.appendAndLog(new StringBuilder().append("updateFilter index: ").append(data).append(" / mSelectedIndex="),
                filterFragment.selectedIndex, true, tag);
        FilterViewData viewData3 = filterFragment.filterViewData;
        if (viewData3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFilterViewData");
            throw null;
        }
        // The value is one-based: "2" checks index 1. It must parse as an integer from 1 to the
        // number of titles, or parseInt or the array write throws.
        viewData3.setChecked(Integer.parseInt(data) - 1, true);
        ViewDataBinding viewDataBinding = filterFragment.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Forces the binding to re-read the view data, whose fields were changed directly.
        viewDataBinding.invalidateAll();
    }

    public FilterObserver(DacFilterFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
