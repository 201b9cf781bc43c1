/*
 * Holds what the update-info request callback needs: the UpdateRequester, kept in both owner and
 * ownerRef, an ag created from the name OnRequestInstallCallback, the completion handle that
 * ServiceTask passes in, and the requested package name.
 */
package app.playcore;

import app.handles.ServiceHandle;
import com.google.android.play.core.internal.ag;
import app.base.BaseCallback;

public final class InstallRequestCallback extends BaseCallback {
    public final UpdateRequester owner;
    public final UpdateRequester ownerRef;
    public final ag callbackTag;
    public final ServiceHandle callback;
    public final String packName;

    public InstallRequestCallback(UpdateRequester updateRequester, ServiceHandle serviceHandle, String str) {
        this.owner = updateRequester;
        ag sessionTag = new ag("OnRequestInstallCallback");
        this.ownerRef = updateRequester;
        this.callbackTag = sessionTag;
        this.callback = serviceHandle;
        this.packName = str;
    }
}
