/*
 * Sums file sizes recursively: a non-directory returns its own length, and a directory returns its
 * children's total. A directory whose listFiles returns null counts as zero.
 */
package app.playcore;

import android.content.Context;

import java.io.File;

public final class DirectorySizer {
    public final Context context;

    public DirectorySizer(Context context) {
        this.context = context;
    }

    public static long directorySize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                size += directorySize(child);
            }
        }
        return size;
    }
}
