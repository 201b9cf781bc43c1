/*
 * onClick passes each click down a chain of three overridable methods that ends in an empty
 * onClicked. A subclass that overrides a higher method stops the chain unless it calls super.
 */
package viewutil;

import android.view.View;

/**
 * The app's click listener base: subclasses handle the click in onSingleClick.
 */
public abstract class ClickCallback implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onSingleClick(view);
    }

    /** Subclasses override one of these three names; each falls through to the next. */
    public void onSingleClick(View view) {
        onViewClicked(view);
    }

    public void onViewClicked(View view) {
        onClicked(view);
    }

    public void onClicked(View view) {
    }
}
