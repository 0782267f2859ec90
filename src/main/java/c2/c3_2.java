package c2;

import java.io.OutputStream;

/**
 * What one LUT export needs (androidx.activity.f_2 type 15 writes it): the document's stream,
 * the LUT's title, the camera screen that shows progress and toasts, and which success message
 * to show.
 */
public final class c3_2 {

    /** True when the file goes to Downloads, which picks the success message. */
    public final boolean k;

    /** The stream of the document the user picked; null when it could not be opened. */
    public final OutputStream l;

    /** The LUT's TITLE line. */
    public final String m;

    /** The CameraController. */
    public final Object n;

    public c3_2(Object controller, OutputStream stream, String title, boolean toDownloads) {
        this.n = controller;
        this.l = stream;
        this.m = title;
        this.k = toDownloads;
    }
}
