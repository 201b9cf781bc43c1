/*
 * Declares the toolbar binding that screens include. The constructor receives the toolbar's views
 * once and stores each one under one or more field names, so screens can reach the same view by
 * the name they use. All fields are final and set only in the constructor, and several of them
 * point at the same view object.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaLayoutToolbarBinding extends ViewDataBinding {

  /**
   * Set from the first LinearLayout argument. It is the same object as btnTwsBack.
   */
  public final LinearLayout toolbarLayout;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final FrameLayout leftButton;

  public final FrameLayout rightButton;

  /**
   * The same TextView is also held in tvTitle, toolbarTitle and textTwsTitle, so a change made
   * through any of them shows on one view.
   */
  public final TextView titleText;

  // The names the screens use for the same views.
  public final LinearLayout btnTwsBack;

  public final TextView tvTitle;

  public final TextView toolbarTitle;

  public final TextView textTwsTitle;

  public final FrameLayout layoutActionFirst;

  public final FrameLayout layoutActionSecond;

  public final ImageView imgActionFirst;

  public final ImageView imgActionSecond;

  /**
   * centerIcon and toolbarLayout2 are accepted but not kept. toolbarLayout takes the first
   * LinearLayout argument.
   */
  public ZenvotiaLayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbarLayout, ImageView centerIcon, ImageView leftIcon, ImageView rightIcon,
      FrameLayout leftButton, FrameLayout rightButton, LinearLayout toolbarLayout2,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.btnTwsBack = toolbarLayout;
    // The chained assignment runs right to left and puts titleText into all three fields.
    this.tvTitle = this.toolbarTitle = this.textTwsTitle = titleText;
    this.layoutActionFirst = leftButton;
    this.layoutActionSecond = rightButton;
    this.imgActionFirst = leftIcon;
    this.imgActionSecond = rightIcon;
  }
}
