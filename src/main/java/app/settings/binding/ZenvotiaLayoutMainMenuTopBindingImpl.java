/*
 * Implements the main menu top bar binding. A static id table and mapBindings find the views, the
 * private constructor passes them in the base class's parameter order, and the dirty flags only
 * record a pending rebind, because nothing is bound.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaLayoutMainMenuTopBindingImpl extends ZenvotiaLayoutMainMenuTopBinding {

  /**
   * Shared by all instances, and read only by mapBindings in the public constructor.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // Indices 1 to 4 must match the casts in the private constructor. Index 0 is the root
    // ConstraintLayout.
    viewIdMap.put(R.id.zenvotia_main_menu_disconnect, 1);
    viewIdMap.put(R.id.zenvotia_main_menu_tab_icon, 2);
    viewIdMap.put(R.id.zenvotia_main_menu_info, 3);
    viewIdMap.put(R.id.zenvotia_main_menu_setting_icon, 4);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2, and
   * executeBindings clears it to 0.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaLayoutMainMenuTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 5 slots, for the root plus four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaLayoutMainMenuTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // disconnect comes from index 1 and info from index 3. The two icons at 2 and 4 are passed on
    // but not kept by the base.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[3],
        (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[2]);
    this.layout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Construction ends by marking the binding as pending and requesting its first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No variables are bound, so a rebind only clears the flags.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first pass, and true again after each invalidateAll.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit used. It keeps hasPendingBindings true until executeBindings runs.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
