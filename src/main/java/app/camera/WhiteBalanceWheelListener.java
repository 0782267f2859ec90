/*
 * Reacts to scroll, snap and value events from the white balance wheels, keeping the results in
 * static CameraController fields shared with the rest of the camera code. onValueChanged copies
 * each wheel's progress into its field and updates the matching label. For the green wheel, it
 * derives a level, a complement and a balance bar position from range, offset and baseline. When
 * limit is set, it also posts a StateRunnable to owner.handler. onSnapped saves the values through
 * owner.storage, queues a StateRunnable on the shared executor and refreshes white balance.
 */
package app.camera;

import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lv.brivirio.mcpro24fps.red.R;

public final class WhiteBalanceWheelListener extends WheelListener2 {
    public final CameraController owner;
    /**
     * range, offset and baseline are used only in the wb_green branch of onValueChanged. With all
     * three at 1000, the green level stays between 1000 and 1600.
     */
    public int range = 1000;
    public int offset = 1000;
    public int baseline = 1000;

    public WhiteBalanceWheelListener(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSnapped( WheelViewHorizontal wheel) {

        // Hue, offset and saturation wheels share one save call, and the green wheel has its own.
        // Wheels with other ids save nothing but still reach the executor step and the refresh
        // below.
        switch (wheel.getId()) {
            case R.id.wb_hue:
            case R.id.wb_hue_blue:
            case R.id.wb_hue_red:
            case R.id.wb_hue_green:
            case R.id.wb_offset:
            case R.id.wb_offset_blue:
            case R.id.wb_offset_red:
            case R.id.wb_offset_green:
            case R.id.wb_saturation:
            case R.id.wb_saturation_blue:
            case R.id.wb_saturation_red:
            case R.id.wb_saturation_green:
                owner.storage.saveWhiteBalanceOffsets();
                break;
            case R.id.wb_green:
                owner.storage.saveWbBlueGreen();
                break;
        }
        // The task is skipped once the shared executor is shut down, while the refresh below still
        // runs.
        if(!CameraController.executor.isShutdown())
            CameraController.executor.execute ( new StateRunnable(this, 3) );
        owner.refreshWhiteBalance();
    }

    @Override
    public void onScrollStart( WheelViewHorizontal wheel){
        // Without a handler there is nowhere to post the delayed task, so scrolling starts
        // silently.
        if(null == owner.handler ) {
            return;
        }
        // The task runs on the handler's thread 200 ms after scrolling begins.
        owner.handler.
                postDelayed( new MainThreadTask(this, 8, wheel) , 200);
    }
    @Override
    public void onScrollStop(WheelViewHorizontal wheel) {
        // Only the green wheel reacts when scrolling stops, and only while the executor is not
        // shut down.
        switch (wheel.getId()) {
            case R.id.wb_green:
                if(!CameraController.executor.isShutdown())
                    CameraController.executor.execute ( new StateRunnable( this, 2 ) );
                else break;
        }
    }
    @Override
    public void onValueChanged(WheelViewHorizontal wheel, int progress, boolean limit) {
        // Each case stores progress in a static CameraController field, so other code reads the
        // last wheel value from there, and then refreshes the matching label.
        switch (wheel.getId()) {
            case R.id.wb_saturation_red:
                CameraController.wbSaturationRed = progress;
                owner.saturationRedText.setText(String.valueOf(CameraController.wbSaturationRed));
                break;
            case R.id.wb_hue_red:
                CameraController.wbHueRed = progress;
                // Channel hue labels show tenths of a degree centred on 300. For example, progress
                // 450 gives (450-300)/10.0 = 15.0°.
                owner.hueRedText.setText((CameraController.wbHueRed.intValue()-300)/10.0 +"°");
                break;
            case R.id.wb_offset_red:
                CameraController.wbOffsetRed = progress;
                owner.offsetRedText.setText(String.valueOf(CameraController.wbOffsetRed));
                break;

            case R.id.wb_saturation_blue:
                CameraController.wbSaturationBlue = progress;
                owner.saturationBlueText.setText(String.valueOf(CameraController.wbSaturationBlue));
                break;
            case R.id.wb_hue_blue:
                CameraController.wbHueBlue = progress;
                owner.hueBlueText.setText( (CameraController.wbHueBlue.intValue()-300)/10.0 +"°");
                break;
            case R.id.wb_offset_blue:
                CameraController.wbOffsetBlue = progress;
                owner.offsetBlueText.setText(String.valueOf(CameraController.wbOffsetBlue));
                break;

            case R.id.wb_saturation_green:
                CameraController.wbSaturationGreen = progress;
                owner.saturationGreenText.setText(String.valueOf(CameraController.wbSaturationGreen));
                break;
            case R.id.wb_hue_green:
                CameraController.wbHueGreen = progress;
                owner.hueGreenText.setText( (CameraController.wbHueGreen.intValue()-300)/10.0 +"°");
                break;
            case R.id.wb_offset_green:
                CameraController.wbOffsetGreen =  progress;
                owner.offsetGreenText.setText(String.valueOf(CameraController.wbOffsetGreen));
                break;

            case R.id.wb_saturation:
                CameraController.wbSaturation = progress;
                owner.saturationText.setText(String.valueOf(CameraController.wbSaturation));
                break;
            case R.id.wb_hue:
                CameraController.wbHue=progress;
                // The master hue centres on 1800 instead, so progress 1800 shows 0.0° and 2100
                // shows 30.0°.
                owner.hueText.setText((CameraController.wbHue.intValue()-1800)/10.0 +"°");
                break;
            case R.id.wb_offset:
                CameraController.wbOffset = progress;
                owner.offsetText.setText(String.valueOf(CameraController.wbOffset));
                break;
            case R.id.wb_green:
                // The green wheel is computed only when limit is true; otherwise its value is not
                // stored at all.
                if( limit ) {
                    // With the default fields, progress 1300 gives value 0.65, position
                    // (1300-1000)/2000 = 0.15 and level 300+1000 = 1300. Progress outside
                    // 1000..1600 is first clamped into that band.
                    final float value = DisplayUtils.clamp( progress / 2000f, 0.5f, 0.8f );
                    final float position = (Math.round( 2000f * value ) - baseline) / 2000f;
                    int i = Math.round(2000f * position) + offset;
                    CameraController.wbGreenLevel = i;

                    // Keep the complement within 0..2000, then the level itself
                    if (range - (CameraController.wbGreenLevel.intValue() - offset) < 0) {
                        CameraController.wbGreenLevel = range + offset;
                    } else if (range - (CameraController.wbGreenLevel.intValue() - offset) > 2000) {
                        CameraController.wbGreenLevel = offset + range - 2000;
                    }
                    // The level clamp runs after the complement clamp, so it has the final say.
                    // The complement is then recomputed from the final level.
                    if (CameraController.wbGreenLevel.intValue() > 2000) CameraController.wbGreenLevel = 2000;
                    else if (CameraController.wbGreenLevel.intValue() < 0) CameraController.wbGreenLevel = 0;

                    // With range 1000 and offset 1000, the complement is 2000 minus the level,
                    // giving 700 for level 1300.
                    CameraController.wbGreenComplement = range - (CameraController.wbGreenLevel.intValue() - offset);
                    // The level is the green factor the wheel stores (saveWbBlueGreen).
                    CameraController.wbGreen = CameraController.wbGreenLevel;
                    float greenRatio = CameraController.computeGreenBalance(CameraController.wbGreenComplement.intValue(),
                            CameraController.wbGreenLevel.intValue()) / 2000f;
                    // The ratio is held to 0.5..1.25, so the bar progress stays between 1000 and
                    // 2500.
                    greenRatio = DisplayUtils.clamp(greenRatio, 0.5f, 1.25f);
                    int greenProgress = Math.round(2000f * greenRatio);
                    owner.greenBalanceBar.setProgress(greenProgress);
                }
                break;
        }
        // When limit is set, a StateRunnable is posted to the handler with code 0 for the green
        // wheel and 1 for every other wheel. A failed post is printed and the method returns.
        if( limit ) {
            if( wheel.getId() != R.id.wb_green) {
                if (null == owner.handler) {
                    return;
                }
                try {
                    owner.handler.post(new StateRunnable( this, 1 ) );
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                if( null == owner.handler ) {return;}
                try {
                    owner.handler.post( new StateRunnable( this, 0 ) );
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
