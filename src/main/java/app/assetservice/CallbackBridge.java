/*
 * Pairs an AssetPackManager with the ServiceHandle a result is settled on; the third constructor
 * argument is not stored.
 */
package app.assetservice;

import app.handles.ServiceHandle;

/**
 * Stands for Play Core's asset-pack service result callback (package-private in play:core 1.9.0):
 * the service it answers and the handle its result is settled on.
 */
public class CallbackBridge<T> {
    public final AssetPackManager service;
    public final ServiceHandle task;

    public CallbackBridge(AssetPackManager service, ServiceHandle task, byte[] unused) {
        this.service = service;
        this.task = task;
    }
}
