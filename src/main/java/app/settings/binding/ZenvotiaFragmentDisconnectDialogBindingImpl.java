/*
 * Concrete binding for the disconnect dialog. The public constructor has mapBindings fill an
 * eleven-slot array from the root using viewIdMap. The private constructor casts the slots into
 * the base constructor's eleven view parameters, some of which the base drops. It then clears the
 * root layout's plain tag, stores itself on the root under R.id.dataBinding and calls
 * invalidateAll(). dirtyFlags, touched only under synchronized(this), is the only state.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentDisconnectDialogBindingImpl extends ZenvotiaFragmentDisconnectDialogBinding {

  /**
   * Static and shared by all instances; each value is the slot index the private constructor reads
   * back and casts.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // Index 0 is the root ConstraintLayout, which ends up in the layout field.
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_btn_cancel, 1);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_layout, 2);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_title, 3);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_device_img, 4);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_layout_01, 5);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_01, 6);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_layout_02, 7);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_02, 8);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_layout_03, 9);
    viewIdMap.put(R.id.zenvotia_disconnect_dialog_contents_03, 10);
  }

  /**
   * All bits are set first. This initializer runs after super() returns, so the invalidateAll() at
   * the end of the constructor is what leaves it at 0x2.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaFragmentDisconnectDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 11 slots, for the root plus indices 1 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaFragmentDisconnectDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The ConstraintLayout at index 2 fills a base parameter that is not kept. The layout field
    // gets the root at index 0.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[6],
        (TextView) bindings[8], (TextView) bindings[10], (ConstraintLayout) bindings[2],
        (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[9],
        (ImageView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[0]);
    // layout is bindings[0], the root. Clearing its plain tag does not affect the keyed tag set on
    // the next line.
    this.layout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // This binding has no variables, so clearing the flags is all a rebind does.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returned from inside the lock, so the 64-bit read is atomic with respect to the writers.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 only marks the binding as pending until executeBindings runs.
      dirtyFlags = 0x2L;
    }
    // Requested after the lock is released.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
        return false;
    }
}
