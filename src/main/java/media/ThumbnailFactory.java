/*
 * Opens the video through the content resolver and hands its file descriptor to a
 * MediaMetadataRetriever. It takes a frame and centre-crops it to the requested size.
 */
package media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import java.io.IOException;

/** A video's thumbnail for systems before API 27: a frame of the video, cut down to size. */
public final class ThumbnailFactory {

    private ThumbnailFactory() {
    }

    public static Bitmap loadThumbnail(ContentResolver resolver, Uri uri, Size size) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r")) {
            retriever.setDataSource(descriptor.getFileDescriptor());
            return ThumbnailUtils.extractThumbnail(retriever.getFrameAtTime(), size.getWidth(), size.getHeight());
        } finally {
            // Runs even when opening or reading fails; by then try-with-resources has already
            // closed the descriptor.
            retriever.release();
        }
    }
}
