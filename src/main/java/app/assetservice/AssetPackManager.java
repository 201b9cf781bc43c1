/*
 * Holds the package name and config for asset-pack calls and builds the request Bundles. getExtras
 * gives the common extras, and toBundle adds one Bundle per installed pack. The nested
 * AssetService interface lists the two remote calls, cancelDownloads and sync, which are reached
 * through binding.
 */
package app.assetservice;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.internal.ag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands for Play Core's asset-pack service client (package-private in play:core 1.9.0), with the
 * members ServiceTask and ModuleFactory use. binding stays null: there is no Play Store asset
 * service to bind to here.
 */
public class AssetPackManager {
    public static final ag logger = new ag("AssetPackServiceImpl");
    public final String packageName;
    public final AssetPackConfig config;
    public Binding binding;

    public AssetPackManager(Context context, AssetPackConfig config) {
        // Only the package name is taken from the Context, so the Context itself is not stored.
        this.packageName = context.getPackageName();
        this.config = config;
    }

    /**
     * The Play Core version and the compression and patch formats it takes.
     */
    public static Bundle getExtras() {
        // Builds a new Bundle on every call, so callers can add to it without affecting other
        // callers.
        Bundle bundle = new Bundle();
        bundle.putInt("playcore_version_code", 10900);
        ArrayList<Integer> compression = new ArrayList<>();
        compression.add(0);
        compression.add(1);
        bundle.putIntegerArrayList("supported_compression_formats", compression);
        // The patch-format list is sent empty rather than left out.
        bundle.putIntegerArrayList("supported_patch_formats", new ArrayList<>());
        return bundle;
    }

    /**
     * getExtras plus one Bundle per installed pack (name and version).
     */
    public static Bundle toBundle(Map<String, Long> packs) {
        // Starts from getExtras, so every result also carries the version and format lists.
        Bundle bundle = getExtras();
        ArrayList<Bundle> installed = new ArrayList<>();
        for (Map.Entry<String, Long> entry : packs.entrySet()) {
            Bundle pack = new Bundle();
            pack.putString("installed_asset_module_name", entry.getKey());
            // putLong unboxes the value, so a null version throws NullPointerException.
            pack.putLong("installed_asset_module_version", entry.getValue());
            installed.add(pack);
        }
        // An empty map still writes the key, with an empty list.
        bundle.putParcelableArrayList("installed_asset_module", installed);
        return bundle;
    }

    public static final class Binding {
        public AssetService assetService;
    }

    public interface AssetService {
        void cancelDownloads(String packageName, List<Bundle> modules, Bundle extras, CallbackBridge<?> callback) throws RemoteException;

        void sync(String packageName, Bundle packs, SyncCallback callback) throws RemoteException;
    }
}
