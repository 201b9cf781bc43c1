/*
 * Builds the main settings binding by mapping 32 slots from the inflated root, including the
 * binding created for the included toolbar, and hands them to the base class. It binds no
 * variables of its own. executeBindings only clears its flags and runs the toolbar's pending
 * bindings, hasPendingBindings also asks the toolbar, and invalidateAll invalidates both bindings.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentMainSettingBindingImpl extends ZenvotiaFragmentMainSettingBinding {

  /**
   * Describes the one include: the slot of its parent view, the slot that receives its binding and
   * the layout it inflates.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Maps view ids to the slot indices the private constructor reads. Slots 0 to 2 are not in the
   * map.
   */
  public static final SparseIntArray viewIdMap;

  static {
    // 32 slots: the root at 0, the LinearLayout at 1 that holds the toolbar, the toolbar binding
    // at 2, and mapped views at 3 to 31.
    includedLayouts = new ViewDataBinding.IncludedLayouts(32);
    // The toolbar is included inside the LinearLayout at index 1, not the root, so its binding
    // goes into slot 2.
    includedLayouts.setIncludes(1, new String[] {"zenvotia_layout_toolbar"}, new int[] {2}, new int[] {R.layout.zenvotia_layout_toolbar});
    viewIdMap = new SparseIntArray();
    // Each index must match a cast in the private constructor. Moving or adding a view means
    // changing both places.
    viewIdMap.put(R.id.zenvotia_main_scrollview, 3);
    viewIdMap.put(R.id.zenvotia_main_setting_device_info_layout, 4);
    viewIdMap.put(R.id.zenvotia_main_setting_device_info_title_layout, 5);
    viewIdMap.put(R.id.zenvotia_main_setting_device_info_title, 6);
    viewIdMap.put(R.id.zenvotia_main_setting_welcome_guide, 7);
    viewIdMap.put(R.id.zenvotia_main_setting_welcome_guide_text, 8);
    viewIdMap.put(R.id.zenvotia_main_setting_welcome_guide_select, 9);
    viewIdMap.put(R.id.zenvotia_main_setting_reset, 10);
    viewIdMap.put(R.id.zenvotia_main_setting_reset_text, 11);
    viewIdMap.put(R.id.zenvotia_main_setting_reset_select, 12);
    viewIdMap.put(R.id.dummy_view_02, 13);
    viewIdMap.put(R.id.zenvotia_main_setting_update, 14);
    viewIdMap.put(R.id.zenvotia_main_setting_update_text, 15);
    viewIdMap.put(R.id.zenvotia_main_setting_update_comment, 16);
    viewIdMap.put(R.id.zenvotia_main_setting_update_icon, 17);
    viewIdMap.put(R.id.zenvotia_main_setting_info_debug, 18);
    viewIdMap.put(R.id.dummy_view_03, 19);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info_layout, 20);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info_title_layout, 21);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info_title, 22);
    viewIdMap.put(R.id.zenvotia_main_setting_app_opensource, 23);
    viewIdMap.put(R.id.zenvotia_main_setting_app_opensource_text, 24);
    viewIdMap.put(R.id.zenvotia_main_setting_app_terms, 25);
    viewIdMap.put(R.id.zenvotia_main_setting_app_terms_text, 26);
    viewIdMap.put(R.id.dummy_view, 27);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info, 28);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info_text, 29);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info_comment, 30);
    viewIdMap.put(R.id.zenvotia_main_setting_app_info_debug, 31);
  }

  /**
   * Starts as all ones and becomes 0x4 in the constructor's invalidateAll. No code tests
   * individual bits; the value only decides what hasPendingBindings returns.
   */
  public long dirtyFlags = -1L;

  public ZenvotiaFragmentMainSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 32 must equal the size given to includedLayouts, or the higher indices will not fit.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over by index
  private ZenvotiaFragmentMainSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not index order. For example, the scroll view
    // comes from index 3 and appInfo from index 28.
    super(bindingComponent, root, 1, (NestedScrollView) bindings[3], (RelativeLayout) bindings[28],
        (TextView) bindings[30], (TextView) bindings[31], (LinearLayout) bindings[20],
        (TextView) bindings[29], (TextView) bindings[22], (RelativeLayout) bindings[21],
        (RelativeLayout) bindings[23], (TextView) bindings[24], (RelativeLayout) bindings[25],
        (TextView) bindings[26], (LinearLayout) bindings[4], (TextView) bindings[6],
        (RelativeLayout) bindings[5], (TextView) bindings[18], (RelativeLayout) bindings[10],
        (ImageView) bindings[12], (TextView) bindings[11], (RelativeLayout) bindings[14],
        (TextView) bindings[16], (Button) bindings[17], (TextView) bindings[15],
        (RelativeLayout) bindings[7], (ImageView) bindings[9], (TextView) bindings[8],
        (View) bindings[27], (View) bindings[13], (View) bindings[19],
        (ConstraintLayout) bindings[0], (ZenvotiaLayoutToolbarBinding) bindings[2]);
    // Clears the tag on the root layout, which was passed in as layout from slot 0.
    this.layout.setTag(null);
    ViewDataBinding toolbarBinding = this.toolbar;
    if (toolbarBinding != null) {
      // Linking the toolbar back to this binding ties its rebinds to this one.
      setContainedBinding(toolbarBinding);
    }
    ((LinearLayout) bindings[1]).setTag(null);
    // Registers this binding on the root under R.id.dataBinding so it can be looked up from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // Must come after toolbar is assigned, because invalidateAll calls toolbar.invalidateAll().
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are cleared without being inspected, because this layout has no bound expressions
    // of its own to write.
    synchronized(this) {
      dirtyFlags = 0;
    }
    // The toolbar keeps its own flags, so its pending work is run together with this binding.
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
      // Overwrites any pending bits with 0x4, so hasPendingBindings returns true until the next
      // pass.
      dirtyFlags = 0x4L;
    }
    // The toolbar is invalidated as well, so a full refresh reaches the included layout too.
    toolbar.invalidateAll();
    // Queues one pass here. The toolbar's work then runs from executeBindings through
    // executeBindingsOn.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected with false and
        // nothing changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }
}
