/*
 * Wraps one content Uri together with a Context and looks up its display name through the
 * ContentResolver.
 */
package app.documentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract.Document;
import android.util.Log;

/**
 * Implementation of a DocumentFile that represents a single file.
 */
public class SingleDocumentFile extends DocumentFile {
    /**
     * Used only to obtain the ContentResolver in getName.
     */
    public Context context;
    public Uri uri;

    public SingleDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    /** {@inheritDoc} */
    @Override
    public Uri getUri() {
        return uri;
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        // Returns null when the query yields no row, when the name column is null, or when the
        // query throws. The exception is logged, not rethrown.
        String result = null;
        final ContentResolver resolver = context.getContentResolver();
        final String[] projection = new String[] {
                Document.COLUMN_DISPLAY_NAME
        };

        Cursor c = null;
        try {
            c = resolver.query(uri, projection, null, null, null);
            // The projection has a single column, hence index 0. A null cursor makes this line
            // throw, and the catch turns that into a null result.
            if (c.moveToFirst() && !c.isNull(0)) {
                result = c.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // Runs on every path. closeQuietly accepts the null cursor left by a failed query.
            closeQuietly(c);
        }

        return result;
    }

    /**
     * Runtime exceptions from close are rethrown, while checked exceptions are dropped.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }


}
