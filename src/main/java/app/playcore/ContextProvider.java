/*
 * Supplies the Context held by a kind-0 ServiceHandle as an injection Provider. It throws
 * NullPointerException with the @Provides message when the target is null, and ClassCastException
 * when the target is not a Context.
 */
package app.playcore;

import app.handles.ServiceHandle;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
    public final ServiceHandle owner;

    @Override
    public final Context get() {
        Context context = (Context) this.owner.target;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public ContextProvider(ServiceHandle owner) {
        this.owner = owner;
    }
}
