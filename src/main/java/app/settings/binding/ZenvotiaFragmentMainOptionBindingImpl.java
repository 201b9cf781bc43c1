/*
 * Fills the option screen's bindings from the inflated root using viewIdMap, then keeps the
 * switch's enabled state in line with tabState. setTabState and invalidateAll each set a dirty bit
 * and queue a pass. executeBindings reads tabState.enabled only when one of those bits is set.
 * Changing enabled on the same OptionState object does not refresh the switch until setTabState or
 * invalidateAll is called again.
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

import app.tws.option.OptionState;

import com.zenvotia.settings.app.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class ZenvotiaFragmentMainOptionBindingImpl extends ZenvotiaFragmentMainOptionBinding {

  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // Each index must match a cast in the private constructor. Index 0 is the root and index 1 is
    // the switch; neither has an entry here.
    viewIdMap.put(R.id.zenvotia_main_option_top_layout, 2);
    viewIdMap.put(R.id.zenvotia_main_option_subicon, 3);
    viewIdMap.put(R.id.zenvotia_main_option_title_ambient, 4);
    viewIdMap.put(R.id.zenvotia_main_option_addcontents_ambient, 5);
    viewIdMap.put(R.id.zenvotia_main_option_ambient_tab, 6);
    viewIdMap.put(R.id.zenvotia_main_option_ambient_step_01, 7);
    viewIdMap.put(R.id.zenvotia_main_option_ambient_step_02, 8);
    viewIdMap.put(R.id.zenvotia_main_option_ambient_step_03, 9);
    viewIdMap.put(R.id.zenvotia_main_option_ambient_step_04, 10);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaFragmentMainOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 11 slots, for the root plus indices 1 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaFragmentMainOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's parameter order: slot 5 becomes titleText, 6
    // becomes tabLayout and 1 becomes toggleSwitch. The other slots are passed only to be dropped
    // by the base class.
    super(bindingComponent, root, 0, (TextView) bindings[5], (TabItem) bindings[7],
        (TabItem) bindings[8], (TabItem) bindings[9], (TabItem) bindings[10],
        (TabLayout) bindings[6], (ImageView) bindings[3], (Switch) bindings[1],
        (TextView) bindings[4], (LinearLayout) bindings[2]);
    // Only the switch and the root, the two views with no viewIdMap entry, have their tags
    // cleared. Views placed by id are left as they are.
    this.toggleSwitch.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so the binding can be found again from that view.
    root.setTag(R.id.dataBinding, this);
    // Runs after the fields are set and replaces the all-ones start value with 0x4, so the first
    // pass sets the switch's enabled state.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and reset under the lock. A change that arrives during this pass sets
    // new bits and queues another pass, so it is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean androidxDbDatatypeConverterBooleanTabStateEnabled = false;
    // tabState is read once, so a pass uses a single object even if setTabState runs meanwhile.
    OptionState tabState = this.tabState;

    // 0x2 comes from setTabState and 0x4 from invalidateAll. Either bit refreshes the switch.
    if ((dirtyFlags & 0x6L) != 0) {
      // read tabState.enabled
      androidxDbDatatypeConverterBooleanTabStateEnabled = (tabState) != null ? tabState.enabled : false;
    }
    // Example: a tabState with enabled true enables the switch, while enabled false or a null
    // tabState disables it. Bits other than 0x2 and 0x4 have no effect here.
    if ((dirtyFlags & 0x6L) != 0) {

      this.toggleSwitch.setEnabled(androidxDbDatatypeConverterBooleanTabStateEnabled);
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
      // Replaces the flags with 0x4, which executeBindings handles the same as a tabState change.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setTabState(OptionState TabState) {
    this.tabState = TabState;
    synchronized(this) {
      // OR keeps any bits that are already pending instead of dropping them.
      dirtyFlags |= 0x2L;
    }
    // requestRebind schedules the pass instead of running executeBindings within this call.
    notifyPropertyChanged(35);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the tabState id is handled. Any other id returns false, and a value that is not an
        // OptionState fails the cast.
        if (com.zenvotia.settings.app.BR.tabState == variableId) {
            setTabState((app.tws.option.OptionState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor passes a local field count of 0 and nothing is
        // observed.
        return false;
    }
}
