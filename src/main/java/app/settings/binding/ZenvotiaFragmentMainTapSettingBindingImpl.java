/*
 * Pushes a TapState's four text resources and its enabled flag onto the tap 2 and tap 3 rows, and
 * keeps the included toolbar binding in step. The constructor maps the layout into 30 slots,
 * including the toolbar include, hands them positionally to the base, registers the toolbar as a
 * contained binding, tags the root and calls invalidateAll. setState sets dirty bit 2 and
 * invalidateAll sets bit 8. executeBindings takes both bits under the lock, recomputes when either
 * is set, and always ends by running the toolbar's bindings.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tap.TapState;

import com.zenvotia.settings.app.R;

/**
 * Binds a TapState to six tagged views and passes every pass on to the included toolbar
 * binding.
 */
public class ZenvotiaFragmentMainTapSettingBindingImpl extends ZenvotiaFragmentMainTapSettingBinding {
    /**
     * Tells mapBindings which slots hold included layouts, so it can create the toolbar's binding
     * while mapping this layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slots 1 to 6 are not listed here; those views are found through their binding tags, which
     * the constructor clears afterwards.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Dirty bits used here: 2 is set by setState and 8 by invalidateAll. executeBindings tests
     * both with the mask 10 (2 | 8).
     */
    public long dirtyFlags;


    static {
        // Thirty slots: index 0 is the root, 1 to 6 are tagged views, 7 is the included toolbar,
        // and 8 to 29 are the id-matched views below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(30);
        // The root (slot 0) includes the toolbar layout, and that layout's binding lands in slot
        // 7.
        INCLUDES.setIncludes(0,new String[]{"zenvotia_layout_toolbar"},new int[]{7},new int[]{R.layout.zenvotia_layout_toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.zenvotia_setting_tap_scrollview, 8);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_layout, 9);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_device_img, 10);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_label_layout, 11);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_label_left, 12);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_label_center_layout, 13);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_label_right, 14);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_1_layout, 15);
        VIEW_IDS.put(R.id.zenvotia_setting_tap1_left_text, 16);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_1_center_layout, 17);
        VIEW_IDS.put(R.id.zenvotia_setting_tap1_center_text, 18);
        VIEW_IDS.put(R.id.zenvotia_setting_tap1_right_text_01, 19);
        VIEW_IDS.put(R.id.zenvotia_setting_tap1_right_text_02, 20);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_2_center_layout, 21);
        VIEW_IDS.put(R.id.zenvotia_setting_tap2_center_text, 22);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_3_center_layout, 23);
        VIEW_IDS.put(R.id.zenvotia_setting_tap3_center_text, 24);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_4_layout, 25);
        VIEW_IDS.put(R.id.zenvotia_setting_tap4_left_text, 26);
        VIEW_IDS.put(R.id.zenvotia_setting_tap_4_center_layout, 27);
        VIEW_IDS.put(R.id.zenvotia_setting_tap4_center_text, 28);
        VIEW_IDS.put(R.id.zenvotia_setting_tap4_right_text, 29);
    }


    public ZenvotiaFragmentMainTapSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is the size of the array and must be greater than the highest slot used, 29.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, INCLUDES, VIEW_IDS));
    }

    private ZenvotiaFragmentMainTapSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are positional and must agree with INCLUDES, VIEW_IDS and the base
        // constructor's parameter order. A mismatch either throws ClassCastException or hands over
        // the wrong view. The 1 is the local observable field count.
        super(bindingComponent, root, 1, (LinearLayout) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[15], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[20], (LinearLayout) bindings[21], (TextView) bindings[22], (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[23], (TextView) bindings[24], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[27], (TextView) bindings[28], (LinearLayout) bindings[25], (TextView) bindings[26], (TextView) bindings[29], (ImageView) bindings[10], (FrameLayout) bindings[13], (LinearLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[14], (ConstraintLayout) bindings[9], (NestedScrollView) bindings[8], (ConstraintLayout) bindings[0], (ZenvotiaLayoutToolbarBinding) bindings[7]);
        // Set after super returns, so every bit is set until invalidateAll at the end of this
        // constructor replaces the value with 8.
        this.dirtyFlags = -1L;
        // mapBindings needed these tags only to find the views, so clearing them frees the tag
        // once mapping is done.
        this.tap2Layout.setTag((Object) null);
        this.tap2LeftText.setTag((Object) null);
        this.tap2RightText.setTag((Object) null);
        this.tap3Layout.setTag((Object) null);
        this.tap3LeftText.setTag((Object) null);
        this.tap3RightText.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        // Copied to a ViewDataBinding local because setContainedBinding takes that type.
        ViewDataBinding toolbarBinding = this.toolbarBinding;
        if (toolbarBinding != null) {
            // Rebind requests from the toolbar binding are routed through this binding.
            setContainedBinding(toolbarBinding);
        }
        // This lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Also invalidates the toolbar, so both bindings run a full first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Flags are read and cleared together under the lock. A setState that arrives mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once after the flags are taken, so the whole pass uses a single state even if
        // setState replaces it mid-pass.
        TapState tapState = this.mState;
        int text0 = 0;
        int text1 = 0;
        int text2 = 0;
        int text3 = 0;
        boolean enabled = false;
        // state changed or full rebind requested
        if ((dirty & 10) != 0) {
            // With a null state, all four text ids stay 0 and enabled stays false.
            if (tapState != null) {
                // The text ids cross between rows: indexes 0 and 2 go to the left and right texts
                // of tap 2, and indexes 1 and 3 go to those of tap 3.
                text0 = tapState.getTextRes(0);
                text1 = tapState.getTextRes(1);
                enabled = tapState.enabled;
                text2 = tapState.getTextRes(2);
                text3 = tapState.getTextRes(3);
            }
        }
        // Same mask as the compute step, so both rows are always rewritten together.
        if ((dirty & 10) != 0) {
            // Both row layouts share the single enabled value.
            this.tap2Layout.setEnabled(enabled);
            this.tap2LeftText.setText(text0);
            this.tap2RightText.setText(text2);
            this.tap3Layout.setEnabled(enabled);
            this.tap3LeftText.setText(text1);
            this.tap3RightText.setText(text3);
        }
        // The toolbar is refreshed on every pass, whatever the dirty bits say.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; pending work in the toolbar alone
        // reports true.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Any earlier bit is replaced, but 8 alone still passes
            // the mask 10, so a full rebind follows.
            this.dirtyFlags = 8;
        }
        // The full rebind cascades to the toolbar before this binding requests its own pass.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setState(TapState tapState) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit reads
        // the new state.
        this.mState = tapState;
        synchronized (this) {
            // The OR keeps a pending 8: invalidateAll followed by setState gives 10, and 10 & 10
            // is nonzero, so the next pass applies both.
            this.dirtyFlags |= 2;
        }
        // Listeners registered for this property are notified before the rebind is requested.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state variable is accepted; any other id returns false and changes nothing.
        if (com.zenvotia.settings.app.BR.state == variableId) {
            setState((app.tap.TapState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so dirty bits come only from setState and invalidateAll.
        return false;
    }
}
