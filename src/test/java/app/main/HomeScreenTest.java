package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.tap.TapDialogFragment;
import app.tap.TapSettingFragment;
import app.settings.notice.NoticeFragment;
import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;
import com.zenvotia.settings.dev.ui.ZenvoTiaSplashActivity;
import standin.EarbudStandIn;
import standin.Phone;

/** The home screen, the welcome guide and the tap settings, from the app's start with the earbud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeScreenTest {

    /**
     * Set only by start, and tearDown stops it without a null check, so every test must call
     * start.
     */
    private Phone phone;
    /**
     * Captured once start sees the MainFragment with a view; visibility and the clicks read views
     * from it.
     */
    private ZenvoTiaMainActivity activity;

    @After
    public void tearDown() {
        phone.stop();
    }

    /** Starts the app and waits for the home screen with the earbud's battery. */
    private void start(boolean welcomeDone) throws Exception {
        // Phone(true) gives a phone with the earbud present; ShellTest passes false for the case
        // without one.
        start(welcomeDone, new Phone(true));
    }

    private void start(boolean welcomeDone, Phone phone) throws Exception {
        this.phone = phone;
        // commit writes synchronously, so the flag is stored before the splash activity can read
        // it.
        phone.app.getSharedPreferences("welcome_state", Context.MODE_PRIVATE).edit().putBoolean("welcome_done", welcomeDone).commit();
        // Launching the splash rather than the main activity runs the whole start path.
        phone.launch(ZenvoTiaSplashActivity.class);
        // Requires the fragment's view as well as the fragment, so the later findViewById calls on
        // the activity cannot hit an uninflated screen.
        assertTrue(phone.waitFor(() -> phone.top() instanceof ZenvoTiaMainActivity && shown() instanceof MainFragment
                && shown().getView() != null));
        activity = (ZenvoTiaMainActivity) phone.top();
    }

    private Fragment shown() {
        // Reads phone.top() instead of the activity field, so it works inside start's wait before
        // the field is set, and it always returns whatever currently fills the content container.
        return ((ZenvoTiaMainActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.contents_fragment);
    }

    private int visibility(int id) {
        // Throws NullPointerException if the id is not in the activity's current view hierarchy.
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void homeShowsBatteryModelAndTheModelsSections() throws Exception {
        start(true);
        // "AK UW100MKII" levels go through SystemUtil.adjustBatteryLevel: 80 -> 83, 75 -> 77.
        assertTrue(phone.waitFor(() -> Phone.texts(activity).containsAll(List.of("83%", "77%", EarbudStandIn.NAME))));
        // For the default model the option, EQ and proximity sections and the tap-setting and
        // DAC-filter menu items show, while car mode, charging and the UAC item stay hidden.
        assertEquals(View.VISIBLE, visibility(R.id.zenvotia_main_option_layout));
        assertEquals(View.VISIBLE, visibility(R.id.zenvotia_main_eq_layout));
        assertEquals(View.VISIBLE, visibility(R.id.zenvotia_main_proximity_layout));
        assertEquals(View.GONE, visibility(R.id.zenvotia_main_car_mode_layout));
        assertEquals(View.GONE, visibility(R.id.zenvotia_main_charging_layout));
        assertEquals(View.VISIBLE, visibility(R.id.zenvotia_main_menu_tab_setting));
        assertEquals(View.VISIBLE, visibility(R.id.zenvotia_main_menu_dac_filter));
        assertEquals(View.GONE, visibility(R.id.zenvotia_main_menu_uac));
    }

    @Test
    public void hb1CardShowsItsLevelAndItsPriorityRadiosAnswer() throws Exception {
        // Builds its own phone so the earbud's Bluetooth name and stored values can change before
        // the app first reads them.
        Phone hb1 = new Phone(true);
        shadowOf(hb1.earbud.device).setName("HB1");
        // Key 38 gets the same name as the Bluetooth device; ShellTest does the same for its AK
        // UW100 case.
        hb1.earbud.values.put(38, "HB1");
        // Different left and right levels show which one the card uses: the test waits for 60%
        // (right, shown as it is) and never for 40%.
        hb1.earbud.left = 40;
        hb1.earbud.right = 60;
        start(true, hb1);
        // BatteryFragment shows the right level alone, unadjusted for the HB1.
        assertTrue(phone.waitFor(() -> Phone.texts(activity).containsAll(List.of("60%", "HB1", "aptX Adaptive"))));
        // The second priority radio must already be enabled for this model before the click is
        // meaningful.
        View radio = activity.findViewById(R.id.zenvotia_main_battery_priority_connect_radio_02);
        assertTrue(radio.isEnabled());
        radio.performClick();
        // One step lets the click's handling post its toast before the toast is read.
        phone.step();
        // ShadowToast keeps the last toast shown; its text sits in the view with id R.id.text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        // The expected message is play_priority_message filled with the label of the second
        // priority type, matching the radio that was clicked.
        assertEquals(activity.getString(R.string.play_priority_message, activity.getString(R.string.main_order_priority_type_02)),
                toast.getText().toString());
    }

    @Test
    public void menuItemOpensItsScreen() throws Exception {
        start(true);
        activity.findViewById(R.id.zenvotia_main_menu_tab_setting).performClick();
        assertTrue(phone.waitFor(() -> shown() instanceof TapSettingFragment));
    }

    @Test
    public void welcomeGuidesLastButtonStoresWelcomeDone() throws Exception {
        // false leaves welcome_done unset as false, so the guide dialog appears over the main
        // screen.
        start(false);
        Dialog dialog = null;
        // Keeps the last dialog that is still showing and holds the welcome pager, skipping any
        // other dialog opened during start.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.zenvotia_welcome_viewpager) != null) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        ViewPager pager = dialog.findViewById(R.id.zenvotia_welcome_viewpager);
        // Page index 2 holds btn_tws_start in this guide.
        pager.setCurrentItem(2);
        // A step lets the page change settle before the button on that page is clicked.
        phone.step();
        dialog.findViewById(R.id.btn_tws_start).performClick();
        // The one click must both store welcome_done as true and dismiss the dialog.
        assertTrue(phone.app.getSharedPreferences("welcome_state", Context.MODE_PRIVATE).getBoolean("welcome_done", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapChoiceReachesTheEarbud() throws Exception {
        start(true);
        // Waiting for 83% ensures the earbud's first data is in before the tap screen opens.
        assertTrue(phone.waitFor(() -> Phone.texts(activity).contains("83%")));
        activity.findViewById(R.id.zenvotia_main_menu_tab_setting).performClick();
        assertTrue(phone.waitFor(() -> shown() instanceof TapSettingFragment));
        TapSettingFragment tap = (TapSettingFragment) shown();
        assertTrue(phone.waitFor(() -> "L21L31R21R31".equals(tap.getState().touchData) && tap.getState().enabled));
        // The centre layout of the second tap row opens TapDialogFragment in the tap fragment's
        // child manager, which is looked up by its tag.
        tap.getView().findViewById(R.id.zenvotia_setting_tap_2_center_layout).performClick();
        assertTrue(phone.waitFor(() -> tap.getChildFragmentManager().findFragmentByTag(TapDialogFragment.Companion.getTAG()) != null));
        TapDialogFragment dialog = (TapDialogFragment) tap.getChildFragmentManager().findFragmentByTag(TapDialogFragment.Companion.getTAG());
        // Position is a character index into the touch string: the left double tap is index 2
        // (L2[1]) and the right double tap is index 8 (R2[1] of the second half).
        dialog.getDialog().findViewById(R.id.zenvotia_tap_dialog_radio_left_2).performClick();
        // The left earbud's double tap (position 2) now takes option 2.
        assertTrue(phone.waitFor(() -> "L22L31R21R31".equals(phone.earbud.values.get(36))));
        // The fragment's own state updates only after the write, so it is awaited separately.
        assertTrue(phone.waitFor(() -> "L22L31R21R31".equals(tap.getState().touchData)));
    }

    @Test
    public void tapChoiceOnShortTouchDataLeavesItAsItIs() throws Exception {
        Phone phone = new Phone(true);
        // Six characters, holding only the left earbud's entries.
        phone.earbud.values.put(35, "L21L31");
        start(true, phone);
        activity.findViewById(R.id.zenvotia_main_menu_tab_setting).performClick();
        assertTrue(phone.waitFor(() -> shown() instanceof TapSettingFragment));
        TapSettingFragment tap = (TapSettingFragment) shown();
        assertTrue(phone.waitFor(() -> "L21L31".equals(tap.getState().touchData) && tap.getState().enabled));
        tap.getView().findViewById(R.id.zenvotia_setting_tap_2_center_layout).performClick();
        assertTrue(phone.waitFor(() -> tap.getChildFragmentManager().findFragmentByTag(TapDialogFragment.Companion.getTAG()) != null));
        TapDialogFragment dialog = (TapDialogFragment) tap.getChildFragmentManager().findFragmentByTag(TapDialogFragment.Companion.getTAG());
        // The right earbud's double tap is position 8, past the end of the stored data.
        dialog.getDialog().findViewById(R.id.zenvotia_tap_dialog_radio_right_2).performClick();
        // Checked at once, without waiting: with a length of 6 there is no index 8, so the string
        // stays exactly as it was.
        assertEquals("L21L31", tap.getState().touchData);
    }

    @Test
    public void noticeAddedWithoutArgumentsShowsStateZero() throws Exception {
        start(true);
        // Created with no arguments Bundle at all.
        NoticeFragment notice = new NoticeFragment();
        // commitNow creates the view at once, so viewData is set before the assertion.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.contents_fragment, notice).commitNow();
        // With no arguments the fragment falls back to state 0.
        assertEquals(0, notice.viewData.state);
    }
}
