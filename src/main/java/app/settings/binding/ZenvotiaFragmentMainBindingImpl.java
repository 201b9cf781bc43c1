/*
 * Concrete main screen binding. A static table tells ViewDataBinding.mapBindings where the eight
 * included layouts and three id-only views fall in a 13-slot array. The private constructor casts
 * those slots into the base fields, registers each include as a child, clears the two layout tags,
 * stores itself on the root and calls invalidateAll. dirtyFlags, guarded by synchronized(this), is
 * the only state of its own: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it before flushing the includes. The three methods that walk the includes
 * visit menuTop first, then the buttons in one fixed order, and the binding has no variables.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentMainBindingImpl extends ZenvotiaFragmentMainBinding  {

  /**
   * Read by mapBindings to create a binding for each include and place it in its slot. It is built
   * once in the static block.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot for views that are found by id and carry no expression.
   */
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

  public ZenvotiaFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the slot array. The 13 here has to equal
    // the count given to sIncludes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ZenvotiaFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers do not follow button numbers. menuButton1 takes slot 5, menuButton3 slot 9 and
    // menuButton4 slot 3, so check this list, not the names, when moving an include.
    super(bindingComponent, root, 8
        , (android.widget.FrameLayout) bindings[11]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[5]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[4]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[9]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[3]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[6]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[8]
        , (ZenvotiaLayoutMainMenuBtnBinding) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.FrameLayout) bindings[12]
        , (ZenvotiaLayoutMainMenuTopBinding) bindings[2]
        );
    // Link each included layout binding back to this binding
    if (this.menuButton1 != null) {
      setContainedBinding(this.menuButton1);
    }
    if (this.menuButton2 != null) {
      setContainedBinding(this.menuButton2);
    }
    if (this.menuButton3 != null) {
      setContainedBinding(this.menuButton3);
    }
    if (this.menuButton4 != null) {
      setContainedBinding(this.menuButton4);
    }
    if (this.menuButton5 != null) {
      setContainedBinding(this.menuButton5);
    }
    if (this.menuButton6 != null) {
      setContainedBinding(this.menuButton6);
    }
    if (this.menuButton7 != null) {
      setContainedBinding(this.menuButton7);
    }
    if (this.menuTop != null) {
      setContainedBinding(this.menuTop);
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
      // Clearing before the includes run means an invalidateAll made during their pass leaves the
      // flag non-zero for a later pass.
      this.dirtyFlags = 0;
    }
    // This class binds no expressions of its own, so the pass only clears the flag and flushes
    // each included binding.
    executeBindingsOn(menuTop);
    // After menuTop at slot 2, the includes follow slot order: menuButton4 is slot 3, menuButton2
    // slot 4, menuButton1 slot 5, and so on up to menuButton3 at slot 9.
    executeBindingsOn(menuButton4);
    executeBindingsOn(menuButton2);
    executeBindingsOn(menuButton1);
    executeBindingsOn(menuButton5);
    executeBindingsOn(menuButton7);
    executeBindingsOn(menuButton6);
    executeBindingsOn(menuButton3);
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
    // The includes are asked after the synchronized block ends, so this binding's lock is not held
    // during their checks.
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
    // Includes are invalidated in the same order that executeBindings and hasPendingBindings use.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never leads to a rebind from this binding, whatever the local field id.
        return false;
    }
}
