/*
 * Runnable that finishes a recording's media entry, with the step chosen by kind. Kind 0 updates
 * the entry at the muxer's uri through the content resolver, clearing IS_PENDING on Android 10 and
 * later, unless host.keepPending is set. Any other kind asks the media scanner to index the
 * muxer's file path. Both steps read the muxer from item.handler when run, not when built.
 */
package app.camera;

import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.provider.MediaStore;

public final class MediaUpdateTask implements Runnable
{
    public final int kind;
    public final CameraController host;
    public final RecordingMessenger item;

    public MediaUpdateTask(CameraController host, RecordingMessenger item, int kind)
    {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0 ->
            {
                // With keepPending set, the entry is left as it is and nothing is sent.
                if (!host.keepPending)
                {
                    var resolver = host.context.getContentResolver();
                    var values = new ContentValues();

                    // IS_PENDING exists only from API 29; below that the update is sent with empty
                    // values.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    }

                    var muxer = item.handler;
                    // Without a muxer there is no entry to publish.
                    if (muxer != null) resolver.update(muxer.uri, values, null, null);
                }
            }

            default ->
            {
                var context = host.context.getApplicationContext();
                var muxer = item.handler;
                // Built before the null check; when muxer is null the array holds null and is
                // never passed on.
                String[] files = new String[]{(muxer != null) ? muxer.path : null};
                // No MIME types or completion callback; the scan result is not observed.
                // Without a muxer there is no file to scan.
                if (muxer != null) MediaScannerConnection.scanFile(context, files, null, null);
            }
        }
    }
}
