/*
 * Vendor for protocol version 3 that keeps one packet plugin per feature in the inherited plugins
 * map. The constructor builds a file downloader over the asset provider and a device-information
 * plugin whose error callback notifies the subscriber registry, then registers that registry with
 * the asset provider. addPlugin stores, configures and starts each feature plugin, then asks the
 * session to start it, with StartTask and FailTask handling the outcome. getVendorFor looks
 * plugins up by feature code, and release stops and clears them all.
 */
package vendor;

import android.util.Log;

import java.util.Objects;

import app.handles.ServiceHandle;
import app.download.FileDownloader;
import events.EventConsumer;
import events.EventDispatcher;
import app.failure.FailTask;
import app.feature.FeatureType;
import plugin.PacketPlugin;
import plugin.ListenerEvent;
import plugin.PluginContext;
import app.protocol.ProtocolError;
import session.BasicSession;
import app.session.PluginCallbacks;
import app.subscriber.SubscriberRegistry;
import job.StartTask;
import app.anc.AncErrorCallback;
import app.anc.V3AncPlugin;
import app.anc.FeaturePlugin;
import app.v3vendor.V3VendorBase;
import app.config.ServiceConfig;
import app.task.UpgradeDependencies;

public class V3Vendor extends V3VendorBase implements Vendor {
    /**
     * The error callback delivers failure events to this registry's consumers.
     */
    public final SubscriberRegistry subscriberRegistry = new SubscriberRegistry();
    /** Where feature discovery reports its outcome: the subscriber registry. */
    public final EventDispatcher dispatcher = subscriberRegistry;
    /** The DEBUG feature's data goes to the file downloader; MUSIC_PROCESSING has no target. */
    public final Object forwardingTarget;
    public final Object bridgeTarget = null;

    /** Told of the outcome of fetching the supported features; vendor is set by V3Vendor. */
    public abstract static class FeaturesCallback {
        public V3Vendor vendor;

        public abstract void onFetchFailed(ProtocolError error);
    }

    public final ServiceHandle gaiaTransport;

    /** The upgrade engine's handle (kind 12, owner kind 13) that the UPGRADE plugin drives. */
    public final ServiceHandle upgradeHandle = new ServiceHandle(new ServiceHandle(new UpgradeDependencies(), new ServiceConfig()), 12);

    public final FileDownloader featureProvider;

    /**
     * Stopped by the error callback when fetching the supported features fails.
     */
    public final V3AncPlugin deviceInfoFetcher;

    @Override
    public void stop() {
        shutdown();
        Objects.requireNonNull(featureProvider);
    }

    @Override
    public PacketPlugin getVendorFor(FeatureType type) {
        // Returns null when no plugin was added under the type's code.
        return plugins.get(type.code);
    }

    public final void addPlugin(
            final BasicSession session,
            final FeaturePlugin plugin,
            final int featureVersion
    ) {
        int vendor = vendorType;
        int pluginVendor = plugin.vendor;
        // A mismatch is only logged, and the plugin is still added.
        if (vendor != pluginVendor) {
            Log.w(
                    "V3Vendor",
                    String.format(
                            "[addPlugin] plugin vendor=%1$s does not match this vendor=%2$s",
                            pluginVendor,
                            vendorType
                    )
            );
        }

        int feature = plugin.feature;
        // A plugin already stored for this feature is stopped and replaced.
        if (plugins.containsKey(feature)) {
            Log.w("V3Vendor", "[addPlugin] Replacing plugin for feature=" + feature);
            plugins.get(feature).stop();
        }

        // The plugin is stored, given its feature version and started before the session start
        // request. That request's success and failure tasks both refer to this plugin.
        plugins.put(feature, plugin);
        plugin.featureVersion = featureVersion;
        plugin.start();
        Log.e(
                "QTILV3Vendor",
                "### startPlugin / getQTILFeature=" + plugin.type + " / " + plugin.feature
        );
        session.start(
                plugin.type,
                new PluginCallbacks(
                        new StartTask(this, plugin, 4),
                        new FailTask(this, plugin)
                )
        );
    }

    @Override
    public void release() {
        int size = plugins.size();
        // Each plugin is stopped before the map is cleared, so none keeps running after release.
        for (PacketPlugin plugin : plugins.values()) {
            plugin.stop();
        }
        plugins.size();
        plugins.clear();
    }
    public V3Vendor(
            final ServiceHandle assetProvider,
            final PluginContext context,
            final ServiceHandle transport
    ) {
        super(29, context);

        // Built before the fields it reads are assigned, but only invoked later, after the
        // constructor has set deviceInfoFetcher.
        final AncErrorCallback errorCallback = new AncErrorCallback() {
            @Override
            public void onError(final ProtocolError error) {
                V3Vendor.this.deviceInfoFetcher.stop();
                Log.w("QTILV3Vendor", "[DeviceInformationSubscriber->onError] Fetching the supported features resulted in error=" + error);
                EventDispatcher dispatcher = V3Vendor.this.subscriberRegistry;
                Objects.requireNonNull(dispatcher);
                // Wraps the error in an event with code 5 and hands it to each registered consumer
                // through an EventConsumer.
                ListenerEvent event = new ListenerEvent(error, 5);
                dispatcher.consumers.forEach(new EventConsumer(dispatcher, event, 0));
            }
        };

        gaiaTransport = transport;
        featureProvider = new FileDownloader(assetProvider);
        forwardingTarget = featureProvider.dataListener;
        this.deviceInfoFetcher = new V3AncPlugin(errorCallback, context);
        // Gives the callback its back-reference to this vendor.
        errorCallback.vendor = this;

        // Registering last means the registry receives asset-provider events only once every field
        // above is set.
        assetProvider.register(this.subscriberRegistry);

    }
}
