/*
 * Tints drawn content with one color using PorterDuff SRC_ATOP, keeping the content's alpha.
 */
package tasks;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
    public SrcAtopColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
