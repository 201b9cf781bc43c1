package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the main screen's seven menu button bindings, its top menu binding and its scroll view.
 * Subclasses supply all of them from the mapped layout.
 */
public abstract class MainScreenBaseBinding extends ViewDataBinding {
  public final MainMenuItemBaseBinding menuButton1;

  public final MainMenuItemBaseBinding menuButton2;

  public final MainMenuItemBaseBinding menuButton3;

  public final MainMenuItemBaseBinding menuButton4;

  public final MainMenuItemBaseBinding menuButton5;

  public final MainMenuItemBaseBinding menuButton6;

  public final MainMenuItemBaseBinding menuButton7;

  public final NestedScrollView scrollView;

  public final MainMenuTabBaseBinding menuTop;

  /**
   * Fields are stored exactly as passed, with no null checks. MainScreenBinding checks each
   * included binding for null before linking it.
   */
  public MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout atkwsMainBatteryLayout, MainMenuItemBaseBinding menuButton1,
      MainMenuItemBaseBinding menuButton2, MainMenuItemBaseBinding menuButton3,
      MainMenuItemBaseBinding menuButton4, MainMenuItemBaseBinding menuButton5,
      MainMenuItemBaseBinding menuButton6, MainMenuItemBaseBinding menuButton7,
      NestedScrollView atkwsMainScrollview, FrameLayout atkwsMainNoticeLayout,
      MainMenuTabBaseBinding menuTop) {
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
    this.scrollView = atkwsMainScrollview;
    this.menuTop = menuTop;
  }
}
