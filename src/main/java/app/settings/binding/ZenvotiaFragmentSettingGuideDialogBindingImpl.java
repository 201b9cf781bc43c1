/*
 * Maps the guide dialog's ten identified views plus its root into slots and hands them to the base
 * class, and does nothing more after that. With no variables, executeBindings only clears the
 * dirty flag and setVariable rejects every id. The flag exists so that hasPendingBindings reports
 * a due pass until the first scheduled pass runs.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentSettingGuideDialogBindingImpl extends ZenvotiaFragmentSettingGuideDialogBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 10 are found by view id and slot 0 is the root. That makes 11 slots, and there
    // are no includes, so null is passed for them in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_btn_cancel, 1);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_layout, 2);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_title, 3);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_submessage, 4);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_layout_01, 5);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_01, 6);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_layout_02, 7);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_02, 8);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_layout_03, 9);
    sViewsWithIds.put(R.id.zenvotia_setting_guide_dialog_contents_03, 10);
  }

  /**
   * The constructor's invalidateAll overwrites the -1 initializer, so after construction the value
   * is 0x2 until a pass clears it.
   */
  public long dirtyFlags = -1;

  public ZenvotiaFragmentSettingGuideDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven is one more than the highest index in sViewsWithIds, so every looked-up slot has
    // room. Adding an id needs this count raised with it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ZenvotiaFragmentSettingGuideDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 local fields and no variables, so this binding never writes any view state.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Slot 0, the root ConstraintLayout, doubles as rootLayout. Its tag is cleared once mapping is
    // done.
    this.rootLayout.setTag(null);
    // The tag lets DataBindingUtil.getBinding find this instance from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, because no view depends on a variable; after it,
      // hasPendingBindings turns false.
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
        // 0x2 is the only flag bit this binding uses. Any non-zero value reads as pending.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This always returns false, because the layout declares no variables; a caller setting
        // one gets false back and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
