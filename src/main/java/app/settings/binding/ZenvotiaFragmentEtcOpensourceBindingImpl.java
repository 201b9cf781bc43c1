/*
 * Builds the open-source screen's binding, which owns a nested toolbar binding. mapBindings fills
 * three slots and, through includedLayouts, places the included toolbar's binding in slot 1. The
 * constructor registers that binding with setContainedBinding, stores itself on the root and
 * invalidates. executeBindings, hasPendingBindings and invalidateAll each act on this binding's
 * dirtyFlags first and then on the toolbar, so the two stay in step.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentEtcOpensourceBindingImpl extends ZenvotiaFragmentEtcOpensourceBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap;

  static {
    // 3 slots: the root at 0, the included toolbar at 1 and the web view at 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    // The toolbar is included directly under the root at index 0, and its binding goes into slot
    // 1.
    includedLayouts.setIncludes(0, new String[] {"zenvotia_layout_toolbar"}, new int[] {1}, new int[] {R.layout.zenvotia_layout_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.zenvotia_etc_opensource_webview, 2);
  }

  /**
   * All bits stay set until the constructor's invalidateAll() replaces them with 0x4.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaFragmentEtcOpensourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaFragmentEtcOpensourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes a local field count of 1, where the bindings in this package without an include pass
    // 0.
    super(bindingComponent, root, 1, (WebView) bindings[2], (ConstraintLayout) bindings[0],
        (ZenvotiaLayoutToolbarBinding) bindings[1]);
    this.layout.setTag(null);
    // The base constructor has already assigned toolbar, so it can be read here.
    ViewDataBinding toolbarBinding = this.toolbar;
    if (toolbarBinding != null) {
      // Linking the toolbar back to this binding ties its rebinds to this one.
      setContainedBinding(toolbarBinding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // The toolbar keeps its own flags, so its pending work has to be run here as well.
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this binding or the toolbar still has work.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit this class sets; any nonzero value reads as pending.
      dirtyFlags = 0x4L;
    }
    // Invalidating the toolbar too keeps both bindings in step for the next pass.
    toolbar.invalidateAll();
    // Scheduled last, after both this binding and the toolbar are invalidated.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
