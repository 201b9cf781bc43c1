/*
 * Builds and wires the GAIA client once. It creates one GaiaManager over the transport manager and
 * a plugin context that both vendors share. It then builds a session handle from the publication
 * and task handles, and a worker handle on top of that, whose BackgroundWorker owns the version
 * fetcher. Each vendor is registered three times: in the SessionRegistry, as a PluginSession on
 * the session handle, and in the receiver's vendor list. The transport observer ties link state to
 * the worker, and the static getters hand out the handles of the single live instance until
 * release clears it.
 */
package service;

import android.content.Context;

import app.executor.TaskExecutor;
import app.gaia.v2.V2ApiVersionFetcher;
import app.handles.ServiceHandle;
import background.BackgroundWorker;
import bluetooth.ConnectionState;
import adapter.ServiceAdapter;
import core.PluginSession;
import holder.Holder;
import manager.GaiaManager;
import plugin.BasicPluginContext;
import registry.SessionRegistry;
import resource.ResourceHolder;
import transport.TransportManager;
import transport.TransportService;
import vendor.V1V2Vendor;
import vendor.V3Vendor;

/**
 * The GAIA client: publication (listeners), tasks, requests, the RFCOMM transport, the vendors
 * (V1/V2 and V3) and the worker that starts them once a link is open. One instance, created by
 * the service (or {@link #prepare}).
 */
public class GaiaClientService {

    /**
     * Every constructor call sets this, not only prepare, so the latest client wins. release
     * clears it only while it still points at the client being released.
     */
    public static GaiaClientService instance;

    public final Context context;
    public final ServiceHandle publicationManager = new ServiceHandle(8);
    public final ServiceHandle taskManager = new ServiceHandle(11);
    public final ServiceHandle requestManager = new ServiceHandle(9);
    public final ServiceHandle sessionHandle;
    public final ServiceHandle workerHandle;
    public final TransportManager transportManager = new TransportManager();
    public final TransportService transportService = new TransportService(transportManager);
    /** Holds the GaiaManager. */
    public final Holder manager;
    public final ServiceAdapter adapterProvider = new ServiceAdapter();
    public final V1V2Vendor v1v2Vendor;
    public final V3Vendor v3Vendor;

    public GaiaClientService(Context context, int flags) {
        // Keeps the application context rather than the caller's context, or null when none is
        // given.
        this.context = context == null ? null : context.getApplicationContext();
        // Assigned before any component is built, so the static getters already resolve to this
        // client while the constructor runs.
        instance = this;
        GaiaManager gaiaManager = new GaiaManager(transportManager);
        manager = new Holder(gaiaManager);
        BasicPluginContext pluginContext = new BasicPluginContext(gaiaManager,
                new ResourceHolder((TaskExecutor) taskManager.target));
        // The worker handle is built on the session handle, which is built on the publication and
        // task handles, so these lines must keep this order.
        sessionHandle = new ServiceHandle(publicationManager, taskManager);
        workerHandle = new ServiceHandle(sessionHandle, 5);
        BackgroundWorker worker = (BackgroundWorker) workerHandle.target;
        // One fetcher is shared: the worker receives its callbacks, and the receiver forwards
        // matching vendor packets to it (see DataReceiver.onData).
        worker.versionFetcher = new V2ApiVersionFetcher(new BackgroundWorker.FetchCallback(worker), pluginContext);
        gaiaManager.receiver.versionFetcher = worker.versionFetcher;
        publicationManager.register(worker.infoPublisher);
        publicationManager.register(worker.protocolPublisher);
        publicationManager.register(transportManager.publisher);

        v1v2Vendor = new V1V2Vendor(pluginContext, taskManager);
        v3Vendor = new V3Vendor(publicationManager, pluginContext, taskManager);
        SessionRegistry registry = (SessionRegistry) sessionHandle.target;
        // Each vendor is keyed by its vendorType here and on the session handle, and the receiver
        // dispatches incoming packets by that same id.
        registry.sessions.put(v1v2Vendor.vendorType, v1v2Vendor);
        registry.sessions.put(v3Vendor.vendorType, v3Vendor);
        sessionHandle.sessions.put(v1v2Vendor.vendorType, new PluginSession(v1v2Vendor));
        sessionHandle.sessions.put(v3Vendor.vendorType, new PluginSession(v3Vendor));
        gaiaManager.receiver.vendors.add(v1v2Vendor);
        gaiaManager.receiver.vendors.add(v3Vendor);

        // Set last, once everything it touches exists. CONNECTED starts the worker; DISCONNECTED
        // resets it only when its state is not 0.
        transportManager.observer = (link, state) -> {
            if (state == ConnectionState.CONNECTED) {
                worker.start();
            } else if (state == ConnectionState.DISCONNECTED && worker.state != 0) {
                worker.reset();
            }
        };
    }

    /** Creates the client when there is none. */
    public static GaiaClientService prepare(Context context) {
        // An existing client is returned whatever context is passed, so the context matters only
        // on the first call.
        if (instance == null) {
            instance = new GaiaClientService(context, 0);
        }
        return instance;
    }

    /** Closes the link and empties the handles. */
    public void release() {
        // Closing the link reports DISCONNECTED through the observer, which may reset the worker
        // before the explicit reset below.
        transportManager.stop();
        ((BackgroundWorker) workerHandle.target).reset();
        sessionHandle.clear();
        publicationManager.clear();
        taskManager.clear();
        if (instance == this) {
            instance = null;
        }
    }

    /** The task executor's handle: send(context, request), post, addListener/removeListener. */
    public static ServiceHandle getInstance() {
        // Returns the task handle, as getTaskHandle and getTransferHandle do. Every static getter
        // reads instance, so it needs a live client and cannot be used after release.
        return instance.taskManager;
    }

    public static ServiceHandle getTaskHandle() {
        return instance.taskManager;
    }

    public static ServiceHandle getTransferHandle() {
        return instance.taskManager;
    }

    /** The publication handle: register publishers, publish/unsubscribe listeners. */
    public static ServiceHandle getPublicationManager() {
        return instance.publicationManager;
    }

    /**
     * Like getHandle and getEventBus, this is another name for the publication handle.
     */
    public static ServiceHandle getBasicHandle() {
        return instance.publicationManager;
    }

    public static ServiceHandle getHandle() {
        return instance.publicationManager;
    }

    public static ServiceHandle getEventBus() {
        return instance.publicationManager;
    }

    /** The request handle: execute(context, request). */
    public static ServiceHandle getRequestManager() {
        return instance.requestManager;
    }

    /** The sessions: getBasicSession, getUpgradeSession, target = SessionRegistry. */
    public static ServiceHandle getSessionHandle() {
        return instance.sessionHandle;
    }

    public static TransportService getTransportService() {
        return instance.transportService;
    }

    public static ServiceAdapter getAdapterProvider() {
        return instance.adapterProvider;
    }
}
