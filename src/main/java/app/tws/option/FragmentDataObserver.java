/*
 * Bridges a LiveData of strings to the option fragment and keeps no state of its own.
 */
package app.tws.option;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.zenvotia.settings.dev.ui.option.ZenvoTiaMainOptionFragment;

/**
 * Forwards each string value to the fragment's updateAmbient after the Intrinsics check.
 */
public final class FragmentDataObserver implements Observer<Object> {
    public final ZenvoTiaMainOptionFragment fragment;
    public FragmentDataObserver(ZenvoTiaMainOptionFragment zenvoTiaMainOptionFragment) {
        this.fragment = zenvoTiaMainOptionFragment;
    }

    @Override
    public void onChanged(Object str) {
        // A non-String value fails this cast, and a null one fails the check below before
        // updateAmbient is reached.
        String data = (String) str;
        Intrinsics.checkNotNullParameter(data, "data");
        this.fragment.updateAmbient(data);
    }
}
