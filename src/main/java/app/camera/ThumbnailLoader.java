/*
 * Loads a video thumbnail for one content URI and hands it to the UI thread. Nothing happens while
 * the controller's loadThumbnails flag is off; otherwise the bitmap comes from the controller's
 * cache keyed by the URI path, or is decoded and cached on a miss, then is posted in a
 * MainThreadTask unless the activity is gone or finishing.
 */
package app.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.widget.ImageView;

import media.ThumbnailFactory;
import video.VideoFrameExtractor;

public final class ThumbnailLoader implements Runnable {
    public final Context context;
    public final int height;
    public final ImageView imageView;
    public final CameraController owner;
    public final ContentResolver resolver;
    public final Uri uri;
    public final int width;

    public ThumbnailLoader(CameraController controller, Uri uri, Context context, int width, int height, ContentResolver contentResolver, ImageView imageView) {
        this.owner = controller;
        this.uri = uri;
        this.context = context;
        this.width = width;
        this.height = height;
        this.resolver = contentResolver;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        CameraController controller = this.owner;
        if (controller.loadThumbnails) {
            Uri uri = this.uri;
            // The cache key depends on the URI path alone.
            String key = DisplayUtils.pathKey(uri.getPath());
            Bitmap bitmap = controller.thumbnailCache.get(key);
            if (bitmap == null) {
                int sdk = Build.VERSION.SDK_INT;
                int height = this.height;
                int width = this.width;
                // From API level 27 a frame is pulled with MediaMetadataRetriever at the requested
                // size; lower levels use ThumbnailFactory.
                if (sdk >= 27) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(this.context, uri);
                        bitmap = VideoFrameExtractor.extractFrame(mediaMetadataRetriever, width, height);
                        controller.thumbnailCache.put(key, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Release sits in its own try so it runs even when reading the frame failed.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        bitmap = ThumbnailFactory.loadThumbnail(this.resolver, uri, new Size(width, height));
                        controller.thumbnailCache.put(key, bitmap);
                    } catch (Exception e) {
                        // On failure the bitmap stays null and nothing is cached, yet the null
                        // result is still posted below.
                        e.printStackTrace();
                    }
                }
            }
            Activity activity = controller.activity;
            // A missing or finishing activity gets nothing posted; any loaded bitmap stays cached.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            controller.activity.runOnUiThread(new MainThreadTask(this, 2, bitmap));
        }
    }
}
