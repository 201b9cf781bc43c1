/*
 * Shows UpdateFragment in a bare FragmentActivity after a version check against
 * FirmwareServerStandIn, which serves a 1000-byte version 1.30, and checks the update button, the
 * download and the failure message. showUpdateScreen is the shared path: it sets the device
 * version, waits until FirmwareViewModel holds 1.30, adds the fragment and forces a resume so the
 * screen compares the two versions. The tests then click the button and wait, through a
 * looper-pumping waitFor, for the install screen or the message dialog.
 */
package firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.MessageDialog;
import app.firmware.FirmwareDownloader;
import app.firmware.TwsUpgradeRepository;
import app.tws.info.TwsDeviceInformationRepository;
import bluetooth.ConnectionState;
import com.zenvotia.settings.app.R;
import config.AkTwsEnvironment;
import information.InformationViewModel;
import settings.ui.update.UpdateFragment;
import settings.ui.update.UpdateInstallFragment;
import standin.DownloadManagerStandIn;
import standin.FirmwareServerStandIn;
import upgrade.viewmodel.FirmwareViewModel;

/** The update screen after the version check against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class UpdateScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FirmwareServerStandIn server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new FirmwareServerStandIn(folder.newFolder("server")).start();
        server.writeFirmware("1.30", new byte[1000], "1.30");
        // The singletons are reset and the repository is created before the activity, so this
        // test's version check fills a new firmwareInfo.
        TwsUpgradeRepository.instance = null;
        TwsDeviceInformationRepository.instance = new TwsDeviceInformationRepository();
        TwsUpgradeRepository.getInstance();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Fragments are committed into contents_fragment, so the plain activity is given a
        // container with that id.
        FrameLayout contents = new FrameLayout(activity);
        contents.setId(R.id.contents_fragment);
        activity.setContentView(contents);
        // Cleared so that no dialog left over from an earlier test is seen by getInstance.
        MessageDialog.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateButtonTurnsOnWhenTheVersionsDiffer() throws Exception {
        Button button = showUpdateScreen("1.25");
        assertEquals("1.30", TwsUpgradeRepository.getInstance().firmwareInfo.getValue().version);
        assertTrue(button.isEnabled());
        TextView latest = activity.findViewById(R.id.zenvotia_update_latest_version);
        // The latest-version label shows the server's version, 1.30.
        assertTrue(latest.getText().toString().contains("1.30"));
    }

    @Test
    public void updateButtonStaysOffWhenTheVersionsAreEqual() throws Exception {
        Button button = showUpdateScreen("1.30");
        // With 1.30 on both sides the button stays disabled.
        assertFalse(button.isEnabled());
    }

    @Test
    public void updateDownloadsTheBinaryAndOpensTheInstallScreen() throws Exception {
        Button button = showUpdateScreen("1.25");
        // Created before the click so the download it queues can be run by runPending.
        DownloadManagerStandIn downloads = new DownloadManagerStandIn();
        button.performClick();
        waitFor(() -> downloads.runPending(activity) > 0);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(UpdateInstallFragment.TAG) != null);
        // The binary saved at FILE_LOCAL_ROOT has the 1000 bytes the server wrote.
        assertEquals(1000, new File(AkTwsEnvironment.FILE_LOCAL_ROOT).length());
    }

    @Test
    public void serverErrorEndsInTheDownloadFailureMessage() throws Exception {
        Button button = showUpdateScreen("1.25");
        server.failing = true;
        button.performClick();
        // The failed download must move the dialog to state 4.
        waitFor(() -> MessageDialog.getInstance(activity).state == 4);
    }

    private Button showUpdateScreen(String deviceVersion) throws Exception {
        InformationViewModel info = new ViewModelProvider(activity).get(InformationViewModel.class);
        // The device version is carried in serialNumber; whether the button is enabled follows
        // whether it differs from the server's version.
        info.information.serialNumber = deviceVersion;
        FirmwareViewModel firmware = new ViewModelProvider(activity).get(FirmwareViewModel.class);
        firmware.observeFirmware(activity, data -> { });
        new FirmwareDownloader(activity).startDownload(1, AkTwsEnvironment.FIRMWARE_uw100_SERVER);
        waitFor(() -> firmware.getFirmwareData() != null && "1.30".equals(firmware.getFirmwareData().version));
        UpdateFragment fragment = new UpdateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.contents_fragment, fragment).commitNow();
        // Connection state and battery levels are set after the view exists, then onPause and
        // onResume make the screen read them again.
        fragment.connectState = ConnectionState.CONNECTED;
        fragment.leftCount = 80;
        fragment.rightCount = 75;
        fragment.onPause();
        fragment.onResume();
        // Runs whatever the resume posted so the button's state is final before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.btn_tws_update);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 20 ms looper time and a 20 ms sleep, then one last check that fails
        // with a message.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
