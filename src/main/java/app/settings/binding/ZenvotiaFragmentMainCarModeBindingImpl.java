/*
 * Concrete car mode binding. mapBindings fills six slots, and the constructor casts them into the
 * base fields, clears the switch and root tags, stores itself on the root and calls invalidateAll.
 * dirtyFlags, guarded by synchronized(this), gathers 0x4 from invalidateAll and 0x2 from
 * setViewModel. executeBindings takes and clears them, and when either bit is set it copies the
 * model's isEnabled into the switch. The switch's enabled state is the only thing a pass writes.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

import viewmodel.ModeViewData;

public class ZenvotiaFragmentMainCarModeBindingImpl extends ZenvotiaFragmentMainCarModeBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    // The switch at slot 1 is found by tag, slots 2 to 5 by id, and slot 0 is the root, giving 6
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zenvotia_main_car_mode_top_layout, 2);
    sViewsWithIds.put(R.id.zenvotia_main_car_mode_icon, 3);
    sViewsWithIds.put(R.id.zenvotia_main_car_mode_title, 4);
    sViewsWithIds.put(R.id.zenvotia_main_car_mode_addcontents, 5);
  }

  /**
   * All bits stay set until the constructor's invalidateAll assigns 0x4.
   */
  public long dirtyFlags = -1;

  public ZenvotiaFragmentMainCarModeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Null is passed for the include table because this layout has only plain views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ZenvotiaFragmentMainCarModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Switch) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.toggleSwitch.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // This is the last step of construction, so the first scheduled pass sees every field
    // assigned.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean enabled = false;
    ModeViewData viewModel = this.mViewModel;
    // Refresh the switch when the view model was set or everything was invalidated
    long changed = flags & 0x6L;
    // For example, after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the switch is
    // refreshed. A null model leaves enabled false.
    if (changed != 0 && viewModel != null) {
      enabled = viewModel.isEnabled();
    }
    // This runs even when the model is null, so clearing the model disables the switch.
    if (changed != 0) {
      toggleSwitch.setEnabled(enabled);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The layout has no includes, so only this binding's own bits count.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment drops a pending 0x2. That changes nothing, since 0x4 alone also passes the 0x6
      // test.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(ModeViewData ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The bit is ORed in, not assigned, so a pending 0x4 survives: the flags become 0x6 and one
      // pass handles both.
      dirtyFlags |= 0x2L;
    }
    // 35 is the same property id that every setViewModel in these bindings notifies.
    notifyPropertyChanged(35);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and leave the model unchanged.
        if (com.zenvotia.settings.app.BR.viewModel == variableId) {
            setViewModel((viewmodel.ModeViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to.
        return false;
    }
}
