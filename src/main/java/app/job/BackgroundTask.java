/*
 * Runs one of many short jobs on whatever thread executes it. The integer kind picks the job, and
 * the job's inputs sit in three untyped slots whose types differ per kind. The jobs cover
 * analytics work: property changes, event dispatch with optional rewriting by a per-app engine,
 * app-instance-id lookup, install-referrer lookup and upload-job completion. They also cover a
 * crash-report send followed by a capped back-off sleep, camera UI chores, per-frame
 * capture-result processing, and the post-recording job that builds a .cube LUT and rewrites the
 * recorded MP4's metadata. Several kinds create further BackgroundTask, MainThreadTask or
 * RecordTimerTask instances, so one job's output becomes another's input, as when kind 2 posts a
 * kind 1 task to a Handler.
 */
package app.job;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.RggbChannelVector;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.emoji2.text.o_2;

import app.analytics.AppMetadata;
import app.analytics.ConditionalProperty;
import app.analytics.ConfigStore;
import app.analytics.ConsentType;
import app.analytics.EventNames;
import app.analytics.EventParams;
import app.analytics.EventParcel;
import app.analytics.LogChannel;
import app.analytics.MeasurementCore;
import app.analytics.MeasurementLog;
import app.analytics.MeasurementManager;
import app.analytics.MeasurementService;
import app.analytics.MeasurementServiceImpl;
import app.analytics.MeasurementUtils;
import app.analytics.ReferrerClient;
import app.analytics.ReferrerRequest;
import app.analytics.ResolverFinalizer;
import app.analytics.Scheduler;
import app.analytics.UploadJobHost;
import app.analytics.UserProperty;
import app.binder.BaseProxy;
import lv.brivirio.mcpro24fps.MainActivity;
import app.camera.CameraController;
import app.camera.CaptureCallbackImpl;
import app.camera.CaptureSettings;
import app.camera.DecorOverlayView;
import app.camera.CancelDismissListener;
import app.camera.PresetActionListener;
import app.camera.DisplayUtils;
import app.camera.FileFinalizer;
import app.camera.ImportSettingsListener;
import app.camera.InfoOverlayView;
import app.camera.MainThreadTask;
import app.camera.Matrix3;
import app.camera.RecordTimerTask;
import app.camera.ThumbnailTask;
import app.camera.keys.CaptureResultKeys;
import app.checks.Guard;
import app.common.CameraConfig;
import app.common.DialogBuilder;
import app.font.FontCallbackHolder;
import math.Matrix;
import app.metadata.SizeTable;
import app.mp4.Mp4Relocator;
import app.names.NameMapper;
import app.reports.ReportQueue;
import app.shortcuts.ShortcutCompat;
import app.store.StoreRecord;
import app.tasks.CompletionSource;
import app.timecode.Timecode;
import app.util.ResultCallback;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lv.brivirio.mcpro24fps.MCJobService;
import org.jcodec.containers.mp4.boxes.MetaValue;
import lv.brivirio.mcpro24fps.red.R;

import org.json.JSONObject;

/**
 * One job description: nothing is computed until run() is called, and run() never reassigns any
 * field, so the kind and slots set at construction decide every execution; each caller must supply
 * slot objects of the types that kind's branch casts to, or a ClassCastException is thrown.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run(): 0 to 17 pick a case, and any other value goes to
     * onCaptureResult, which expects a CaptureCallbackImpl, a TotalCaptureResult and a
     * CaptureRequest in holder, primary and secondary.
     */
    public int kind;
    /**
     * First input of the job, for example the Callable in kind 2, the JobParameters in kind 13 or
     * the TotalCaptureResult for capture results.
     */
    public final Object primary;
    /**
     * Second input, depending on kind: a result value, AppMetadata, a Context, a Uri, an Intent or
     * the CaptureRequest.
     */
    public final Object secondary;
    /**
     * Usually the object that carries out or owns the work, such as the Handler in kind 2, the
     * MeasurementServiceImpl in kinds 4 to 7, the MCJobService in kind 13 or the CameraController
     * in kinds 14 and 15.
     */
    public final Object holder;

    /**
     * Builds the kind 10 job; when run it logs and reports params as done to the UploadJobHost
     * reached through runner.a, so holder keeps the JobParameters.
     */
    public BackgroundTask(o_2 runner, MeasurementLog log, JobParameters params) {
        this.kind = 10;
        this.primary = runner;
        this.secondary = log;
        this.holder = params;
    }

    /**
     * General form: the arguments go straight into the slots in the order holder, primary,
     * secondary, so each call site must match the casts that run() applies for the chosen kind.
     */
    public BackgroundTask(Object holder, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds the kind 11 job with the queue as holder, so run() can send the report and then wait
     * out the queue's back-off delay on this thread.
     */
    public BackgroundTask(ReportQueue queue, StoreRecord report, CompletionSource source) {
        this(queue, (Object)report, source, 11);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Kind 0: delivers a loaded Typeface to the callback stored in the holder, and
                // does nothing when no callback is set.
                FontCallbackHolder fontHolder = (FontCallbackHolder) this.primary;
                Typeface typeface = (Typeface) this.secondary;
                androidx.activity.result.i_2 callback = (androidx.activity.result.i_2) fontHolder.callback;
                if (callback != null) {
                    callback.c(typeface);
                }
                return;
            }
            // Kind 1: hands secondary, which may be null, to the callback; kind 2 creates these
            // tasks to deliver its result on a Handler's thread.
            case 1:
                ((ResultCallback) this.primary).onResult(this.secondary);
                return;
            case 2: {
                // Kind 2: result stays null when call() throws, so the callback still runs and
                // cannot tell a failure from a null result.
                Object result = null;
                try {
                    result = ((Callable) this.primary).call();
                } catch (Exception e) {
                }
                ResultCallback callback = (ResultCallback) this.secondary;
                ((Handler) this.holder).post(new BackgroundTask(this, callback, result, 1));
                return;
            }
            case 3:
                // Kind 3: holder is a ReferrerRequest and primary the referrer service binder,
                // which handleInstallReferrer uses.
                this.handleInstallReferrer();
                return;
            // Kind 4: a conditional property whose value is null is treated as a removal, and any
            // other value is stored for the app in secondary; ensureInitialized runs first, as it
            // does in kinds 5 and 7.
            case 4:
                ((MeasurementServiceImpl) this.holder).manager.ensureInitialized();
                if (((ConditionalProperty) this.primary).property.getValue() == null) {
                    ((MeasurementServiceImpl) this.holder).manager.clearConditionalProperty(
                            (ConditionalProperty) this.primary, (AppMetadata) this.secondary);
                } else {
                    ((MeasurementServiceImpl) this.holder).manager.putConditionalProperty(
                            (ConditionalProperty) this.primary, (AppMetadata) this.secondary);
                }
                return;
            // Kind 5: passes the event and the string in secondary to the manager once it is
            // initialised.
            case 5:
                ((MeasurementServiceImpl) this.holder).manager.ensureInitialized();
                ((MeasurementServiceImpl) this.holder).manager.handleEvent((EventParcel) this.primary, (String) this.secondary);
                return;
            // Kind 6: prepares one event for dispatch, possibly replacing it with an engine-edited
            // copy and adding engine-created events; every normal return dispatches at least the
            // event or its edited copy.
            case 6: {
                MeasurementServiceImpl service = (MeasurementServiceImpl) this.holder;
                EventParcel event = (EventParcel) this.primary;
                // A _cmp event whose _cis parameter is referrer broadcast or referrer API is
                // renamed _cmpx, keeping its params, origin and timestamp. Events with other _cis
                // values, an empty bundle or null params pass through unchanged.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        if (bundle.size() != 0) {
                            String source = bundle.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                MeasurementLog log = service.manager.getLog();
                                log.debug.logArg(event.toString(), "Event has been filtered ");
                                event = new EventParcel("_cmpx", event.params, event.origin, event.timestampMillis);
                            }
                        }
                    }
                }
                String eventName = event.name;
                AppMetadata app = (AppMetadata) this.secondary;
                MeasurementManager manager = service.manager;
                ConfigStore configStore = manager.configStore;
                MeasurementUtils utils = manager.utils;
                MeasurementManager.checkInitialized(configStore);
                // The engine path needs a non-empty appId, a config for it whose r() is nonzero,
                // and a stored engine; every other case falls through to the plain dispatch at the
                // end.
                if (!TextUtils.isEmpty(app.appId)) {
                    v2_2 config = (v2_2) configStore.configs.getOrDefault(app.appId, null);
                    if (config != null && config.r() != 0) {
                        LogChannel verbose = manager.getLog().verbose;
                        String appId = app.appId;
                        verbose.logArg(appId, "EES config found for");
                        ConfigStore store = manager.configStore;
                        MeasurementManager.checkInitialized(store);
                        com.google.android.gms.internal.measurement.w_2 engine = null;
                        if (!TextUtils.isEmpty(appId)) {
                            engine = (com.google.android.gms.internal.measurement.w_2) store.engines.get(appId);
                        }
                        if (engine != null) {
                            boolean applied = false;
                            try {
                                MeasurementManager.checkInitialized(utils);
                                // The engine receives a map copy of the parameters and a name
                                // translated through NameMapper, falling back to the event's own
                                // name when the mapping returns null.
                                HashMap map = MeasurementUtils.bundleToMap(event.params.copyBundle(), true);
                                String mapped = NameMapper.mapName(eventName, EventNames.nameSources, EventNames.nameTargets);
                                String engineName = mapped == null ? eventName : mapped;
                                applied = engine.b(new com.google.android.gms.internal.measurement.c_2(engineName,
                                        event.timestampMillis, map));
                            } catch (k0_2 e) {
                                manager.getLog().error.logArgs(app.googleAppId, eventName, "EES error. appId, eventName");
                            }
                            if (!applied) {
                                manager.getLog().verbose.logArg(eventName, "EES was not applied to event");
                                service.dispatchEvent(event, app);
                                return;
                            }
                            // The engine's state keeps the original and the edited event; when
                            // equals says they differ, the edited one is converted back to an
                            // EventParcel and sent in place of the original.
                            CameraConfig state = engine.c;
                            boolean edited = !((com.google.android.gms.internal.measurement.c_2) state.edited)
                                    .equals((com.google.android.gms.internal.measurement.c_2) state.original);
                            CameraConfig engineState = engine.c;
                            if (edited) {
                                manager.getLog().verbose.logArg(eventName, "EES edited event");
                                MeasurementManager.checkInitialized(utils);
                                service.dispatchEvent(MeasurementUtils.toEventParcel(
                                        (com.google.android.gms.internal.measurement.c_2) engineState.edited), app);
                            } else {
                                service.dispatchEvent(event, app);
                            }
                            // Each extra event the engine produced is converted and dispatched
                            // after the main event, in list order.
                            if (!((List) engine.c.generated).isEmpty()) {
                                for (com.google.android.gms.internal.measurement.c_2 created
                                        : (List<com.google.android.gms.internal.measurement.c_2>) engineState.generated) {
                                    MeasurementLog log = manager.getLog();
                                    log.verbose.logArg(created.a, "EES logging created event");
                                    MeasurementManager.checkInitialized(utils);
                                    service.dispatchEvent(MeasurementUtils.toEventParcel(created), app);
                                }
                            }
                            return;
                        }
                        // Reached when a config exists but no engine is stored for this appId; the
                        // event then goes out unchanged.
                        manager.getLog().verbose.logArg(appId, "EES not loaded for");
                    }
                }
                service.dispatchEvent(event, app);
                return;
            }
            case 7:
                ((MeasurementServiceImpl) this.holder).manager.ensureInitialized();
                if (((UserProperty) this.primary).getValue() == null) {
                    ((MeasurementServiceImpl) this.holder).manager.clearUserProperty(((UserProperty) this.primary).name,
                            (AppMetadata) this.secondary);
                } else {
                    ((MeasurementServiceImpl) this.holder).manager.putUserProperty((UserProperty) this.primary,
                            (AppMetadata) this.secondary);
                }
                return;
            // Kind 8: fills the shared AtomicReference with the app instance id and calls notify()
            // in finally. A thread waiting on the same reference is therefore woken whether the
            // lookup succeeds, is refused for lack of consent or throws RemoteException. The body
            // holds the reference's monitor, which notify() requires.
            case 8: {
                AtomicReference reference = (AtomicReference) this.primary;
                synchronized (reference) {
                    ServiceConnectionManagerAccess: {
                    }
                    app.analytics.ServiceConnectionManager client = (app.analytics.ServiceConnectionManager) this.holder;
                    try {
                        // Without analytics storage consent, the cached id and the stored
                        // preference are both cleared and the reference is set to null, so no
                        // older id is kept.
                        if (client.getStorage().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementService service = client.service;
                            if (service == null) {
                                client.getLog().error.log("Failed to get app instance id");
                            } else {
                                Guard.requireNonNull((AppMetadata) this.secondary);
                                reference.set(service.getAppInstanceId((AppMetadata) this.secondary));
                                String appInstanceId = (String) reference.get();
                                // Only a non-null id updates the cache and the preference; a null
                                // answer leaves the earlier stored value in place.
                                if (appInstanceId != null) {
                                    client.getIdentity().setCachedAppInstanceId(appInstanceId);
                                    client.getStorage().appInstanceIdPref.set(appInstanceId);
                                }
                                client.onServiceCall();
                            }
                        } else {
                            client.getLog().info.log("Analytics storage consent denied; will not get app instance id");
                            client.getIdentity().setCachedAppInstanceId(null);
                            client.getStorage().appInstanceIdPref.set(null);
                            reference.set(null);
                        }
                    } catch (RemoteException e) {
                        client.getLog().error.logArg(e, "Failed to get app instance id");
                    } finally {
                        reference.notify();
                    }
                }
                return;
            }
            // Kind 9: same lookup as kind 8, but it hands the outcome to returnString with the
            // object in secondary instead of a shared reference. The finally block makes that
            // hand-off happen after success, consent denial, a missing service and RemoteException
            // alike, with null in every case but a successful non-null answer.
            case 9: {
                app.analytics.ServiceConnectionManager client = (app.analytics.ServiceConnectionManager) this.holder;
                String appInstanceId = null;
                try {
                    if (!client.getStorage().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        client.getLog().info.log("Analytics storage consent denied; will not get app instance id");
                        client.getIdentity().setCachedAppInstanceId(null);
                        client.getStorage().appInstanceIdPref.set(null);
                    } else {
                        MeasurementService service = client.service;
                        if (service == null) {
                            client.getLog().error.log("Failed to get app instance id");
                        } else {
                            Guard.requireNonNull((AppMetadata) this.primary);
                            appInstanceId = service.getAppInstanceId((AppMetadata) this.primary);
                            if (appInstanceId != null) {
                                client.getIdentity().setCachedAppInstanceId(appInstanceId);
                                client.getStorage().appInstanceIdPref.set(appInstanceId);
                            }
                            client.onServiceCall();
                        }
                    }
                } catch (RemoteException e) {
                    client.getLog().error.logArg(e, "Failed to get app instance id");
                } finally {
                    client.getUtils().returnString(appInstanceId, (z0_2) this.secondary);
                }
                return;
            }
            // Kind 10: logs the completed upload request, then reports the stored JobParameters as
            // done.
            case 10: {
                o_2 runner = (o_2) this.primary;
                MeasurementLog log = (MeasurementLog) this.secondary;
                JobParameters params = (JobParameters) this.holder;
                log.verbose.log("AppMeasurementJobService processed last upload request.");
                ((UploadJobHost) runner.a).onJobDone(params);
                return;
            }
            // Kind 11: sends the report, resets the droppedOnDemand counter to zero, then blocks
            // this thread for the back-off delay.
            case 11: {
                ((ReportQueue) this.holder).sendReport((StoreRecord) this.primary, (CompletionSource) this.secondary);
                ((AtomicInteger) ((ReportQueue) this.holder).counters.droppedOnDemand).set(0);
                ReportQueue queue = (ReportQueue) this.holder;
                // The delay is the base gap of 60000 / ratePerMinute milliseconds times retryBase
                // raised to getStep(), capped at 3,600,000 ms. For example, ratePerMinute 10 gives
                // 6000 ms, and with retryBase 2 and step 3 that is 8 × 6000 = 48,000 ms. Step 10
                // would give 6,144,000 ms, which the cap cuts to 3,600,000.
                double delay = 60000.0 / queue.ratePerMinute;
                double step = queue.getStep();
                double min = Math.min(3.6E06, Math.pow(queue.retryBase, step) * delay);
                String.format(Locale.US, "%.2f", min / 1000.0);
                String reportId = ((StoreRecord) this.primary).id;
                Log.isLoggable("FirebaseCrashlytics", 3);
                // The sleep blocks the thread running this task for min milliseconds; an interrupt
                // just ends the wait early.
                try {
                    Thread.sleep((long) min);
                } catch (InterruptedException e) {
                }
                return;
            }
            case 12: {
                // Kind 12: puts the overlay above the window content by adding it as a child of
                // the decor view.
                ViewGroup decorView = (ViewGroup) ((MainActivity) this.primary).getWindow().getDecorView();
                if (decorView != null) {
                    decorView.addView((DecorOverlayView) this.secondary);
                }
                return;
            }
            case 13:
                // Kind 13: the post-recording job, done by processRecordingJob.
                this.processRecordingJob();
                return;
            case 14:
                // Kind 14: writes the controller's exported settings string to the chosen Uri,
                // encoded with the platform default charset. A null stream or an IOException shows
                // the error toast instead of the success toast.
                try {
                    OutputStream stream = ((ContentResolver) this.primary).openOutputStream((Uri) this.secondary);
                    if (stream != null) {
                        stream.write(((CameraController) this.holder).exportSettings().getBytes());
                        stream.close();
                        ((CameraController) this.holder).showToast(R.string.dv_240905_152558settings_successaes, Toast.LENGTH_SHORT);
                    } else {
                        ((CameraController) this.holder).showToast(R.string.dv_240905_152558settings_erroraes, Toast.LENGTH_SHORT);
                    }
                } catch (IOException e) {
                    ((CameraController) this.holder).showToast(R.string.dv_240905_152558settings_erroraes, Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
                return;
            case 15: {
                // Kind 15: imports a settings file chosen through an Intent. Every line is read
                // and a newline appended after each, so line breaks survive; an IOException while
                // reading shows the long error toast.
                String content;
                boolean loaded = false;
                try {
                    InputStream stream = ((ContentResolver) this.primary).openInputStream(((Intent) this.secondary).getData());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                        builder.append("\n");
                    }
                    content = builder.toString();
                    loaded = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                if (loaded) {
                    CameraController controller = (CameraController) this.holder;
                    // Each parse step fails quietly. Unparsable JSON leaves an empty object, so
                    // every later getString throws and phone and all nine presets stay null. A
                    // missing or undecodable m01 to m09 entry nulls just that preset.
                    JSONObject settings = new JSONObject();
                    try {
                        settings = new JSONObject(content);
                    } catch (Exception e) {
                    }
                    String phone;
                    try {
                        phone = settings.getString("p");
                    } catch (Exception e) {
                        phone = null;
                    }
                    JSONObject settings01 = null;
                    try {
                        settings01 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m01")));
                    } catch (Exception e) {
                    }
                    JSONObject settings02 = null;
                    try {
                        settings02 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m02")));
                    } catch (Exception e) {
                    }
                    JSONObject settings03 = null;
                    try {
                        settings03 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m03")));
                    } catch (Exception e) {
                    }
                    JSONObject settings04 = null;
                    try {
                        settings04 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m04")));
                    } catch (Exception e) {
                    }
                    JSONObject settings05 = null;
                    try {
                        settings05 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m05")));
                    } catch (Exception e) {
                    }
                    JSONObject settings06 = null;
                    try {
                        settings06 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m06")));
                    } catch (Exception e) {
                    }
                    JSONObject settings07 = null;
                    try {
                        settings07 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m07")));
                    } catch (Exception e) {
                    }
                    JSONObject settings08 = null;
                    try {
                        settings08 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m08")));
                    } catch (Exception e) {
                    }
                    JSONObject settings09 = null;
                    try {
                        settings09 = CameraController.parseSettings(CameraController.decodeSettings(settings.getString("m09")));
                    } catch (Exception e) {
                    }
                    // The file's p value must equal MANUFACTURER, a space and MODEL, ignoring
                    // case: MANUFACTURER X and MODEL Y1 give x y1, which matches a p of X Y1. On a
                    // match all nine presets are applied at once, null ones included.
                    if (phone != null && phone.equalsIgnoreCase(new String(Build.MANUFACTURER + " " + Build.MODEL)
                            .toLowerCase())) {
                        controller.applyImportedSettings(settings01, settings02, settings03, settings04, settings05,
                                settings06, settings07, settings08, settings09);
                    } else {
                        // Otherwise a warning dialog lets the user apply the presets anyway
                        // through ImportSettingsListener. The negative button goes to
                        // PresetActionListener with 23 and cancelling to CancelDismissListener
                        // with 14, and the shown dialog is kept in dialogHost.
                        DialogBuilder builder = new DialogBuilder(controller.activity);
                        builder.setTitle(R.string.dcr240905_152558rect_phone_modelnoi);
                        builder.setMessage(R.string.dcr240905_152558rect_model_descriptionnoi);
                        builder.setPositiveButton(R.string.dni240905_152558nueotc,
                                new ImportSettingsListener(controller, settings01, settings02, settings03, settings04,
                                        settings05, settings06, settings07, settings08, settings09));
                        builder.setNegativeButton(R.string.dne240905_152558lacc, new PresetActionListener(controller, 23));
                        builder.setOnCancelListener(new CancelDismissListener(controller, 14));
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        controller.dialogHost = builder.show();
                    }
                } else {
                    ((CameraController) this.holder).showToast(R.string.dts240905_152558ettings_errore_s, Toast.LENGTH_LONG);
                }
                return;
            }
            case 16:
                // Kind 16: loads a video thumbnail only while the controller allows thumbnails,
                // keyed by a value derived from the file path, so a file is decoded again only
                // when its bitmap is not cached.
                if (((ThumbnailTask) this.holder).adapter.controller.loadThumbnails) {
                    String key = DisplayUtils.thumbnailKey(((File) this.primary).getPath());
                    Bitmap bitmap = ((ThumbnailTask) this.holder).adapter.controller.thumbnailCache.get(key);
                    if (bitmap == null) {
                        try {
                            // Kind 1 is the MediaStore mini thumbnail size; a decode exception is
                            // printed and leaves bitmap null, and that null still goes to the UI
                            // step.
                            bitmap = ThumbnailUtils.createVideoThumbnail(((File) this.primary).getPath(), 1);
                            ((ThumbnailTask) this.holder).adapter.controller.thumbnailCache.put(key, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Activity activity = ((ThumbnailTask) this.holder).adapter.controller.activity;
                    // The UI step is skipped when the activity is gone or finishing; otherwise
                    // MainThreadTask kind 3 receives this task and the bitmap on the UI thread.
                    if (activity != null && !activity.isFinishing()) {
                        ((ThumbnailTask) this.holder).adapter.controller.activity
                                .runOnUiThread(new MainThreadTask(this, 3, bitmap));
                    }
                }
                return;
            case 17:
                // Kind 17: replaces the app's dynamic launcher shortcuts with the given list.
                ShortcutCompat.setDynamicShortcuts((ShortcutManager) this.primary, (List) this.secondary);
                return;
            default:
                // Any kind outside 0 to 17 is treated as a camera capture result.
                this.onCaptureResult();
                return;
        }
    }

    /**
     * Runs once per completed capture and updates the owning CameraController from the result. It
     * handles vendor exposure values, an interval-based frame-rate readout, focus distance and the
     * touch-focus indicator, exposure and ISO, and white-balance gains with an optional Kelvin
     * estimate. It also submits periodic RecordTimerTask work to the controller's executor. Much
     * of this is throttled to every few frames by needVideoExposure.
     */
    private void onCaptureResult() {
        CaptureCallbackImpl callback = (CaptureCallbackImpl) this.holder;
        TotalCaptureResult result = (TotalCaptureResult) this.primary;
        // Stored on every frame, before any of the throttled steps below.
        CameraController.setNeutralColorPoint(callback.owner, result.get(CaptureResult.SENSOR_NEUTRAL_COLOR_POINT));
        // With vendor capture info, element 2 of the int array times unitScale becomes the
        // exposure time and element 1 times unitScale the frame duration. A missing key or a short
        // array throws, and the old values stay.
        if (CameraController.usesVendorCaptureInfo(callback.owner)) {
            try {
                int[] vendorCaptureInfo = (int[]) result.get(CaptureResultKeys.currentInfo);
                CameraController.setVendorExposureTime(callback.owner, vendorCaptureInfo[2] * CameraController.unitScale);
                CameraController.setVendorFrameDuration(callback.owner, vendorCaptureInfo[1] * CameraController.unitScale);
            } catch (Exception ignored) {
            }
        }
        CameraController.setCaptureResultReceived(callback.owner, Boolean.TRUE);
        CameraController.incrementFrameCounter(callback.owner);
        // True on every (max(recordFps, 2) / 2)-th frame, using integer division: 30 fps gives
        // every 15th frame, 25 every 12th, and 1 or 2 every frame. The max keeps the divisor at
        // least 1, so the modulo never divides by zero.
        boolean needVideoExposure = CameraController.getFrameCounter(callback.owner)
                % (Math.max(CameraController.recordFps.intValue(), 2) / 2) == 0L;
        // With FPS counter mode 1 and an overlay, each frame's SENSOR_TIMESTAMP in nanoseconds is
        // diffed against the previous one. The first frame, with no earlier timestamp, only
        // records its own.
        if (CameraController.fpsCounterMode.equals(1) && CameraController.getInfoOverlay(callback.owner) != null) {
            CameraController.setCurrentTimestamp(callback.owner, result.get(CaptureResult.SENSOR_TIMESTAMP).longValue());
            if (CameraController.getPreviousTimestamp(callback.owner) > 0L) {
                CameraController.incrementFrameCount(callback.owner);
                CameraController.addFrameInterval(callback.owner,
                        CameraController.getCurrentTimestamp(callback.owner) - CameraController.getPreviousTimestamp(callback.owner));
            }
            CameraController.setPreviousTimestamp(callback.owner, CameraController.getCurrentTimestamp(callback.owner));
            // At each throttle point the overlay shows intervalSum / frameCount, formatted and
            // followed by the suffix, then both sums restart. For example, 15 intervals adding up
            // to 500,000,010 ns give a mean interval of 33,333,334 ns.
            if (needVideoExposure && CameraController.getFrameCount(callback.owner) > 0.0) {
                CameraController.getInfoOverlay(callback.owner).setFpsText(
                        CameraController.getFpsFormat(callback.owner).format(CameraController.getIntervalSum(callback.owner)
                                / CameraController.getFrameCount(callback.owner)) + CameraController.getFpsSuffix(callback.owner));
                CameraController.resetIntervalSum(callback.owner);
                CameraController.resetFrameCount(callback.owner);
            }
        }
        Object tag = null;
        try {
            // The request tag tells touch-focus requests apart; any failure leaves tag null, which
            // keeps the touch branch from running for this frame.
            tag = ((CaptureRequest) this.secondary).getTag();
        } catch (Exception ignored) {
        }
        // set once a touch focus request has settled and its region tag was applied
        boolean touchFocusLocked = false;
        // Focus handling is skipped entirely in manual focus mode 1.
        if (!CameraController.manualFocusMode.equals(1)) {
            if (CameraController.focusMode.equals("auto")) {
                if (CameraController.isFocusDistanceShown(callback.owner)) {
                    // In auto mode the distance is refreshed only when focusFrameCounter is a
                    // multiple of the update interval, so interval 5 gives frames 0, 5, 10 and so
                    // on. The counter advances on every frame while the distance is shown.
                    if (CameraController.getFocusFrameCounter(callback.owner) % CameraController.getFocusUpdateInterval(callback.owner) == 0) {
                        try {
                            Float distance;
                            if (CameraController.usesVendorCaptureInfo(callback.owner)) {
                                // Vendor info supplies the distance as element 3 of the int array,
                                // otherwise LENS_FOCUS_DISTANCE is used. A null distance hides the
                                // readout and clears the shown flag, and so does a
                                // NullPointerException while formatting.
                                distance = (float) ((int[]) result.get(CaptureResultKeys.currentInfo))[3];
                            } else {
                                distance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
                            }
                            CameraController.setFocusDistance(callback.owner, distance);
                            if (CameraController.getFocusDistance(callback.owner) != null) {
                                CameraController.focusDistanceLabel = CameraController.formatFocusDistance(
                                        CameraController.getFocusDistance(callback.owner),
                                        CameraController.useFixedMinFocus ? CameraController.fixedMinFocusDistance
                                                : CameraController.getMinFocusDistance(callback.owner),
                                        CameraController.getHyperfocalDistance(callback.owner), CameraController.unitScale,
                                        CameraController.toDistanceUnit(CameraController.distanceUnitSetting));
                                CameraController.showFocusDistance(callback.owner, CameraController.getFocusDistance(callback.owner));
                            } else {
                                if (CameraController.getInfoOverlay(callback.owner) != null) {
                                    CameraController.getInfoOverlay(callback.owner).setFocusDistanceVisible(false);
                                }
                                CameraController.setFocusDistanceShown(callback.owner, Boolean.FALSE);
                            }
                        } catch (NullPointerException e) {
                            if (CameraController.getInfoOverlay(callback.owner) != null) {
                                CameraController.getInfoOverlay(callback.owner).setFocusDistanceVisible(false);
                            }
                            CameraController.setFocusDistanceShown(callback.owner, Boolean.FALSE);
                            e.printStackTrace();
                        }
                    }
                    CameraController.incrementFocusFrameCounter(callback.owner);
                }
            } else if (CameraController.focusMode.equals("touch") && tag != null && tag.equals("touch")) {
                try {
                    // AF state values follow CaptureResult: 0 inactive, 1 passive scan, 2 passive
                    // focused, 3 active scan, 4 focused locked, 5 not focused locked, 6 passive
                    // unfocused. The settled states 0, 2, 4, 5 and 6 share one path, and the
                    // scanning states 1 and 3 share another.
                    int afState = result.get(CaptureResult.CONTROL_AF_STATE).intValue();
                    switch (afState) {
                        case 0:
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                            // A touch request that was scanning and has now settled is completed
                            // here. A focus tag equal to touch in any case becomes null and other
                            // tags are kept, and the result is set on the tag view.
                            // touchFocusLocked then makes onTouchFocusLocked run once this frame's
                            // other updates are done.
                            if (CameraController.isTouchFocusPending(callback.owner)) {
                                if (CameraController.getFocusTag(callback.owner) != null) {
                                    CameraController.setFocusTag(callback.owner,
                                            !CameraController.getFocusTag(callback.owner).equalsIgnoreCase("touch")
                                                    ? CameraController.getFocusTag(callback.owner) : null);
                                }
                                CameraController.getFocusTagView(callback.owner).setTag(CameraController.getFocusTag(callback.owner));
                                touchFocusLocked = true;
                            }
                            // Indicator colour: grey for inactive, green for passive focused or
                            // focused locked, gold for not focused locked or passive unfocused.
                            if (afState != 0) {
                                if (afState != 2 && afState != 4) {
                                    if (afState == 5 || afState == 6) {
                                        CameraController.getFocusIndicator(callback.owner).setColor(R.color.gold);
                                    }
                                } else {
                                    CameraController.getFocusIndicator(callback.owner).setColor(R.color.green);
                                }
                            } else {
                                CameraController.getFocusIndicator(callback.owner).setColor(R.color.grey);
                            }
                            // Unlike the auto branch, this refresh runs on every settled frame,
                            // not at an interval, and calls refreshFocusDistance before showing
                            // the value.
                            if (CameraController.isFocusDistanceShown(callback.owner)) {
                                try {
                                    Float distance;
                                    if (CameraController.usesVendorCaptureInfo(callback.owner)) {
                                        distance = (float) ((int[]) result.get(CaptureResultKeys.currentInfo))[3];
                                    } else {
                                        distance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
                                    }
                                    CameraController.setFocusDistance(callback.owner, distance);
                                    if (CameraController.getFocusDistance(callback.owner) != null) {
                                        CameraController.focusDistanceLabel = CameraController.formatFocusDistance(
                                                CameraController.getFocusDistance(callback.owner),
                                                CameraController.useFixedMinFocus ? CameraController.fixedMinFocusDistance
                                                        : CameraController.getMinFocusDistance(callback.owner),
                                                CameraController.getHyperfocalDistance(callback.owner), CameraController.unitScale,
                                                CameraController.toDistanceUnit(CameraController.distanceUnitSetting));
                                        CameraController.refreshFocusDistance(callback.owner);
                                        CameraController.showFocusDistance(callback.owner, CameraController.getFocusDistance(callback.owner));
                                    }
                                } catch (NullPointerException e) {
                                    if (CameraController.getInfoOverlay(callback.owner) != null) {
                                        CameraController.getInfoOverlay(callback.owner).setFocusDistanceVisible(false);
                                    }
                                    CameraController.setFocusDistanceShown(callback.owner, Boolean.FALSE);
                                    e.printStackTrace();
                                }
                            }
                            // Clearing the flag limits the completion step above to the first
                            // settled frame after a scan.
                            if (CameraController.isTouchFocusPending(callback.owner)) {
                                CameraController.setTouchFocusPending(callback.owner, false);
                            }
                            break;
                        case 1:
                        case 3:
                            // While scanning, the indicator turns grey and the pending flag is
                            // set, so the next settled state completes the touch focus.
                            CameraController.getFocusIndicator(callback.owner).setColor(R.color.grey);
                            CameraController.setTouchFocusPending(callback.owner, true);
                            if (CameraController.isFocusDistanceShown(callback.owner)) {
                                try {
                                    Float distance;
                                    if (CameraController.usesVendorCaptureInfo(callback.owner)) {
                                        distance = (float) ((int[]) result.get(CaptureResultKeys.currentInfo))[3];
                                    } else {
                                        distance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
                                    }
                                    CameraController.setFocusDistance(callback.owner, distance);
                                    if (CameraController.getFocusDistance(callback.owner) != null) {
                                        CameraController.focusDistanceLabel = CameraController.formatFocusDistance(
                                                CameraController.getFocusDistance(callback.owner),
                                                CameraController.useFixedMinFocus ? CameraController.fixedMinFocusDistance
                                                        : CameraController.getMinFocusDistance(callback.owner),
                                                CameraController.getHyperfocalDistance(callback.owner), CameraController.unitScale,
                                                CameraController.toDistanceUnit(CameraController.distanceUnitSetting));
                                        CameraController.showFocusDistance(callback.owner, CameraController.getFocusDistance(callback.owner));
                                    }
                                } catch (NullPointerException e) {
                                    if (CameraController.getInfoOverlay(callback.owner) != null) {
                                        CameraController.getInfoOverlay(callback.owner).setFocusDistanceVisible(false);
                                    }
                                    CameraController.setFocusDistanceShown(callback.owner, Boolean.FALSE);
                                    e.printStackTrace();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // postInvalidate requests a redraw without touching the view directly, so it
                    // works from a non-UI thread; any exception in this branch, such as a null AF
                    // state, is printed and the frame's focus update is dropped.
                    CameraController.getFocusIndicator(callback.owner).postInvalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // In manual exposure mode 1 with exposure info on, each throttle point updates the
        // readout. Above 60 fps the overlay shows em dashes for exposure and ISO and the info is
        // marked invalid. At 60 fps or below, the result's exposure time and sensitivity are
        // stored and displayed. Any exception also falls back to the dashes.
        if (CameraController.manualExposureMode.equals(1) && CameraController.isExposureInfoEnabled(callback.owner)) {
            if (needVideoExposure) {
                try {
                    if (CameraController.recordFps.intValue() > 60) {
                        if (CameraController.getInfoOverlay(callback.owner) != null) {
                            InfoOverlayView overlay = CameraController.getInfoOverlay(callback.owner);
                            overlay.exposureText = "\u2014";
                            overlay.isoText = "\u2014";
                            overlay.needsRedraw = true;
                        }
                        CameraController.setExposureInfoValid(callback.owner, false);
                    } else {
                        CameraController.setExposureTime(callback.owner, result.get(CaptureResult.SENSOR_EXPOSURE_TIME));
                        CameraController.setSensitivity(callback.owner, result.get(CaptureResult.SENSOR_SENSITIVITY));
                        CameraController.setExposureInfoValid(callback.owner, true);
                        CameraController.updateExposureInfo(callback.owner);
                    }
                } catch (Exception e) {
                    if (CameraController.getInfoOverlay(callback.owner) != null) {
                        InfoOverlayView overlay = CameraController.getInfoOverlay(callback.owner);
                        overlay.exposureText = "\u2014";
                        overlay.isoText = "\u2014";
                        overlay.needsRedraw = true;
                    }
                    CameraController.setExposureInfoValid(callback.owner, false);
                }
            }
            // Runs on every frame in this mode, not only at throttle points.
            CameraController.refreshExposureInfo(callback.owner);
        }
        if (CameraController.isWhiteBalanceTracking(callback.owner) && CameraController.whiteBalanceMode.equals(0)
                && CameraController.isWhiteBalanceInfoEnabled(callback.owner) && result != null) {
            // Gains come from the stored neutral gains, inverted per channel with the green value
            // used for both green channels, or else from COLOR_CORRECTION_GAINS. For example,
            // neutral gains (0.5, 1.0, 0.8) give the vector (2.0, 1.0, 1.0, 1.25).
            RggbChannelVector vector;
            if (CameraController.getNeutralGains(callback.owner) != null) {
                vector = new RggbChannelVector(1.0F / CameraController.getNeutralGains(callback.owner)[0].floatValue(),
                        1.0F / CameraController.getNeutralGains(callback.owner)[1].floatValue(),
                        1.0F / CameraController.getNeutralGains(callback.owner)[1].floatValue(),
                        1.0F / CameraController.getNeutralGains(callback.owner)[2].floatValue());
            } else {
                vector = result.get(CaptureResult.COLOR_CORRECTION_GAINS);
            }
            CameraController.setColorGains(callback.owner, vector);
            // Missing gains turn off both white-balance tracking and its info display and are
            // reported through onColorGainsMissing, so later frames skip this block.
            if (CameraController.getColorGains(callback.owner) == null) {
                CameraController.setWhiteBalanceTracking(callback.owner, Boolean.FALSE);
                CameraController.setWhiteBalanceInfoEnabled(callback.owner, Boolean.FALSE);
                CameraController.onColorGainsMissing(callback.owner);
            } else if (CameraController.isKelvinEstimationEnabled(callback.owner)) {
                CameraController.setEstimatedWhiteBalance(callback.owner, CameraController.estimateWhiteBalance(
                        CameraController.getColorGains(callback.owner), CameraController.whiteBalanceGamut,
                        CameraController.whiteBalanceOffset));
                // Only a change in the Kelvin or the tint estimate, compared by equals with the
                // last values, stores the new pair and submits RecordTimerTask kind 0; repeated
                // identical estimates submit nothing.
                if (!CameraController.lastKelvin.equals(CameraController.getEstimatedWhiteBalance(callback.owner)[0])
                        || !CameraController.lastTint.equals(CameraController.getEstimatedWhiteBalance(callback.owner)[1])) {
                    CameraController.lastKelvin = CameraController.getEstimatedWhiteBalance(callback.owner)[0];
                    CameraController.lastTint = CameraController.getEstimatedWhiteBalance(callback.owner)[1];
                    try {
                        if (!CameraController.executor.isShutdown())
                            CameraController.executor.execute(new RecordTimerTask(this, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // In automatic exposure mode 0 with tracking on, exposure time and ISO are copied only
        // while the result reports AE mode ON; frames in other AE modes leave the last values.
        if (CameraController.isAutoExposureTracking(callback.owner) && CameraController.manualExposureMode.equals(0)) {
            if (result != null) {
                Integer aeMode = result.get(CaptureResult.CONTROL_AE_MODE);
                if (aeMode != null && aeMode.equals(CaptureResult.CONTROL_AE_MODE_ON)) {
                    CameraController.setExposureTime(callback.owner, result.get(CaptureResult.SENSOR_EXPOSURE_TIME));
                    CameraController.setSensitivity(callback.owner, result.get(CaptureResult.SENSOR_SENSITIVITY));
                }
            }
        }
        try {
            // RecordTimerTask kind 1 runs at the same throttled cadence; the isShutdown check
            // skips submission after shutdown, and a rejection at that moment is caught and
            // printed.
            if (needVideoExposure && !CameraController.executor.isShutdown()) {
                CameraController.executor.execute(new RecordTimerTask(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, so the touch-focus follow-up sees this frame's focus, exposure and
        // white-balance updates.
        if (touchFocusLocked)
            CameraController.onTouchFocusLocked(callback.owner);
    }

    /**
     * Asks the install referrer service, over its binder, about request.packageName and logs any
     * failure; checkOnWorkerThread is called before the service is touched. A null service only
     * logs a warning. The request parcel carries a Bundle with package_name and is sent with
     * transaction code 1. The reply Bundle is read, the reply parcel recycled, and a null Bundle
     * logged as an error. Any exception from the call is logged with its message.
     */
    private void handleInstallReferrer() {
        ReferrerRequest request = (ReferrerRequest) this.holder;
        ReferrerClient client = request.client;
        String packageName = request.packageName;
        j0_2 referrerService = (j0_2) this.primary;
        MeasurementCore core = client.core;
        Scheduler scheduler = core.scheduler;
        MeasurementCore.requireInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        MeasurementLog log = core.log;
        if (referrerService != null) {
            Bundle arguments = new Bundle();
            arguments.putString("package_name", packageName);
            try {
                BaseProxy binder = (com.google.android.gms.internal.measurement.l0_2) referrerService;
                Parcel parcel = binder.obtainData();
                g0_2.c(parcel, arguments);
                Parcel reply = binder.transact(parcel, 1);
                Bundle bundle = (Bundle) g0_2.a(reply, Bundle.CREATOR);
                reply.recycle();
                if (bundle == null) {
                    MeasurementCore.requireInitialized(log);
                    log.error.log("Install Referrer Service returned a null response");
                }
            } catch (Exception e) {
                MeasurementCore.requireInitialized(log);
                String message = e.getMessage();
                log.error.logArg(message, "Exception occurred while retrieving the Install Referrer");
            }
        } else {
            MeasurementCore.requireInitialized(log);
            log.warning.log("Attempting to use Install Referrer Service while it is not initialized");
        }
        Scheduler workerScheduler = client.core.scheduler;
        MeasurementCore.requireInitialized(workerScheduler);
        workerScheduler.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
    }

    private void processRecordingJob() {
        BaseBundle persist = ((JobParameters) this.primary).getExtras();
        // Extras come from JobParameters.getExtras as a PersistableBundle; missing int keys read
        // as 0, booleans as false and strings as null.
        boolean useSoftwareMuxer = persist.getBoolean("USE_SOFTWARE_MUXER");
        Uri uri = Uri.parse(persist.getString("uri"));
        final boolean useResolver = persist.getBoolean("USE_RESOLVER_PROVIDER");
        final boolean useDocument = persist.getBoolean("USE_DOCUMENT_PROVIDER");
        final Integer gpu = persist.getInt("VIDEO_GPU");
        final Integer gpuPreset = persist.getInt("GPU_PRESET");
        final String lutName = persist.getString("lutfilename");
        final Integer whiteBalance = persist.getInt("mWB");
        ByteBuffer lutBytes = null;
        if (persist.getBoolean("lut")) {
            Context context = (MCJobService) this.holder;
            int lutSize = persist.getInt("lutsize");
            String lutTitle = persist.getString("luttitle");
            Integer bottomLimit = persist.getInt("PRESET_BOTTOM_LIMIT");
            Integer topLimit = persist.getInt("PRESET_TOP_LIMIT");
            Integer colorStandard = persist.getInt("ACTUAL_COLOR_STANDARD");
            int lutFrom = persist.getInt("LUT_PRESET_FROM");
            int pointsQty = persist.getInt("LUT_POINTS_QTY");
            Integer lutTo = persist.getInt("LUT_PRESET_TO");
            Integer toGamut = persist.getInt("LUT_PRESET_TO_GAMUT");
            Integer previewLutType = persist.getInt("mPreviewLUTType");
            Integer fromGamut = persist.getInt("LUT_PRESET_FROM_GAMUT");
            Integer whiteBalanceOffset = persist.getInt("mWBOffset");
            Integer brightnessRecover = persist.getInt("LUT_PRESET_BRIGHTNESS_RECOVER");
            Integer brightnessRecoverLevel = persist.getInt("LUT_PRESET_BRIGHTNESS_RECOVER_LEVEL");
            Integer shadowsRecover = persist.getInt("LUT_PRESET_SHADOWS_RECOVER");
            Integer shadowsRecoverLevel = persist.getInt("LUT_PRESET_SHADOWS_RECOVER_LEVEL");
            float presetHeight = (float) persist.getDouble("mPresetHeight");
            float presetBlack = (float) persist.getDouble("mPresetBlack");
            float presetBrightness = (float) persist.getDouble("mPresetBrightness");
            int presetStops = persist.getInt("PRESET_STOPS");
            int presetWidth = persist.getInt("PRESET_WIDTH");
            int presetLevel = persist.getInt("PRESET_LEVEL");
            int lutAllowed = persist.getInt("checkLUTAllowed");
            // Spacing between LUT grid points on the 0 to 1 axis: lutSize 33 gives 1/32 = 0.03125.
            float step = 1.0F / (lutSize - 1);
            try {
                // curves holds pointsQty input-curve values, then pointsQty output-curve values,
                // then nine 3x3 matrix values starting at index 2 × pointsQty. It must therefore
                // hold at least 2 × pointsQty + 9 floats.
                float[] curves = DisplayUtils.lutPreset(gpu, gpuPreset, bottomLimit, topLimit, colorStandard,
                        lutFrom + 1000, pointsQty, pointsQty, lutTo, toGamut, previewLutType, whiteBalance,
                        fromGamut, whiteBalanceOffset, brightnessRecover, brightnessRecoverLevel, shadowsRecover,
                        shadowsRecoverLevel, presetHeight, presetBlack, presetBrightness, presetStops, presetWidth,
                        presetLevel, lutAllowed, false);
                // The LUT is written to a temporary file in the cache directory, read back into
                // memory and then deleted, so only its bytes are kept.
                File lutFile = File.createTempFile("metalut", ".cube", context.getCacheDir());
                FileOutputStream fileStream = new FileOutputStream(lutFile);
                OutputStream stream = new BufferedOutputStream(fileStream, 4096);
                // Header: a comment line with lutTitle, a TITLE line with lutName in quotes, and
                // LUT_3D_SIZE; the grid lines follow.
                String header = "# mcpro24fps generated LUT " + lutTitle + " \n";
                header = header + "TITLE \"" + lutName + "\"\n";
                stream.write((header + "LUT_3D_SIZE " + lutSize + "\n").getBytes());
                // Starts from the identity, which is then multiplied by the matrix read from
                // curves.
                Matrix gamut = new Matrix3(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                // the 3x3 gamut matrix follows the two curve tables
                float[] gamutValues = new float[9];
                int gamutOffset = pointsQty * 2;
                for (int n = 0; n < 9; n++) {
                    gamutValues[n] = curves[gamutOffset + n];
                }
                gamut.multiply(new Matrix3(gamutValues));
                float[] axis = new float[lutSize];
                // Each grid coordinate is n × step plus the first curve's value at the nearest of
                // its pointsQty points. With lutSize 33 and pointsQty 1024, n = 16 gives 0.5 and
                // index round(0.5 × 1023) = round(511.5) = 512, so axis[16] = 0.5 + curves[512].
                for (int n = 0; n < lutSize; n++) {
                    float value = DisplayUtils.clamp(n * step, 0.0F, 1.0F);
                    float last = pointsQty - 1;
                    axis[n] = value + curves[(int) DisplayUtils.clamp(Math.round(value * last), 0.0F, last)];
                }
                // US symbols force a dot as the decimal separator; with up to ten fraction digits
                // and no minimum, 1.0 prints as 1 and 0.25 as 0.25.
                DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                format.setMaximumFractionDigits(10);
                format.setMinimumFractionDigits(0);
                float lastPoint = pointsQty - 1;
                // The loops run blue outermost and red innermost, giving the .cube order in which
                // red changes fastest. The blue and green column products are computed once per
                // outer step instead of once per entry.
                for (int blue = 0; blue < lutSize; blue++) {
                    float redFromBlue = gamut.get(0, 2) * axis[blue];
                    float greenFromBlue = gamut.get(1, 2) * axis[blue];
                    float blueFromBlue = gamut.get(2, 2) * axis[blue];
                    for (int green = 0; green < lutSize; green++) {
                        float redPart = gamut.get(0, 1) * axis[green] + redFromBlue;
                        float greenPart = gamut.get(1, 1) * axis[green] + greenFromBlue;
                        float bluePart = gamut.get(2, 1) * axis[green] + blueFromBlue;
                        for (int red = 0; red < lutSize; red++) {
                            // Each entry is the matrix applied to (axis[red], axis[green],
                            // axis[blue]) and clamped to 0..1. The second curve's value at the
                            // nearest point, read at offset pointsQty, is then added before toRgb
                            // produces the written triple.
                            float r = DisplayUtils.clamp(gamut.get(0, 0) * axis[red] + redPart, 0.0F, 1.0F);
                            float g = DisplayUtils.clamp(gamut.get(1, 0) * axis[red] + greenPart, 0.0F, 1.0F);
                            float b = DisplayUtils.clamp(gamut.get(2, 0) * axis[red] + bluePart, 0.0F, 1.0F);
                            float[] rgb = DisplayUtils.toRgb(
                                    r + curves[(int) DisplayUtils.clamp(Math.round(r * lastPoint), 0.0F, lastPoint) + pointsQty],
                                    g + curves[(int) DisplayUtils.clamp(Math.round(g * lastPoint), 0.0F, lastPoint) + pointsQty],
                                    b + curves[(int) DisplayUtils.clamp(Math.round(b * lastPoint), 0.0F, lastPoint) + pointsQty]);
                            stream.write(new StringBuilder().append(format.format(rgb[0])).append(" ")
                                    .append(format.format(rgb[1])).append(" ")
                                    .append(format.format(rgb[2])).append("\n").toString().getBytes());
                        }
                    }
                }
                stream.close();
                fileStream.close();
                // The file length, cast to int, sizes the buffer; readFully fills it completely or
                // throws.
                int length = (int) lutFile.length();
                DataInputStream input = new DataInputStream(new FileInputStream(lutFile));
                byte[] bytes = new byte[length];
                input.readFully(bytes);
                input.close();
                lutBytes = ByteBuffer.wrap(bytes);
                try {
                    lutFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                lutBytes = null;
                e.printStackTrace();
            }
        }
        MCJobService service = (MCJobService) this.holder;
        // With the resolver provider the file is finalised through ResolverFinalizer with the
        // content Uri, otherwise through a CameraConfig built from the Uri's path; finish() runs
        // only after every edit below.
        FileFinalizer targetTask = useResolver ? new ResolverFinalizer(service, useDocument, service, uri) :
                new CameraConfig(service, service, uri.getPath(), 27);
        // Software muxer path: the existing keyed metadata is kept, and the LUT entries are added
        // to it when a LUT was built.
        if (useSoftwareMuxer) {
            Context mContext = (Context) this.secondary;
            if (Integer.valueOf(persist.getInt("mRemoveHDR10")).equals(1)) {
                try {
                    SizeTable metaTag = (useResolver ? SizeTable.fromDescriptor(DisplayUtils.openDescriptor(mContext, uri, "rw")) : SizeTable.fromFile(new File(uri.getPath())));
                    Map<String,Object> meta = (Map)metaTag.keyedMeta;
                    if (lutBytes != null && lutBytes.capacity() > 0) {
                        meta.put("com.mcpro24fps.lutname", MetaValue.createString(lutName + ".cube"));
                        meta.put("com.mcpro24fps.lut", MetaValue.createOther(0, lutBytes.array()));
                    }
                    if (useResolver)
                        metaTag.saveDescriptor();
                    else
                        metaTag.saveFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Size mSize;
            Timecode mTimecode;
            // The timecode is built from separate extras, narrowed to short hours and byte
            // minutes, seconds and frames; without the timecode flag it is null.
            if (persist.getBoolean("timecode")) {
                int hours = persist.getInt("timecodeHours");
                int minutes = persist.getInt("timecodeMinutes");
                int seconds = persist.getInt("timecodeSeconds");
                int frames = persist.getInt("timecodeFrames");
                int fps = persist.getInt("timecodeFps");
                boolean dropFrame = persist.getBoolean("timecodeIsDrop");
                mTimecode = new Timecode(
                        (short)hours, (byte)minutes,
                        (byte)seconds, (byte)frames,
                        dropFrame, fps);
            } else
                mTimecode = null;
            int timecodeId = persist.getInt("timecodeId");
            persist.getInt("gyroId");
            persist.getInt("lutId");
            int emptyId = persist.getInt("emptyId");
            mSize = new Size(persist.getInt("videosizeWidth"), persist.getInt("videosizeHeight"));
            String mLUTEditable = null;
            try {
                mLUTEditable = persist.getString("luteditable");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Context mContext = (Context) this.secondary;
            long fileSize = persist.getLong("size");
            boolean repeatFirstLast = persist.getBoolean("add_timecode");
            Integer recordingFps = persist.getInt("mFPS");
            Integer desqueezeType = persist.getInt("META_DESQUEEZE_TYPE");
            Float desqueezeFactor = (float) persist.getDouble("mDesqueeze");
            Float desqueeze = (float) persist.getDouble("VIDEO_DESQUEEZE");
            String codec = persist.getString("mCodec");
            Integer preset = persist.getInt("PRESET");
            boolean checkSlowDown = persist.getBoolean("checkSlowDown");
            Integer slowDown = persist.getInt("mSlowDown");
            boolean bitrateHack = persist.getBoolean("checkBitrateHack");
            boolean removeMeta = Integer.valueOf(persist.getInt("mRemoveHDR10")).equals(1);
            // The moov rewrite and the keyed metadata write sit in separate try blocks, so a
            // failed rewrite still lets the metadata be written; each failure is only printed.
            if (removeMeta) {
                try {
                    Mp4Relocator relocator = new Mp4Relocator(20);
                    CaptureSettings moovEdit = new CaptureSettings(recordingFps, preset, gpu,
                            persist.getBoolean("GPU_PRESET_DELOG"), gpuPreset,
                            whiteBalance, persist.getInt("mWBGamut"),
                            persist.getInt("ACTUAL_COLOR_RANGE"),
                            emptyId, codec, persist.getInt("mRemoveHDR10r"),
                            persist.getInt("mColorRange"),
                            bitrateHack, persist.getInt("mRemoveHDR10rAVC"),
                            persist.getInt("mColorRangeAVC"),
                            repeatFirstLast, timecodeId,
                            checkSlowDown, slowDown,
                            fileSize, persist.getLong("getPTSUs"),
                            useResolver, mContext, mTimecode,
                            desqueezeType, desqueezeFactor,
                            desqueeze, mSize);
                    if (useResolver) {
                        relocator.rewriteDescriptor(DisplayUtils.openDescriptor(mContext, uri, "rw"), moovEdit);
                    } else {
                        File videoFile = new File(uri.getPath());
                        // For a plain file, rewriteInPlace is tried first, and rewriteCopy is used
                        // only when it returns false.
                        if (!relocator.rewriteInPlace(videoFile, moovEdit))
                            relocator.rewriteCopy(videoFile, moovEdit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SizeTable metaTag = (useResolver ? SizeTable.fromDescriptor(DisplayUtils.openDescriptor(mContext, uri, "rw")) : SizeTable.fromFile(new File(uri.getPath())));
                    Map<String,Object> meta = (Map)metaTag.keyedMeta;
                    // Clearing first leaves the file with exactly the keys written below, with no
                    // earlier keyed entries mixed in.
                    meta.clear();
                    meta.put("com.mcpro24fps.DeviceBrand", MetaValue.createString(persist.getString("metaDeviceBrand")));
                    meta.put("com.mcpro24fps.DeviceModel", MetaValue.createString(persist.getString("metaDeviceModel")));
                    meta.put("com.mcpro24fps.DeviceHardware", MetaValue.createString(persist.getString("metaDeviceHardware")));
                    meta.put("com.mcpro24fps.AndroidSDK", MetaValue.createInt(persist.getInt("metaAndroidSDK")));
                    meta.put("com.mcpro24fps.Version", MetaValue.createString(persist.getString("metaVersion")));
                    String s = persist.getString("metaCamera");
                    // Camera and Codec entries are written only for non-empty strings.
                    if (!s.isEmpty()) meta.put("com.mcpro24fps.Camera", MetaValue.createString(s));
                    putRecordingCounts(persist, meta);
                    s = persist.getString("metaCodec");
                    if (!s.isEmpty()) meta.put("com.mcpro24fps.Codec", MetaValue.createString(s));
                    meta.put("com.mcpro24fps.BitDepth", MetaValue.createInt(persist.getInt("metaBitDepth")));
                    meta.put("com.mcpro24fps.BitRate", MetaValue.createInt(persist.getInt("metaBitRate")));
                    meta.put("com.mcpro24fps.WB", MetaValue.createString(persist.getString("metaWB")));
                    // Temperature needs whiteBalance 0 or at least 100 and a selected Kelvin value
                    // above 0; Gamut needs only the first condition.
                    if (whiteBalance.equals(0) || whiteBalance.intValue() >= 100) {
                        if (persist.getInt("mSelectedKelvins") > 0)
                            meta.put("com.mcpro24fps.Temperature", MetaValue.createString(persist.getString("metaTemperature")));
                        meta.put("com.mcpro24fps.Gamut", MetaValue.createString(persist.getString("metaGamut")));
                    }
                    // The Curve entry needs at least 16 tone curve points and a non-empty string;
                    // its Balance companion also needs preset above 0.
                    if (persist.getInt("mToneMaxCurvePoints") >= 16) {
                        s = persist.getString("metaCurve");
                        if (!s.isEmpty()) {
                            meta.put("com.mcpro24fps.Curve", MetaValue.createString(s));
                            if (preset > 0) meta.put("com.mcpro24fps.Balance", MetaValue.createInt(persist.getInt("metaDensity")));
                        }
                    }
                    // Exposure type 1 stores one combined exposure string; any other type stores
                    // ISO as an int and shutter as a string.
                    if (persist.getInt("mExposureType") == 1)
                        meta.put("com.mcpro24fps.Exposure", MetaValue.createString(persist.getString("metaExposure")));
                    else {
                        meta.put("com.mcpro24fps.ISO", MetaValue.createInt(persist.getInt("metaISO")));
                        meta.put("com.mcpro24fps.Shutter", MetaValue.createString(persist.getString("metaShutter")));
                    }
                    meta.put("com.mcpro24fps.GPU", MetaValue.createString(persist.getString("metaGPU")));
                    // The GPU curve is added only when gpu is 1.
                    if (gpu.equals(1)) meta.put("com.mcpro24fps.GPUCurve", MetaValue.createString(persist.getString("metaGPUCurve")));
                    meta.put("com.mcpro24fps.GooglePlay", MetaValue.createString(persist.getString("metaGooglePlay")));
                    // The LUT goes in as raw bytes under lut and its name plus .cube under
                    // lutname, only when a non-empty LUT was built.
                    if (lutBytes != null && lutBytes.capacity() > 0) {
                        meta.put("com.mcpro24fps.lutname", MetaValue.createString(lutName + ".cube"));
                        meta.put("com.mcpro24fps.lut", MetaValue.createOther(0, lutBytes.array()));
                    }
                    // The editable LUT text is stored as UTF-8 bytes when present and non-empty; a
                    // failure reading it was printed earlier and left it null.
                    if (mLUTEditable != null && !mLUTEditable.isEmpty()) {
                        meta.put("com.mcpro24fps.luteditable", MetaValue.createOther(0, mLUTEditable.getBytes(StandardCharsets.UTF_8)));
                    }
                    if (useResolver) metaTag.saveDescriptor();
                    else metaTag.saveFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This tail runs after whichever branch ran, once all edits are done. closeDescriptors
        // runs, then the finalizer, then jobFinished with false, so the job is not rescheduled.
        // Last, the save broadcast carries the job id and false.
        DisplayUtils.closeDescriptors();
        targetTask.finish();
        ((MCJobService) this.holder).jobFinished((JobParameters) this.primary, false);
        Context mContext = (Context)this.secondary;
        int jobId = ((JobParameters)this.primary).getJobId();
        MCJobService.sendSaveBroadcast(jobId, mContext, false);
    }

    /**
     * The recording's frame rates, overflows, audio buffers and dynamic range, as keyed metadata:
     * the job's rewrite writes them, and the recording's own muxer (CameraController.keyedMetadata).
     */
    public static void putRecordingCounts(BaseBundle persist, Map<String, ? super MetaValue> meta) {
        Integer recordingFps = persist.getInt("mFPS");
        boolean checkSlowDown = persist.getBoolean("checkSlowDown");
        // RealAvgFPS is the requested rate converted to float, so mFPS 24 is written as the int 24
        // for FPS and as the string 24.0 for RealAvgFPS.
        float averageFps = recordingFps.intValue();
        long overflowBefore = persist.getInt("overflowBefore");
        long overflowAfter = persist.getInt("overflowAfter");
        String mDynamicRange = persist.getString("mDynamicRangeString");
        meta.put("com.mcpro24fps.FPS", MetaValue.createInt(recordingFps));
        meta.put("com.mcpro24fps.RealAvgFPS", MetaValue.createString(String.valueOf(averageFps)));
        // TargetFPS holds mSlowDown as a string, and only when slow-down is checked.
        if (checkSlowDown) meta.put("com.mcpro24fps.TargetFPS", MetaValue.createString(String.valueOf(persist.getInt("mSlowDown"))));
        // Overflow counts are written as before/after, for example 3/0, only when either is above
        // zero.
        if (overflowBefore > 0 || overflowAfter > 0) {
            meta.put("com.mcpro24fps.overflow", MetaValue.createString(overflowBefore + "/" + overflowAfter));
        }
        long encodedBuffers = persist.getLong("mAudioEncodedBuffers");
        long sentBuffers = persist.getLong("mAudioSendedBuffers");
        long nullBuffers = persist.getLong("mAudioNullBuffers");
        long brokenBuffers = persist.getLong("mAudioBrokenBuffers");

        // Audio counts are written as sent/encoded/null/broken, for example 1200/1198/0/2, when
        // any of the first three is above zero; a nonzero broken count alone does not add the
        // entry.
        if (sentBuffers > 0 || encodedBuffers > 0 || nullBuffers > 0)
            meta.put("com.mcpro24fps.audioFrames", MetaValue.createString(sentBuffers + "/" + encodedBuffers + "/" + nullBuffers + "/" + brokenBuffers));
        // The dynamic range modes are written only for a non-empty string.
        if (!mDynamicRange.isEmpty()) meta.put("com.mcpro24fps.DRModes", MetaValue.createString(mDynamicRange));
    }
}
