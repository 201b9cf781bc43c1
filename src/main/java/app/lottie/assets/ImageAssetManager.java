/*
 * Holds the image assets of a Lottie drawable and the host view's Context, and swaps decoded
 * bitmaps into those assets under one lock shared by all instances.
 */
package app.lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.ImageAssetDelegate;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {

    public static final Object lock = new Object();
    public final Map<String, LottieImageAsset> images;
    public String imagesFolder;
    public final Context context;
    public ImageAssetDelegate delegate;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, ImageAssetDelegate delegate, Map<String, LottieImageAsset> images) {
        this.imagesFolder = imagesFolder;
        String str = this.imagesFolder;
        // Makes the folder end with '/': "images" becomes "images/", while null, empty and
        // "images/" are kept as they are.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            this.imagesFolder = str + '/';
        }
        // Without a View callback the given image map and delegate are dropped; an empty map and a
        // null context are used instead.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.images = images;
        this.delegate = delegate;
    }

    public final Bitmap updateBitmap(String str, Bitmap bitmap) {
        Object lock = ImageAssetManager.lock;
        synchronized (lock) {
            // str must be a key in images; otherwise get returns null and setBitmap throws
            // NullPointerException.
            images.get(str).setBitmap(bitmap);
            return bitmap;
        }
    }
}
