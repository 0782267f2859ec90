/*
 * Adds nothing to MuxerMessageHandler; creating one still starts a new muxer thread.
 */
package app.camera;

/** MuxerMessageHandler as RecordingTask names it (PreviewSession.channel). */
public class MessageChannel extends MuxerMessageHandler {

    public MessageChannel(MuxerController controller) {
        super(controller);
    }
}
