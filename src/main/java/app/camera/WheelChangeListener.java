/*
 * Reacts to the settings wheels in three steps: onScrollingStarted notes the starting value of the
 * focus or zoom gamma wheel, onChanged writes each new value into a static field on
 * CameraController and refreshes its labels, and onScrollingFinished stores the final value or
 * starts a SettingsTaskRunnable. Labels follow every change, while storage is written only when
 * scrolling stops. Wheels with other ids are ignored in all three methods.
 */
package app.camera;

import android.os.Handler;

import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.red.R;
import app.store.AppStorage;
import events.AppEvents;

public final class WheelChangeListener extends WheelListener {
    public final CameraController owner;
    /**
     * Gamma the focus or zoom gamma wheel had when scrolling began; set only in
     * onScrollingStarted.
     */
    public int scrollStartGamma;

    public WheelChangeListener(CameraController controller) {
        this.owner = controller;
    }

    @Override
    public final void onChanged(WheelView wheelView, int value, boolean fromUser) {
        int id = wheelView.getId();
        CameraController controller = this.owner;
        switch (id) {
            case R.id.mechafocus_gamma: {
                // Integer division by 10: wheel value 57 stores 5, and 50 to 59 all give the same
                // step.
                CameraController.focusGamma = value / 10;
                // The labels show gammaOf that step, not the raw wheel value.
                float gamma = CameraController.gammaOf(CameraController.focusGamma);
                controller.focusGammaTitle.setText(controller.context.getString(R.string.dcs240905_152558_gammaouf) + " " + gamma);
                controller.focusGammaValue.setText(String.valueOf(gamma));
                return;
            }
            case R.id.mechafocus_speed: {
                // Speed keeps the raw wheel value; only the label divides by ten, so 25 gives the
                // text 2.5.
                CameraController.focusSpeed = value;
                String speedText = AppEvents.appendString(controller.context, R.string.dcn240905_152558ds_smalleos, new StringBuilder().append(CameraController.focusSpeed.intValue() / 10.0f));
                controller.focusSpeedTitle.setText(controller.context.getString(R.string.dcs240905_152558_speedouf) + " " + speedText);
                controller.focusSpeedValue.setText(speedText);
                return;
            }
            // Same handling as focus gamma, for the zoom wheel.
            case R.id.mechazoom_gamma: {
                CameraController.zoomGamma = value / 10;
                float gamma = CameraController.gammaOf(CameraController.zoomGamma);
                controller.zoomGammaTitle.setText(controller.context.getString(R.string.do_240905_152558gammaomz) + " " + gamma);
                controller.zoomGammaValue.setText(String.valueOf(gamma));
                return;
            }
            case R.id.mechazoom_speed: {
                CameraController.zoomSpeed = value;
                String speedText = AppEvents.appendString(controller.context, R.string.dcn240905_152558ds_smalleos, new StringBuilder().append(CameraController.zoomSpeed.intValue() / 10.0f));
                controller.zoomSpeedTitle.setText(controller.context.getString(R.string.do_240905_152558speedomz) + " " + speedText);
                controller.zoomSpeedValue.setText(speedText);
                return;
            }
            // The levels the wheels below save when they stop.
            case R.id.audio_level:
                CameraController.microphoneLevel = value;
                return;
            case R.id.monitoring_level:
                CameraController.monitorLevel = value;
                // Monitoring is also applied at once through updateAudioPreview, while the other
                // levels are only held until scrolling ends.
                controller.updateAudioPreview();
                return;
            case R.id.lut_saving_brightness_level:
                CameraController.lutBrightnessLevel = value;
                return;
            case R.id.lut_saving_shadows_level:
                CameraController.lutShadowsLevel = value;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        int id = wheelView.getId();
        CameraController controller = this.owner;
        switch (id) {
            case R.id.audio_level: {
                if (!CameraController.executor.isShutdown()) {
                    // A shut-down executor would reject the task, so it is only queued while the
                    // executor is running.
                    CameraController.executor.execute(new SettingsTaskRunnable(this, 2));
                }
                AppStorage appStorage = controller.storage;
                appStorage.putInt("micro_value", CameraController.microphoneLevel);
                return;
            }
            case R.id.lut_saving_brightness_level: {
                AppStorage appStorage = controller.storage;
                appStorage.putInt("lut_preset_brightness_recover_level", CameraController.lutBrightnessLevel);
                return;
            }
            case R.id.lut_saving_shadows_level: {
                AppStorage appStorage = controller.storage;
                appStorage.putInt("lut_preset_shadows_recover_level", CameraController.lutShadowsLevel);
                return;
            }
            case R.id.mechafocus_gamma: {
                // Gamma wheels write no storage here; a SettingsTaskRunnable is posted to the
                // controller handler instead, and nothing happens when there is no handler.
                Handler handler = controller.handler;
                if (handler != null) {
                    try {
                        // A failure to post is printed and the method returns either way.
                        handler.post(new SettingsTaskRunnable(this, 0));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case R.id.mechafocus_speed: {
                AppStorage appStorage = controller.storage;
                // The key ends in the current mecha profile, so each profile keeps its own speed.
                appStorage.putInt(AppEvents.keyBuilder(appStorage, "mechafocus_speed_a_").append(CameraController.mechaProfile).toString(), CameraController.focusSpeed);
                return;
            }
            case R.id.mechazoom_gamma: {
                Handler handler = controller.handler;
                if (handler != null) {
                    try {
                        handler.post(new SettingsTaskRunnable(this, 1));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case R.id.mechazoom_speed: {
                AppStorage appStorage = controller.storage;
                appStorage.putInt(AppEvents.keyBuilder(appStorage, "mechazoom_speed_a_").append(CameraController.mechaProfile).toString(), CameraController.zoomSpeed);
                return;
            }
            case R.id.monitoring_level: {
                AppStorage appStorage = controller.storage;
                appStorage.putInt("monitor_value", CameraController.monitorLevel);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onScrollingStarted(WheelView wheelView) {
        int id = wheelView.getId();
        // Only the two gamma wheels record a start value; other wheels return at once.
        if (id != R.id.mechafocus_gamma) {
            if (id != R.id.mechazoom_gamma) {
                return;
            }
            this.scrollStartGamma = CameraController.zoomGamma;
            return;
        }
        this.scrollStartGamma = CameraController.focusGamma;
    }
}
