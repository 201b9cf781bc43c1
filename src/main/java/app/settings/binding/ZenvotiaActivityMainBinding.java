/*
 * Abstract binding for a screen whose content is one FrameLayout container; the constructor passes
 * the root and local field count to ViewDataBinding and keeps no view reference.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that only hosts a FrameLayout container. It declares no fields of its own.
 */
public abstract class ZenvotiaActivityMainBinding extends ViewDataBinding {
  public ZenvotiaActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentsFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
