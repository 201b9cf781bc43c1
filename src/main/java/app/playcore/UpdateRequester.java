/*
 * Builds the extras for an in-app update info request and holds the app context, a DirectorySizer
 * and an optional service binding. The version code is read from the package manager on each call.
 */
package app.playcore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.common.PlayCoreVersion;
import com.google.android.play.core.internal.ag;

/**
 * Stands for Play Core's in-app update service client (package-private in play:core 1.9.0), with
 * the members ServiceTask and ModuleFactory use. binding stays null: there is no Play Store update
 * service to bind to here.
 */
public final class UpdateRequester {
    public static final ag logger = new ag("AppUpdateService");
    public final String packageName;
    public final Context context;
    public final DirectorySizer sizer;
    /**
     * Stays null until something assigns it; nothing here creates a Binding.
     */
    public Binding binding;

    public UpdateRequester(Context context, DirectorySizer sizer) {
        // The package name is read once here; buildInfoRequest asks the context again rather than
        // using this field.
        this.packageName = context.getPackageName();
        this.context = context;
        this.sizer = sizer;
    }

    /**
     * The request extras: the Play Core versions, the asked package and the app's version code.
     */
    public static Bundle buildInfoRequest(UpdateRequester requester, String packName) {
        Bundle bundle = new Bundle();
        bundle.putAll(PlayCoreVersion.b("app_update"));
        bundle.putInt("playcore.version.code", 10900);
        bundle.putString("package.name", packName);
        try {
            // The version code comes from this app's own package, not from packName, so the two
            // may name different packages.
            bundle.putInt("app.version.code", requester.context.getPackageManager().getPackageInfo(requester.context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only logs; the bundle is still returned without app.version.code.
            logger.b("The current version of the app could not be retrieved", new Object[0]);
        }
        return bundle;
    }

    public static final class Binding {
        public Service service;
    }

    public interface Service {
        void requestUpdateInfo(String packageName, Bundle request, InstallRequestCallback callback) throws RemoteException;
    }
}
