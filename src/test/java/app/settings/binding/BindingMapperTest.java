/*
 * Checks that data binding resolves every data-bound layout to the binding class the app's mappers
 * name for it. The first test walks the LAYOUTS table and inflates each layout through
 * DataBindingUtil under a Material theme. It requires the exact class, the same instance back from
 * getBinding on the root, and, for the two layouts with includes, no pending bindings after one
 * pass. The second test shows the shared MessageDialog twice and checks that the second state
 * alone decides which buttons are visible.
 */
package app.settings.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.MessageDialog;
import bindings.MessageDialogBinding;

import com.zenvotia.settings.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every data-bound layout through the real DataBindingUtil (so through the app-level
 * mapper) and checks that it gets the binding class the mappers name for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class BindingMapperTest {

    /**
     * Each row pairs a layout id with the exact class expected; the rows are independent, and the
     * last maps the dialog layout to MessageDialogBinding itself rather than an Impl class.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.zenvotia_activity_disconnect_guide, ZenvotiaActivityDisconnectGuideBindingImpl.class},
        {R.layout.zenvotia_activity_main, ZenvotiaActivityMainBindingImpl.class},
        {R.layout.zenvotia_activity_prepare, ZenvotiaActivityPrepareBindingImpl.class},
        {R.layout.zenvotia_activity_setting_guide, ZenvotiaActivitySettingGuideBindingImpl.class},
        {R.layout.zenvotia_activity_splash, ZenvotiaActivitySplashBindingImpl.class},
        {R.layout.zenvotia_dialog_welcome_guide, ZenvotiaDialogWelcomeGuideBindingImpl.class},
        {R.layout.zenvotia_fragment_disconnect_dialog, ZenvotiaFragmentDisconnectDialogBindingImpl.class},
        {R.layout.zenvotia_fragment_etc_opensource, ZenvotiaFragmentEtcOpensourceBindingImpl.class},
        {R.layout.zenvotia_fragment_factory_test, ZenvotiaFragmentFactoryTestBindingImpl.class},
        // zenvotia_fragment_main holds the main screen's fragments: the home screen's test inflates it.
        {R.layout.zenvotia_fragment_main_app_info, ZenvotiaFragmentMainAppInfoBindingImpl.class},
        {R.layout.zenvotia_fragment_main_battery, ZenvotiaFragmentMainBatteryBindingImpl.class},
        {R.layout.zenvotia_fragment_main_battery_dac, ZenvotiaFragmentMainBatteryDacBindingImpl.class},
        {R.layout.zenvotia_fragment_main_battery_dac_ex, ZenvotiaFragmentMainBatteryDacExBindingImpl.class},
        {R.layout.zenvotia_fragment_main_car_mode, ZenvotiaFragmentMainCarModeBindingImpl.class},
        {R.layout.zenvotia_fragment_main_charging_mode, ZenvotiaFragmentMainChargingModeBindingImpl.class},
        {R.layout.zenvotia_fragment_main_custom_eq, ZenvotiaFragmentMainCustomEqBindingImpl.class},
        {R.layout.zenvotia_fragment_main_eq, ZenvotiaFragmentMainEqBindingImpl.class},
        {R.layout.zenvotia_fragment_main_notice, ZenvotiaFragmentMainNoticeBindingImpl.class},
        {R.layout.zenvotia_fragment_main_option, ZenvotiaFragmentMainOptionBindingImpl.class},
        {R.layout.zenvotia_fragment_main_proximity_sensor, ZenvotiaFragmentMainProximitySensorBindingImpl.class},
        {R.layout.zenvotia_fragment_main_setting, ZenvotiaFragmentMainSettingBindingImpl.class},
        {R.layout.zenvotia_fragment_main_tap_dialog, ZenvotiaFragmentMainTapDialogBindingImpl.class},
        {R.layout.zenvotia_fragment_main_tap_setting, ZenvotiaFragmentMainTapSettingBindingImpl.class},
        {R.layout.zenvotia_fragment_main_user_guide, ZenvotiaFragmentMainUserGuideBindingImpl.class},
        {R.layout.zenvotia_fragment_setting_dac_filter, ZenvotiaFragmentSettingDacFilterBindingImpl.class},
        {R.layout.zenvotia_fragment_setting_guide_dialog, ZenvotiaFragmentSettingGuideDialogBindingImpl.class},
        {R.layout.zenvotia_fragment_setting_language, ZenvotiaFragmentSettingLanguageBindingImpl.class},
        {R.layout.zenvotia_fragment_setting_power_off, ZenvotiaFragmentSettingPowerOffBindingImpl.class},
        {R.layout.zenvotia_fragment_setting_usb_audio_class, ZenvotiaFragmentSettingUsbAudioClassBindingImpl.class},
        {R.layout.zenvotia_fragment_update, ZenvotiaFragmentUpdateBindingImpl.class},
        {R.layout.zenvotia_fragment_update_install, ZenvotiaFragmentUpdateInstallBindingImpl.class},
        {R.layout.zenvotia_layout_main_menu_btn, ZenvotiaLayoutMainMenuBtnBindingImpl.class},
        {R.layout.zenvotia_layout_main_menu_top, ZenvotiaLayoutMainMenuTopBindingImpl.class},
        {R.layout.zenvotia_layout_toolbar, ZenvotiaLayoutToolbarBindingImpl.class},
        {R.layout.zenvotia_dialog_layout_theme, MessageDialogBinding.class},
    };

    @Test
    public void everyLayoutInflatesToItsBindingClass() {
        // Wrapping the application in a Material Components theme lets layouts with Material
        // widgets inflate outside an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        for (Object[] row : LAYOUTS) {
            int layoutId = (Integer) row[0];
            // The entry name prefixes every assertion message, so a failure names its layout.
            String name = inflater.getContext().getResources().getResourceEntryName(layoutId);
            // No parent and no attachment, so the root returned is the layout's own root view.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name, binding);
            // Compares classes with equals, so a subclass or a different Impl fails.
            assertEquals(name, row[1], binding.getClass());
            // Also proves the binding tagged its root view, which is how getBinding finds it.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            if (binding instanceof ZenvotiaActivityDisconnectGuideBindingImpl || binding instanceof ZenvotiaFragmentMainUserGuideBindingImpl) {
                // A pass binds the included menu or toolbar too and leaves nothing pending.
                binding.executePendingBindings();
                // Passing the name makes a failure for either of the two layouts say which one it
                // was.
                assertFalse(name, binding.hasPendingBindings());
            }
        }
    }

    @Test
    public void sharedDialogShowsOnlyWhatItsStateHas() {
        MessageDialog dialog = MessageDialog.getInstance(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        dialog.show(13, 0, 0, null);
        // The later call with state 12 must win over the earlier 13: afterwards only the positive
        // button is visible.
        dialog.show(12, 0, 0, null);
        // Bindings apply lazily, so they are executed before the visibilities are read.
        dialog.binding.executePendingBindings();
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
    }
}
