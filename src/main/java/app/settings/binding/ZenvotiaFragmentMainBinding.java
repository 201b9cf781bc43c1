/*
 * Abstract data binding for the main screen that stores the included bindings of seven menu
 * buttons and a top menu, plus the scroll view, in public final fields. A subclass maps the
 * inflated layout into a slot array, casts each slot and passes it here. Every field is therefore
 * fixed once construction ends and is never reassigned.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the main screen's seven menu button bindings, its top menu binding and its scroll view.
 * Subclasses supply all of them from the mapped layout.
 */
public abstract class ZenvotiaFragmentMainBinding extends ViewDataBinding {
  /**
   * menuButton1 to menuButton7 share one include type, so only the number in the name tells them
   * apart.
   */
  public final ZenvotiaLayoutMainMenuBtnBinding menuButton1;

  public final ZenvotiaLayoutMainMenuBtnBinding menuButton2;

  public final ZenvotiaLayoutMainMenuBtnBinding menuButton3;

  public final ZenvotiaLayoutMainMenuBtnBinding menuButton4;

  public final ZenvotiaLayoutMainMenuBtnBinding menuButton5;

  public final ZenvotiaLayoutMainMenuBtnBinding menuButton6;

  public final ZenvotiaLayoutMainMenuBtnBinding menuButton7;

  public final NestedScrollView scrollView;

  public final ZenvotiaLayoutMainMenuTopBinding menuTop;

  /**
   * Fields are stored exactly as passed, with no null checks. ZenvotiaFragmentMainBindingImpl checks each
   * included binding for null before linking it.
   */
  public ZenvotiaFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout zenvotiaMainBatteryLayout, ZenvotiaLayoutMainMenuBtnBinding menuButton1,
      ZenvotiaLayoutMainMenuBtnBinding menuButton2, ZenvotiaLayoutMainMenuBtnBinding menuButton3,
      ZenvotiaLayoutMainMenuBtnBinding menuButton4, ZenvotiaLayoutMainMenuBtnBinding menuButton5,
      ZenvotiaLayoutMainMenuBtnBinding menuButton6, ZenvotiaLayoutMainMenuBtnBinding menuButton7,
      NestedScrollView zenvotiaMainScrollview, FrameLayout atkwsMainNoticeLayout,
      ZenvotiaLayoutMainMenuTopBinding menuTop) {
    // Java requires this call first, so the base binding knows its root and local field count
    // before any field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton1 = menuButton1;
    this.menuButton2 = menuButton2;
    this.menuButton3 = menuButton3;
    this.menuButton4 = menuButton4;
    this.menuButton5 = menuButton5;
    this.menuButton6 = menuButton6;
    this.menuButton7 = menuButton7;
    // The scroll view is exposed as scrollView, while the parameter keeps the layout's longer
    // name.
    this.scrollView = zenvotiaMainScrollview;
    this.menuTop = menuTop;
  }
}
