/*
 * Restores a saved vertical scroll position in the main screen's scroll view. It reads the
 * position from the activity's preferences on the first scroll change after the fragment's
 * receiverRegistered flag is set, and clears the flag so that later changes return early.
 */
package app.main;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.core.widget.NestedScrollView;

import app.settings.binding.ZenvotiaFragmentMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollPositionListener implements NestedScrollView.OnScrollChangeListener {
    public ScrollPositionListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    public final MainFragment fragment;

    // Scrolls once to the saved position, unless the view is already there.
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Activity activity = fragment.getActivity();
        SharedPreferences prefs = null;
        if (activity != null) {
            // 0 is MODE_PRIVATE; with no activity, prefs and savedY stay null.
            prefs = activity.getPreferences(0);
        }
        Integer savedY = null;
        if (prefs != null) {
            // A missing key yields 0.
            savedY = prefs.getInt("SCROLL_POSITION_Y", 0);
        }
        // With a saved position of 300 and scrollY 0, a scroll to 300 is posted. A null savedY
        // also takes this branch, and its posted task then does nothing.
        if (fragment.receiverRegistered && (savedY == null || scrollY != savedY.intValue())) {
            ZenvotiaFragmentMainBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            final Integer targetY = savedY;
            // The 50 ms delay lets the current scroll pass finish before the view jumps.
            binding.scrollView.postDelayed(new Runnable(){
                @Override
                public final void run() {
                    androidx.navigation.fragment.LogSwitch.j(true, MainFragment.TAG,
                            androidx.activity.ViewHelper.c("scrollTo y: ").append(targetY).toString());
                    if (targetY != null) {
                        int pos = targetY.intValue();
                        // The binding is read again when the task runs because the fragment's
                        // field may have changed during the delay.
                        ZenvotiaFragmentMainBinding binding = fragment.binding;
                        if (binding != null) {
                            binding.scrollView.scrollTo(0, pos);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    }
                }
            }, 50L);
        } else {
            // In this branch the test returns exactly when the flag is already clear; with the
            // flag set, scrollY equals savedY here.
            if (!fragment.receiverRegistered || savedY == null || scrollY != savedY.intValue()) {
                return;
            }
            androidx.navigation.fragment.LogSwitch.r(true, MainFragment.TAG, "skip scrollTo y: " + savedY);
        }
        // The flag is cleared whether the scroll was posted or skipped.
        fragment.receiverRegistered = false;
    }
}
