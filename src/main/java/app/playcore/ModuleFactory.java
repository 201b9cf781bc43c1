/*
 * Builds one of four objects on demand, chosen by kind, from two injected providers. Kinds 0 to 2
 * pass the first provider's Context and the second provider's value to a constructor: 0 an
 * UpdateRequester, 1 an asset pack manager, 2 an asset pack handler. Any other kind swaps the
 * roles, taking the Play Core AssetPackManager from the first provider and the Context from the
 * second.
 */
package app.playcore;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Objects;

import app.assetservice.AssetPackConfig;
import app.assetservice.AssetPackHandler;
import app.assetservice.AssetPackStateListener;
import app.assetservice.AssetPackManager;
import app.assetservice.ContextSupplier;

import com.google.android.play.core.internal.br;

import javax.inject.Provider;

public final class ModuleFactory implements Provider {
    public final int kind;
    public final Provider primary;
    public final Provider secondary;

    public ModuleFactory(Provider primary, Provider secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs primary to be a ContextProvider; the other kinds need a
                // ContextSupplier in their Context slot, or the cast fails.
                return new UpdateRequester(((ContextProvider) this.primary).get(), (DirectorySizer) this.secondary.get());
            case 1:
                return new AssetPackManager(((ContextSupplier) this.primary).get(), (AssetPackConfig) this.secondary.get());
            case 2:
                return new AssetPackHandler(((ContextSupplier) this.primary).get(), (AssetPackStateListener) this.secondary.get());
            default:
                Object obj = this.primary.get();
                Context context = ((ContextSupplier) this.secondary).get();
                com.google.android.play.core.assetpacks.AssetPackManager assetPackService = (com.google.android.play.core.assetpacks.AssetPackManager) obj;
                br.g(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
                PlayCoreDialogWrapperActivity.a(context);
                // The null check comes after both calls above, so they run even when the provider
                // returned null.
                Objects.requireNonNull(assetPackService, "Cannot return null from a non-@Nullable @Provides method");
                return assetPackService;
        }
    }
}
