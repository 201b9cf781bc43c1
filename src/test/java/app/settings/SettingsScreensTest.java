package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.Room;

import app.debug.ZenvoTiaEnvironment;
import app.dialog.MessageDialog;
import app.equalizer.UserEq;
import app.main.MainFragment;
import app.main.ZenvoTiaInfoFragment;
import app.dacfilter.DacFilterFragment;
import app.settings.ui.LanguageFragment;
import app.settings.ui.MainSettingFragment;
import app.settings.usbaudio.UsbAudioClassFragment;
import app.factorytest.FactoryTestFragment;
import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;
import com.zenvotia.settings.dev.ui.car.ZenvoTiaMainCarModeFragment;
import com.zenvotia.settings.dev.ui.charging.ZenvoTiaMainChargingFragment;
import com.zenvotia.settings.dev.ui.database.UserEqDB;
import com.zenvotia.settings.dev.ui.option.ZenvoTiaMainOptionFragment;
import com.zenvotia.settings.dev.ui.proximitysensor.ZenvoTiaMainProximityFragment;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import settings.poweroff.PowerOffFragment;
import standin.Phone;
import ui.AppInfoFragment;

/**
 * The device setting screens, the settings page and the factory test, each on the main activity
 * with the earbud stand-in: the control changes the stand-in's value, and what the stand-in
 * reports shows on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private Phone phone;
    private ZenvoTiaMainActivity activity;

    @Before
    public void start() throws Exception {
        // The service is started before the activity here, rather than through the splash path the
        // home screen tests take.
        phone = new Phone(true);
        phone.startService();
        activity = phone.launch(ZenvoTiaMainActivity.class);
        // main() is null until MainFragment fills the container, so both checks are needed.
        assertTrue(phone.waitFor(() -> main() != null && main().getView() != null));
    }

    @After
    public void stop() {
        // debugMode is static and debugTaps sets it to true; clearing it keeps the debug row from
        // carrying into the next test.
        ZenvoTiaEnvironment.debugMode = false;
        phone.stop();
    }

    private MainFragment main() {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.contents_fragment);
        // Returns null when the container is empty or its top fragment is something else, such as
        // a screen added by open.
        return f instanceof MainFragment ? (MainFragment) f : null;
    }

    /** A section of the main screen (its container holds the fragment), once both earbuds count. */
    @SuppressWarnings("unchecked")
    private <T extends ZenvoTiaInfoFragment> T section(int containerId) throws Exception {
        // The cast is unchecked, so a container id holding a different fragment type fails with
        // ClassCastException in the caller's assignment.
        T f = (T) main().getChildFragmentManager().findFragmentById(containerId);
        // Two devices means both earbuds have been counted by the section.
        assertTrue(phone.waitFor(() -> f.getConnectedDeviceCount() >= 2));
        return f;
    }

    /** Opens a screen the way the main screen's menu does. */
    private <T extends ZenvoTiaInfoFragment> T open(T fragment, String tag) throws Exception {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Added on top of the main screen in the same container and put on the back stack under
        // its tag, so popBackStackImmediate can remove it later; commit is asynchronous, so the
        // wait below also waits for the view.
        fm.beginTransaction().add(R.id.contents_fragment, fragment, tag).addToBackStack(tag).commit();
        assertTrue(phone.waitFor(() -> fragment.getView() != null && fragment.getConnectedDeviceCount() >= 2));
        return fragment;
    }

    private boolean earbud(int command, String value) throws Exception {
        // A missing entry gives null, which never equals value, so it simply counts as not written
        // yet.
        return phone.waitFor(() -> value.equals(phone.earbud.values.get(command)));
    }

    @Test
    public void carMode() throws Exception {
        ZenvoTiaMainCarModeFragment f = section(R.id.zenvotia_main_car_mode_layout);
        // Car mode starts at "1"; each toggle click writes "2" then "1" under key 64, and viewData
        // follows each write.
        assertTrue(phone.waitFor(() -> "1".equals(f.viewData.value)));
        f.binding.toggleSwitch.performClick();
        assertTrue(earbud(64, "2"));
        assertTrue(phone.waitFor(() -> "2".equals(f.viewData.value) && f.binding.toggleSwitch.isChecked()));
        f.binding.toggleSwitch.performClick();
        assertTrue(earbud(64, "1"));
        assertTrue(phone.waitFor(() -> "1".equals(f.viewData.value)));
    }

    @Test
    public void chargingCurrent() throws Exception {
        ZenvoTiaMainChargingFragment f = section(R.id.zenvotia_main_charging_layout);
        // Charging starts at "0" and the toggle alternates between "200" and "0" under key 71.
        assertTrue(phone.waitFor(() -> "0".equals(f.viewData.value)));
        f.binding.toggleSwitch.performClick();
        assertTrue(earbud(71, "200"));
        assertTrue(phone.waitFor(() -> "200".equals(f.viewData.value) && f.binding.toggleSwitch.isChecked()));
        f.binding.toggleSwitch.performClick();
        assertTrue(earbud(71, "0"));
        assertTrue(phone.waitFor(() -> "0".equals(f.viewData.value)));
    }

    @Test
    public void proximitySensor() throws Exception {
        ZenvoTiaMainProximityFragment f = section(R.id.zenvotia_main_proximity_layout);
        // Proximity mode starts at "1" and alternates with "2" under key 55.
        assertTrue(phone.waitFor(() -> "1".equals(f.proximityViewData.mode)));
        f.binding.toggle.performClick();
        assertTrue(earbud(55, "2"));
        assertTrue(phone.waitFor(() -> "2".equals(f.proximityViewData.mode) && f.binding.toggle.isChecked()));
        f.binding.toggle.performClick();
        assertTrue(earbud(55, "1"));
        assertTrue(phone.waitFor(() -> "1".equals(f.proximityViewData.mode)));
    }

    @Test
    public void ambientAndGain() throws Exception {
        ZenvoTiaMainOptionFragment f = section(R.id.zenvotia_main_option_layout);
        // Stores "2" under key 46, then pushes a notification of type 1 with "2" so the fragment
        // learns the value without asking, and the switch shows checked.
        phone.earbud.values.put(46, "2");
        phone.earbud.notify(1, "2");
        assertTrue(phone.waitFor(() -> f.binding.toggleSwitch.isChecked()));
        // Clicking the checked switch writes "1" under key 47 and the switch unchecks.
        f.binding.toggleSwitch.performClick();
        assertTrue(earbud(47, "1"));
        assertTrue(phone.waitFor(() -> !f.binding.toggleSwitch.isChecked()));
        // getChildAt(0) of the TabLayout is its tab strip, so the selected child at index 2 must
        // match ambientPos 2.
        assertTrue(phone.waitFor(() -> f.ambientPos == 2
                && ((ViewGroup) f.binding.tabLayout.getChildAt(0)).getChildAt(2).isSelected()));
        // Selecting tab index 1 writes "2" under key 49; a later notification of type 2 with "4"
        // moves ambientPos and the selected tab to 3.
        f.binding.tabLayout.getTabAt(1).select();
        assertTrue(earbud(49, "2"));
        phone.earbud.notify(2, "4");
        assertTrue(phone.waitFor(() -> f.ambientPos == 3
                && ((ViewGroup) f.binding.tabLayout.getChildAt(0)).getChildAt(3).isSelected()));
    }

    @Test
    public void dacFilter() throws Exception {
        DacFilterFragment f = open(new DacFilterFragment(), DacFilterFragment.TAG);
        // The second radio writes "2" under key 53 and leaves the first unchecked.
        f.binding.radioSecond.performClick();
        assertTrue(earbud(53, "2"));
        assertTrue(phone.waitFor(() -> f.binding.radioSecond.isChecked() && !f.binding.radioFirst.isChecked()));
    }

    @Test
    public void languageWithAuto() throws Exception {
        LanguageFragment f = open(new LanguageFragment(), LanguageFragment.TAG);
        f.binding.zenvotiaSettingLangRadio3.performClick();
        assertTrue(earbud(42, "3"));
        // The chosen radio's number is also stored locally: radio 3 sends "3" and stores
        // language_done 3.
        assertEquals(3, activity.getSharedPreferences("language_state", Context.MODE_PRIVATE).getInt("language_done", 0));
        assertTrue(phone.waitFor(() -> f.binding.zenvotiaSettingLangRadio3.isChecked()));
        // AUTO sends the phone's language (English here) and stays checked
        f.binding.zenvotiaSettingLangRadio5.performClick();
        assertTrue(earbud(42, "2"));
        // The stored value is the radio number 5, even though the earbud received "2".
        assertEquals(5, activity.getSharedPreferences("language_state", Context.MODE_PRIVATE).getInt("language_done", 0));
        assertTrue(phone.waitFor(() -> f.binding.zenvotiaSettingLangRadio5.isChecked()));
    }

    @Test
    public void usbAudioClass() throws Exception {
        UsbAudioClassFragment f = open(new UsbAudioClassFragment(), UsbAudioClassFragment.TAG);
        // The second UAC radio writes "2" under key 66 and becomes the only one checked.
        f.binding.uacRadio2.performClick();
        assertTrue(earbud(66, "2"));
        assertTrue(phone.waitFor(() -> f.binding.uacRadio2.isChecked() && !f.binding.uacRadio1.isChecked()));
    }

    @Test
    public void autoPowerOff() throws Exception {
        PowerOffFragment f = open(new PowerOffFragment(), PowerOffFragment.TAG);
        // The third power-off radio writes "3" under key 68 and the second is unchecked.
        f.binding.powerOffRadio3.performClick();
        assertTrue(earbud(68, "3"));
        assertTrue(phone.waitFor(() -> f.binding.powerOffRadio3.isChecked() && !f.binding.powerOffRadio2.isChecked()));
    }

    /**
     * Builds the settings page with setting_mode 0 and opens it like the other screens, under its
     * companion TAG.
     */
    private MainSettingFragment settingPage() throws Exception {
        MainSettingFragment f = new MainSettingFragment();
        Bundle args = new Bundle();
        args.putInt("setting_mode", 0);
        f.setArguments(args);
        return open(f, MainSettingFragment.Companion.getTAG());
    }

    @Test
    public void settingPageShowsVersionsAndFactoryResetClearsEverything() throws Exception {
        // Replaces the static database instance with one that allows main-thread queries, so the
        // insert and all() below run synchronously in the test.
        UserEqDB.instance = Room.databaseBuilder(activity.getApplicationContext(), UserEqDB.class, "usereq.db")
                .allowMainThreadQueries().build();
        // One user EQ row for the model gives the reset something to delete.
        UserEq eq = new UserEq();
        eq.eqModel = "AK UW100MKII";
        eq.eqName = "USER EQ 1";
        eq.eqIndex = 7;
        UserEqDB.instance.getUserEqDao().insert(eq);
        // A stored language and an earbud value under key 64 are two more kinds of state the reset
        // must clear.
        activity.getSharedPreferences("language_state", Context.MODE_PRIVATE).edit().putInt("language_done", 3).commit();
        phone.earbud.values.put(64, "2");

        MainSettingFragment f = settingPage();
        // The update comment is filled in asynchronously, so it is awaited; the app version line
        // is checked at once.
        assertTrue(phone.waitFor(() -> f.binding.updateComment.getText().toString().contains("1.25")));
        assertEquals(activity.getString(R.string.main_setting_info_version) + " 1.0", f.binding.appInfoComment.getText().toString());

        // The reset button keeps its confirmation MessageDialog in resetTask, and only the
        // positive button runs the reset.
        f.binding.reset.performClick();
        MessageDialog dialog = f.resetTask;
        assertTrue(dialog.isShowing());
        dialog.positiveButton.performClick();
        // The earbud entry and the EQ table clear asynchronously and are awaited, while
        // language_state is expected empty straight away.
        assertTrue(phone.waitFor(() -> phone.earbud.values.get(64) == null));
        assertTrue(activity.getSharedPreferences("language_state", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(phone.waitFor(() -> UserEqDB.instance.getUserEqDao().all().isEmpty()));
    }

    @Test
    public void debugTapsOpenTheFactoryTestAndTheAppInfoRowOpensAppInfo() throws Exception {
        MainSettingFragment f = settingPage();
        // The debug row stays hidden until the welcome-guide text has been clicked ten times.
        assertEquals(View.GONE, f.binding.infoDebug.getVisibility());
        for (int i = 0; i < 10; i++) {
            f.binding.welcomeGuideText.performClick();
        }
        assertTrue(ZenvoTiaEnvironment.debugMode);
        assertEquals(View.VISIBLE, f.binding.infoDebug.getVisibility());
        f.binding.infoDebug.performClick();
        assertTrue(phone.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FactoryTestFragment.TAG) != null));

        // Popping the factory test returns to the settings page so its app-info row can be
        // clicked.
        activity.getSupportFragmentManager().popBackStackImmediate();
        f.binding.getRoot().findViewById(R.id.zenvotia_main_setting_app_info).performClick();
        assertTrue(phone.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AppInfoFragment.TAG) != null));
        AppInfoFragment info = (AppInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(AppInfoFragment.TAG);
        assertTrue(phone.waitFor(() -> info.getView() != null));
        assertTrue(info.mBinding.appInfoComment.getText().toString().length() > 0);
    }

    @Test
    public void factoryTest() throws Exception {
        FactoryTestFragment f = open(new FactoryTestFragment(), FactoryTestFragment.TAG);
        // First toggle writes "2" under key 47, the third button "3" under key 49, and the second
        // toggle "2" under key 55.
        f.mBinding.firstToggle.performClick();
        assertTrue(earbud(47, "2"));
        assertTrue(phone.waitFor(() -> f.mBinding.firstToggle.isChecked()));
        f.mBinding.thirdButton.performClick();
        assertTrue(earbud(49, "3"));
        f.mBinding.secondToggle.performClick();
        assertTrue(earbud(55, "2"));
        // the proximity the earbud reports when asked (55 with no payload)
        phone.earbud.values.put(55, "1");
        // onStep(55) makes the activity handle key 55 again, so the second toggle follows the "1"
        // just stored and unchecks.
        activity.onStep(55);
        assertTrue(phone.waitFor(() -> !f.mBinding.secondToggle.isChecked()));

        // the test tones are playable WAV files
        for (int raw : new int[]{R.raw.pink_noise, R.raw.wav_1khz, R.raw.wav_1khz_l, R.raw.wav_1khz_r}) {
            try (InputStream in = activity.getResources().openRawResource(raw)) {
                // A RIFF/WAVE file starts with "RIFF" in bytes 0 to 3 and "WAVE" in bytes 8 to 11;
                // the size field in bytes 4 to 7 is not checked.
                byte[] head = new byte[12];
                assertEquals(12, in.read(head));
                assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
                assertEquals("WAVE", new String(head, 8, 4, "US-ASCII"));
            }
        }

        // LE scan: the strongest device found is picked at the rescan, then its RSSI shows
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice beacon = adapter.getRemoteDevice("11:22:33:44:55:66");
        // Reports the same device at -42 dBm to every LE scan callback the fragment registered.
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks()) {
            cb.onLeScan(beacon, -42, new byte[0]);
        }
        // Advances 11000 ms of scheduler time past the rescan; the label must then show the later
        // -40 reading rather than -42.
        phone.run(11000);
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks()) {
            cb.onLeScan(beacon, -40, new byte[0]);
        }
        assertEquals("-40 dBm", f.mBinding.fifthLabel.getText().toString());
    }

    @Test
    public void factoryToneStopsWhenTheScreenIsLeft() throws Exception {
        // Every data source gets an empty MediaInfo, so the shadow player can prepare and play raw
        // resources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        FactoryTestFragment f = open(new FactoryTestFragment(), FactoryTestFragment.TAG);
        f.mBinding.getRoot().findViewById(R.id.factory_pink_audio_button).performClick();
        // The fragment creates the player on the click, so it is read only afterwards.
        MediaPlayer player = f.mMediaPlayer;
        assertTrue(phone.waitFor(() -> player.isPlaying()));
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Leaving the screen must release the player, which puts the shadow into END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
