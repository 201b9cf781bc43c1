/*
 * Runs the firmware flow under Robolectric. A FirmwareDownloader asks FirmwareServerStandIn for
 * the version file and the binary, and the result lands in TwsUpgradeRepository.firmwareInfo. An
 * UpgradeTask then streams a local file to EarbudStandIn over a GaiaClientService session. setUp
 * serves version 1.30 with a seeded 3000-byte binary and resets the repository singletons, so each
 * test starts empty. Download tests only need the repository, while install tests call connect to
 * bring up the session and then install to attach listeners and post the task. waitFor pumps the
 * main looper and sleeps in turns, so posted callbacks and background threads both make progress.
 */
package firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.firmware.FirmwareDownloader;
import app.firmware.FirmwareInfo;
import app.firmware.TwsUpgradeRepository;
import app.firmware.UpgradeTask;
import app.tws.connection.ZenvoTiaConnectionRepository;
import app.tws.info.TwsDeviceInformationRepository;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeProgress;
import app.upgrade.UpgradeStep;
import app.upgrade.ValueSource;
import bluetooth.ConnectionState;
import config.AkTwsEnvironment;
import confirmation.ConfirmationType;
import device.model.Device;
import result.StatusResult;
import service.GaiaClientService;
import standin.DownloadManagerStandIn;
import standin.EarbudStandIn;
import standin.FirmwareServerStandIn;
import upgrade.viewmodel.MessageViewModel;
import util.BluetoothUtil;

/** Firmware check, download and install against the server and earbud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FirmwareTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private FirmwareServerStandIn server;
    private EarbudStandIn earbud;
    private TwsUpgradeRepository repository;
    /**
     * Filled from a fixed seed, so the same 3000 bytes are served and compared on every run.
     */
    private final byte[] binary = new byte[3000];

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new Random(7).nextBytes(binary);
        server = new FirmwareServerStandIn(folder.newFolder("server")).start();
        server.writeFirmware("1.30", binary, "1.30\nBetter sound");
        // Cleared so getInstance builds a new repository for each test instead of reusing one that
        // holds an earlier firmwareInfo.
        TwsUpgradeRepository.instance = null;
        TwsDeviceInformationRepository.instance = new TwsDeviceInformationRepository();
    }

    @After
    public void tearDown() {
        server.stop();
        if (earbud != null) {
            earbud.stop();
        }
        // Only connect creates the service; releasing it lets the next test construct its own.
        if (GaiaClientService.instance != null) {
            GaiaClientService.instance.release();
        }
    }

    @Test
    public void versionCheckFillsFirmwareInfo() throws Exception {
        repository = TwsUpgradeRepository.getInstance();
        // A version check only: firmwareInfo gains the version, size and URL from the served files
        // without fetching the binary.
        new FirmwareDownloader(app).startDownload(1, AkTwsEnvironment.FIRMWARE_uw100_SERVER);
        waitFor(() -> info() != null && info().version != null);
        assertEquals("1.30", info().version);
        assertEquals(binary.length, info().binarySize);
        // The size matches the 3000 served bytes, and the URL points at the file written for 1.30.
        assertEquals(server.url("/update/firmware/zenvotia/bin/update_1.30.bin"), info().binaryUrl);
    }

    @Test
    public void downloadSavesTheBinary() throws Exception {
        repository = TwsUpgradeRepository.getInstance();
        // Created before the download starts so the request it queues can be run by runPending.
        DownloadManagerStandIn downloads = new DownloadManagerStandIn();
        new FirmwareDownloader(app, 2).startDownload(1, AkTwsEnvironment.FIRMWARE_COMMERCIAL_SERVER);
        // Each poll hands queued downloads to runPending until one runs or the status is already
        // successful; the next wait then covers the finishing steps.
        waitFor(() -> downloads.runPending(app) > 0 || info() != null && info().downloadStatus == DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> info() != null && info().downloadStatus == DownloadManager.STATUS_SUCCESSFUL);
        // The served history "1.30\nBetter sound" comes back with every line ended by \r\n.
        assertEquals("1.30\r\nBetter sound\r\n", info().history);
        assertArrayEquals(binary, Files.readAllBytes(new File(AkTwsEnvironment.FILE_LOCAL_ROOT).toPath()));
    }

    @Test
    public void serverErrorEndsAsFailedDownload() throws Exception {
        repository = TwsUpgradeRepository.getInstance();
        // With the server failing, the download must end as STATUS_FAILED rather than leave the
        // status unset.
        server.failing = true;
        new FirmwareDownloader(app, 2).startDownload(1, AkTwsEnvironment.FIRMWARE_COMMERCIAL_SERVER);
        waitFor(() -> info() != null && info().downloadStatus == DownloadManager.STATUS_FAILED);
    }

    @Test
    public void installSendsTheWholeFile() throws Exception {
        connect();
        File file = new File(AkTwsEnvironment.FILE_LOCAL_ROOT);
        // The parent directory may not exist yet, and mkdirs lets the write succeed.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), binary);
        List<StatusResult<UpgradeProgress, UpgradeError>> ends = install(Uri.fromFile(file));
        // Message code 9 marks the run as done, and ends then holds the final result.
        waitFor(() -> !ends.isEmpty() && messages.messages.getValue() != null && messages.messages.getValue().code == 9);
        assertEquals(1, ends.get(0).status);
        assertEquals(UpgradeStep.COMPLETE, ends.get(0).data.step);
        assertTrue(earbud.upgrade.complete);
        // Every byte of the file reached the earbud in order, and the earbud marked the upgrade
        // complete.
        assertArrayEquals(binary, earbud.upgrade.received.toByteArray());
    }

    @Test
    public void missingFileEndsInFailure() throws Exception {
        connect();
        // none.bin is never written in the temporary folder, so the task finds no file.
        List<StatusResult<UpgradeProgress, UpgradeError>> ends = install(Uri.fromFile(new File(folder.getRoot(), "none.bin")));
        waitFor(() -> !ends.isEmpty() && messages.messages.getValue() != null && messages.messages.getValue().code == 10);
        // Status 2 carries the no-file reason, alongside message code 10.
        assertEquals(2, ends.get(0).status);
        assertEquals("No file could be found or the file is empty.", ends.get(0).reason.getDescription());
    }

    /** The install screen's messages: 9 done, 10 failed. */
    private MessageViewModel messages;

    private FirmwareInfo info() {
        return repository.firmwareInfo.getValue();
    }

    private void connect() throws Exception {
        earbud = EarbudStandIn.install(true);
        new GaiaClientService(app, 0);
        TwsDeviceInformationRepository info = new TwsDeviceInformationRepository();
        // The information repository's listeners are published before connecting so they receive
        // the session's answers from the start.
        GaiaClientService.getPublicationManager().publish(info.eventListener);
        GaiaClientService.getPublicationManager().publish(info.protocolListener);
        GaiaClientService.getPublicationManager().publish(info.subscriber);
        ZenvoTiaConnectionRepository connection = new ZenvoTiaConnectionRepository(
                GaiaClientService.getPublicationManager(), GaiaClientService.getRequestManager());
        BluetoothDevice paired = BluetoothUtil.getPairedBluetoothDevice();
        assertNotNull(paired);
        Device device = new Device(paired.getName(), paired.getAddress());
        // A new MutableLiveData takes the connection result; this helper reads device.state
        // instead.
        connection.connect(app, device, new MutableLiveData<>());
        waitFor(() -> device.state == ConnectionState.CONNECTED);
        // The repository is fetched only after the upgrade session exists, whereas the download
        // tests fetch it in the test body.
        waitFor(() -> GaiaClientService.getSessionHandle().getUpgradeSession() != null);
        repository = TwsUpgradeRepository.getInstance();
    }

    /** Starts the install as the main activity does and answers the confirmations as the service does. */
    private List<StatusResult<UpgradeProgress, UpgradeError>> install(Uri uri) {
        List<StatusResult<UpgradeProgress, UpgradeError>> ends = new ArrayList<>();
        // Replaced on every install so the observer below writes into the messages that the test
        // then waits on.
        messages = new MessageViewModel(app);
        // Registered before the task is posted so no upgrade state change is missed; the observer
        // turns states into codes such as 9 and 10.
        repository.upgradeState.observeForever(new upgrade.viewmodel.UpgradeObserver(messages, 0));
        repository.addListener(new TwsUpgradeRepository.UpgradeListener() {
            @Override
            public void onChunkSize(ValueSource target, int size) {
            }

            @Override
            public void onUpgradeError(StatusResult<UpgradeProgress, UpgradeError> data) {
                // Errors and normal ends go into the same list; tests read its first entry and
                // tell the two apart by status.
                ends.add(data);
            }

            @Override
            public void onUpgradeEnd(StatusResult<UpgradeProgress, UpgradeError> data) {
                ends.add(data);
            }

            @Override
            public void onUpgradeProgress(StatusResult<UpgradeProgress, UpgradeError> data) {
                UpgradeEvent event = data.data.event;
                // At progress index 3 an event is answered: a completed transfer with
                // INTERACTIVE_COMMIT, any other event with CONFIRM.
                if (data.data.index == 3 && event != null) {
                    ConfirmationType option = event == UpgradeEvent.TRANSFER_COMPLETE
                            ? ConfirmationType.INTERACTIVE_COMMIT : ConfirmationType.CONFIRM;
                    // Posted to the repository's handler so the answer runs in turn with the task
                    // and not inside the progress callback.
                    repository.handler.post(() -> repository.confirmUpgrade(app, event, option));
                }
            }
        });
        // Posted last, once the observer and listener are in place; the returned list stays empty
        // until the upgrade ends or fails.
        repository.handler.post(new UpgradeTask(repository, app, uri, false, false, false, true, 837));
        return ends;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each advancing the main looper 20 ms and then sleeping 20 ms so
        // background threads can run; a final check then fails with a message.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
