/*
 * Drives a link's version handshake. start marks the worker started and starts versionFetcher;
 * reset marks it idle, clears gaiaVersion, stops the fetcher and stops every session in
 * serviceHandle. FetchCallback handles a failed fetch: it stops the fetcher and reports the
 * failure for GAIA_VERSION to the ProtocolListener subscribers of protocolPublisher. InfoPublisher
 * and ProtocolPublisher are the two dispatchers through which the worker's results reach
 * subscribers on the main thread.
 */
package background;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.gaia.v2.V2ApiVersionFetcher;
import app.gaia.v2.V2ApiVersionListener;
import app.handles.WorkerHandle;
import app.info.InfoListener;
import app.handles.ServiceHandle;
import app.protocol.DeviceCommand;
import app.protocol.PayloadKey;
import app.protocol.ProtocolError;
import core.PluginSession;
import core.PluginSessionState;
import events.EventDispatcher;
import events.InfoEventListener;
import events.ProtocolListener;

/**
 * Brings a new link up: fetches the GAIA version (V1/V2 command 0x0300), publishes it, and then
 * the version fetcher starts the vendor sessions held by serviceHandle.
 */
public class BackgroundWorker {

    public final ServiceHandle serviceHandle;
    public final WorkerHandle handle = new WorkerHandle();
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final InfoPublisher infoPublisher = new InfoPublisher();
    public final ProtocolPublisher protocolPublisher = new ProtocolPublisher();
    public V2ApiVersionFetcher versionFetcher;
    /**
     * Holds 0 whenever the worker has been reset.
     */
    public int gaiaVersion;
    /** 0 idle, 1 started. */
    public int state;

    public BackgroundWorker(ServiceHandle serviceHandle) {
        this.serviceHandle = serviceHandle;
    }

    /** The link is open: asks the device for its version. */
    public void start() {
        state = 1;
        // versionFetcher must be assigned before start is called, because it is used here without
        // a null check.
        versionFetcher.start();
    }

    /** The link is closed: every session goes back to STOPPED and its vendor is released. */
    public void reset() {
        state = 0;
        gaiaVersion = 0;
        // reset can run before a fetcher has been assigned, so a null fetcher is skipped.
        if (versionFetcher != null) {
            versionFetcher.stop();
        }
        // Each session is marked STOPPED before its vendor is shut down, so anything reading the
        // state during the shutdown already sees STOPPED.
        for (PluginSession session : ((Map<Integer, PluginSession>) serviceHandle.sessions).values()) {
            session.state.set(PluginSessionState.STOPPED);
            session.vendor.shutdown();
        }
    }

    /**
     * Receives the result of a version fetch. Only the failure path is handled here.
     */
    public static class FetchCallback implements V2ApiVersionListener {
        public final BackgroundWorker worker;

        public FetchCallback(BackgroundWorker worker) {
            this.worker = worker;
        }

        @Override
        public void onError(ProtocolError error) {
            Log.w("BackgroundWorker", "[fetchVersion] failed: " + error);
            // The fetcher is stopped before the error is published.
            worker.versionFetcher.stop();
            worker.protocolPublisher.dispatch(listener -> {
                // The publisher passes every subscriber to this call, so only those that are
                // ProtocolListeners get the error.
                if (listener instanceof ProtocolListener) {
                    ((ProtocolListener) listener).onError(DeviceCommand.GAIA_VERSION, error);
                }
            });
        }
    }

    public static class InfoPublisher extends EventDispatcher {
        public InfoPublisher() {
            super(InfoEventListener.class);
        }

        public void publish(DeviceCommand command, Object value) {
            dispatch(listener -> ((InfoEventListener) listener).onInfo(command, value));
        }
    }

    public static class ProtocolPublisher extends EventDispatcher {
        /**
         * Keeps the last value published for each key. A ConcurrentHashMap allows puts from any
         * thread.
         */
        public final Map<PayloadKey, Integer> values = new ConcurrentHashMap<>();

        public ProtocolPublisher() {
            super(ProtocolListener.class);
        }

        public void publishVersion(long version) {
            dispatch(listener -> {
                if (listener instanceof ProtocolListener) {
                    ((ProtocolListener) listener).onProtocolVersion(version);
                }
            });
        }

        public void publishInfo(PayloadKey key, int value) {
            // The value is stored before the dispatch, so the map already holds it by the time any
            // listener runs.
            values.put(key, value);
            dispatch(listener -> {
                // Only subscribers that also implement InfoListener receive the value.
                if (listener instanceof InfoListener) {
                    ((InfoListener) listener).onInfoReceived(key, value);
                }
            });
        }
    }
}
