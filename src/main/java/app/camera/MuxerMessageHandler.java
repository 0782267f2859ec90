package app.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Carries numbered messages to MuxerController.handleMessage on the recording's own muxer thread,
 * so the muxer, once its file is opened (message 1, on the caller's thread), is used from that
 * thread. The thread ends after message 90 (finish).
 */
public class MuxerMessageHandler extends Handler {
    public final MuxerController controller;

    public MuxerMessageHandler(MuxerController controller) {
        super(startThread());
        this.controller = controller;
    }

    private static Looper startThread() {
        HandlerThread thread = new HandlerThread("muxer");
        thread.start();
        return thread.getLooper();
    }

    public static Message obtain(int what) {
        return MuxerController.createMessage(what);
    }

    public void send(Message message) {
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message message) {
        controller.handleMessage(message);
        if (message.what == 90) {
            getLooper().quitSafely();
        }
    }
}
