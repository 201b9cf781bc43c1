/*
 * Callbacks for the start, end and cancel of a view animation, each given the animated view.
 */
package app.viewutil;

import android.view.View;

public interface ViewAnimatorListener {

	void onAnimationCancel( View view );

	void onAnimationEnd( View view );

	void onAnimationStart( View view );
}
