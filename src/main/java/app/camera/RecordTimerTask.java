/*
 * Runs one step of the recording timer for a CameraController reached through owner.holder, which
 * must be a CaptureCallbackImpl. Mode 0 stops and clears the timer; any other mode refreshes the
 * focus trigger, updates the overlay's elapsed-time and counter text while recording is active and
 * not paused, and fires periodic statistics calls keyed on frameTicks.
 */
package app.camera;

import java.util.Date;

import app.job.BackgroundTask;
import events.AppEvents;
import lv.brivirio.mcpro24fps.red.R;

public final class RecordTimerTask implements Runnable {

    public final BackgroundTask owner;
    public final int mode;

    public RecordTimerTask(BackgroundTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CaptureCallbackImpl holder = (CaptureCallbackImpl) owner.holder;
                CameraController host = holder.owner;
                host.stopRecordTimer();
                host.clearRecordTimer();
                break;
            }

            default: {
                CaptureCallbackImpl holder = (CaptureCallbackImpl) owner.holder;
                CameraController host = holder.owner;
                // The focus trigger is refreshed only when recordMode is not 1, focusMode is
                // exactly 'auto' (case-sensitive) and focusTrigger is set.
                if (!CameraController.recordMode.equals(1) && CameraController.focusMode.equals("auto") && host.focusTrigger) {
                    host.updateFocusTrigger();
                }
                if (host.timerEnabled && host.isRecording && !host.paused) {
                        // tickCount counts half-seconds since startMillis, and the text is
                        // refreshed on the first pass and then only when a new half-second has
                        // passed. For example startMillis 10000 and a clock of 13700 give 3700 /
                        // 500 = 7, so a stored tickCount of 6 triggers an update. The cast narrows
                        // elapsed milliseconds to int before dividing.
                        if (host.tickCount.equals(0) || (System.currentTimeMillis() - host.startMillis) / 500 > host.tickCount) {
                            host.tickCount = (int) (System.currentTimeMillis() - host.startMillis) / 500;
                            String text;
                            String ticker;
                            // Below two half-seconds the overlay shows '00:00' and a ticker built
                            // from '0.0'; from one hour of elapsed time, longFormat replaces
                            // shortFormat. The duration is formatted as a Date that many
                            // milliseconds after the epoch.
                            if (host.tickCount < 2) {
                                text = "00:00";
                                ticker = AppEvents.appendString(host.context, R.string.db240905_152558m, new StringBuilder("0.0"));
                            } else {
                                text = (System.currentTimeMillis() - host.startMillis >= 3600000L)
                                        ? host.longFormat.format(new Date(System.currentTimeMillis() - host.startMillis))
                                        : host.shortFormat.format(new Date(System.currentTimeMillis() - host.startMillis));
                                ticker = host.formatTime(host.elapsedSeconds);
                            }
                            if (host.overlayView != null) {
                                host.overlayView.setIndicatorFlag(true);
                                host.overlayView.timeText = text;
                                host.overlayView.lutLabel = ticker;
                                host.overlayView.dirty = true;
                            }
                        }
                        // Runs only when recordSeconds has changed since the last pass;
                        // lastSeconds is updated at the end to match.
                        if (host.recordSeconds != host.lastSeconds) {
                            if (host.overlayView != null) {
                                int seconds = host.recordSeconds;
                                ExposureOverlayView overlay = host.overlayView;
                                // Pending colours are applied once and the flag cleared.
                                if (overlay.colorsPending) {
                                    overlay.setColors(true);
                                    overlay.colorsPending = false;
                                }
                                // lowText is a run of zeros as long as String.valueOf(seconds),
                                // minus sign included, for values from -9999 to 99999: 42 gives
                                // '00', 1234 gives '0000', -5 gives '00'; anything below -9999
                                // gets seven zeros.
                                if (seconds > 9999) {
                                    overlay.lowText = "00000";
                                } else if (seconds > 999) {
                                    overlay.lowText = "0000";
                                } else if (seconds > 99) {
                                    overlay.lowText = "000";
                                } else if (seconds > 9) {
                                    overlay.lowText = "00";
                                } else if (seconds >= 0) {
                                    overlay.lowText = "0";
                                } else if (seconds > -10) {
                                    overlay.lowText = "00";
                                } else if (seconds > -100) {
                                    overlay.lowText = "000";
                                } else if (seconds > -1000) {
                                    overlay.lowText = "0000";
                                } else if (seconds > -10000) {
                                    overlay.lowText = "00000";
                                } else {
                                    overlay.lowText = "0000000";
                                }
                                overlay.highText = String.valueOf(seconds);
                                overlay.dirty = true;
                            }
                            host.lastSeconds = host.recordSeconds;
                        }
                }

                // These run on every non-zero-mode pass, recording or not. With targetFps 24,
                // logStats fires when frameTicks is a multiple of 2880, and updateStats, which
                // also needs timerEnabled, at multiples of 1440; frameTicks 0 matches both.
                // targetFps must be nonzero since it forms the divisor.
                if (host.frameTicks % (long) (120 * CameraController.targetFps) == 0) {
                    host.logStats();
                }
                if (host.timerEnabled && host.frameTicks % (long) (60 * CameraController.targetFps) == 0) {
                    host.updateStats();
                }
                break;
            }
        }
    }
}
