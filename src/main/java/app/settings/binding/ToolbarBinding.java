package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The toolbar include as the including bindings cast it. The mapper builds TwsOptionBinding for
 * zenvotia_layout_toolbar, which extends this class.
 */
public abstract class ToolbarBinding extends ToolbarBaseBinding {

  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbarLayout, ImageView centerIcon, ImageView leftIcon, ImageView rightIcon,
      FrameLayout leftButton, FrameLayout rightButton, LinearLayout toolbarLayout2,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount, toolbarLayout, centerIcon, leftIcon,
        rightIcon, leftButton, rightButton, toolbarLayout2, titleText);
  }
}
