/*
 * Maps the proximity sensor row from the inflated root via viewIdMap and keeps the toggle's
 * enabled state in line with viewModel.isEnabled(). setViewModel and invalidateAll mark the
 * binding dirty and queue a pass that reads the view model once. A change behind isEnabled() on
 * the same ModeViewData goes unnoticed until setViewModel or invalidateAll runs again.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

import viewmodel.ModeViewData;

public class ZenvotiaFragmentMainProximitySensorBindingImpl extends ZenvotiaFragmentMainProximitySensorBinding {

  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // Each index must match a cast in the private constructor. Index 0 is the root and index 1 is
    // the toggle; neither has an entry here.
    viewIdMap.put(R.id.zenvotia_main_proximity_top_layout, 2);
    viewIdMap.put(R.id.zenvotia_main_proximity_icon, 3);
    viewIdMap.put(R.id.zenvotia_main_proximity_title, 4);
    viewIdMap.put(R.id.zenvotia_main_proximity_addcontents, 5);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4 before any
   * pass runs.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaFragmentMainProximitySensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 6 slots, for the root plus indices 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaFragmentMainProximitySensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order: slot 5 is addContents, 3 the
    // icon, 1 the toggle, 4 the title and 2 the top layout.
    super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[3],
        (Switch) bindings[1], (TextView) bindings[4], (LinearLayout) bindings[2]);
    // Only the toggle and the root, which have no viewIdMap entry, get their tags cleared.
    this.toggle.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and reset under the lock. A setViewModel call during this pass queues
    // another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean androidxDbDatatypeConverterBooleanViewModelIsEnabled = false;
    // Read once, so the isEnabled() call below sees one object even if setViewModel runs during
    // the pass.
    ModeViewData viewModel = this.viewModel;

    // 0x2 comes from setViewModel and 0x4 from invalidateAll. Either bit refreshes the toggle.
    if ((dirtyFlags & 0x6L) != 0) {
      // read viewModel.isEnabled()
      androidxDbDatatypeConverterBooleanViewModelIsEnabled = (viewModel) != null ? viewModel.isEnabled() : false;
    }
    // Example: isEnabled() returning true enables the toggle, while false or a null viewModel
    // disables it.
    if ((dirtyFlags & 0x6L) != 0) {

      this.toggle.setEnabled(androidxDbDatatypeConverterBooleanViewModelIsEnabled);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all flags with 0x4, which executeBindings treats like a view model change.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(ModeViewData ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // OR keeps bits that are already pending.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    // Queues the pass, so executeBindings does not run inside this call.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is handled. Other ids return false, and a value of another type
        // fails the cast.
        if (com.zenvotia.settings.app.BR.viewModel == variableId) {
            setViewModel((viewmodel.ModeViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and nothing is observed.
        return false;
    }
}
