/*
 * Fills the dialog's views from a DialogViewData. The constructor locates the views once through
 * sViewsWithIds and schedules a first bind. setViewData marks the binding dirty and requests a
 * rebind. executeBindings then pushes every text and visibility in one pass. mDirtyFlags, guarded
 * by the binding's own lock, records whether a bind is still pending.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogViewData;

import com.zenvotia.settings.app.BR;
import com.zenvotia.settings.app.R;

/**
 * Binds zenvotia_dialog_layout_theme (the shared message dialog) to a DialogViewData: title,
 * message and button texts with their visibility, the progress bar and the five loading dots.
 * MessageDialog sets the view data's fields and calls invalidateAll to show them.
 */
public class MessageDialogBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slots 1 to 11 hold the
     * named views and slot 0 holds the root, giving 12 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zenvotia_dialog_title, 1);
        sViewsWithIds.put(R.id.zenvotia_dialog_message, 2);
        sViewsWithIds.put(R.id.zenvotia_dialog_progress, 3);
        sViewsWithIds.put(R.id.zenvotia_dialog_loading_layout, 4);
        sViewsWithIds.put(R.id.zenvotia_dialog_loading_dot_1, 5);
        sViewsWithIds.put(R.id.zenvotia_dialog_loading_dot_2, 6);
        sViewsWithIds.put(R.id.zenvotia_dialog_loading_dot_3, 7);
        sViewsWithIds.put(R.id.zenvotia_dialog_loading_dot_4, 8);
        sViewsWithIds.put(R.id.zenvotia_dialog_loading_dot_5, 9);
        sViewsWithIds.put(R.id.zenvotia_dialog_negative_button, 10);
        sViewsWithIds.put(R.id.zenvotia_dialog_positive_button, 11);
    }

    public final TextView titleText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final LinearLayout loadingLayout;
    public final ImageView loadingDot1;
    public final ImageView loadingDot2;
    public final ImageView loadingDot3;
    public final ImageView loadingDot4;
    public final ImageView loadingDot5;
    public final Button negativeButton;
    public final Button positiveButton;
    /** The MessageDialog that owns this binding. The layout reads nothing from it. */
    public Object dialog;
    public DialogViewData viewData;

    /**
     * Starts with every bit set, so a binding counts as pending until executeBindings clears it.
     */
    public long mDirtyFlags = -1;

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 passed here must match the slot count in sViewsWithIds: the highest slot is 11,
        // plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.loadingLayout = (LinearLayout) bindings[4];
        this.loadingDot1 = (ImageView) bindings[5];
        this.loadingDot2 = (ImageView) bindings[6];
        this.loadingDot3 = (ImageView) bindings[7];
        this.loadingDot4 = (ImageView) bindings[8];
        this.loadingDot5 = (ImageView) bindings[9];
        this.negativeButton = (Button) bindings[10];
        this.positiveButton = (Button) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that later lookups on the same view find it instead
        // of building another binding.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind. Until viewData is set, that bind changes nothing.
        invalidateAll();
    }

    public void setDialog(Object dialog) {
        this.dialog = dialog;
    }

    public void setViewData(DialogViewData viewData) {
        this.viewData = viewData;
        synchronized (this) {
            // Sets bit 1. If invalidateAll has already set 2, the flags become 3 and remain
            // pending until the next bind.
            mDirtyFlags |= 1;
        }
        // Notifies with id 39 (BR.viewData).
        notifyPropertyChanged(BR.viewData);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dialog == variableId) {
            setDialog(variable);
            return true;
        }
        if (BR.viewData == variableId) {
            setViewData((DialogViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the views are updated, and every view is bound
            // whichever bit was set.
            mDirtyFlags = 0;
        }
        DialogViewData data = viewData;
        if (data == null) {
            // With no view data, the views keep whatever they show, and the flags stay cleared.
            return;
        }
        // A resource id of 0 means "none": the view is left as it is and its visibility decides.
        if (data.titleRes != 0) titleText.setText(data.titleRes);
        titleText.setVisibility(data.titleVisible ? View.VISIBLE : View.GONE);
        if (data.messageRes != 0) messageText.setText(data.messageRes);
        messageText.setVisibility(data.messageVisible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(data.progressVisible ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(data.loadingVisible ? View.VISIBLE : View.GONE);
        if (data.negativeRes != 0) negativeButton.setText(data.negativeRes);
        negativeButton.setVisibility(data.negativeVisible ? View.VISIBLE : View.GONE);
        if (data.positiveRes != 0) positiveButton.setText(data.positiveRes);
        positiveButton.setVisibility(data.positiveVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or any invalidate or setViewData call until the next
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing them in. Any nonzero value makes the binding
            // pending.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
