/*
 * Holds the AssetPackManager and the ServiceHandle a sync result is settled on; kind is accepted
 * but not stored.
 */
package app.assetservice;

import app.handles.ServiceHandle;

/**
 * Stands for Play Core's sync result callback (package-private in play:core 1.9.0): the service it
 * answers and the handle its result is settled on.
 */
public class SyncCallback {
    public final AssetPackManager service;
    public final ServiceHandle task;

    public SyncCallback(AssetPackManager service, ServiceHandle task, int kind) {
        this.service = service;
        this.task = task;
    }
}
