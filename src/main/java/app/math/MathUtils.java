/*
 * Small static helpers for point addition, clamping, interpolation, integer modulus and key-path
 * matching.
 */
package app.math;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public class MathUtils {
    public static PointF scratchPoint = new PointF();

    /**
     * Both floats are truncated to int, and the result takes the divisor's sign: (-7, 3) gives 2
     * where % gives -1. A divisor below 1 in magnitude truncates to 0 and throws.
     */
    public static int floorMod(float dividend, float divisor) {
        int i = (int) dividend;
        int j = (int) divisor;
        int k = i / j;
        boolean sameSign = (i ^ j) >= 0;
        int remainder = i % j;
        // round the quotient toward negative infinity
        return i - j * (!sameSign && remainder != 0 ? k - 1 : k);
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * If min exceeds max, min is returned.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float a, float b, float amount) {
        return androidx.activity.RadioStyleHelper.lerp(b, a, amount, a);
    }

    /**
     * Adds the current path, extended with the content's name and resolved to the content, only
     * when path matches that name at depth.
     */
    public static void addMatching(KeyPath path, int depth, List<KeyPath> results, KeyPath currentPath, KeyPathElementContent content) {
        if (path.matches(content.getName(), depth)) {
            results.add(currentPath.addKey(content.getName()).resolve(content));
        }
    }
}
