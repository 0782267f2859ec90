/*
 * Drives a MuxerController by calling its handleMessage directly with numbered messages. Code 1
 * starts; 5 carries a MediaFormat plus a bundle of desqueeze, orientation and framemode; 8
 * flushes; 15 carries a FrameInfo result. When constructed with a null controller, each send and
 * clearRunning does nothing and each status query returns false. isRunning and isActive read the
 * controller's videoStarted flag, and isReady reads its audioStarted flag.
 */
package app.camera;

import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Message;

import app.media.FrameInfo;

public final class RecordingMessenger extends PreviewSession {
    public long sum = 0;
    public long count = 0;
    public long min = 0;
    public long max = 0;
    public long last = 0;
    public long start = 0;
    public long previous = 0;
    public long average = 0;
    public int droppedFrames = 0;
    public int skippedFrames = 0;
    public boolean active = true;
    public final MuxerController handler;
    /** Queues messages to handler on the muxer thread; the same object as channel. */
    public final MuxerMessageHandler muxerHandler;

    public RecordingMessenger(MuxerController handler) {
        this.handler = handler;
        this.channel = handler != null ? new MessageChannel(handler) : null;
        this.muxerHandler = this.channel;
    }

    /**
     * While average is zero or below, the next value seeds it; after that each positive value is
     * averaged with the previous result, so recent samples weigh most. With integer division, 10,
     * 20, 40 give 10, 15, 27, and sum 70. Zero or negative values still add to sum.
     */
    public final void addSample(long value) {
        if (this.average <= 0) {
            this.average = value;
        } else if (value > 0) {
            this.average = (this.average + value) / 2;
        }
        this.sum += value;
    }

    public final void sendFlush() {
        MuxerController handler = this.handler;
        if (handler != null) {
            handler.handleMessage(MuxerController.createMessage(8));
        }
    }

    public final void sendResult(FrameInfo result) {
        MuxerController handler = this.handler;
        if (handler != null) {
            // Built directly instead of through createMessage; arg1 and arg2 are zero and the
            // result travels in obj.
            Message msg = new Message();
            msg.what = 15;
            msg.arg1 = 0;
            msg.arg2 = 0;
            msg.obj = result;
            handler.handleMessage(msg);
        }
    }

    public final void sendFormat(MediaFormat format, float desqueeze, int orientation, int framemode) {
        MuxerController handler = this.handler;
        if (handler != null) {
            Message startMessage = MuxerController.createMessage(5);
            startMessage.obj = format;
            Bundle data = new Bundle();
            data.putFloat("desqueeze", desqueeze);
            data.putInt("orientation", orientation);
            data.putInt("framemode", framemode);
            startMessage.setData(data);
            handler.handleMessage(startMessage);
        }
    }

    public final boolean isReady() {
        MuxerController handler = this.handler;
        return handler != null && this.handler != null ? this.handler.audioStarted : false;
    }

    public final boolean isActive() {
        if (this.handler != null) {
            return isRunning();
        }
        return false;
    }

    public final void sendStart() {
        MuxerController handler = this.handler;
        if (handler != null) {
            handler.handleMessage(MuxerController.createMessage(1));
        }
    }

    public final boolean isRunning() {
        return this.handler != null ? this.handler.videoStarted : false;
    }

    public final void clearRunning() {
        if (this.handler != null) {
            // After this, isRunning and isActive return false until videoStarted is set again.
            this.handler.videoStarted = false;
        }
    }
}
