/*
 * Runs one of many small jobs picked by an integer type, casting the shared target to whatever
 * that job needs, so a type paired with the wrong target fails with a ClassCastException only when
 * run. Most jobs are one-shot state or view updates, while type 15 writes a 3D LUT file and type 4
 * advances one scrolling step. Some jobs chain: type 15 ends by posting a type 14 task that wraps
 * itself onto the UI thread, and type 23 posts a type 22 task the same way, so types 14 and 22
 * expect an f_2 as target. Both fields are final, so one instance always runs the same job.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.a0_2;

import app.camera.ActionRunnable;
import app.camera.ButtonAdder;
import app.camera.ButtonClickListener;
import app.camera.CameraController;
import app.camera.CameraOpenCallback;
import app.camera.CameraUiTask;
import app.camera.DisplayUtils;
import app.camera.ExposureOverlayView;
import app.camera.MainThreadTask;
import app.camera.Matrix3;
import app.camera.ScreenTimeoutTask;
import app.camera.SettingsOptionClickListener;
import app.camera.ViewUpdateTask2;
import app.camera.ZoomClickListener;

import c2.a3_2;
import c2.LutExportRequest;
import c2.d3_2;
import c2.e0_2;
import c2.g2_2;
import c2.h4_2;
import c2.i4_2;
import c2.l0_2;
import c2.m1_2;
import c2.n1_2;
import c2.n3_2;
import c2.o3_2;
import c2.x_2;

import com.google.android.gms.internal.measurement.z4_2;

import j.z1_2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.WeakHashMap;

import lv.brivirio.mcpro24fps.red.R;

import math.Matrix;

import util.Formatter2;

import z.q0_2;
import z.z_2;

/**
 * Runs one of many small tasks chosen by type, on a target that is cast to a different type
 * in each case. Types 5, 7 and any other unlisted value fall to the default, so their target must be an
 * ActionRunnable.
 */
public final class f_2 implements Runnable {
    /**
     * Selects the switch branch in run(); it is fixed at construction.
     */
    public final int type;
    /**
     * Object the chosen job works on; its required class depends on type, and for types 14 and 22
     * it is another f_2.
     */
    public final Object target;

    /**
     * Does no checking, so a mismatched type and target is only found when run() casts.
     */
    public f_2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Writes the current grading as a .cube 3D LUT and reports progress on the overlay.
    private void a() {
        Object exportState = this.target;

        // Only IOException is caught here, but the finally block runs on every exit, so the
        // overlay flag is cleared and the progress view is hidden on success, on a null stream and
        // on a write error alike.
        try {
            OutputStream targetStream = (OutputStream) ((LutExportRequest) exportState).stream;
            // A null stream skips all writing and only shows the error toast.
            if (targetStream != null) {
                OutputStream bufferedStream = new BufferedOutputStream((OutputStream) ((LutExportRequest) exportState).stream, 4096);
                int lutSize = CameraController.lutSize;
                int totalEntries = lutSize * lutSize * lutSize;
                // Spacing between lattice points: lutSize 33 gives 1/32, so index 32 lands on
                // exactly 1.0; lutSize must be at least 2 or the divisor is zero.
                float step = 1.0F / (float) (lutSize - 1);
                Integer minR = CameraController.inputMinR;
                Integer maxR = CameraController.inputMaxR;
                Integer minG = CameraController.inputMinG;
                Integer maxG = CameraController.inputMaxG;
                Integer minB = CameraController.inputMinB;
                int startValue = 1000 + CameraController.startX;
                int gridSize = CameraController.gridSize;
                // The returned table is read in three parts: entries 0 to gridSize-1 correct the
                // lattice axis, entries gridSize to 2*gridSize-1 correct each output channel, and
                // the nine entries from 2*gridSize form a 3x3 matrix.
                float[] lutTable = DisplayUtils.buildLutTable(minR, maxR, minG, maxG, minB, startValue, gridSize, gridSize, CameraController.endX, CameraController.endY, CameraController.curveA, CameraController.curveB, CameraController.startY, CameraController.curveC, CameraController.mapA, CameraController.mapB, CameraController.mapC, CameraController.mapD, CameraController.lutA, CameraController.lutB, CameraController.lutC, CameraController.lutD, CameraController.lutE, CameraController.lutF, ((CameraController) ((LutExportRequest) exportState).controller).getCurveSamples(), false);
                String header = "# mcpro24fps generated LUT " + (((CameraController) ((LutExportRequest) exportState).controller).formatStart(CameraController.startX, false, true) + "-" + Formatter2.formatValue(CameraController.startY, true) + " to " + ((CameraController) ((LutExportRequest) exportState).controller).formatEnd(CameraController.endX) + "-" + Formatter2.formatValue(CameraController.endY, true) + ", size " + lutSize + " \n");
                String fullHeader = header + "TITLE \"" + (String) ((LutExportRequest) exportState).title + "\"\n" + "LUT_3D_SIZE " + lutSize + "\n";
                ((OutputStream) ((LutExportRequest) this.target).stream).write(fullHeader.getBytes());
                // Starts from the identity matrix, so the product below equals the nine table
                // entries read just after.
                Matrix matrix = new Matrix3(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                float[] gridMatrix = new float[9];
                int progress = 0;
                int matrixOffset = CameraController.gridSize * 2;
                gridMatrix[0] = lutTable[matrixOffset];
                gridMatrix[1] = lutTable[matrixOffset + 1];
                gridMatrix[2] = lutTable[matrixOffset + 2];
                gridMatrix[3] = lutTable[matrixOffset + 3];
                gridMatrix[4] = lutTable[matrixOffset + 4];
                gridMatrix[5] = lutTable[matrixOffset + 5];
                gridMatrix[6] = lutTable[matrixOffset + 6];
                gridMatrix[7] = lutTable[matrixOffset + 7];
                gridMatrix[8] = lutTable[matrixOffset + 8];
                matrix.multiply(new Matrix3(gridMatrix));
                // Input level for each lattice step, corrected by the first curve in the table
                float[] axisValues = new float[lutSize];
                // Example with gridSize 256: position 0.5 gives round(255 * 0.5) = 128, so
                // axisValues adds lutTable[128] to 0.5.
                for (int index = 0; index < lutSize; index++) {
                    float position = DisplayUtils.clamp(((float) index) * step, 0.0F, 1.0F);
                    axisValues[index] = position + lutTable[(int) DisplayUtils.clamp((float) Math.round(((float) (CameraController.gridSize - 1)) * position), 0.0F, (float) (CameraController.gridSize - 1))];
                }
                // US symbols force a dot decimal separator whatever the device locale; the "0"
                // pattern with up to 10 fraction digits prints 1.0 as "1" and 0.25 as "0.25".
                DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                decimalFormat.setMaximumFractionDigits(10);
                decimalFormat.setMinimumFractionDigits(0);
                float maxGridIndex = (float) (CameraController.gridSize - 1);
                // .cube order: red changes fastest, blue slowest
                for (int blueIndex = 0; blueIndex < lutSize; blueIndex++) {
                    // Column 2 of the matrix weights blue, column 1 green and column 0 red; the
                    // blue and green terms are summed outside the inner loops so each lattice
                    // point only adds its red term.
                    float partialR = matrix.get(0, 2) * axisValues[blueIndex];
                    float partialG = matrix.get(1, 2) * axisValues[blueIndex];
                    float partialB = matrix.get(2, 2) * axisValues[blueIndex];
                    for (int greenIndex = 0; greenIndex < lutSize; greenIndex++) {
                        float rowR = matrix.get(0, 1) * axisValues[greenIndex] + partialR;
                        float rowG = matrix.get(1, 1) * axisValues[greenIndex] + partialG;
                        float rowB = matrix.get(2, 1) * axisValues[greenIndex] + partialB;
                        for (int redIndex = 0; redIndex < lutSize; redIndex++) {
                            // Each mixed channel is clamped to 0..1 before it picks its correction
                            // entry, which keeps the index inside the second block of the table.
                            float red = DisplayUtils.clamp(matrix.get(0, 0) * axisValues[redIndex] + rowR, 0.0F, 1.0F);
                            float green = DisplayUtils.clamp(matrix.get(1, 0) * axisValues[redIndex] + rowG, 0.0F, 1.0F);
                            float blue = DisplayUtils.clamp(matrix.get(2, 0) * axisValues[redIndex] + rowB, 0.0F, 1.0F);
                            // Channel correction: with gridSize 256 and red 0.2, round(255 * 0.2)
                            // = 51, so red + lutTable[51 + 256] is passed on.
                            float[] rgb = DisplayUtils.toRgb(red + lutTable[((int) DisplayUtils.clamp((float) Math.round(red * maxGridIndex), 0.0F, maxGridIndex)) + CameraController.gridSize], green + lutTable[((int) DisplayUtils.clamp((float) Math.round(green * maxGridIndex), 0.0F, maxGridIndex)) + CameraController.gridSize], blue + lutTable[((int) DisplayUtils.clamp((float) Math.round(blue * maxGridIndex), 0.0F, maxGridIndex)) + CameraController.gridSize]);
                            bufferedStream.write(((decimalFormat.format(rgb[0]) + " " + decimalFormat.format(rgb[1]) + " " + decimalFormat.format(rgb[2]) + "\n")).getBytes());
                        }
                        // Counts entries written so far; one red row adds lutSize, so after the
                        // last row progress equals totalEntries.
                        progress += lutSize;
                        if (((CameraController) ((LutExportRequest) this.target).controller).overlay != null) {
                            ExposureOverlayView overlay = ((CameraController) ((LutExportRequest) this.target).controller).overlay;
                            // Only marks the overlay dirty; the view redraws the new percentage
                            // whenever it next checks that flag.
                            overlay.percentText = e_2.scaledRatio(progress, totalEntries, 100.0F) + "%";
                            overlay.dirty = true;
                        }
                    }
                }
                // Closing the buffered stream flushes the remaining data rows; a failure here
                // still goes to the catch block.
                bufferedStream.close();
                ((OutputStream) ((LutExportRequest) this.target).stream).close();
                // toDownloads picks which success message is shown.
                if (((LutExportRequest) this.target).toDownloads) {
                    ((CameraController) ((LutExportRequest) this.target).controller).showToast(R.string.dv_240905_152558lut_success_downloadsaes, Toast.LENGTH_SHORT);
                } else {
                    ((CameraController) ((LutExportRequest) this.target).controller).showToast(R.string.dv_240905_152558lut_successaes, Toast.LENGTH_SHORT);
                }
            } else {
                CameraController controller = (CameraController) ((LutExportRequest) exportState).controller;
                Boolean bool = CameraController.debugFlag;
                controller.showToast(R.string.dv_240905_152558lut_erroraes, Toast.LENGTH_SHORT);
            }
        } catch (IOException e) {
            CameraController controller2 = (CameraController) ((LutExportRequest) this.target).controller;
            Boolean bool2 = CameraController.debugFlag;
            controller2.showToast(R.string.dv_240905_152558lut_erroraes, Toast.LENGTH_SHORT);
            e.printStackTrace();
        } finally {
            // Cleared here, not after the loop, so a failed export also leaves save mode on the
            // overlay.
            if (((CameraController) ((LutExportRequest) this.target).controller).overlay != null) {
                ExposureOverlayView overlay2 = ((CameraController) ((LutExportRequest) this.target).controller).overlay;
                overlay2.lutsaveActive = false;
                overlay2.dirty = true;
            }
            ((CameraController) ((LutExportRequest) this.target).controller).activity.runOnUiThread(new f_2(14, this));
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 5 and 7 have no case and share the default with type 24.
        switch (this.type) {
            case 0:
                try {
                    j_2.f((j_2) this.target);
                } catch (IllegalStateException e) {
                    // Only this exact message is swallowed; any other IllegalStateException is
                    // rethrown to the caller.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                return;
            case 1:
                f.a_2 drawableContainer = (f.a_2) this.target;
                // Calls a(true) on the target first, then invalidates it so it is drawn again.
                drawableContainer.a(true);
                drawableContainer.invalidateSelf();
                return;
            case 2:
                z1_2 listView = (z1_2) this.target;
                // Clears m before drawableStateChanged() runs, so that call sees it as null.
                listView.m = null;
                listView.drawableStateChanged();
                return;
            case 3:
                Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionMenuView = toolbar.b;
                // Calls l() only when both toolbar.b and its field u are set; otherwise nothing
                // happens.
                if (actionMenuView != null) {
                    j.m_2 menuPresenter = actionMenuView.u;
                    if (menuPresenter != null) {
                        menuPresenter.l();
                        return;
                    }
                }
                return;
            case 4:
                c0.g_2 autoScroller = (c0.g_2) this.target;
                // Nothing happens unless p is set; the branches below clear p to end the run.
                if (autoScroller.p) {
                    // When n is set, resets the timing of b once: e and f take the current time, g
                    // becomes -1 and h becomes 0.5.
                    if (autoScroller.n) {
                        autoScroller.n = false;
                        c0.a_2 startedScroller = autoScroller.b;
                        long startTime = startedScroller.e = AnimationUtils.currentAnimationTimeMillis();
                        startedScroller.g = -1L;
                        startedScroller.f = startTime;
                        startedScroller.h = 0.5F;
                    }
                    c0.a_2 scroller = autoScroller.b;
                    // Stops when g is positive and the current time is past g + i, or when f()
                    // returns false.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !autoScroller.f()) {
                        autoScroller.p = false;
                    } else {
                        if (autoScroller.o) {
                            autoScroller.o = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Cancel any touch the target is still tracking before scrolling it
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            autoScroller.d.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // f stays 0 until the reset above runs, so reaching this point with f at 0
                        // throws.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float rampValue = scroller.a(currentTime);
                        long elapsed = currentTime - scroller.f;
                        scroller.f = currentTime;
                        // The factor 4r(1 - r) peaks at 1.0 when r is 0.5: with 16 ms elapsed and
                        // d of 2 that gives a delta of 32, and it falls to 0 at r of 0 or 1.
                        int deltaY = (int) (elapsed * (rampValue * 4.0F + -4.0F * rampValue * rampValue) * scroller.d);
                        c0.h_2.b(autoScroller.r, deltaY);
                        View scrollTarget = autoScroller.d;
                        WeakHashMap viewAnimators = q0_2.a;
                        // Passes this same runnable and the view to z_2.m, so a further step
                        // reuses this object and its fields.
                        z_2.m(scrollTarget, this);
                    }
                }
                return;
            case 6:
                a0_2 processOwner = (a0_2) this.target;
                // Checks c first, and that branch may set d, so one run can send ON_PAUSE and then
                // ON_STOP, always in that order.
                if (processOwner.c == 0) {
                    processOwner.d = true;
                    processOwner.g.f(androidx.lifecycle.k_2.ON_PAUSE);
                }
                if (processOwner.b == 0 && processOwner.d) {
                    processOwner.g.f(androidx.lifecycle.k_2.ON_STOP);
                    processOwner.e = true;
                }
                return;
            case 8:
                try {
                    ((Runnable) this.target).run();
                } catch (Exception e) {
                    i2.i_2.n("Executor", "Background execution failure.", e);
                }
                return;
            case 9:
                o3_2 backgroundTask = (o3_2) this.target;
                z4_2 scheduler = backgroundTask.l;
                ((n3_2) scheduler.d_3).k();
                ((n3_2) scheduler.d_3).d().n.c("Application going to the background");
                ((n3_2) scheduler.d_3).i().u.a(true);
                n3_2 service = (n3_2) scheduler.d_3;
                service.k();
                service.e = true;
                // The x_2.N0 flag only decides the order of the two calls: u(false, false, k)
                // first when it is on, g.c.a() first when it is off.
                if (!((n3_2) scheduler.d_3).g().B()) {
                    boolean flagEnabled = ((n3_2) scheduler.d_3).g().y(null, x_2.N0);
                    long backgroundTime = backgroundTask.k;
                    if (flagEnabled) {
                        ((n3_2) scheduler.d_3).u(false, false, backgroundTime);
                        ((n3_2) scheduler.d_3).g.c.a();
                    } else {
                        ((n3_2) scheduler.d_3).g.c.a();
                        ((n3_2) scheduler.d_3).u(false, false, backgroundTime);
                    }
                }
                l0_2 logger = ((n3_2) scheduler.d_3).d();
                Long timestampMillis = backgroundTask.j;
                logger.m.b(timestampMillis, "Application backgrounded at: timestamp_millis");
                c2.g_2 config = ((n3_2) scheduler.d_3).g();
                e0_2 featureFlag = x_2.g1;
                // The g1 flag is checked both in the config and again in measurement before the
                // d3_2 task is posted.
                if (config.y(null, featureFlag)) {
                    g2_2 measurement = ((n3_2) scheduler.d_3).n();
                    measurement.k();
                    measurement.r();
                    if (measurement.g().y(null, featureFlag)) {
                        a3_2 remote = measurement.p();
                        remote.k();
                        remote.r();
                        // Posts the task when D() is false, or when o0() is at least the shown
                        // threshold.
                        if (!remote.D() || remote.j().o0() >= 242600) {
                            a3_2 remoteService = measurement.p();
                            remoteService.k();
                            remoteService.r();
                            i4_2 appInfo = remoteService.G(true);
                            remoteService.w(new d3_2(remoteService, appInfo, 2));
                        }
                    }
                }
                return;
            case 10:
                n1_2 runtime = (n1_2) this.target;
                h4_2 record = runtime.m;
                n1_2.h(record);
                record.k();
                // Only when q0() returns 1 is the trigger work started, on a new thread; any other
                // value just logs.
                if (record.q0() == 1L) {
                    g2_2 store = runtime.q;
                    n1_2.g(store);
                    m1_2 triggerTask = new m1_2(store, 3);
                    new Thread(triggerTask).start();
                    return;
                } else {
                    l0_2 triggerLogger = runtime.j;
                    n1_2.i(triggerLogger);
                    triggerLogger.j.c("registerTrigger called but app not eligible");
                    return;
                }
            case 11:
                // Reading e and calling n() both happen under d's monitor, so the check and the
                // call form one step for any code holding that lock.
                synchronized (((d2.m_2) this.target).d) {
                    Object callback = ((d2.m_2) this.target).e;
                    if (callback != null) {
                        ((d2.c_2) callback).n();
                    }
                }
                return;
            case 12:
                ((ThreadLocal) ((h.g_2) this.target).e).set(Boolean.TRUE);
                return;
            case 13:
                CameraController cameraController = ((CameraUiTask) ((ScreenTimeoutTask) this.target).target).owner;
                // The flag is cleared before applySettings runs, so that call already sees the LUT
                // work as finished.
                cameraController.lutInProgress = false;
                cameraController.applySettings(cameraController.settingsMode, false);
                return;
            case 14:
                ((CameraController) ((LutExportRequest) ((f_2) this.target).target).controller).progressView.setVisibility(View.GONE);
                return;
            case 15:
                a();
                return;
            case 16:
                CameraController cameraController2 = ((ButtonClickListener) this.target).controller;
                cameraController2.applySettings(cameraController2.settingsMode, false);
                return;
            case 17:
                ((ViewUpdateTask2) this.target).controller.leftIndicator.setSelected(false);
                return;
            case 18:
                ((ViewUpdateTask2) this.target).controller.rightIndicator.setSelected(false);
                return;
            case 19:
                ((ViewUpdateTask2) this.target).controller.rightIndicator.setSelected(false);
                return;
            case 20:
                ((ViewUpdateTask2) this.target).controller.leftIndicator.setSelected(false);
                return;
            case 21:
                ((ViewUpdateTask2) this.target).controller.rightIndicator.setSelected(false);
                return;
            case 22:
                // target here must be an f_2 whose target is a CameraOpenCallback, as created by type 23.
                CameraController cameraController3 = ((CameraOpenCallback) ((f_2) this.target).target).controller;
                Boolean bool = CameraController.debugFlag;
                cameraController3.applyZoom(1, -1.0F, -1.0F);
                return;
            case 23:
                ((CameraOpenCallback) this.target).controller.activity.runOnUiThread(new f_2(22, this));
                return;
            case 24:
                CameraController.dispatchAction(((ActionRunnable) this.target).target);
                return;
            case 25:
                ActionRunnable zoomTask = (ActionRunnable) this.target;
                CameraController zoomController = zoomTask.target;
                Boolean bool2 = CameraController.debugFlag;
                // Lens zoom levels take priority; the plain zoomLevels array is used only when it
                // has more than one entry, and the buttons are refreshed either way.
                if (zoomController.hasLensZoomLevels()) {
                    for (float lensLevel : zoomTask.target.lensZoomLevels) {
                        CameraController.addZoomLevel(zoomTask.target, lensLevel);
                    }
                } else {
                    float[] zoomLevels = zoomTask.target.zoomLevels;
                    if (zoomLevels != null && zoomLevels.length > 1) {
                        for (float level : zoomLevels) {
                            CameraController.addZoomLevel(zoomTask.target, level);
                        }
                    }
                }
                zoomTask.target.refreshZoomButtons();
                return;
            case 26:
                ActionRunnable presetTask = (ActionRunnable) this.target;
                CameraController presetController = presetTask.target;
                float[] presets = presetController.zoomPresets;
                // Buttons are built only for two or more presets; null or a single preset adds
                // nothing.
                if (presets != null && presets.length > 1) {
                    // Current zoom rounded to two decimals, so it can be compared with presets at
                    // that precision below.
                    float currentZoom = Math.round(CameraController.calculateZoom(presetController.zoomMax.floatValue(), presetTask.target.zoomMin.floatValue(), CameraController.zoomTarget.floatValue(), CameraController.zoomStartTime.longValue(), CameraController.zoomCurve(CameraController.zoomCurveMode.intValue()), CameraController.zoomDuration.longValue(), CameraController.zoomEasing, presetTask.target.zoomOffset) * 100.0F) / 100.0F;
                    for (float preset : presetTask.target.zoomPresets) {
                        CameraController owner = presetTask.target;
                        Context context = owner.zoomBar.getContext();
                        Button button = new Button(context);
                        int width = DisplayUtils.dpToPx(44.0F);
                        int height = DisplayUtils.dpToPx(44.0F);
                        button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                        button.setBackgroundResource(R.drawable.check_button_multi);
                        button.setMinHeight(0);
                        button.setMinWidth(0);
                        button.setClickable(true);
                        button.setFocusable(true);
                        button.setDuplicateParentStateEnabled(false);
                        button.setTag("zoomvalue" + preset);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
                        button.setTextColor(Color.BLACK);
                        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        button.setAllCaps(false);
                        button.setLineSpacing(0.0F, 0.7F);
                        // With both flag fields off, the label is k / (k - d*p/10 + p) with d =
                        // zoomMax - zoomMin and k = (d/10)^2: for d of 20 (k of 4), preset 1 shows
                        // x1.3, 2 shows x2.0 and 3 shows x4.0. Otherwise the preset itself is
                        // shown to one decimal, 1.25 giving x1.3.
                        button.setText(!owner.rawZoomLabels && !owner.directZoomLabels
                                ? "x" + String.valueOf(Math.round((float) Math.pow((owner.zoomMax.floatValue()
                                - owner.zoomMin.floatValue()) / 10.0F, 2.0) / (Math.pow((owner.zoomMax.floatValue()
                                - owner.zoomMin.floatValue()) / 10.0F, 2.0)
                                - (owner.zoomMax.floatValue() - owner.zoomMin.floatValue()) * preset / 10.0F + preset) * 10.0) / 10.0F)
                                : "x" + String.valueOf(Math.round(preset * 10.0F) / 10.0F));
                        button.setOnClickListener(new ZoomClickListener(owner, preset, 1));
                        // The button is added through a task posted to the UI thread rather than
                        // added here.
                        owner.activity.runOnUiThread(new ButtonAdder(owner, button, 1));
                        // Both sides are rounded to two decimals, so a preset of 1.004 matches a
                        // current zoom of 1.0.
                        if (Math.round(preset * 100.0F) / 100.0F == Math.round(currentZoom * 100.0F) / 100.0F) {
                            presetTask.target.highlightZoomButton(preset);
                        }
                    }
                }
                return;
            case 27:
                SettingsOptionClickListener optionListener = (SettingsOptionClickListener) this.target;
                CameraController settingsController = optionListener.owner;
                Boolean bool3 = CameraController.debugFlag;
                // Closes the menu and shows the controls before applySettings runs.
                settingsController.closeSettingsMenu();
                optionListener.owner.showControls(true);
                CameraController refreshController = optionListener.owner;
                refreshController.applySettings(refreshController.settingsMode, false);
                return;
            case 28:
                ((View) ((MainThreadTask) this.target).payload).setSelected(true);
                return;
            default:
                // Reached for types 5, 7 and any other unlisted value, doing the same as type 24.
                CameraController.dispatchAction(((ActionRunnable) this.target).target);
                return;
        }
    }
}
