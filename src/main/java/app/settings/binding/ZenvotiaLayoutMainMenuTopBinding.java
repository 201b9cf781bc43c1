/*
 * Declares the main menu top bar binding that callers hold. The implementation maps the layout and
 * passes the views in, and this class keeps the disconnect and info buttons and the root layout in
 * final fields set in the constructor.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaLayoutMainMenuTopBinding extends ViewDataBinding {

  public final FrameLayout disconnect;

  public final FrameLayout info;

  public final ConstraintLayout layout;

  /**
   * settingIcon and tabIcon are accepted but not stored. Only the two buttons and the layout are
   * exposed.
   */
  public ZenvotiaLayoutMainMenuTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout disconnect, FrameLayout info, ConstraintLayout layout, ImageView settingIcon,
      ImageView tabIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disconnect = disconnect;
    this.info = info;
    this.layout = layout;
  }
}
