/*
 * Finds the container by id, ties this binding to the root view and keeps only a dirty flag; with
 * no variables or fields, every pass just clears the flag.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaActivityMainBindingImpl extends ZenvotiaActivityMainBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the container found by id and slot 0 is the root, giving 2 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contents_fragment, 1);
  }

  /**
   * All bits are set until the constructor's invalidateAll sets 0x2.
   */
  public long dirtyFlags = -1;

  public ZenvotiaActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for two slots, root and container, and passes them to the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ZenvotiaActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 local fields and no variables, so binding never changes any view.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets the data binding library find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass; hasPendingBindings then reports false until
    // invalidateAll runs again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit used. executeBindings clears it without touching any view.
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
