/*
 * Implements the main menu button binding. A static id table and mapBindings find the views once,
 * the private constructor passes them to the base class, and the dirty flags only record whether a
 * rebind is pending.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * This binding has no variables, so a rebind only clears the dirty flags.
 */
public class ZenvotiaLayoutMainMenuBtnBindingImpl extends ZenvotiaLayoutMainMenuBtnBinding {

  /**
   * Shared by every instance, and read by mapBindings in the public constructor.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // Indices 1 to 3 must match the casts in the private constructor. Index 0 is the root
    // ConstraintLayout.
    viewIdMap.put(R.id.zenvotia_main_menu_icon, 1);
    viewIdMap.put(R.id.zenvotia_main_menu_text, 2);
    viewIdMap.put(R.id.zenvotia_main_menu_select_icon, 3);
  }

  /**
   * -1 sets every bit, so hasPendingBindings reports pending work until the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaLayoutMainMenuBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots, for the root plus three mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaLayoutMainMenuBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base takes icon, layout, selectIcon and text in that order, so the slots go in as 1, 0,
    // 3, 2.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0],
        (ImageView) bindings[3], (TextView) bindings[2]);
    this.layout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding as pending and asks for a first rebind, which clears the flags.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so clearing the flags is the whole update.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings pass, and true again after each
      // invalidateAll.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 only marks the binding as pending until executeBindings clears it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
