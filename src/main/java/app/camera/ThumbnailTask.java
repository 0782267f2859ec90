/*
 * Carries only the video list adapter for the thumbnail work.
 */
package app.camera;

/**
 * One file of the video list whose thumbnail is loaded off the UI thread: BackgroundTask kind 16
 * runs with this as holder (the file as primary, the row's ImageView as secondary) and posts the
 * bitmap back with MainThreadTask kind 3.
 */
public final class ThumbnailTask {
    /**
     * One instance is shared by all rows of a fill, because VideoListAdapter creates it once per
     * fill.
     */
    public final VideoListAdapter adapter;

    public ThumbnailTask(VideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
