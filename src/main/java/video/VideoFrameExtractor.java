/*
 * Gets one frame from a MediaMetadataRetriever that is already set up, scaled by the platform; the
 * caller owns and releases the retriever.
 */
package video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/** A video's thumbnail frame, taken by the platform's MediaMetadataRetriever (API 27 and up). */
public final class VideoFrameExtractor {

    private VideoFrameExtractor() {
    }

    /** The sync frame nearest the middle of the retriever's video, scaled to fit width x height. */
    public static Bitmap extractFrame(MediaMetadataRetriever retriever, int width, int height) {
        // The platform keeps the frame's aspect ratio when it scales, so one side may come out
        // smaller than asked.
        return retriever.getScaledFrameAtTime(-1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
    }
}
