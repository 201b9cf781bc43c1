/*
 * Completion callback for media scans that ignores both the scanned path and the resulting URI.
 */
package util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
