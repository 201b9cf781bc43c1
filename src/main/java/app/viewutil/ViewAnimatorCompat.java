/*
 * Wraps a view's ViewPropertyAnimator behind a weak reference so calls do nothing once the view is
 * gone. Each setter reads the view, forwards to view.animate() and returns this for chaining.
 * applyListener adapts a ViewAnimatorListener so its callbacks receive the animated view instead
 * of the Animator.
 */
package app.viewutil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorCompat {

    /**
     * Weak so the wrapper does not keep the view alive; every method reads it again and skips work
     * when it is null.
     */
    public WeakReference<View> viewRef;

    public ViewAnimatorCompat( View v ) {
	    viewRef = new WeakReference<View>(v);
    }

    /**
     * Uses the view passed in rather than viewRef; a null listener clears whatever listener the
     * animator had.
     */
    public final void applyListener( final View view, final ViewAnimatorListener listener ) {
	    if ( listener != null )
	        view.animate()
                .setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel( Animator animator ) {
                            listener.onAnimationCancel(view);
                        }

                        @Override
                        public void onAnimationEnd( Animator animator ) {
                            listener.onAnimationEnd(view);
                        }

                        @Override
                        public void onAnimationStart( Animator animator ) {
                            listener.onAnimationStart(view);
                        }
                    }
                );
	    else
	        view.animate()
                .setListener(null);
	}

	/**
	 * Sets an alpha target on the view's animator; like the other setters it returns this even
	 * when the view is gone, so a chain never breaks.
	 */
	public ViewAnimatorCompat alpha( float value ) {
	    View	view = viewRef.get();

	    if ( view != null )
	        view.animate()
                .alpha(value);

	    return this;
	}

	/**
	 * Stops any running property animation on the view; does nothing if the view was collected.
	 */
	public void cancel() {
	    View	view = viewRef.get();

	    if ( view != null )
	        view.animate()
                .cancel();
	}

	public ViewAnimatorCompat setDuration( long value ) {
	    View	view = viewRef.get();

	    if ( view != null )
	        view.animate()
                .setDuration(value);

	    return this;
	}

	public ViewAnimatorCompat setListener( ViewAnimatorListener listener ) {
	    View	view = viewRef.get();

	    if ( view != null )
	        applyListener(view, listener);

	    return this;
	}

	/**
	 * Each animation frame is passed to source with the animated view. Null removes the update
	 * listener.
	 */
	public ViewAnimatorCompat setUpdateListener(
                                                    final ViewPropertyAnimatorUpdateListener source
    ) {
	    // The listener captures the view read here, so it holds a strong reference to that view
	    // while it stays set.
	    View	view = viewRef.get();

	    if ( view != null )
            view.animate()
                .setUpdateListener(
                    ( source != null )
                    ?	new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate( ValueAnimator animator ) {
                                // Pass the frame on to the source
                                source.onAnimationUpdate(view);
                            }
                        }
                    : null
                );

	    return this;
	}

	/**
	 * Animates the vertical offset from the view's layout position towards value, in pixels.
	 */
	public ViewAnimatorCompat translationY( float value ) {
	    View	view = viewRef.get();

	    if ( view != null )
	        view.animate()
                .translationY(value);

	    return this;
	}
}
