/*
 * Binds the firmware install screen. A FirmwareInfo given to setInstallInfo or setVariable sets
 * bit 0x4 and asks for a rebind, and executeBindings later turns its size, version and history
 * into text for three views. The static tables tell mapBindings where each view and the included
 * toolbar binding land in the bindings array, and the private constructor passes those slots to
 * the base class in its fixed parameter order. mDirtyFlags is the state shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings, and it is always read and written under
 * the instance lock. The toolbar binding is invalidated, checked and executed together with this
 * one.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.firmware.FirmwareInfo;

import com.zenvotia.settings.app.R;

/**
 * Install screen: shows size, version and history from installInfo, plus the included toolbar.
 */
public class ZenvotiaFragmentUpdateInstallBindingImpl extends ZenvotiaFragmentUpdateInstallBinding {

    /**
     * Tells mapBindings that the view in slot 0 includes the toolbar layout, and that the
     * toolbar's binding object goes into slot 4 of the array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 5 to 12. Slots 1 to 3 are not listed here, so those views are
     * not located by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 4 is the toolbar binding, and 1–3 and 5–12 are views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The three arrays run in parallel, so the include named zenvotia_layout_toolbar is tied
        // to slot 4 and to the toolbar layout resource.
        sIncludes.setIncludes(0, new String[] {"zenvotia_layout_toolbar"}, new int[] {4}, new int[] {com.zenvotia.settings.app.R.layout.zenvotia_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_install_info, 5);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_install_info_text_01, 6);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_install_info_text_02, 7);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_install_info_text_03, 8);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.dummy_view_01, 9);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_install_version, 10);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_install_history_text, 11);
        // 12 is the highest slot in either table, which is why the public constructor asks
        // mapBindings for 13 slots.
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.btn_tws_update, 12);
    }

    public ZenvotiaFragmentUpdateInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The whole view tree is mapped once, and the result goes to the private constructor. The
        // count of 13 has to cover index 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each array slot is cast to the view type the base constructor expects at that position. A
     * slot holding a different type fails with ClassCastException while the binding is being
     * built.
     */
    private ZenvotiaFragmentUpdateInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ZenvotiaLayoutToolbarBinding) bindings[4]
            );
        // Resets the plain tag of the views this binding writes to. From here on they are reached
        // only through the fields.
        this.installSizeText.setTag(null);
        this.installHistoryText.setTag(null);
        this.installVersionText.setTag(null);
        this.installInfoText03.setTag(null);
        // link the included toolbar binding to this one
        ViewDataBinding binding = this.toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Stores this binding on the root under R.id.dataBinding, so it can be found again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the toolbar is linked, because invalidateAll() also resets the toolbar binding.
        invalidateAll();
    }

    /**
     * Copies and clears the bits under the lock, so a setInstallInfo call during the update sets
     * 0x4 again instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so a single pass works from one FirmwareInfo even
        // if setInstallInfo replaces it partway through.
        FirmwareInfo installInfo = this.installInfo;
        // These locals keep their null or 0 defaults unless a 0xc bit is set, and they are only
        // read inside the same 0xc checks.
        java.lang.String installSizeTextResourcesGetStringAndroidStringMainSettingUpdateInstallCapFormatInstallInfoBinarySize2 = null;
        java.lang.String installInfoHistory = null;
        java.lang.String installVersionTextResourcesGetStringAndroidStringMainSettingUpdateInstallVerInstallInfoVersion3 = null;
        java.lang.String installInfoVersion = null;
        java.lang.String installInfoBinarySizeF = null;
        long installInfoBinarySize = 0;

        // 0xc is 0x4 from setInstallInfo OR 0x8 from invalidateAll(), so either one triggers a full rewrite.
        if ((dirtyFlags & 0xcL) != 0) {

                // With null installInfo, history, version and the formatted size stay null. Null
                // size and version are still passed to getString below.
                if (installInfo != null) {
                    installInfoHistory = installInfo.history;
                    installInfoVersion = installInfo.version;
                    // Example: 1572864 bytes formats as 1.50. A size of 0 or below is printed
                    // unscaled, so -5 becomes -5.00. The decimal separator follows the default
                    // locale.
                    installInfoBinarySize = installInfo.binarySize;
                    // binary size in megabytes (bytes / 1024 / 1024) when positive
                    installInfoBinarySizeF = java.lang.String.format("%.2f",((installInfoBinarySize) > (0)?(Float.valueOf((float)(installInfoBinarySize)) / Float.valueOf(1024) / Float.valueOf(1024)):Float.valueOf((float)(installInfoBinarySize))));
                }

                // Both strings are rebuilt on every matching refresh, even when installInfo is
                // null.
                installSizeTextResourcesGetStringAndroidStringMainSettingUpdateInstallCapFormatInstallInfoBinarySize2 = this.installSizeText.getResources().getString(com.zenvotia.settings.app.R.string.main_setting_update_install_cap, installInfoBinarySizeF);
                installVersionTextResourcesGetStringAndroidStringMainSettingUpdateInstallVerInstallInfoVersion3 = installVersionText.getResources().getString(com.zenvotia.settings.app.R.string.main_setting_update_install_ver, installInfoVersion);
        }

        // This uses the same mask as the block above, so the views are only written in passes that
        // built fresh strings. A pass with none of these bits set leaves the text as it was.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installSizeText, installSizeTextResourcesGetStringAndroidStringMainSettingUpdateInstallCapFormatInstallInfoBinarySize2);
            // History is passed through with no resource format, so a null history shows as empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installHistoryText, installInfoHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installVersionText, installVersionTextResourcesGetStringAndroidStringMainSettingUpdateInstallVerInstallInfoVersion3);
        }
        // The toolbar's pending work runs after this layout's own, on every pass, whether or not
        // any bit of this binding was set.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's bits or the toolbar's are set.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing. 0x8 alone satisfies the 0xc check.
            mDirtyFlags = 0x8L;
        }
        // The toolbar is reset as well, so the next pass also refreshes it.
        toolbarBinding.invalidateAll();
        // requestRebind asks for a later executeBindings pass. No view is written here.
        requestRebind();
    }

    /**
     * The UpdateState is accepted and ignored. No dirty bit is set, so this setter never causes a
     * rebind.
     */
    @Override
    public void setUpdateState(app.update.UpdateState updateState) {}

    /**
     * The field is written first and bit 0x4 after, so the next refresh reads the new info.
     */
    @Override
    public void setInstallInfo(FirmwareInfo installInfo) {
        this.installInfo = installInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told about property id 36 before the rebind is requested.
        // The views themselves change only in executeBindings.
        notifyPropertyChanged(36);
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The generic id is sent to the typed setter. The cast throws ClassCastException if the
        // value is not a FirmwareInfo, and returning true tells the caller the id was recognised.
        if (com.zenvotia.settings.app.BR.installInfo == variableId) {
            setInstallInfo((app.firmware.FirmwareInfo) variable);
            return true;
        }
        if (com.zenvotia.settings.app.BR.updateState == variableId) {
            setUpdateState((app.update.UpdateState) variable);
            return true;
        }
        // Any other id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }
}
