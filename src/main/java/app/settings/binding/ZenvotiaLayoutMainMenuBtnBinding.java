/*
 * Declares the main menu button binding that callers hold. The implementation class maps the
 * layout and passes the views in, and this class keeps the icon, the text and the root layout in
 * final fields that are set once in the constructor.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaLayoutMainMenuBtnBinding extends ViewDataBinding {

  public final ImageView icon;

  public final ConstraintLayout layout;

  public final TextView text;

  /**
   * selectIcon is accepted but never stored, so only icon, layout and text can be reached through
   * this binding.
   */
  public ZenvotiaLayoutMainMenuBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout layout, ImageView selectIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.layout = layout;
    this.text = text;
  }
}
