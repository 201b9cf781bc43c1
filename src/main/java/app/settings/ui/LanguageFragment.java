/*
 * Shows a five-option language picker, stores the chosen option and sends it to the device.
 * onCreate subscribes a LanguageObserver to the view model's device data and opens the
 * "language_state" preferences. onCreateView builds the screen, wires the toolbar and the five
 * radio buttons, and loads the saved selection. Each radio tap goes through LanguageRadioListener,
 * which updates selectedIndex, sends command 42 with a language code and saves the index under
 * "language_done". The observer later reads selectedIndex and langViewData to decide which option
 * appears checked, so these fields are the state the classes share.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.OrdinalHelper;

import com.zenvotia.settings.app.R;

import kotlin.jvm.internal.Intrinsics;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentSettingLanguageBinding;
import app.settings.binding.ZenvotiaLayoutToolbarBinding;
import app.dacfilter.FilterViewData;
import style.ColorStyleUtil;
import information.InformationViewModel;
import util.SystemUtil;

public final class LanguageFragment
        extends ZenvoTiaInfoFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Simple class name, used as the tag argument for this fragment's LogSwitch calls and also
     * read by LanguageObserver and OpenSourceFragment.
     */
    public static final String TAG = LanguageFragment.class.getSimpleName();

    /**
     * Set in onCreateView; each read throws UninitializedPropertyAccessException while it is still
     * null.
     */
    public ZenvotiaFragmentSettingLanguageBinding binding;
    /**
     * prefs and prefsEditor are created in onCreate, so onCreateView and the radio listener depend
     * on onCreate having run first.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Saved language option from 1 to 5, matching Language.code, with 5 meaning AUTO; it is 5 when
     * nothing was saved.
     */
    public int selectedIndex;

    /**
     * Checked and enabled state for the option list, created in onCreateView and bound into the
     * layout; LanguageObserver changes it.
     */
    public FilterViewData langViewData;


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The observer is registered only when a view model exists. With the fragment as lifecycle
        // owner, LiveData delivers values only once the fragment is started, which is after
        // onCreateView has set the binding and langViewData that the observer reads.
        InformationViewModel informationViewModel = this.getViewModel();
        if (informationViewModel != null) {
            LanguageObserver<Language> observer = new LanguageObserver<Language>(this);
            informationViewModel.deviceLiveData.observe(this, observer);
        }

        Context context = this.getContext();
        SharedPreferences mSharedPreferences;
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE; ResetClickListener clears this same file on a
            // settings reset.
            mSharedPreferences = context.getSharedPreferences("language_state", 0);
        } else {
            mSharedPreferences = null;
        }

        // Throws when the fragment has no context, leaving prefs and the editor unset.
        Intrinsics.checkNotNull(mSharedPreferences);

        this.prefs = mSharedPreferences;
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "mSharedPreferences.edit()");

        // One editor is kept for the fragment's life and reused by each radio tap through
        // requireEditor.
        this.prefsEditor = edit;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater,
                R.layout.zenvotia_fragment_setting_language, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated,
                "DataBindingUtil.inflate(\u2026          false\n        )");

        this.binding = (ZenvotiaFragmentSettingLanguageBinding) inflated;

        Context context = this.getContext();

        // The status bar takes the screen's background colour; this is skipped when the context,
        // activity or window is missing.
        if (context != null) {
            int color = context.getColor(R.color.zenvotia_basic_background);
            Activity activity = this.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setStatusBarColor(color);
                }
            }
        }

        // A new instance is made on every view creation and bound into the layout before
        // LanguageObserver sets its checked state.
        FilterViewData langViewData = this.langViewData = new FilterViewData(2);

        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding = this.binding;
        if (languageSettingBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding.setLangViewData(langViewData);

        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // The root is captured here and returned only at the end, after every listener, title and
        // style is set.
        View root = viewDataBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "mBinding.root");


        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding2 = this.binding;
        if (languageSettingBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        if (languageSettingBaseBinding2 != null) {
            ZenvotiaLayoutToolbarBinding toolbar = languageSettingBaseBinding2.toolbar;
            if (toolbar != null) {
                LinearLayout toolbarLayout = toolbar.toolbarLayout;
                if (toolbarLayout != null) {
                    // The toolbar acts as a back button: a tap pops the fragment back stack, and
                    // does nothing when getFragmentManager returns null.
                    toolbarLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {

                            androidx.navigation.fragment.LogSwitch.i(true, LanguageFragment.TAG, "btnTwsBack onClick");

                            FragmentManager manager = LanguageFragment.this.getFragmentManager();
                            if (manager != null) {

                                manager.popBackStack();
                            }
                        }
                    });
                }
            }
        }

        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding3 = this.binding;
        if (languageSettingBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        if (languageSettingBaseBinding3 != null) {
            ZenvotiaLayoutToolbarBinding toolbar = languageSettingBaseBinding3.toolbar;
            if (toolbar != null) {
                TextView titleText = toolbar.titleText;
                if (titleText != null) {
                    titleText.setText(R.string.main_setting_voice_language_new);
                }
            }
        }

        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding4 = this.binding;
        if (languageSettingBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // All five radios get the same listener class, which tells them apart by view id rather
        // than by instance.
        languageSettingBaseBinding4.zenvotiaSettingLangRadio1.setOnClickListener(
                new LanguageRadioListener());

        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding5 = this.binding;
        if (languageSettingBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding5.zenvotiaSettingLangRadio2.setOnClickListener(
                new LanguageRadioListener());

        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding6 = this.binding;
        if (languageSettingBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding6.zenvotiaSettingLangRadio3.setOnClickListener(
                new LanguageRadioListener());


        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding7 = this.binding;
        if (languageSettingBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding7.zenvotiaSettingLangRadio4.setOnClickListener(
                new LanguageRadioListener());



        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding8 = this.binding;
        if (languageSettingBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding8.zenvotiaSettingLangRadio5.setOnClickListener(
                new LanguageRadioListener());

        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferences");
            throw null;
        }

        if (sharedPreferences != null) {
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferences");
                throw null;
            }

            // Reads the saved option under "language_done"; the default is 5, the AUTO code, for a
            // first run or after a reset has cleared the file.
            this.selectedIndex = sharedPreferences.getInt("language_done",
                    Integer.parseInt("5"));

            OrdinalHelper.appendAndLog(androidx.activity.ViewHelper.c("#### get PREF_KEY_LANGUAGE_STATE: "), this.selectedIndex, true, TAG);
        }


        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding9 = this.binding;
        if (languageSettingBaseBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        ZenvotiaLayoutToolbarBinding toolbar = languageSettingBaseBinding9.toolbar;
        TextView titleText2 = toolbar != null ? toolbar.titleText : null;
        // The title gets one text appearance from ColorStyleUtil and the five radios share
        // another.
        titleText2.setTextAppearance(ColorStyleUtil.getTextAppearance(0x65, 0xc8));
        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding10 = this.binding;
        if (languageSettingBaseBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding10.zenvotiaSettingLangRadio1.setTextAppearance(ColorStyleUtil.getTextAppearance(0x65, 0xcd));
        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding11 = this.binding;
        if (languageSettingBaseBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding11.zenvotiaSettingLangRadio2.setTextAppearance(ColorStyleUtil.getTextAppearance(0x65, 0xcd));
        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding12 = this.binding;
        if (languageSettingBaseBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding12.zenvotiaSettingLangRadio3.setTextAppearance(ColorStyleUtil.getTextAppearance(0x65, 0xcd));
        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding13 = this.binding;
        if (languageSettingBaseBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding13.zenvotiaSettingLangRadio4.setTextAppearance(ColorStyleUtil.getTextAppearance(0x65, 0xcd));
        ZenvotiaFragmentSettingLanguageBinding languageSettingBaseBinding14 = this.binding;
        if (languageSettingBaseBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        languageSettingBaseBinding14.zenvotiaSettingLangRadio5.setTextAppearance(ColorStyleUtil.getTextAppearance(0x65, 0xcd));

        return root;
    }

    /**
     * Returns the editor created in onCreate, or throws when onCreate has not run. It never returns null.
     */
    public static final SharedPreferences.Editor requireEditor(LanguageFragment fragment) {
        SharedPreferences.Editor editor = fragment.prefsEditor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSharedPreferencesEditor");
            throw null;
        }
        return editor;
    }


    /**
     * Holds no members; its constructor ignores the argument it is given.
     */
    public static final class Companion {

        public Companion(androidx.navigation.fragment.LogSwitch marker) {
        }
    }


    /**
     * Click handler for the five language radios; it turns the clicked view's id into a Language,
     * then sends and stores that choice.
     */
    public final class LanguageRadioListener
            implements View.OnClickListener {

        public LanguageRadioListener() {
        }

        @Override
        public void onClick(View view) {
            Language auto = Language.AUTO;
            Integer id;
            if (view != null) {
                id = view.getId();
            } else {
                id = null;
            }
            Language language;
            // Ids are tested against radios 1 to 4 in turn; radio 5, any other id and a null view
            // all fall through to AUTO.
            if ((id == null || id.intValue() != R.id.zenvotia_setting_lang_radio_1)) {
                if ((id == null || id.intValue() != R.id.zenvotia_setting_lang_radio_2)) {
                    if ((id == null || id.intValue() != R.id.zenvotia_setting_lang_radio_3)) {
                        if ((id == null || id.intValue() != R.id.zenvotia_setting_lang_radio_4)) {
                            if (id != null && id.intValue() == R.id.zenvotia_setting_lang_radio_5) {
                                androidx.navigation.fragment.LogSwitch.i(true, TAG, "check zenvotia_setting_lang_radio_5");
                            }
                            language = auto;

                        } else {
                            androidx.navigation.fragment.LogSwitch.i(true, TAG, "check zenvotia_setting_lang_radio_4");
                            language = Language.ZH;
                        }
                    } else {
                        androidx.navigation.fragment.LogSwitch.i(true, TAG, "check zenvotia_setting_lang_radio_3");
                        language = Language.JA;
                    }
                } else {
                    androidx.navigation.fragment.LogSwitch.i(true, TAG, "check zenvotia_setting_lang_radio_2");
                    language = Language.EN;
                }
            } else {
                androidx.navigation.fragment.LogSwitch.i(true, TAG, "check zenvotia_setting_lang_radio_1");
                language = Language.KO;
            }

            // selectedIndex follows the tap even when there is no fetch data callback, but it is
            // only sent and saved when one exists. Example: a radio 3 tap gives JA, so
            // selectedIndex becomes 3.
            LanguageFragment.this.selectedIndex = Integer.parseInt(language.code);

            if (LanguageFragment.this.getFetchDataCallback() != null) {

                androidx.navigation.fragment.LogSwitch.i(true, TAG, "AK_SET_USER_LANGUAGE state: " + language + " / value=" + language.code);


                // language2 starts as the tapped option and only differs from it when that option
                // is AUTO.
                Language language2 = language;


                // AUTO is resolved to the device locale's language before it is sent.
                if (language == auto) {

                    // Example: tapping Auto where the app language resolves to EN sends "2" but
                    // still saves 5, so the observer keeps the Auto option checked.
                    language2 = SystemUtil.getAppLanguage(LanguageFragment.this.getContext());

                    androidx.navigation.fragment.LogSwitch.i(true, TAG, "getAutoLocaleLanguage value: " + language2);
                    androidx.navigation.fragment.LogSwitch.i(true, TAG, "auto language set value: " + language2);
                }
                // Command 42 carries the resolved language code as its value.
                LanguageFragment.this.getFetchDataCallback().sendCommand(42, language2.code);

                if (LanguageFragment.requireEditor(LanguageFragment.this) != null) {

                    androidx.navigation.fragment.LogSwitch.i(true, TAG, "#### set PREF_KEY_LANGUAGE_STATE state: " + language2 + " / value=" + language2.code);
                    // commit writes synchronously on this thread; the saved value is
                    // selectedIndex, not the resolved code.
                    LanguageFragment.requireEditor(LanguageFragment.this).putInt("language_done", LanguageFragment.this.selectedIndex);
                    LanguageFragment.requireEditor(LanguageFragment.this).commit();
                }
            }
        }
    }
}
