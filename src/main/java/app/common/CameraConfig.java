/*
 * Keeps two unrelated sets of state in one class: three public fields that an event engine reads
 * and writes, and a context and path used once a recording is done. The finalizer role ends in
 * finish(), which hands the saved file's path to the media scanner; no MIME type is passed, and no
 * callback is told when the scan ends.
 */
package app.common;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.ArrayList;
import java.util.List;

import app.camera.FileFinalizer;

/**
 * Two roles under one name. As the measurement event engine's state it holds the original event,
 * the edited copy and the events the engine created. As a FileFinalizer it publishes a recording
 * saved as a plain file by handing its path to the media scanner.
 */
public final class CameraConfig implements FileFinalizer {
    public Object original;
    public Object edited;
    public List generated = new ArrayList();
    public final Context context;
    public final String path;

    /** kind 27 is the finalizer role. */
    public CameraConfig(Context context, Context owner, String path, int kind) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void finish() {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
