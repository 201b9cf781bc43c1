/*
 * Abstract base for the start-screen binding: the subclass passes the mapped start button, but the
 * constructor drops it, so callers reach no views through fields.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the start screen. It keeps no view fields.
 */
public abstract class ZenvotiaActivitySplashBinding extends ViewDataBinding {

    public ZenvotiaActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button startButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
