package app.assetservice;

/**
 * Stands for Play Core's asset-pack settings class (package-private in play:core 1.9.0), which
 * ModuleFactory hands to AssetPackManager.
 */
public class AssetPackConfig {
}
