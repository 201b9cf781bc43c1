/*
 * Holds the Context and AssetPackStateListener given at construction; nothing else is done with
 * them in this class.
 */
package app.assetservice;

import android.content.Context;

/**
 * Stands for the Play Core asset-pack class (package-private in play:core 1.9.0) that ModuleFactory
 * builds from a Context and an AssetPackStateListener.
 */
public class AssetPackHandler {
    public final Context context;
    public final AssetPackStateListener listener;

    public AssetPackHandler(Context context, AssetPackStateListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
