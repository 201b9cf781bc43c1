/*
 * Stores the model name that the view model publishes in the info fragment's modelName field after
 * logging it. No view is updated here.
 */
package app.main;

import androidx.lifecycle.Observer;

import app.upgrade.ProtocolStrings;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ModelInfoObserver<T> implements Observer {
    public ModelInfoObserver(final ZenvoTiaInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final ZenvoTiaInfoFragment fragment;

    @Override
    public void onChanged(Object obj) {
        String data = (String) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        ZenvoTiaInfoFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        ProtocolStrings.logWithTag("updateModelInfo / ", data, fragment.enableLog, ZenvoTiaInfoFragment.TAG);
        // Each delivery replaces the previous name.
        fragment.modelName = data;
    }
}
