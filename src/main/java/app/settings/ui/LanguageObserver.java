/*
 * Updates the language picker when the view model reports the device's language. Each update
 * clears every checked option, sets the option list's enabled flag from the connected device
 * count, checks one option and re-runs the layout's bindings. It reads and writes state held by
 * LanguageFragment, whose view must already exist.
 */
package app.settings.ui;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.OrdinalHelper;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.settings.binding.ZenvotiaFragmentSettingLanguageBinding;
import app.dacfilter.FilterViewData;

import java.util.Objects;

public final class LanguageObserver<T>
        implements Observer<Object> {

    public final LanguageFragment fragment;

    public LanguageObserver(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // A value that is not a Language throws ClassCastException, and null throws in the
        // parameter check.
        Language language = (Language) obj;

        Intrinsics.checkParameterIsNotNull(language, "data");

        LanguageFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        String tag = LanguageFragment.TAG;
        androidx.navigation.fragment.LogSwitch.l(true, tag, "updateLanguage / " + language);


        // Options are enabled only when more than one device is connected.
        boolean enabled = fragment.getConnectedDeviceCount() > 1;

        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding = fragment.binding;
        if (languageSettingBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The radio group and the view data are both cleared before one option is checked, so at
        // most one stays checked.
        languageSettingBaseBinding.langRadioGroup.clearCheck();


        FilterViewData filterViewData = fragment.langViewData;
        if (filterViewData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLangViewData");
            throw null;
        }
        filterViewData.clearChecked();


        FilterViewData filterViewData2 = fragment.langViewData;
        if (filterViewData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLangViewData");
            throw null;
        }
        filterViewData2.enabled = enabled;

        String index = language.code;
        if (index == null) {
            androidx.navigation.fragment.LogSwitch.j(true, tag, "index need for initial -> KO");
            index = "1";
        }


        OrdinalHelper.appendAndLog(androidx.activity.result.TextHelper.h("updateLanguage index: ", index, " / mSelectedIndex="), fragment.selectedIndex, true, tag);


        // A saved AUTO choice (5) wins over the device's report, so position 4 is checked and the
        // picker keeps showing Auto. Otherwise the device's code picks the position; for example
        // "3" checks position 2.
        if (fragment.selectedIndex == Integer.parseInt("5")) {

            FilterViewData filterViewData3 = fragment.langViewData;
            if (filterViewData3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLangViewData");
                throw null;
            }
            filterViewData3.setChecked(fragment.selectedIndex - 1, true);
        } else {

            FilterViewData filterViewData4 = fragment.langViewData;
            if (filterViewData4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLangViewData");
                throw null;
            }
            filterViewData4.setChecked(Integer.parseInt(index) - 1, true);
        }

        ViewDataBinding viewDataBinding = fragment.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // Re-evaluates every binding expression so the layout picks up the changed view data.
        viewDataBinding.invalidateAll();
    }
}
