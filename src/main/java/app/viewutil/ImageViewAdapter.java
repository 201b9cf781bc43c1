/*
 * Static helpers that set an ImageView's drawable from a resource id.
 */
package app.viewutil;

import android.widget.ImageView;

/**
 * Binding adapter: shows an image resource id on an ImageView (0 clears it).
 */
public class ImageViewAdapter {
    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Does the same as setImage under a second name, so either name can be used.
     */
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
