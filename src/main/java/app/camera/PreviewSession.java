/*
 * Holds only the message channel to the recording's muxer; it is public and stays null until
 * something assigns it.
 */
package app.camera;

/**
 * The muxer link of a recording as RecordingTask reads it: a RecordingMessenger seen through its
 * message channel.
 */
public class PreviewSession {
    public MessageChannel channel;
}
