/*
 * Runnable that, when a dump file exists at Download/adb_dump.txt under external storage, asks the
 * media scanner to index it and logs its path. Any exception is printed and swallowed, so run
 * never throws.
 */
package util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

public class AdbLogDumper implements Runnable {
    public final Context context;

    public AdbLogDumper(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            File dumpFile = new File(Environment.getExternalStorageDirectory() + "/Download/adb_dump.txt");
            if (dumpFile.exists()) {
                // Rescan the dump so it shows up over MTP
                if (!dumpFile.isDirectory()) {
                    // The scan runs asynchronously, and MediaScanListener receives its completion
                    // callback.
                    MediaScannerConnection.scanFile(
                            context,
                            new String[]{dumpFile.getAbsolutePath()},
                            null,
                            new MediaScanListener()
                    );
                }
                int defaultValue = SystemUtil.defaultValue;
                androidx.navigation.fragment.LogSwitch.i(true, "e", "## dumpADBLog ## mtp adb dump : " + dumpFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Swallowing here keeps a failure off whatever thread runs this task.
            e.printStackTrace();
        }
    }
}
