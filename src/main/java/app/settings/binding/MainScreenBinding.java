package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class MainScreenBinding extends MainScreenBaseBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // There are 13 binding slots: the root at 0, the LinearLayout at 1, eight includes at 2 to 9,
    // and three views found only by id at 10 to 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // All eight includes sit under slot 1. The three arrays line up by position, so name i, slot i
    // and layout resource i describe the same include.
    sIncludes.setIncludes(
        1, new String[] {"zenvotia_layout_main_menu_top", "zenvotia_layout_main_menu_btn", "zenvotia_layout_main_menu_btn", "zenvotia_layout_main_menu_btn", "zenvotia_layout_main_menu_btn", "zenvotia_layout_main_menu_btn", "zenvotia_layout_main_menu_btn", "zenvotia_layout_main_menu_btn"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9},
        new int[] {R.layout.zenvotia_layout_main_menu_top, R.layout.zenvotia_layout_main_menu_btn, R.layout.zenvotia_layout_main_menu_btn, R.layout.zenvotia_layout_main_menu_btn, R.layout.zenvotia_layout_main_menu_btn, R.layout.zenvotia_layout_main_menu_btn, R.layout.zenvotia_layout_main_menu_btn, R.layout.zenvotia_layout_main_menu_btn});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zenvotia_main_scrollview, 10);
    sViewsWithIds.put(R.id.zenvotia_main_battery_layout, 11);
    sViewsWithIds.put(R.id.atkws_main_notice_layout, 12);
  }

  /**
   * Every bit is set at first. The constructor's call to invalidateAll replaces this value with
   * 0x200.
   */
  public long dirtyFlags = -1;

  public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers do not follow button numbers. menuButton1 takes slot 5, menuButton3 slot 9 and
    // menuButton4 slot 3, so check this list, not the names, when moving an include.
    super(bindingComponent, root, 8
        , (android.widget.FrameLayout) bindings[11]
        , (MainMenuItemBaseBinding) bindings[5]
        , (MainMenuItemBaseBinding) bindings[4]
        , (MainMenuItemBaseBinding) bindings[9]
        , (MainMenuItemBaseBinding) bindings[3]
        , (MainMenuItemBaseBinding) bindings[6]
        , (MainMenuItemBaseBinding) bindings[8]
        , (MainMenuItemBaseBinding) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.FrameLayout) bindings[12]
        , (MainMenuTabBaseBinding) bindings[2]
        );
    // Link each included layout binding back to this binding
    if (this.menuButton1 != null) {
      this.menuButton1.mContainingBinding = this;
    }
    if (this.menuButton2 != null) {
      this.menuButton2.mContainingBinding = this;
    }
    if (this.menuButton3 != null) {
      this.menuButton3.mContainingBinding = this;
    }
    if (this.menuButton4 != null) {
      this.menuButton4.mContainingBinding = this;
    }
    if (this.menuButton5 != null) {
      this.menuButton5.mContainingBinding = this;
    }
    if (this.menuButton6 != null) {
      this.menuButton6.mContainingBinding = this;
    }
    if (this.menuButton7 != null) {
      this.menuButton7.mContainingBinding = this;
    }
    if (this.menuTop != null) {
      this.menuTop.mContainingBinding = this;
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Lets the binding be looked up later from the root view through the dataBinding tag.
    root.setTag(R.id.dataBinding, this);
    // Marks this binding and every include dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // This class binds no expressions of its own, so the pass only clears the flag and flushes
    // each included binding.
    menuTop.executePendingBindings();
    menuButton4.executePendingBindings();
    menuButton2.executePendingBindings();
    menuButton1.executePendingBindings();
    menuButton5.executePendingBindings();
    menuButton7.executePendingBindings();
    menuButton6.executePendingBindings();
    menuButton3.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports true while this binding or any include still has work. It returns at the first
      // dirty one it finds.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (menuTop.hasPendingBindings()) {
      return true;
    }
    if (menuButton4.hasPendingBindings()) {
      return true;
    }
    if (menuButton2.hasPendingBindings()) {
      return true;
    }
    if (menuButton1.hasPendingBindings()) {
      return true;
    }
    if (menuButton5.hasPendingBindings()) {
      return true;
    }
    if (menuButton7.hasPendingBindings()) {
      return true;
    }
    if (menuButton6.hasPendingBindings()) {
      return true;
    }
    if (menuButton3.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x200 is only ever tested for non-zero, so any invalidation keeps hasPendingBindings true
      // until executeBindings clears it.
      this.dirtyFlags = 0x200L;
    }
    menuTop.invalidateAll();
    menuButton4.invalidateAll();
    menuButton2.invalidateAll();
    menuButton1.invalidateAll();
    menuButton5.invalidateAll();
    menuButton7.invalidateAll();
    menuButton6.invalidateAll();
    menuButton3.invalidateAll();
    // Every include is invalidated along with this binding, and executeBindings then flushes them
    // in the same pass.
    requestRebind();
  }

}
