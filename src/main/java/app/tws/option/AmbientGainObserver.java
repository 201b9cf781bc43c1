/*
 * Applies an ambient gain reported as text to the option fragment's tab row. A value from 1 to 6
 * becomes a tab index from 0 to 5 and is stored in the fragment's ambientPos. It moves the tab
 * indicator when the row does not already show that index, or when the stored position changed
 * while tabSelected is false. tabSelected is cleared after every handled value, and reading the
 * binding before it is set raises Kotlin's UninitializedPropertyAccessException.
 */
package app.tws.option;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.LogSwitch;

import app.settings.binding.ZenvotiaFragmentMainOptionBinding;

import kotlin.jvm.internal.Intrinsics;

import com.zenvotia.settings.dev.ui.option.ZenvoTiaMainOptionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class AmbientGainObserver implements Observer<Object> {
    public final ZenvoTiaMainOptionFragment fragment;

    public AmbientGainObserver(ZenvoTiaMainOptionFragment zenvoTiaMainOptionFragment) {
        this.fragment = zenvoTiaMainOptionFragment;
    }

    @Override
    public void onChanged(Object str) {
        Integer intOrNull;
        // A non-String value fails this cast with ClassCastException.
        String data = (String) str;
        Intrinsics.checkNotNullParameter(data, "data");
        ZenvoTiaMainOptionFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // toIntOrNull returns null for text that is not a decimal integer, and the last branch
        // only logs that case.
        Integer toIntOrNull = StringsKt.toIntOrNull(data);
        LogSwitch.i(fragment.enabled, "ZenvoTiaMainOptionFragment", "updateAmbientGain data: " + data + " / ambientGain=" + toIntOrNull);
        if (toIntOrNull != null) {
            // Values outside 1 to 6 are ignored without logging; for example "3" gives index 2,
            // while "0" or "7" returns here.
            if (toIntOrNull <= 0 || toIntOrNull > 6) {
                return;
            }
            intOrNull = toIntOrNull - 1;
            boolean enabled = fragment.enabled;
            StringBuilder builder = new StringBuilder().append("updateAmbientGain ambientGain: ").append(intOrNull)
                    .append(" selectPosition: ");
            ZenvotiaFragmentMainOptionBinding optionBinding = fragment.binding;
            if (optionBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                // Reached only if throwUninitializedPropertyAccessException returns. Throwing null raises
                // NullPointerException, so the method never continues without a binding.
                throw null;
            }
            TabLayout ambientTab = optionBinding.tabLayout;
            Intrinsics.checkNotNullExpressionValue(ambientTab, "mBinding.zenvotiaMainOptionAmbientTab");
            LogSwitch.i(enabled, "ZenvoTiaMainOptionFragment", builder.append(ambientTab.getSelectedTabPosition()).toString());
            // Records whether the stored position moved, for the second scroll case below.
            boolean isChange = true;
            if (fragment.ambientPos != intOrNull) {
                fragment.ambientPos = intOrNull;
                LogSwitch.i(fragment.enabled, "ZenvoTiaMainOptionFragment", "#TSI# updateAmbientGain isChange = true");
            } else {
                isChange = false;
            }
            ZenvotiaFragmentMainOptionBinding mainTabBaseBinding = fragment.binding;
            if (mainTabBaseBinding != null) {
                TabLayout tabLayout = mainTabBaseBinding.tabLayout;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "mBinding.zenvotiaMainOptionAmbientTab");
                // Example: ambientPos 2, tab row on 4, data "3" gives index 2 and isChange false,
                // but the row differs, so it scrolls to 2.
                if (tabLayout.getSelectedTabPosition() != intOrNull) {
                    LogSwitch.i(fragment.enabled, "ZenvoTiaMainOptionFragment", "updateAmbientGain setScrollPosition: " + intOrNull);
                    ZenvotiaFragmentMainOptionBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        // setScrollPosition with offset 0 places the indicator exactly on the tab
                        // and updates both the selected text and the indicator.
                        currentBinding.tabLayout.setScrollPosition(intOrNull.intValue(), 0.0f, true, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else if (!fragment.tabSelected && isChange) {
                    LogSwitch.j(fragment.enabled, "ZenvoTiaMainOptionFragment", "Need to updateAmbientGain setScrollPosition: " + intOrNull);
                    ZenvotiaFragmentMainOptionBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        currentBinding.tabLayout.setScrollPosition(intOrNull.intValue(), 0.0f, true, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                // Cleared for every valid value, whether or not a scroll happened.
                fragment.tabSelected = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            LogSwitch.j(fragment.enabled, "ZenvoTiaMainOptionFragment", "updateAmbientGain data: " + data + " / toIntOrNull()");
        }
    }
}
