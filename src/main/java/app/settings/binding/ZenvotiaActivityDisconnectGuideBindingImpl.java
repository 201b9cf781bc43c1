/*
 * Maps the disconnect guide layout into the binding's fields and keeps this binding's pending
 * state in step with its included top menu. The static tables give each view a fixed slot, and
 * mapBindings fills a 16-element array by those slots. The private constructor then casts the
 * slots into the base constructor's order. Binding work is limited to clearing dirtyFlags and
 * flushing the top menu, because no variables or observable fields exist.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaActivityDisconnectGuideBindingImpl extends ZenvotiaActivityDisconnectGuideBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Each layout id's number is its slot in the mapBindings array; a slot changed here must also
   * change at the matching cast below.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are 16 slots: the root FrameLayout at 0, the ConstraintLayout holding the include at
    // 1, the top menu include at 2, and views found by id at 3 to 15.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // The include sits inside slot 1's layout, and its binding lands in slot 2.
    sIncludes.setIncludes(
        1, new String[] {"zenvotia_layout_main_menu_top"},
        new int[] {2},
        new int[] {R.layout.zenvotia_layout_main_menu_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zenvotia_disconnect_guide_top_layout, 3);
    sViewsWithIds.put(R.id.text_guide_title, 4);
    sViewsWithIds.put(R.id.img_guide_device, 5);
    sViewsWithIds.put(R.id.text_guide_contents, 6);
    sViewsWithIds.put(R.id.zenvotia_disconnect_guide_middle_layout, 7);
    sViewsWithIds.put(R.id.layout_notice, 8);
    sViewsWithIds.put(R.id.img_guide_notice, 9);
    sViewsWithIds.put(R.id.text_guide_notice_title, 10);
    sViewsWithIds.put(R.id.text_guide_notice_contents, 11);
    sViewsWithIds.put(R.id.btn_tws_setting, 12);
    sViewsWithIds.put(R.id.text_guide_sub_contents_01, 13);
    sViewsWithIds.put(R.id.text_guide_sub_contents_02, 14);
    sViewsWithIds.put(R.id.img_guide_sub_contents_02_icon, 15);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x4.
   */
  public long dirtyFlags = -1;

  public ZenvotiaActivityDisconnectGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ZenvotiaActivityDisconnectGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes guideFrame. Slot 1 is not handed to the base class; only its tag
    // is cleared below.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.Button) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[15]
        , (ZenvotiaLayoutMainMenuTopBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the root's tag after mapping, so the tag no longer marks the view.
    this.guideFrame.setTag(null);
    // Links the top menu to this binding so the top menu's rebind requests are routed through
    // here.
    if (this.topMenu != null) {
      setContainedBinding(this.topMenu);
    }
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding, where the data binding library looks
    // it up from the view.
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty and schedules the first binding pass as soon as the object is built.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the top menu flushes, so an invalidate arriving
      // during the flush marks the binding pending again.
      this.dirtyFlags = 0;
    }
    // Flushing the included top menu is the only work a pass does.
    executeBindingsOn(topMenu);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The binding is pending if its own flag or the top menu has work.
    if (topMenu.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is this binding's full-invalidate bit. The top menu is invalidated too, so both bind
      // in the next pass.
      this.dirtyFlags = 0x4L;
    }
    topMenu.invalidateAll();
    // requestRebind schedules the next pass; the views change only when executeBindings runs.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever marks this binding dirty.
        return false;
    }
}
