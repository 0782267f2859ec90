/*
 * Bundles the four values one LUT export needs, unchanged after construction, so the export task
 * gets them as one object.
 */
package c2;

import java.io.OutputStream;

/**
 * What one LUT export needs (androidx.activity.f_2 type 15 writes it): the document's stream,
 * the LUT's title, the camera screen that shows progress and toasts, and which success message
 * to show.
 */
public final class LutExportRequest {

    /** True when the file goes to Downloads, which picks the success message. */
    public final boolean toDownloads;

    /** The stream of the document the user picked; null when it could not be opened. */
    public final OutputStream stream;

    /** The LUT's TITLE line. */
    public final String title;

    /** The CameraController. */
    public final Object controller;

    /**
     * Stores the arguments as given; a null stream is kept, not rejected.
     */
    public LutExportRequest(Object controller, OutputStream stream, String title, boolean toDownloads) {
        this.controller = controller;
        this.stream = stream;
        this.title = title;
        this.toDownloads = toDownloads;
    }
}
