/*
 * Writes a zero-length trace section: begin and end run back to back on the calling thread,
 * leaving only a marker.
 */
package compat;

import android.os.Trace;

/**
 * Marks, in the system trace, the point where a capture session is requested.
 */
public final class CameraTrace {

    private CameraTrace() {
    }

    /** Writes an instant "createCaptureSession" section on the calling thread. */
    public static void begin() {
        Trace.beginSection("createCaptureSession");
        Trace.endSection();
    }
}
