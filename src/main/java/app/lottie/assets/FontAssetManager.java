/*
 * Keeps per-drawable font state: typeface caches keyed by a string pair and by name, one shared
 * MutablePair for lookups, the font file extension (".ttf" by default) and the host view's
 * AssetManager.
 */
package app.lottie.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

public class FontAssetManager {

    public final MutablePair<String> keyCache = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefacesByKey = new HashMap();
    public final Map<String, Typeface> typefacesByName = new HashMap();
    public final AssetManager assets;
    public String fontExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback) {
        // Without a View callback there is no Context, so assets stays null and callers must
        // handle that.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }
}
