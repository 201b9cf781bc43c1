package app.assetservice;

/**
 * Stands for the Play Core asset-pack state class (package-private in play:core 1.9.0) that
 * ModuleFactory hands to AssetPackHandler.
 */
public interface AssetPackStateListener {
}
