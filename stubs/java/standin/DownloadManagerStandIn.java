// Stand-in for the phone's download service: Robolectric's DownloadManager only records requests, this carries them out over HTTP (tests and the start runner).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.shadows.ShadowDownloadManager;

/** Runs the queued DownloadManager requests: saves each URL to its file destination, then broadcasts DOWNLOAD_COMPLETE. */
public class DownloadManagerStandIn {

    private final java.util.Set<Long> done = new java.util.HashSet<>();

    /** Runs the requests queued since the last call; returns how many it ran. */
    public int runPending(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        int ran = 0;
        for (long id = 0; id <= shadow.getRequestCount() + done.size(); id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request == null || !done.add(id)) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
            int status = DownloadManager.STATUS_FAILED;
            // Unlike the system DownloadManager, which downloads in the background and reports
            // pending and running states, each download runs on the caller's thread during
            // runPending. It ends only as successful or failed.
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(shadowRequest.getUri().toString()).openConnection();
                if (connection.getResponseCode() == 200) {
                    File file = new File(shadowRequest.getDestination().getPath());
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    }
                    status = DownloadManager.STATUS_SUCCESSFUL;
                }
                connection.disconnect();
            } catch (Exception e) {
                status = DownloadManager.STATUS_FAILED;
            }
            shadowRequest.setStatus(status);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            ran++;
        }
        return ran;
    }
}
