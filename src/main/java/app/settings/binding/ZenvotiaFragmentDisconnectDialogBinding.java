/*
 * Abstract holder for the disconnect dialog's views, filled once by the subclass constructor with
 * views it maps from the layout. It keeps a cancel button, three content labels, a device image, a
 * title and the root layout in public final fields, and tracks no data.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaFragmentDisconnectDialogBinding extends ViewDataBinding {

  /**
   * In the subclass this is slot 1, the view with id zenvotia_disconnect_dialog_btn_cancel.
   */
  public final FrameLayout cancelButton;

  /**
   * Filled from slot 6 in the subclass; contentsSecond and contentsThird come from slots 8 and 10,
   * so the ordinal names skip the LinearLayout slots in between.
   */
  public final TextView contentsFirst;

  public final TextView contentsSecond;

  public final TextView contentsThird;

  public final ImageView deviceImage;

  public final TextView title;

  public final ConstraintLayout layout;

  /**
   * The first ConstraintLayout and the three LinearLayout arguments are accepted but not kept.
   */
  public ZenvotiaFragmentDisconnectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cancelButton, TextView contentsFirst, TextView contentsSecond,
      TextView contentsThird, ConstraintLayout layout, LinearLayout linearLayout,
      LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView deviceImage, TextView title,
      ConstraintLayout layout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.contentsFirst = contentsFirst;
    this.contentsSecond = contentsSecond;
    this.contentsThird = contentsThird;
    this.deviceImage = deviceImage;
    this.title = title;
    // layout takes layout2, the last argument, not the earlier parameter that is also named
    // layout.
    this.layout = layout2;
  }
}
