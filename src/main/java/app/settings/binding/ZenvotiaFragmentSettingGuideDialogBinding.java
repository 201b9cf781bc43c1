/*
 * Declares the guide dialog's views as final fields, which a generated implementation fills once
 * from its mapped slots. There are no variables or setters, so the binding only gives typed access
 * to the views.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the guide dialog's cancel button, title, sub-message and three content rows; each row is a
 * LinearLayout with its TextView.
 */
public abstract class ZenvotiaFragmentSettingGuideDialogBinding extends ViewDataBinding {
  public final FrameLayout cancelButton;

  /**
   * contents01 to contents03 are the texts inside contentsLayout01 to contentsLayout03, in the
   * same order. The implementation passes slots 6, 8 and 10 for the texts and 5, 7 and 9 for the
   * rows.
   */
  public final TextView contents01;

  public final TextView contents02;

  public final TextView contents03;

  public final LinearLayout contentsLayout01;

  public final LinearLayout contentsLayout02;

  public final LinearLayout contentsLayout03;

  public final TextView subMessage;

  public final TextView title;

  /**
   * rootLayout is the same view as the binding's root, passed in from slot 0.
   */
  public final ConstraintLayout rootLayout;

  /**
   * The argument order must match the casts in ZenvotiaFragmentSettingGuideDialogBindingImpl. There are five TextViews
   * and three LinearLayouts here, so swapping two of the same type still compiles but binds the
   * wrong views.
   */
  public ZenvotiaFragmentSettingGuideDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout zenvotiaSettingGuideDialogBtnCancel, TextView contents01,
      TextView contents02, TextView contents03, ConstraintLayout zenvotiaSettingGuideDialogContentsLayout,
      LinearLayout contentsLayout01, LinearLayout contentsLayout02,
      LinearLayout contentsLayout03, TextView zenvotiaSettingGuideDialogSubmessage,
      TextView zenvotiaSettingGuideDialogTitle, ConstraintLayout rootLayout) {
    // _localFieldCount goes straight to ViewDataBinding; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = zenvotiaSettingGuideDialogBtnCancel;
    this.contents01 = contents01;
    this.contents02 = contents02;
    this.contents03 = contents03;
    this.contentsLayout01 = contentsLayout01;
    this.contentsLayout02 = contentsLayout02;
    this.contentsLayout03 = contentsLayout03;
    this.subMessage = zenvotiaSettingGuideDialogSubmessage;
    this.title = zenvotiaSettingGuideDialogTitle;
    this.rootLayout = rootLayout;
  }
}
