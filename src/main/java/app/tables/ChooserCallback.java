package app.tables;

import android.net.Uri;

/** The answer of a file chooser: whether a file was picked, its URI, MIME type and size in bytes. */
public interface ChooserCallback {
    void onResult(boolean success, Uri fileUri, String mimeType, int sizeBytes);
}
