/*
 * Runs once a recording has been written through a content URI, and the document flag picks one of
 * two paths: a media-scanner broadcast for the URI, or clearing the MediaStore pending flag so the
 * item becomes visible to other apps. Failures are printed and not rethrown.
 */
package app.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.camera.FileFinalizer;

/**
 * Publishes a recording saved through a content URI: a MediaStore item is taken out of its pending
 * state; a document (storage access framework) is offered to the media scanner.
 */
public final class ResolverFinalizer implements FileFinalizer {
    private final Context context;
    private final boolean document;
    private final Uri uri;

    public ResolverFinalizer(Context context, boolean document, Context owner, Uri uri) {
        this.context = context;
        this.document = document;
        this.uri = uri;
    }

    @Override
    public void finish() {
        try {
            if (document) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
            }
        } catch (RuntimeException exception) {
            // A RuntimeException from the resolver update or the broadcast is only printed, so
            // finish never throws to its caller.
            exception.printStackTrace();
        }
    }
}
