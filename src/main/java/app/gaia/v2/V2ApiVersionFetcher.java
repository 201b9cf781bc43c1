/*
 * Fetches the device's API version once the plugin starts and spreads the result through the
 * owning BackgroundWorker. onStarted sends command 768. A success acknowledgement for 768 is
 * parsed into a V2ApiVersion; then the worker's version fetcher is stopped, the GAIA and protocol
 * versions and fixed payload limits are published, and stopped sessions are started. Error
 * acknowledgements and failed sends for 768 are passed to the listener's onError. The listener
 * must be a BackgroundWorker.FetchCallback, since every reporting path casts it to that type.
 */
package app.gaia.v2;

import android.util.Log;

import app.handles.ServiceHandle;
import app.device.protocol.DeviceStatus;
import app.device.protocol.V1V2Packet;
import app.protocol.DeviceCommand;
import app.protocol.PayloadKey;
import app.protocol.ProtocolError;
import background.BackgroundWorker;
import codec.ByteUtils;
import core.Packet;
import core.PluginSession;
import core.PluginSessionState;
import plugin.PluginContext;
import plugin.V1V2Plugin;

import java.util.Collection;

public class V2ApiVersionFetcher extends V1V2Plugin {

    public final V2ApiVersionListener listener;

    @Override
    public void onErrorAck(V1V2Packet v1V2Packet, V1V2Packet relatedPacket) {
        Log.d("V2ApiVersionFetcher", "### onError() ###");
        DeviceStatus deviceStatus = v1V2Packet.getStatus();
        // Acknowledgements for any other command are ignored; only 768 reaches the callback, with
        // the device status turned into a ProtocolError.
        if (v1V2Packet.command == 768) {
            ((BackgroundWorker.FetchCallback) listener).onError(ProtocolError.fromAckStatus(deviceStatus));
        }
    }

    @Override
    public void onSuccessAck(V1V2Packet v1V2Packet, V1V2Packet relatedPacket) {
        Log.d("V2ApiVersionFetcher", "### onResponse() ###");
        if (v1V2Packet.command == 768) {
            // The V2ApiVersion is built from ByteUtils.subPayload(payload, 1) rather than the
            // whole payload, so its positions 0 to 2 count from there.
            V2ApiVersion v2ApiVersion = new V2ApiVersion(ByteUtils.subPayload(v1V2Packet.payload, 1));
            BackgroundWorker worker = ((BackgroundWorker.FetchCallback) listener).worker;
            worker.versionFetcher.stop();
            int gaiaVersion = worker.gaiaVersion = v2ApiVersion.gaiaVersion;
            worker.infoPublisher.publish(DeviceCommand.GAIA_VERSION, gaiaVersion);
            worker.protocolPublisher.publishVersion(v2ApiVersion.protocolVersion);
            // All four payload limits are published as 254, whatever the response holds.
            worker.protocolPublisher.publishInfo(PayloadKey.MAX_RX_PAYLOAD, 254);
            worker.protocolPublisher.publishInfo(PayloadKey.MAX_TX_PAYLOAD, 254);
            worker.protocolPublisher.publishInfo(PayloadKey.OPTIMUM_RX_PAYLOAD, 254);
            worker.protocolPublisher.publishInfo(PayloadKey.OPTIMUM_TX_PAYLOAD, 254);
            ServiceHandle serviceHandle = worker.serviceHandle;
            int version = v2ApiVersion.gaiaVersion;
            // Start every stopped session with the reported GAIA version
            for (PluginSession session : (Collection<PluginSession>) serviceHandle.sessions.values()) {
                // compareAndSet lets only one caller move a session from STOPPED to STARTED, so a
                // session that is already started, or is being started at the same moment, is not
                // started twice.
                if (session.state.compareAndSet(PluginSessionState.STOPPED, PluginSessionState.STARTED)) {
                    session.start(version);
                }
            }
        }
    }

    @Override
    public void onFailed(Packet packet, ProtocolError protocolError) {
        Log.d("V2ApiVersionFetcher", "### onFailed() ###");
        // Failures of packets that are not V1V2Packet are only logged and never reach the
        // listener.
        if (!(packet instanceof V1V2Packet)) {
            Log.w("V2ApiVersionFetcher", "[onFailed] Failed to fetch the API, reason=" + protocolError);
            return;
        }
        if (((V1V2Packet) packet).command == 768) {
            ((BackgroundWorker.FetchCallback) listener).onError(protocolError);
        }
    }

    @Override
    public void onStarted() {
        Log.d("V2ApiVersionFetcher", "### onStarted() ###");
        Log.d("V2ApiVersionFetcher", "### fetch() ###");
        sendPacket(768);
    }

    public V2ApiVersionFetcher(V2ApiVersionListener v2ApiVersionListener, PluginContext pluginContext) {
        super(10, pluginContext);
        listener = v2ApiVersionListener;
    }

    @Override
    public boolean tryHandleUnmanaged(V1V2Packet v1V2Packet) {
        Log.d("V2ApiVersionFetcher", "### onCommand() ###");
        // Returning false leaves every unmanaged packet unhandled here; this plugin only reacts to
        // acknowledgements and failures.
        return false;
    }

    @Override
    public boolean tryHandleNotification(V1V2Packet v1V2Packet) {
        Log.d("V2ApiVersionFetcher", "### onNotification() ###");
        return false;
    }

    @Override
    public void onStopped() {
        Log.d("V2ApiVersionFetcher", "### onStopped() ###");
    }
}
