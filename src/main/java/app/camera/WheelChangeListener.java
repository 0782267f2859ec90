package app.camera;

import android.os.Handler;

import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.red.R;
import app.store.AppStorage;
import events.AppEvents;

/**
 * Wheel handler for the mecha focus and zoom settings and the audio, monitor and LUT levels.
 * Values change in memory while scrolling and are persisted when scrolling stops.
 */
public final class WheelChangeListener extends WheelListener {
    public final CameraSettings owner;
    public int scrollStartGamma;

    public WheelChangeListener(CameraSettings cameraSettings) {
        this.owner = cameraSettings;
    }

    @Override
    public final void onChanged(WheelView wheelView, int value, boolean fromUser) {
        int id = wheelView.getId();
        CameraSettings cameraSettings = this.owner;
        switch (id) {
            case R.id.mechafocus_gamma: {
                // Gamma wheels move in steps of 10. Integer division drops the rest, so 57 gives
                // 5.
                CameraSettings.focusGamma = value / 10;
                float gamma = CameraSettings.gammaOf(CameraSettings.focusGamma);
                cameraSettings.focusGammaTitle.setText(cameraSettings.context.getString(R.string.dcs240905_152558_gammaouf) + " " + gamma);
                cameraSettings.focusGammaValue.setText(String.valueOf(gamma));
                return;
            }
            case R.id.mechafocus_speed: {
                CameraSettings.focusSpeed = value;
                // Speed is kept as the raw wheel value and shown divided by 10, so 57 shows as
                // 5.7.
                String speedText = AppEvents.appendString(cameraSettings.context, R.string.dcn240905_152558ds_smalleos, new StringBuilder().append(CameraSettings.focusSpeed.intValue() / 10.0f));
                cameraSettings.focusSpeedTitle.setText(cameraSettings.context.getString(R.string.dcs240905_152558_speedouf) + " " + speedText);
                cameraSettings.focusSpeedValue.setText(speedText);
                return;
            }
            case R.id.mechazoom_gamma: {
                CameraSettings.zoomGamma = value / 10;
                float gamma = CameraSettings.gammaOf(CameraSettings.zoomGamma);
                cameraSettings.zoomGammaTitle.setText(cameraSettings.context.getString(R.string.do_240905_152558gammaomz) + " " + gamma);
                cameraSettings.zoomGammaValue.setText(String.valueOf(gamma));
                return;
            }
            case R.id.mechazoom_speed: {
                CameraSettings.zoomSpeed = value;
                String speedText = AppEvents.appendString(cameraSettings.context, R.string.dcn240905_152558ds_smalleos, new StringBuilder().append(CameraSettings.zoomSpeed.intValue() / 10.0f));
                cameraSettings.zoomSpeedTitle.setText(cameraSettings.context.getString(R.string.do_240905_152558speedomz) + " " + speedText);
                cameraSettings.zoomSpeedValue.setText(speedText);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        int id = wheelView.getId();
        CameraSettings cameraSettings = this.owner;
        switch (id) {
            case R.id.audio_level: {
                // The task is skipped once the executor is shut down, because a shut-down executor
                // rejects new tasks. The level is still saved below.
                if (!CameraSettings.executor.isShutdown()) {
                    CameraSettings.executor.execute(new SettingsTaskRunnable(this, 2));
                }
                AppStorage appStorage = cameraSettings.storage;
                appStorage.putInt("micro_value", CameraSettings.microphoneLevel);
                return;
            }
            case R.id.lut_saving_brightness_level: {
                AppStorage appStorage = cameraSettings.storage;
                appStorage.putInt("lut_preset_brightness_recover_level", CameraSettings.lutBrightnessLevel);
                return;
            }
            case R.id.lut_saving_shadows_level: {
                AppStorage appStorage = cameraSettings.storage;
                appStorage.putInt("lut_preset_shadows_recover_level", CameraSettings.lutShadowsLevel);
                return;
            }
            case R.id.mechafocus_gamma: {
                Handler handler = cameraSettings.handler;
                // Without a handler the gamma change is not posted. A failed post is only logged.
                if (handler != null) {
                    try {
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
                AppStorage appStorage = cameraSettings.storage;
                // The key ends with the current mechaProfile, so each profile keeps its own speed.
                appStorage.putInt(AppEvents.keyBuilder(appStorage, "mechafocus_speed_a_").append(CameraSettings.mechaProfile).toString(), CameraSettings.focusSpeed);
                return;
            }
            case R.id.mechazoom_gamma: {
                Handler handler = cameraSettings.handler;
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
                AppStorage appStorage = cameraSettings.storage;
                appStorage.putInt(AppEvents.keyBuilder(appStorage, "mechazoom_speed_a_").append(CameraSettings.mechaProfile).toString(), CameraSettings.zoomSpeed);
                return;
            }
            case R.id.monitoring_level: {
                AppStorage appStorage = cameraSettings.storage;
                appStorage.putInt("monitor_value", CameraSettings.monitorLevel);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onScrollingStarted(WheelView wheelView) {
        int id = wheelView.getId();
        // Only the two gamma wheels record their value at the start of a scroll. Other wheels
        // leave scrollStartGamma unchanged.
        if (id != R.id.mechafocus_gamma) {
            if (id != R.id.mechazoom_gamma) {
                return;
            }
            this.scrollStartGamma = CameraSettings.zoomGamma;
            return;
        }
        this.scrollStartGamma = CameraSettings.focusGamma;
    }
}
