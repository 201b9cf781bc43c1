/*
 * Abstract binding for the permission screen that stores the request button passed in by its
 * subclass; everything else goes to ViewDataBinding.
 */
package app.settings.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes a single Button under the name button. This type holds no other views.
 */
public abstract class ZenvotiaActivityPrepareBinding extends ViewDataBinding {
  public final Button button;

  public ZenvotiaActivityPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTwsRequestPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as button, not under its parameter name.
    this.button = btnTwsRequestPermission;
  }
}
