/*
 * Handles broadcasts for a CameraController, and the constructor's mode picks which kind: modes 0
 * and 2 react to Bluetooth SCO audio connecting, mode 1 to it disconnecting, mode 3 to wired
 * headset plugs, mode 4 to USB devices being attached or detached, and any other mode to overlay
 * indicator show or hide requests. The SCO receivers hand off to each other through fields on the
 * controller. On connect, the disconnect receiver is registered and the connecting receiver
 * unregisters itself. Each SCO change ends by restarting the controller's audio.
 */
package app.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class CameraReceiver extends BroadcastReceiver {

    public final CameraController controller;

    public final int mode;

    public CameraReceiver(CameraController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0: {
                // Only SCO state updates that carry the CONNECTED extra act; a missing extra reads
                // as -1, which matches no state, so such intents are ignored.
                if (android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction()) == true) {
                    if (android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED
                            == (intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, -1))) {
                        controller.updateAudioInputs();
                        // The disconnect receiver is registered before this receiver unregisters
                        // itself, so from here on the controller listens for the SCO link
                        // dropping, and scoActive records that the link is up.
                        controller.activity.registerReceiver(controller.scoDisconnectReceiver,
                                new IntentFilter(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
                        controller.scoActive = true;
                        controller.activity.unregisterReceiver(controller.scoConnectReceiver);
                        CameraController.restartAudio(controller);
                    }
                }
            }
            break;
            case 1: {
                if (android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction()) == true) {
                    if (android.media.AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                            == (intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, -1))) {
                        // On disconnect the audio selection falls back to index 0 and the
                        // controller's default source before the input list is refreshed and audio
                        // restarts, so the restarted audio uses the default source.
                        controller.stopAudioMonitor();
                        CameraController.audioSourceIndex = 0;
                        CameraController.audioSource = controller.defaultAudioSource();
                        controller.updateAudioInputs();
                        controller.activity.unregisterReceiver(controller.scoDisconnectReceiver);
                        CameraController.restartAudio(controller);
                    }
                }
            }
            break;
            case 2: {
                if (android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction()) == true) {
                    if (android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED
                            == (intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, -1))) {
                        // Same hand-off as mode 0, but it refreshes the device list and
                        // unregisters the retry receiver instead of the connect receiver.
                        controller.refreshAudioDevices();
                        controller.activity.registerReceiver(controller.scoDisconnectReceiver,
                                new IntentFilter(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
                        controller.scoActive = true;
                        controller.activity.unregisterReceiver(controller.scoRetryReceiver);
                        CameraController.restartAudio(controller);
                    }
                }
            }
            break;
            case 3: {
                if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
                    // The monitor is stopped on every plug event, before the state is read.
                    controller.stopAudioMonitor();

                    // The state extra is 1 when plugged; any other value, including a missing
                    // extra read as 0, takes the unplugged branch.
                    switch (intent.getIntExtra("state", 0)) {
                        case 1:
                            //plugged
                            if (controller.switchOnHeadset) {
                                controller.stopAudioPreview();
                                controller.startAudioPreview();
                                CameraController.audioSourceIndex = 0;
                                CameraController.audioSource = controller.defaultAudioSource();
                                controller.activity.runOnUiThread(new DispatchRunnable(14, this));
                                CameraController.restartAudio(controller);
                            }
                            controller.onHeadsetPlugged();
                            break;
                        default:
                            //unplugged
                            controller.onHeadsetUnplugged();
                            break;
                    }
                    // Runs after both branches, so the device list is refreshed for either headset
                    // state.
                    controller.refreshAudioDevices();
                }
            }
            break;
            case 4: {
                String action = intent.getAction();
                if (action.equals(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                    // An attach waits 3000 ms before the deferred toggle with code 0 runs; a
                    // detach first closes the device and clears usbConnected, then schedules code
                    // 1 after only 100 ms.
                    controller.handler.postDelayed(new DeferredToggleRunnable(this, context, 0), 3000L);
                } else if (action.equals(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                    controller.closeUsbDevice();
                    controller.usbConnected = false;
                    controller.handler.postDelayed(new DeferredToggleRunnable(this, context, 1), 100L);
                }
            }
            break;
            default: {
                // A show request sets the indicator whatever its id, but a hide request acts only
                // when its id (0 if absent) equals overlayId, so a hide for another id leaves the
                // indicator shown; with no overlay nothing changes.
                if (intent == null) break;
                final int id = intent.getIntExtra("id", 0);
                if (intent.getBooleanExtra("show", false) == true) {
                    if (controller.overlay == null) break;
                    controller.overlay.indicatorShown = true;
                }
                else  {
                    if ((controller.overlay == null) || (id != controller.overlayId)) break;
                    controller.overlay.indicatorShown = false;
                }
                // Reached only after one of the two branches has set indicatorShown; the early
                // breaks skip it.
                controller.overlay.dirty = true;
            }
        }
    }
}
