/*
 * Gives timestamps in microseconds from whichever system clock the camera reports it uses,
 * together with the matching time scale.
 */
package timing;

import android.hardware.camera2.CameraMetadata;
import android.os.SystemClock;

/**
 * Reads the clock the camera stamps its frames with, so that the audio the recording tasks stamp
 * lines up with the video encoder's sample times, which come from the camera frames.
 */
public final class Formatter2 {

    private Formatter2() {
    }

    /**
     * Now in microseconds on the camera's clock. clock is the camera's
     * SENSOR_INFO_TIMESTAMP_SOURCE: REALTIME counts from boot including sleep, anything else
     * (UNKNOWN, or not known yet) is the monotonic clock of System.nanoTime.
     */
    public static long currentTime(Integer clock) {
        // The comparison unboxes only after the null check, so a null Integer cannot throw here.
        long nanos = clock != null && clock == CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME
                ? SystemClock.elapsedRealtimeNanos() : System.nanoTime();
        // Integer division truncates: 1,234,567 ns becomes 1234 µs.
        return nanos / 1000L;
    }

    /** Units of currentTime per second: it counts microseconds on every clock. */
    public static double timeScale(Integer clock) {
        return 1000000.0;
    }
}
