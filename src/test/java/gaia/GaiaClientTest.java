/*
 * Connects a GaiaClientService to EarbudStandIn under Robolectric and checks what comes back:
 * battery and version data in TwsDeviceInformationRepository, a setting written into the earbud's
 * value map, and the failure reasons when no connection can be made. start builds everything in
 * order: the earbud, the service, the repository's three listeners published to the service, then
 * a ZenvoTiaConnectionRepository that connects the paired device and reports into result. Tests
 * poll device.state, result and the repository with a looper-pumping waitFor, and tearDown stops
 * the earbud and releases the service.
 */
package gaia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.handles.ServiceHandle;
import app.tws.connection.ZenvoTiaConnectionRepository;
import app.tws.info.TwsDeviceInformationRepository;
import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import device.model.Device;
import result.StatusResult;
import service.GaiaClientService;
import standin.EarbudStandIn;
import util.BluetoothUtil;

/** The GAIA client against the earbud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GaiaClientTest {

    private Application app;
    private EarbudStandIn earbud;
    private TwsDeviceInformationRepository info;
    private ZenvoTiaConnectionRepository connection;
    /**
     * The connection's outcome, shared by all tests: status 1 on success, or status 2 with a
     * reason on failure.
     */
    private final MutableLiveData<StatusResult<Device, ConnectionStatus>> result = new MutableLiveData<>();
    private Device device;

    private void start(boolean withUuid) throws Exception {
        start(withUuid, false);
    }

    private void start(boolean withUuid, boolean refuse) throws Exception {
        app = RuntimeEnvironment.getApplication();
        earbud = EarbudStandIn.install(withUuid);
        // Refusal is set before the service is created and the connection is attempted.
        if (refuse) {
            earbud.refuseConnection();
        }
        new GaiaClientService(app, 0);
        ServiceHandle publication = GaiaClientService.getPublicationManager();
        info = new TwsDeviceInformationRepository();
        // Published before connect so the repository's listeners receive the connection's answers.
        publication.publish(info.eventListener);
        publication.publish(info.protocolListener);
        publication.publish(info.subscriber);
        connection = new ZenvoTiaConnectionRepository(publication, GaiaClientService.getRequestManager());
        BluetoothDevice paired = BluetoothUtil.getPairedBluetoothDevice();
        assertNotNull(paired);
        device = new Device(paired.getName(), paired.getAddress());
        connection.connect(app, device, result);
    }

    @After
    public void tearDown() {
        if (earbud != null) {
            earbud.stop();
        }
        if (GaiaClientService.instance != null) {
            GaiaClientService.instance.release();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void connectsAndReadsBatteryAndFirmwareVersion() throws Exception {
        start(true);
        waitFor(() -> device.state == ConnectionState.CONNECTED);
        // Battery arrives as "L80R75", with the left and right levels in one string.
        waitFor(() -> info.getDeviceInfo() != null && "L80R75".equals(info.getDeviceInfo().batteryData));
        // the first burst of answers can overtake deviceInfoLive's postValue; ask once more
        info.fetchData(app, 37);
        waitFor(() -> "1.25".equals(info.getDeviceInfo().featureFlagB));
        assertEquals(80, info.getDeviceInfo().leftBattery);
        assertEquals(75, info.getDeviceInfo().rightBattery);
        assertEquals(1, result.getValue().status);
    }

    @Test
    public void settingWithPayloadReachesTheEarbudAndComesBack() throws Exception {
        start(true);
        waitFor(() -> info.getDeviceInfo() != null && "L80R75".equals(info.getDeviceInfo().batteryData));
        info.fetchDataWithPayload(app, 47, "2");
        // Sending 47 with payload "2" must show up under key 46 on the earbud and come back
        // through ambientLive.
        waitFor(() -> "2".equals(earbud.values.get(46)) && "2".equals(info.ambientLive.getValue()));
        earbud.left = 55;
        info.fetchData(app, 32);
        // After the earbud's left level changes to 55, fetching 32 must return the new value in
        // batteryData.
        waitFor(() -> "L55R75".equals(info.getDeviceInfo().batteryData));
    }

    @Test
    public void deviceWithoutServiceFails() throws Exception {
        start(false);
        waitFor(() -> result.getValue() != null && result.getValue().status == 2);
        // With withUuid false, the connection times out and the device ends up disconnected.
        assertEquals(ConnectionStatus.TIME_OUT, result.getValue().reason);
        assertEquals(ConnectionState.DISCONNECTED, device.state);
    }

    @Test
    public void refusedSocketFails() throws Exception {
        start(true, true);
        waitFor(() -> result.getValue() != null && result.getValue().status == 2);
        // A refused socket reports CONNECTION_FAILED instead of a timeout.
        assertEquals(ConnectionStatus.CONNECTION_FAILED, result.getValue().reason);
        assertEquals(ConnectionState.DISCONNECTED, device.state);
    }
}
