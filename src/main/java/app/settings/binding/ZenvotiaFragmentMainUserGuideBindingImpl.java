/*
 * Shows the user guide screen, which has no bound variables, and keeps its included toolbar
 * binding current. The constructor maps the layout into 69 slots, passes them positionally to the
 * base, registers the toolbar as a contained binding, clears the tags that mapBindings read and
 * calls invalidateAll. After that, each executeBindings clears the local flag and runs the
 * toolbar's bindings. hasPendingBindings and invalidateAll combine this binding's single flag with
 * the toolbar's own state.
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

import com.zenvotia.settings.app.R;

/**
 * This binding has no variables. Each pass only clears its flags and refreshes the included
 * toolbar.
 */
public class ZenvotiaFragmentMainUserGuideBindingImpl extends ZenvotiaFragmentMainUserGuideBinding  {

    /**
     * Read by mapBindings to create the toolbar's binding while it maps this layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slots 0, 1 and 2 are not listed. Slot 0 is the root, slot 1 is found by its binding tag, and
     * slot 2 is filled through the include.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * This holds -1 until the constructor body runs. invalidateAll then replaces it with 4, the
     * only bit this class sets.
     */
    public long dirtyFlags = -1L;

    static {
        // 69 slots: 0 is the root, 1 is the LinearLayout that holds the toolbar include, 2 is the
        // toolbar binding, and 3 to 68 are the id-matched views below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(69);
        // The include sits inside slot 1, not the root, so the toolbar binding's parent view is
        // that LinearLayout.
        INCLUDES.setIncludes(
                1,
                new String[] {"zenvotia_layout_toolbar"},
                new int[] {2},
                new int[] { R.layout.zenvotia_layout_toolbar });
        // Filled once when the class loads, before any constructor can pass it to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.zenvotia_main_scrollview, 3);
        VIEW_IDS.put(R.id.zenvotia_user_guide_contents_layout, 4);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_title_layout, 5);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_img, 6);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_img_info_layout, 7);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_img_info_01, 8);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_img_info_02, 9);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_img_info_03, 10);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_img_info_04, 11);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_side_layout, 12);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_layout_01, 13);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_head_layout_01, 14);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_layout_02, 15);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_head_layout_02, 16);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_layout_03, 17);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_head_layout_03, 18);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_layout_04, 19);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_tab_head_layout_04, 20);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_info_subtitle, 21);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_info_contents_icon_01, 22);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_info_contents_01, 23);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_info_contents_icon_02, 24);
        VIEW_IDS.put(R.id.zenvotia_user_guide_button_info_contents_02, 25);
        VIEW_IDS.put(R.id.zenvotia_user_guide_divider, 26);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_title_layout, 27);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_img, 28);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_img_info_layout, 29);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_img_info_01, 30);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_img_info_02, 31);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_icon_01, 32);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_icon_text_01, 33);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_parent_layout_01, 34);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_01_01, 35);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_01_01, 36);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_01_02, 37);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_01_02, 38);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_01_03, 39);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_01_03, 40);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_parent_layout_02, 41);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_02_01, 42);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_02_01, 43);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_02_02, 44);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_02_02, 45);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_02_03, 46);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_02_03, 47);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_icon_02, 48);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_icon_text_02, 49);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_parent_layout_03, 50);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_03_01, 51);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_03_01, 52);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_03_02, 53);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_03_02, 54);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_03_03, 55);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_03_03, 56);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_03_04, 57);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_03_04, 58);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_parent_layout_04, 59);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_04_01, 60);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_04_01, 61);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_04_02, 62);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_04_02, 63);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_layout_04_03, 64);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_tab_head_layout_04_03, 65);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_info_subtitle, 66);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_info_contents_icon_01, 67);
        VIEW_IDS.put(R.id.zenvotia_user_guide_led_info_contents_01, 68);
    }

    public ZenvotiaFragmentMainUserGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 69 is the size of the array and must be greater than the highest slot used, 68.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 69, INCLUDES, VIEW_IDS));
    }

    private ZenvotiaFragmentMainUserGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional against ZenvotiaFragmentMainUserGuideBinding's parameter list; editing either side
        // alone breaks the other. Slot 1 is not passed here and is handled below.
        super(bindingComponent, root, 1, (NestedScrollView) bindings[3], (ImageView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (ConstraintLayout) bindings[7], (TextView) bindings[23], (TextView) bindings[25], (ImageView) bindings[22], (ImageView) bindings[24], (TextView) bindings[21], (LinearLayout) bindings[14], (LinearLayout) bindings[16], (LinearLayout) bindings[18], (LinearLayout) bindings[20], (LinearLayout) bindings[13], (LinearLayout) bindings[15], (LinearLayout) bindings[17], (LinearLayout) bindings[19], (LinearLayout) bindings[12], (FrameLayout) bindings[5], (ConstraintLayout) bindings[4], (View) bindings[26], (ImageView) bindings[32], (ImageView) bindings[48], (TextView) bindings[33], (TextView) bindings[49], (ImageView) bindings[28], (TextView) bindings[30], (TextView) bindings[31], (ConstraintLayout) bindings[29], (TextView) bindings[68], (ImageView) bindings[67], (TextView) bindings[66], (LinearLayout) bindings[36], (LinearLayout) bindings[38], (LinearLayout) bindings[40], (LinearLayout) bindings[43], (LinearLayout) bindings[45], (LinearLayout) bindings[47], (LinearLayout) bindings[52], (LinearLayout) bindings[54], (LinearLayout) bindings[56], (LinearLayout) bindings[58], (LinearLayout) bindings[61], (LinearLayout) bindings[63], (LinearLayout) bindings[65], (LinearLayout) bindings[35], (LinearLayout) bindings[37], (LinearLayout) bindings[39], (LinearLayout) bindings[42], (LinearLayout) bindings[44], (LinearLayout) bindings[46], (LinearLayout) bindings[51], (LinearLayout) bindings[53], (LinearLayout) bindings[55], (LinearLayout) bindings[57], (LinearLayout) bindings[60], (LinearLayout) bindings[62], (LinearLayout) bindings[64], (LinearLayout) bindings[34], (LinearLayout) bindings[41], (LinearLayout) bindings[50], (LinearLayout) bindings[59], (FrameLayout) bindings[27], (ConstraintLayout) bindings[0], (ZenvotiaLayoutToolbarBinding) bindings[2]);
        // Clears the binding tag that mapBindings read on the root, freeing the root's plain tag.
        this.rootLayout.setTag((Object) null);
        // Copied to a ViewDataBinding local because setContainedBinding takes that type.
        ViewDataBinding toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            // Rebind requests from the toolbar are routed through this binding.
            setContainedBinding(toolbarBinding);
        }
        ((LinearLayout) bindings[1]).setTag((Object) null);
        // This lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Also invalidates the toolbar and requests the first rebind, so both bindings run a full
        // first pass.
        invalidateAll();
    }

    /**
     * Runs whenever a rebind request from this binding or from the contained toolbar comes due.
     */
    @Override
    public void executeBindings() {
        // The lock keeps this reset from interleaving with invalidateAll, which writes the same
        // field.
        synchronized (this) {
            // No variables are read, so the old flag value is dropped without being tested.
            this.dirtyFlags = 0L;
        }
        // This runs on every pass, so a toolbar change always reaches its views here.
        executeBindingsOn(this.toolbar);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held before the constructor's
            // invalidateAll runs.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone is enough to report true.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit this class uses, so assigning it has the same effect as ORing
            // it in.
            this.dirtyFlags = 4L;
        }
        // invalidateAll cascades, so both this binding and the toolbar rebind fully.
        this.toolbar.invalidateAll();
        // requestRebind schedules executeBindings for later and does not run it right away.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so every id is rejected with false, including the state
        // id that the tap bindings accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so field changes never set the dirty flag; only invalidateAll
        // does.
        return false;
    }
}
