/*
 * Runs one remote Play Core call as a background task, chosen by mode, and routes its outcome to a
 * completion handle. Mode 0 asks an UpdateRequester's bound service for update info on the package
 * named in argument, passing an InstallRequestCallback that carries the handle. Mode 1 wraps each
 * module name of a List argument in a Bundle and asks the asset service to cancel those downloads.
 * Any other mode syncs the asset packs described by a Map argument. A RemoteException in any mode
 * is logged and fails the handle with a RuntimeException wrapping it, so the handle is settled
 * even when the call cannot be made.
 */
package app.playcore;

import app.handles.ServiceHandle;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.play.core.internal.ag;
import app.assetservice.AssetPackManager;
import app.assetservice.CallbackBridge;
import app.assetservice.SyncCallback;
import app.base.BaseTask;

public final class ServiceTask extends BaseTask {
    public final int mode;
    public final Object service;
    public final Object argument;
    public final ServiceHandle callback;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    ((UpdateRequester) this.service).binding.service.requestUpdateInfo(((UpdateRequester) this.service).packageName, UpdateRequester.buildInfoRequest((UpdateRequester) this.service, (String) this.argument), new InstallRequestCallback((UpdateRequester) this.service, this.callback, (String) this.argument));
                    return;
                } catch (RemoteException e) {
                    UpdateRequester.logger.c(e, "requestUpdateInfo(%s)", (String) this.argument);
                    this.callback.fail(new RuntimeException(e));
                    return;
                }
            case 1:
                List list = (List) this.argument;
                ag sessionTag = AssetPackManager.logger;
                // Sized to the list; for example, ["a", "b"] yields two Bundles, each holding one
                // module_name.
                ArrayList arrayList = new ArrayList(list.size());
                for (String str : (List<String>) list) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", str);
                    arrayList.add(bundle);
                }
                try {
                    ((AssetPackManager) this.service).binding.assetService.cancelDownloads(((AssetPackManager) this.service).packageName, arrayList, AssetPackManager.getExtras(), new CallbackBridge<>((AssetPackManager) this.service, this.callback, (byte[]) null));
                    return;
                } catch (RemoteException e) {
                    AssetPackManager.logger.c(e, "cancelDownloads(%s)", (List) this.argument);
                    this.callback.fail(new RuntimeException(e));
                    return;
                }
            default:
                try {
                    ((AssetPackManager) this.service).binding.assetService.sync(((AssetPackManager) this.service).packageName, AssetPackManager.toBundle((Map) this.argument), new SyncCallback((AssetPackManager) this.service, this.callback, 0));
                    return;
                } catch (RemoteException e2) {
                    AssetPackManager.logger.c(e2, "syncPacks", new Object[0]);
                    this.callback.fail(new RuntimeException(e2));
                    return;
                }
        }
    }

    /**
     * service must be an UpdateRequester for mode 0 and an AssetPackManager otherwise, and
     * argument a String, a List of String or a Map to match. task goes to the base class.
     */
    public ServiceTask(Object service, ServiceHandle task, Object argument, ServiceHandle callback, int mode) {
        super(task);
        this.mode = mode;
        this.service = service;
        this.argument = argument;
        this.callback = callback;
    }
}
