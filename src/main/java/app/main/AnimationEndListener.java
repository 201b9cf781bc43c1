/*
 * Shows a view when its animation starts and, once a hiding animation ends, takes the view out of
 * layout. When the hidden view is the notice container, it also removes the fragment placed in
 * that container through the owning fragment's FragmentManager. The listener holds no state of its
 * own beyond the four values fixed at construction.
 */
package app.main;

import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;
import com.zenvotia.settings.app.R;

public final class AnimationEndListener implements Animation.AnimationListener {
    public AnimationEndListener(final MainFragment fragment, final View view, final int targetState, final int layoutId) {
        this.fragment = fragment;
        this.view = view;
        this.targetState = targetState;
        this.layoutId = layoutId;
    }

    public final MainFragment fragment;
    public final View view;
    public final int targetState;
    public final int layoutId;

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE, so the view stays on screen for the whole animation, including one
        // that hides it.
        view.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only target state 2 acts at the end; any other state leaves the view visible as it was
        // set at the start.
        if (targetState == 2) {
            // 8 is View.GONE, which also releases the view's space in the layout.
            view.setVisibility(8);
            if (layoutId == R.id.atkws_main_notice_layout) {
                MainFragment mainFragment = fragment;
                FragmentManager v = mainFragment.getFragmentManager();
                Integer commitResult = null;
                Fragment noticeFragment = null;
                if (v != null) {
                    // findFragmentById looks up the fragment that currently occupies the container
                    // with this id.
                    noticeFragment = v.findFragmentById(layoutId);
                }
                FragmentManager mv = mainFragment.getFragmentManager();
                FragmentTransaction transaction = null;
                if (mv != null) {
                    transaction = mv.beginTransaction();
                }
                if (noticeFragment != null) {
                    if (transaction != null) {
                        transaction.remove(noticeFragment);
                        commitResult = transaction.commit();
                    }
                    // If a fragment was found but no transaction could be begun, commitResult is
                    // still null and this check throws.
                    Intrinsics.checkNotNull(commitResult);
                    commitResult.intValue();
                }
            }
        }
    }
}
