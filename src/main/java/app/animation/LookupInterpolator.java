/*
 * Maps an animation fraction through a table of evenly spaced knots, blending the two knots around
 * the input; inputs at or outside 0 and 1 snap to 0 or 1.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] knots;
    public final float step;

    public LookupInterpolator(float[] table) {
        knots = table;
        step = (1f / (knots.length - 1));
    }

    @Override
    public float getInterpolation(float value) {
        if (value >= 1) return 1;
        if (value <= 0) return 0;

        // With 5 knots, 0.6 gives segment 2 and fraction 0.4 within it.
        int position = (int) (value * (knots.length - 1));
        position = Math.min(position, knots.length - 2);

        value -= position * step;

        float start = knots[position];
        float end = knots[position + 1];

        return androidx.activity.RadioStyleHelper.lerp(end, start, value / step, start);
    }
}
