package app.documentfile;

import android.net.Uri;

/**
 * Base for files addressed by a Uri; subclasses supply the Uri and display name.
 */
public abstract class DocumentFile {

    /**
     * Create a DocumentFile; the given parent is not kept.
     */
    public DocumentFile(DocumentFile parent) {
    }

    /**
     * Get the Uri of this file.
     */
    public abstract Uri getUri();

    /**
     * Returns the display name of this file.
     *
     * @return the display name of the file, or {@code null} if it could not be queried.
     */
    public abstract String getName();

}
