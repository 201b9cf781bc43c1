package app.assetservice;

import android.content.Context;

import javax.inject.Provider;

/**
 * Stands for Play Core's asset-pack Context provider (play:core 1.9.0).
 */
public interface ContextSupplier extends Provider<Context> {
}
