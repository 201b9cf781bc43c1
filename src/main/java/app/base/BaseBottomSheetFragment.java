/*
 * Gives the app's bottom-sheet dialogs a helper that opens them fully expanded.
 */
package app.base;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom-sheet dialogs (the tap dialog).
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /** Opens the sheet fully, without the half-open step. */
    public void initBottomSheet(BottomSheetDialog dialog) {
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
        // collapsed height.
        behavior.setSkipCollapsed(true);
        // Set after skipCollapsed, so the sheet opens expanded and has no collapsed state to fall
        // back to.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
