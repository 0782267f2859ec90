package app.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.usb.UsbManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.display.DisplayManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.os.SystemClock;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.provider.DocumentsContract;
import android.preference.PreferenceManager;
import android.util.Range;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.camera.keys.CaptureResultKeys;
import app.media.FrameInfo;
import app.camera.vendor.CameraKeys;
import app.store.AppStorage;
import app.timecode.Timecode;
import lv.brivirio.mcpro24fps.MCJobService;
import camera.vendortags.ExtraKeys;
import keys.CharacteristicKeys;
import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lv.brivirio.mcpro24fps.red.R;

/**
 * The camera screen: the fragment MainActivity shows. It owns the screen's views, the settings
 * and the state that the app's listeners and tasks read and change.
 */
public class CameraController extends Fragment {

    // ---- Screen state --------------------------------------------------------------------------

    /** "auto", "manual", "touch" or "zoom". */
    public static String focusMode = "auto";
    /** 1 steps the secondary value, anything else the primary one. */
    public static Integer stepMode = 0;
    public static boolean isRecording = false;

    /** Focus and zoom positions run from 0 to defaultMaxValue; a limit of -1 is unset. */
    public static long defaultMaxValue = 1000L;
    public static long focusUpperLimit = -1L;
    public static long focusLowerLimit = -1L;
    public static long focusPosition = 0L;
    public static long zoomUpperLimit = -1L;
    public static long zoomLowerLimit = -1L;
    public static long zoomPosition = 0L;

    public MainActivity activity;
    public Context context;
    public Resources resources;
    public SharedPreferences preferences;
    public Handler handler;
    public View rootView;
    public AlertDialog alertDialog;

    public long lastTouchTime;
    public long lastBackPressTime;
    /** "keyCode:action" of the last hardware key event the screen handled. */
    public String lastKeyState = "";
    public boolean exitOnSingleBack;

    public TimerTask focusMoveTask;
    public TimerTask zoomMoveTask;

    public static Integer audioSource;
    public static String cameraId;
    public static Boolean debugFlag;
    public static String deviceModel;
    public static ExecutorService executor;
    public static Size previewSize;
    public static PreviewSurfaceView2 previewView;
    public static String selectedUuid;
    public CaptureRequest.Builder captureRequestBuilder;
    public MainActivity host;
    public ExposureOverlayView overlay;
    public View progressView;
    public AppStorage storage;

    // ---- Panels ---------------------------------------------------------------------------------

    public boolean settingsOpen;
    public boolean menuOpen;
    public boolean overlayOpen;
    public View mainView;
    public View settingsPanel;
    public View menuPanel;
    public View spinnerOverlay;

    // ---- Lifecycle ------------------------------------------------------------------------------

    /** This fragment's lifecycle state, kept current by the callbacks below. */
    public final LifecycleState N = new LifecycleState();

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        activity = (MainActivity) hostActivity;
        context = hostActivity;
        resources = hostActivity.getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        handler = new Handler(Looper.getMainLooper());
        registerSaveReceiver();
        loadCameraSettings();
        loadRecordingSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.camera_screen, container, false);
        mainView = rootView.findViewById(R.id.main_view);
        settingsPanel = rootView.findViewById(R.id.settings_panel);
        menuPanel = rootView.findViewById(R.id.menu_panel);
        spinnerOverlay = rootView.findViewById(R.id.spinner_overlay);
        bindFileViews(rootView);
        bindOverlayViews(rootView);
        bindCameraViews(rootView);
        bindRecordViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        N.e = Lifecycle.State.CREATED;
    }

    @Override
    public void onStart() {
        super.onStart();
        N.e = Lifecycle.State.STARTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        N.e = Lifecycle.State.RESUMED;
        startHousekeeping();
        openCamera();
    }

    @Override
    public void onPause() {
        N.e = Lifecycle.State.STARTED;
        stopHousekeeping();
        closeCamera();
        super.onPause();
    }

    @Override
    public void onStop() {
        N.e = Lifecycle.State.CREATED;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        N.e = Lifecycle.State.DESTROYED;
        activity.unregisterReceiver(saveReceiver);
        fileExecutor.shutdownNow();
        super.onDestroy();
    }

    // ---- Panels and messages --------------------------------------------------------------------

    /** True when no full-screen panel covers the camera screen's main view. */
    public boolean isMainViewShown() {
        return mainView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the main view and closes the panels over it; each flag keeps one of them open: the
     * settings menu, the menu, the option overlay, and the main view's current visibility.
     */
    public void showMainView(boolean keepSettings, boolean keepMenu, boolean keepOverlay, boolean keepMainView) {
        if (!keepSettings) {
            closeSettings();
        }
        if (!keepMenu) {
            closeMenu();
        }
        if (!keepOverlay) {
            closeOverlay();
        }
        if (!keepMainView) {
            mainView.setVisibility(View.VISIBLE);
        }
    }

    public static void openSettingsMenu(CameraController controller) {
        if (isRecording) {
            return;
        }
        controller.settingsPanel.setVisibility(View.VISIBLE);
        controller.settingsOpen = true;
    }

    public void closeSettings() {
        settingsPanel.setVisibility(View.GONE);
        settingsOpen = false;
    }

    public void closeMenu() {
        menuPanel.setVisibility(View.GONE);
        menuOpen = false;
    }

    public void closeOverlay() {
        spinnerOverlay.setVisibility(View.GONE);
        overlayOpen = false;
    }

    public void showToast(String text, int duration) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, duration).show());
    }

    public void showToast(int textId, int duration) {
        showToast(resources.getString(textId), duration);
    }

    /** Hardware keys do nothing while a dialog is showing. */
    public boolean isKeyInputBlocked() {
        return alertDialog != null && alertDialog.isShowing();
    }

    // ---- Key actions ----------------------------------------------------------------------------

    /**
     * Starts a recording (record button, hardware keys): the output format is the encoder's,
     * then CameraTask2 case 8 does the start. source names the caller in the recording log.
     */
    public void startRecording(String source) {
        if (isRecording || cameraDevice == null) {
            return;
        }
        logRecordingEvent(this, "Start: " + source);
        stopRequested = false;
        outputProfile = buildFormat(false);
        new CameraTask2(this, 8).run();
    }

    /** Stops the recording (keys, heat) through CameraTask2 case 9, which waits for 3 recorded seconds. */
    public void stopRecording() {
        activity.runOnUiThread(new CameraTask2(this, 9));
    }

    /** Saves a still of the current preview (a pixel copy of the preview view) as a JPEG picture in the output folder. */
    public void takeSnapshot() {
        PreviewSurfaceView2 view = previewView;
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap still = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(view, still, result -> {
            if (result == PixelCopy.SUCCESS) {
                executor.execute(() -> saveSnapshot(still));
            }
        }, handler);
    }

    public void startFocusMove(int limitId) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void stopFocusMove() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onFocusMoveStarted() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onFocusMoveStopped() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void startZoomMove(int limitId) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void stopZoomMove() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void stepPrimary(boolean up) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void stepSecondary(boolean up) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    // ---- Camera and preview (issue 5) -----------------------------------------------------------

    public static boolean analyticsEnabled;
    public static Boolean APPLY_ALL = false;
    public static double captureFps;
    public static Rational[] COLOR_TRANSFORM_MATRIX;
    public static int cropHeight;
    public static int cropWidth;
    public static int DEFAULT_SCENE;
    public static int defaultAntiband = -1;
    public static Float defaultFocal = 0.0f;
    public static int defaultFocalMode = -1;
    public static Integer defaultLevel = 0;
    public static Integer defaultShading = -1;
    public static float desqueezeFactor;
    public static String deviceBrand;
    public static int displayMode;
    public static Integer distanceUnitSetting = 0;
    public static Boolean enabledFlag = false;
    public static int expiType;
    public static int expiValue;
    public static Integer expMode = 0;
    public static Integer expType = 0;
    public static int fallbackA;
    public static int fallbackB;
    public static int fixedFrameTiming;
    public static int focalLengthIndex;
    public static boolean FORCE_COLOR_TRANSFORM;
    public static boolean forceMode;
    public static boolean forceSessionKeys;
    public static Integer fpsCounterMode = 0;
    public static Range<Integer> fpsRange;
    public static Integer frameRate = 30;
    public static boolean highSpeedMode;
    public static boolean keepSession;
    public static long lastTs;
    public static int lastUs;
    public static String MANUFACTURER;
    public static Integer MAX_FPS = 30;
    public static Integer offsetSteps = 0;
    public static Integer orientationLockMode = -1;
    public static boolean playStartSound;
    public static Size PREVIEW_SIZE;
    public static float previewDesqueezeFactor;
    public static Integer previewDesqueezeMode = 0;
    public static Integer previewMode = 0;
    public static int rangeSteps;
    public static int retryCount;
    public static Integer sceneMode = 0;
    public static Integer sessionKind = 0;
    public static Integer sessionMode = 0;
    public static SoundPool soundPool;
    public static Integer sourceRate = 30;
    public static int startSoundId;
    public static int stateKey;
    public static Integer targetFps = 30;
    public static int tonemapMode;
    public static int unitScale;
    public static boolean useSessionConfig;
    public static String vendor;
    public static String videoCodec = "avc";
    public static Integer videoFps = 30;
    public static Size videoSize;
    public static Size[] videoSizes;
    public static Float ZOOM_SCALE = 1.0f;
    public static String zoomTag = "0";
    public static Float zoomValue = 1.0f;
    public Rect activeArray;
    public Range aeCompRange;
    public Rational aeCompStep;
    public Integer aeMode;
    public int afState;
    public TextView alertText;
    public boolean allowFpsKey;
    public boolean allowHighRes;
    public int[] antibandingModes;
    public boolean auxModeActive;
    public List<String> availableKeys = new ArrayList<>();
    public ArrayList<Integer> availableModes = new ArrayList<>();
    public float[] availableValues;
    public boolean avcSupported;
    public List<Integer> awbModeNames = new ArrayList<>();
    public List<Integer> awbModes = new ArrayList<>();
    public boolean awbSupported;
    public boolean busy;
    public View busyIndicator;
    public boolean camera2Active;
    public CameraDevice cameraDevice;
    public Semaphore cameraLock = new Semaphore(1);
    public CameraManager cameraManager;
    public boolean capabilityFlag;
    public CameraCaptureSession captureSession;
    public CameraCharacteristics characteristics;
    public boolean colorCorrectionFlag;
    public boolean colorGains;
    public List<Integer> colorTabIds = new ArrayList<>();
    public List<String> colorTabNames = new ArrayList<>();
    public List<String> colorTabValues = new ArrayList<>();
    public boolean colorTransformEnabled;
    public CameraConstrainedHighSpeedCaptureSession constrainedSession;
    public View controlsPanel;
    public CropOverlayView cropOverlay;
    public Rect cropRegion;
    public long currentTimestamp;
    public Display display;
    public Surface displaySurface;
    public boolean dropExtraFrames;
    public long droppedFrameCount;
    public int duplicateFrameCount;
    public boolean enableMfnr;
    public int errorCount;
    public MainActivity eventArg;
    public List<String> excludedKeys = new ArrayList<>();
    public int[] exposureModes;
    public Range<Long> exposureRange;
    public Range exposureTimeRange;
    public int[] extraInts;
    public boolean extraKeys;
    public int[] extraValues;
    public boolean faceDetectEnabled;
    public int fileIndex;
    public boolean firstFrame;
    public long firstFrameTimeUs;
    public boolean flashAvailable;
    public ViewGroup focalLengthBar;
    public float[] focalLengths;
    public String focusOverride = "";
    public boolean forceFlash;
    public double frameRateRatio;
    public double frameScale;
    public double frameScaleInverse;
    public FrameStats frameStats;
    public long frameTimeOffsetUs;
    public FrameTimer frameTimer = new FrameTimer();
    public boolean frontCamera;
    public boolean frontFacing;
    public boolean hasAeComp;
    public boolean hasAeManual;
    public boolean hasColorTabs;
    public boolean hdrActive;
    public boolean hdrEnabled;
    public List<Size> highRes = new ArrayList<>();
    public boolean highSpeedDisabled;
    public TextView hintText;
    public int hwLevel;
    public boolean ignoreDisconnect;
    public Surface inputSurface;
    public boolean isCapturing;
    public boolean isOpen;
    public int lastDisplayMode;
    public float lastFocusDistance;
    public long lastFrameTime;
    public long lastFrameTimeMs;
    public long lastVideoTimeUs;
    public float lastZoomRatio;
    public Integer lensFacing;
    public float[] lensPositions;
    public boolean lensShadingAvailable;
    public boolean lensShadingEnabled;
    public boolean lowLatency;
    public List<Size> lowRes = new ArrayList<>();
    public boolean manualAllowed;
    public boolean manualExposure;
    public Integer maxAeRegions;
    public Integer maxAfRegions;
    public Integer maxIso;
    public MeteringRectangle[] meteringRegions;
    public boolean mfnrEnabled;
    public List<Size> midRes = new ArrayList<>();
    public boolean muxerFailed;
    public boolean muxerStarted;
    public boolean muxerStopped;
    public TextView noticeText;
    public int orientationOffset;
    public Size outputSize;
    public boolean pairedOutput;
    public View pauseButton;
    public long pausedDurationUs;
    public long pauseStartTimeUs;
    public List<String> pendingKeys = new ArrayList<>();
    public boolean pendingStop;
    public boolean pendingUpdate;
    public SharedPreferences prefs;
    public ViewGroup previewContainer;
    public SurfaceHolder previewHolder;
    public boolean previewPending;
    public PickerListener previewRenderer;
    public boolean previewRunning;
    public PreviewSource previewSource;
    public long previousTimestamp;
    public int processedFrameCount;
    public boolean processingKeyEnabled;
    public boolean processModeActive;
    public CaptureProgressDialog progressDialog;
    public boolean readyFlag;
    public MediaRecorder recorder;
    public boolean reopenPending;
    public boolean restarting;
    public PreviewSurfaceView2 secondarySurfaceView;
    public Range sensitivityRange;
    public Handler sensorHandler;
    public boolean sensorOffspeed;
    public int sensorOrientation;
    public HandlerThread sensorThread;
    public CameraSession session;
    public List<CaptureRequest.Key<?>> sessionKeys;
    public boolean sessionReady;
    public int[] settingFlags = new int[29];
    public boolean setupReady;
    public boolean shadingFast;
    public boolean shadingHigh;
    public boolean shadingOff;
    public boolean shootingModeOverride;
    public boolean showingProgress;
    public List<Size> sizes24 = new ArrayList<>();
    public List<Size> sizes25 = new ArrayList<>();
    public List<Size> sizes30 = new ArrayList<>();
    public int skippedFrameCount;
    public int sourceMode;
    public Boolean stopRequested = false;
    public int[] supportedFlags = new int[29];
    public boolean supportsFloat;
    public boolean supportsHdr;
    public SurfaceHolder surfaceSource;
    public Surface textureSurface;
    public TextureView textureView;
    public boolean torchWanted;
    public boolean tuneFlag;
    public boolean useAvc;
    public boolean useExtraKey;
    public boolean useLegacyKeys;
    public boolean useVendorTags;
    public boolean vendorKeysEnabled;
    public boolean videoEosSent;
    public int videoFrameCount;
    public long videoStartTimeUs;
    public List<Long> videoTimestamps = new ArrayList<>();
    public int warmupFrameCount;
    public TextView warningText;
    public PresentationWindow window;
    public boolean zoomLimitA;
    public boolean zoomLimitB;

    /** Camera callbacks, capture-setting rebuilds, session setup and the GPU preview run here. */
    public HandlerThread backgroundThread;
    /** The callback every repeating request and one-shot capture is sent with. */
    public CaptureCallbackImpl captureCallback;
    /** The request last set as repeating on the session. */
    public CaptureRequest repeatingRequest;
    public boolean captureResultReceived;
    /** Sum and count of the frame intervals, in milliseconds, since the fps readout was shown. */
    public double intervalSum;
    public double intervalCount;
    public float hyperfocalDistance;
    /** The physical camera of a logical multi-camera the outputs go to; empty for none. */
    public String physicalCameraId = "";
    /** Set when the session type that was asked for is taken (SessionCreator). */
    public boolean sessionTypeApplied;
    /** One frame at targetFps in nanoseconds: the frame duration of manual exposure. */
    public long frameDurationNs = 33333334L;
    /** Set when the external display changed, so the presentation is built again. */
    public boolean displayChanged;
    /** The next open of the camera starts recording once its session runs (legacy restart). */
    public boolean recordOnOpen;
    /** The app's settings file, kept for persist(). */
    public static SharedPreferences settingsFile;

    // -- opening and closing --

    /** Takes the preview views of screen_camera and registers the preview surface listener. */
    public void bindCameraViews(View root) {
        previewContainer = root.findViewById(R.id.preview_container);
        textureView = root.findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
        focusIndicator = new HighlightView(activity);
        ((ViewGroup) root.findViewById(R.id.focus_frame)).addView(focusIndicator);
        busyIndicator = root.findViewById(R.id.busy_indicator);
        progressView = root.findViewById(R.id.progress_view);
        gridButton = root.findViewById(R.id.grid_button);
        autoIndicator = root.findViewById(R.id.auto_indicator);
        touchIndicator = root.findViewById(R.id.touch_indicator);
        manualIndicator = root.findViewById(R.id.manual_indicator);
        zoomIndicator = root.findViewById(R.id.zoom_indicator);
        zoomLabel = root.findViewById(R.id.zoom_label);
        controlsPanel = root.findViewById(R.id.controls_panel);
        focusModeButtonA = root.findViewById(R.id.focus_auto);
        focusModeButtonB = root.findViewById(R.id.focus_manual);
        focusModeButtonC = root.findViewById(R.id.focus_touch);
        display = activity.getWindowManager().getDefaultDisplay();
        eventArg = activity;
        previewRenderer = new PickerListener() {
            @Override
            public void onStop() {
                // The GPU preview view got its surface: it becomes the record surface.
                secondarySurfaceView = previewView;
                surfaceSource = previewHolder = previewView.getSurfaceHolder();
                activity.runOnUiThread(new CameraTask2(CameraController.this, 16));
                if (isOpen) {
                    startPreview();
                }
            }

            @Override
            public void onStart() {
                surfaceSource = previewHolder = null;
                recordSurface = null;
            }
        };
        setupReady = true;
    }

    /** Reads the settings the camera, the session and the request start from. */
    public void loadCameraSettings() {
        settingsFile = preferences;
        storage = new AppStorage(preferences, this, 1);
        prefs = activity.getSharedPreferences("color_tabs", Context.MODE_PRIVATE);
        cameraManager = activity.getSystemService(CameraManager.class);
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        MANUFACTURER = Build.MANUFACTURER;
        vendor = MANUFACTURER.toLowerCase();
        deviceBrand = Build.BRAND;
        deviceModel = normalizeBuild(Build.MANUFACTURER + Build.MODEL);
        cameraId = preferences.getString("camera", "0");
        expMode = preferences.getInt("exp_mode", 0);
        expType = preferences.getInt("exp_type", 0);
        videoCodec = codecName = preferences.getString("codec", "avc");
        baseBitrate = preferences.getInt("bitrate", 50);
        recordFps = (double) videoFps;
        manualFocusMode = recordMode = zoomModeValue = 0;
        zoomSource = "auto";
        scaleFactor = 1.0f;
    }

    /** Opens the camera chosen in the settings once the view exists and the permission is granted. */
    public void openCamera() {
        if (rootView == null || cameraDevice != null || activity.isFinishing()) {
            return;
        }
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        try {
            List<String> ids = Arrays.asList(cameraManager.getCameraIdList());
            if (ids.isEmpty()) {
                showToast("No camera", Toast.LENGTH_LONG);
                return;
            }
            if (!ids.contains(cameraId)) {
                cameraId = ids.get(0);
            }
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (CameraAccessException | InterruptedException e) {
            e.printStackTrace();
            return;
        }
        try {
            cameraManager.openCamera(cameraId, new CameraOpenCallback(this, true, recordOnOpen), backgroundHandler);
            recordOnOpen = false;
        } catch (CameraAccessException | RuntimeException e) {
            cameraLock.release();
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    /** Closes the capture session and ends the GPU preview. */
    public void closeSession() {
        sessionReady = false;
        previewRunning = false;
        CameraCaptureSession current = captureSession != null ? captureSession : constrainedSession;
        captureSession = null;
        constrainedSession = null;
        if (current != null) {
            current.close();
        }
        resetPipeline();
    }

    // -- the members the camera files call --

    public static void addFrameInterval(CameraController controller, long value) {
        controller.intervalSum += value / 1.0E6;
    }

    /** Reads the auto-exposure characteristics: the fps ranges and the largest frame rate. */
    public static void applyAeKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        Range<Integer>[] ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null) {
            MAX_FPS = 0;
            for (Range<Integer> range : ranges) {
                MAX_FPS = Math.max(MAX_FPS, range.getUpper());
            }
        }
    }

    /** The auto-exposure lock of the request: on while applying and the lock is engaged. */
    public void applyAeLock(boolean enabled) {
        setKey(CaptureRequest.CONTROL_AE_LOCK, enabled && Boolean.TRUE.equals(aeLocked));
    }

    /**
     * Manual exposure (exposure type 1 on a camera with manual AE) puts the stored ISO and
     * exposure time on the request; otherwise auto exposure runs.
     */
    public static void applyAeMode(CameraController controller) {
        if (manualExposureMode.equals(1) && controller.hasAeManual) {
            controller.aeMode = CaptureRequest.CONTROL_AE_MODE_OFF;
            controller.setKey(CaptureRequest.CONTROL_AE_MODE, controller.aeMode);
            controller.setKey(CaptureRequest.SENSOR_SENSITIVITY, iso);
            controller.setKey(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
            controller.setKey(CaptureRequest.SENSOR_FRAME_DURATION, Math.max(controller.frameDurationNs, exposureTime));
        } else {
            controller.aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
            controller.setKey(CaptureRequest.CONTROL_AE_MODE, controller.aeMode);
        }
    }

    /** The focus mode of the request, as the focus mode setting says. */
    public static void applyAfMode(CameraController controller) {
        switch (focusMode) {
            case "manual":
                controller.focusManual();
                break;
            case "touch":
                controller.focusTouch();
                break;
            default:
                controller.focusAuto();
                break;
        }
    }

    public void applyAntiBanding() {
        if (defaultAntiband >= 0) {
            setKey(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, defaultAntiband);
        }
    }

    /** The stored white-balance preset when the camera has it, auto white balance otherwise. */
    public static void applyAwbMode(CameraController controller) {
        int mode = whiteBalanceMode > 0 && controller.awbModes.contains(whiteBalanceMode) ? whiteBalanceMode : CaptureRequest.CONTROL_AWB_MODE_AUTO;
        controller.setKey(CaptureRequest.CONTROL_AWB_MODE, mode);
        controller.setKey(CaptureRequest.CONTROL_AWB_LOCK, Boolean.TRUE.equals(controller.awbLocked));
    }

    /** Reads the hardware level and the names of the camera's characteristics keys. */
    public static void applyCharacteristics(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        Integer level = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // LEGACY 0, LIMITED and EXTERNAL 8, FULL 16, LEVEL_3 24: below 16 the camera is limited.
        controller.hwLevel = level == null || level == 2 ? 0 : level == 0 || level == 4 ? 8 : level == 1 ? 16 : 24;
        for (List<Size> sizes : Arrays.asList(controller.sizes24, controller.sizes25, controller.sizes30,
                controller.highRes, controller.midRes, controller.lowRes)) {
            sizes.clear();
        }
        controller.availableKeys.clear();
        for (CameraCharacteristics.Key<?> key : cameraCharacteristics.getKeys()) {
            controller.availableKeys.add(key.getName());
        }
    }

    public void applyColorCorrection() {
        if (colorGains && colorGainVector != null) {
            setKey(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
            setKey(CaptureRequest.COLOR_CORRECTION_GAINS, colorGainVector);
        }
    }

    public static void applyColorEffect(CameraController controller) {
        controller.setKey(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_OFF);
    }

    public void applyCropRegion() {
        if (cropRegion != null && !cropRegion.isEmpty()) {
            setKey(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
    }

    public void applyEdgeMode() {
        setKey(CaptureRequest.EDGE_MODE, preferences.getInt("edge_" + cameraId, CaptureRequest.EDGE_MODE_OFF));
    }

    /** Reads the exposure characteristics: AE modes and the sensitivity and exposure time ranges. */
    public static void applyExposureKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        controller.exposureModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        controller.sensitivityRange = controller.isoRange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        controller.exposureTimeRange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        if (controller.exposureTimeRange != null) {
            minExposureTime = (Long) controller.exposureTimeRange.getLower();
            maxExposureTime = (Long) controller.exposureTimeRange.getUpper();
        }
    }

    /** Which of the optional keys the camera lists. */
    public static void applyFlags(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        controller.supportsFloat = controller.availableKeys.contains(CharacteristicKeys.floatValues.getName());
        controller.useExtraKey = controller.availableKeys.contains(CharacteristicKeys.externalValues.getName());
        controller.useVendorTags = controller.availableKeys.contains(ExtraKeys.extraInts.getName());
        controller.allowHighRes = controller.availableKeys.contains(CharacteristicKeys.sizeDurations.getName());
    }

    public void applyFlashMode() {
        setKey(CaptureRequest.FLASH_MODE, torchWanted && flashAvailable ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    public static void applyFlashMode(CameraController controller) {
        controller.applyFlashMode();
    }

    /** Reads the focus characteristics: the hyperfocal distance and the lens focal lengths. */
    public static void applyFocusKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        Float hyperfocal = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        controller.hyperfocalDistance = hyperfocal == null ? 0.0f : hyperfocal;
        controller.lensPositions = controller.focalLengths;
        int[] afModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        controller.manualAllowed = afModes != null && afModes.length > 1;
    }

    public void applyFocusRegions() {
        if (meteringRegions != null) {
            setKey(CaptureRequest.CONTROL_AF_REGIONS, meteringRegions);
        }
    }

    public void applyFpsRange() {
        setKey(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, sessionTypeApplied ? new Range<>(targetFps, targetFps) : fpsRange);
    }

    public void applyHdr() {
        if (supportsHdr && hdrEnabled) {
            setKey(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_USE_SCENE_MODE);
            setKey(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_HDR);
        }
    }

    /** Whether the camera has the HDR scene mode, and whether the settings ask for it. */
    public static void applyHdrKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        int[] sceneModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        controller.supportsHdr = false;
        if (sceneModes != null) {
            for (int mode : sceneModes) {
                controller.supportsHdr |= mode == CameraCharacteristics.CONTROL_SCENE_MODE_HDR;
            }
        }
        controller.hdrEnabled = controller.supportsHdr && controller.preferences.getInt("hdr_" + cameraId, 0) > 0;
    }

    public void applyHotPixel() {
        setKey(CaptureRequest.HOT_PIXEL_MODE, preferences.getInt("hot_pixels_" + cameraId, CaptureRequest.HOT_PIXEL_MODE_FAST));
    }

    public void applyLensPosition() {
        setKey(CaptureRequest.LENS_FOCAL_LENGTH, lensPositions[Math.min(Math.max(focalLengthIndex, 0), lensPositions.length - 1)]);
    }

    /** Reads the zoom limit: the largest digital zoom. */
    public static void applyLimits(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        Float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        maxDigitalZoom = maxZoom == null ? 1.0f : maxZoom;
        controller.maxZoom = maxDigitalZoom > 1.0f ? maxDigitalZoom : 0.0f;
    }

    /** Exposure, focus and white balance of the settings, on the request. */
    public void applyManualControls() {
        applyAeMode(this);
        applyAfMode(this);
        applyAwbMode(this);
    }

    /** Which noise reduction modes the camera has; a stored mode it lacks falls back to off. */
    public static void applyNoiseKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        int[] modes = cameraCharacteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        int stored = controller.preferences.getInt("nr_" + cameraId, CameraCharacteristics.NOISE_REDUCTION_MODE_OFF);
        defaultLevel = CameraCharacteristics.NOISE_REDUCTION_MODE_OFF;
        if (modes != null) {
            for (int mode : modes) {
                if (mode == stored) {
                    defaultLevel = stored;
                }
            }
        }
    }

    public void applyNoiseReduction() {
        setKey(CaptureRequest.NOISE_REDUCTION_MODE, defaultLevel);
    }

    /** Optical stabilisation for stabilisation mode "1". */
    public void applyOis() {
        setKey(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, "1".equals(stabilizationMode)
                ? CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON : CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
    }

    /** Pins the screen orientation chosen in the settings. */
    public void applyOrientationLock() {
        if (activity != null) {
            activity.setRequestedOrientation(orientationLockMode);
        }
    }

    /** Keeps the stored ISO and exposure time inside the ranges this camera reports. */
    public void applyOverrides() {
        if (sensitivityRange != null) {
            iso = (Integer) sensitivityRange.clamp(iso);
        }
        if (exposureTimeRange != null) {
            exposureTime = (Long) exposureTimeRange.clamp(exposureTime);
        }
    }

    /**
     * Sends the builder as the session's repeating request; first marks the first request of a
     * new session, which starts the frame counters afresh.
     */
    public void applyRequest(CaptureRequest.Builder builder, boolean enabled) {
        if (enabled) {
            frameCounter = 0;
            resetFrameStats();
        }
        setRepeatingRequest(builder, enabled);
    }

    /** Reads the control modes and which setting groups the camera's request keys allow. */
    public static void applyRequestKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        int[] modes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_MODES);
        controller.availableModes.clear();
        if (modes != null) {
            for (int mode : modes) {
                controller.availableModes.add(mode);
            }
        }
        // One request key per settings group of CaptureSettingsTask; 1 where the camera takes it.
        CaptureRequest.Key<?>[] groups = {CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE, CaptureRequest.CONTROL_AWB_MODE,
                CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE,
                CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.SHADING_MODE, CaptureRequest.EDGE_MODE,
                CaptureRequest.HOT_PIXEL_MODE, CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.FLASH_MODE,
                CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CaptureRequest.SCALER_CROP_REGION, CaptureRequest.LENS_FOCAL_LENGTH, CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.COLOR_CORRECTION_TRANSFORM, CaptureRequest.CONTROL_AE_LOCK,
                CaptureRequest.CONTROL_AF_REGIONS, CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, CaptureRequest.CONTROL_SCENE_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.SCALER_CROP_REGION,
                CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE, CaptureRequest.TONEMAP_MODE,
                CaptureRequest.FLASH_MODE, CaptureRequest.CONTROL_MODE};
        List<CaptureRequest.Key<?>> requestKeys = cameraCharacteristics.getAvailableCaptureRequestKeys();
        controller.supportedFlags = controller.settingFlags = new int[groups.length];
        for (int i = 0; i < groups.length; i++) {
            controller.supportedFlags[i] = requestKeys != null && requestKeys.contains(groups[i]) ? 1 : 0;
        }
    }

    /** Scene mode value, 0 (disabled) for the plain auto control mode. */
    public void applySceneMode(int value) {
        setKey(CaptureRequest.CONTROL_MODE, value == 0 ? CaptureRequest.CONTROL_MODE_AUTO : CaptureRequest.CONTROL_MODE_USE_SCENE_MODE);
        setKey(CaptureRequest.CONTROL_SCENE_MODE, value);
    }

    /** Reads the statistics the camera can give: face detection and the lens shading map. */
    public static void applySensorKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        int[] faceModes = cameraCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        controller.faceDetectEnabled = faceModes != null && faceModes.length > 1;
        int[] shadingModes = cameraCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_LENS_SHADING_MAP_MODES);
        controller.lensShadingAvailable = shadingModes != null && shadingModes.length > 1;
    }

    /** Video stabilisation for mode "2", optical for "1", none for "0". */
    public void applyStabilization() {
        setKey(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, "2".equals(stabilizationMode) && stabilizationSupported
                ? CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON : CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        applyOis();
    }

    public static void applyStabilization(CameraController controller) {
        controller.applyStabilization();
    }

    /** Tone map 1 is the fast curve, 2 the high-quality one; 0 leaves the camera's default. */
    public void applyTonemap() {
        if (tonemapMode > 0) {
            setKey(CaptureRequest.TONEMAP_MODE, tonemapMode == 2 ? CaptureRequest.TONEMAP_MODE_HIGH_QUALITY : CaptureRequest.TONEMAP_MODE_FAST);
        }
    }

    /** Which vendor request keys this camera lists, so the vendor blocks know what to write. */
    public static void applyVendorKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        controller.vendorKeysEnabled = controller.availableKeys.contains(CameraKeys.featureMode.getName());
        controller.processingKeyEnabled = CameraKeys.optionalProcessingMode != null
                && controller.availableKeys.contains(CameraKeys.optionalProcessingMode.getName());
        controller.extraKeys = controller.useVendorTags;
        controller.excludedKeys.clear();
        if (controller.availableKeys.contains(CameraKeys.controlledMode.getName())) {
            controller.excludedKeys.add(CameraKeys.controlledMode.getName());
        }
    }

    /** The video encoder's format: the codec and size of the recording; alternative drops the profile. */
    public MediaFormat buildFormat(boolean enabled) {
        String mime = codecName.equals("hevc") ? MediaFormat.MIMETYPE_VIDEO_HEVC : codecName.equals("vp8")
                ? MediaFormat.MIMETYPE_VIDEO_VP8 : codecName.equals("vp9") ? MediaFormat.MIMETYPE_VIDEO_VP9
                : codecName.equals("av1") ? MediaFormat.MIMETYPE_VIDEO_AV1 : MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaFormat format = MediaFormat.createVideoFormat(mime, previewSize.getWidth(), previewSize.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, targetBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, videoFps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        if (!enabled) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
            format.setInteger(MediaFormat.KEY_PROFILE, codecName.equals("hevc")
                    ? MediaCodecInfo.CodecProfileLevel.HEVCProfileMain : MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        }
        return format;
    }

    /** A constrained high-speed session: high-speed mode at a rate the camera's high-speed ranges hold. */
    public static boolean canUseConstrained(Integer value, Range<Integer> range, CameraController controller) {
        if (!highSpeedMode || controller.highSpeedDisabled || value < 120 || range == null || controller.characteristics == null
                || !hasCapability(controller.characteristics, CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO)) {
            return false;
        }
        StreamConfigurationMap map = controller.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        return map != null && Arrays.asList(map.getHighSpeedVideoFpsRanges()).contains(range);
    }

    /** Sends the builder once, as for a focus trigger. */
    public void captureOnce(CaptureRequest.Builder builder) {
        try {
            if (constrainedSession != null) {
                constrainedSession.captureBurst(constrainedSession.createHighSpeedRequestList(builder.build()), captureCallback, backgroundHandler);
            } else if (captureSession != null) {
                captureSession.capture(builder.build(), captureCallback, backgroundHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearFocusRegions() {
        setKey(CaptureRequest.CONTROL_AF_REGIONS, null);
    }

    /** Drops the vendor keys still waiting to be written and the pending update. */
    public void clearPending() {
        pendingKeys.clear();
        pendingUpdate = false;
    }

    /** A rotation turned on by the orientation offset, in degrees 0–359. */
    public static int combineRotation(int value, int value2) {
        return ((value + value2) % 360 + 360) % 360;
    }

    /** The record surface's size: size cut to the width:height crop, swapped when rotated, rounded to 16. */
    public Size computeOutputSize(boolean enabled, int value, int value2, Size size, boolean enabled2) {
        int width = size.getWidth();
        int height = size.getHeight();
        if (value > 0 && value2 > 0) {
            if (width * value2 > height * value) {
                width = height * value / value2;
            } else {
                height = width * value2 / value;
            }
        }
        if (enabled2) {
            width = width / 16 * 16;
            height = height / 16 * 16;
        }
        return enabled ? new Size(height, width) : new Size(width, height);
    }

    public Size computePreviewSize(boolean enabled, int value, int value2, Size size, boolean enabled2) {
        return computeOutputSize(enabled, value, value2, size, enabled2);
    }

    /** How many exposure-range steps the overlay shows: none unless the GPU source runs. */
    public int computeRangeCount(boolean enabled, int value, boolean enabled2, boolean enabled3) {
        if (!enabled && !expMode.equals(1) && expType <= 0) {
            return 0;
        }
        int steps = rangeSteps + (enabled2 ? 1 : 0) + (enabled3 ? 1 : 0);
        return value > 0 ? Math.min(steps, value) : steps;
    }

    /** The camera's output size: the recording size, or for high resolution the largest of that aspect. */
    public Size computeSize(boolean enabled) {
        Size size = previewSize;
        if (enabled) {
            for (Size candidate : highRes) {
                if (candidate.getWidth() * size.getHeight() == candidate.getHeight() * size.getWidth()
                        && candidate.getWidth() > size.getWidth()) {
                    size = candidate;
                }
            }
        }
        return size;
    }

    /** The time base of the vendor timestamps, in microseconds. */
    public long computeTs() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    /**
     * Starts the GPU preview: the camera renders into the session's texture, drawn into the record
     * surface, the encoder's input and the external display's surface (each may be null).
     */
    public void configureSurfaces(Surface surface, Size size, Surface surface2, Size size2, Surface surface3, Size size3) {
        if (session != null) {
            session.reset();
        }
        GlFilterRenderer.previewSize = previewSize;
        session = new CameraSession();
        session.start(backgroundHandler, new Surface[]{surface, surface2, surface3}, new Size[]{size, size2, size3});
    }

    /** The muxer of a new recording, on a new file in the output folder. */
    public boolean createMuxer() {
        boolean mov = "mov".equalsIgnoreCase(container);
        fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + (mov ? ".mov" : ".mp4");
        Uri uri = usesFileOutput(this) ? createOutputFile(this, context, fileName, folder, 1, fileIndex)
                : createMediaUri(this, context, fileName, Environment.DIRECTORY_DCIM, folder, 1, fileIndex);
        if (uri == null) {
            return false;
        }
        MuxerController output = new MuxerController();
        output.context = context;
        output.uri = uri;
        output.path = uri.getPath();
        output.useDescriptor = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
        output.format = mov ? "mov" : "mp4";
        output.bitrate = targetBitrate;
        muxerSessions.clear();
        mediaMuxerStarted = false;
        if (!useAsyncMuxer) {
            try {
                muxerDescriptor = output.useDescriptor ? context.getContentResolver().openFileDescriptor(uri, "rw") : null;
                muxerSessions.add(new RecordingSession(muxerDescriptor != null
                        ? new MediaMuxer(muxerDescriptor.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                        : new MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4), uri, output.path));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        RecordingMessenger messenger = new RecordingMessenger(output);
        muxerMessengers.clear();
        muxerMessengers.add(messenger);
        currentMuxerIndex = 0;
        if (useAsyncMuxer) {
            messenger.channel.send(MuxerMessageHandler.obtain(1));
        }
        Calendar now = Calendar.getInstance();
        startTimecode = new Timecode((short) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.SECOND), (byte) (now.get(Calendar.MILLISECOND) * videoFps / 1000), false, videoFps);
        return true;
    }

    public static void createSessionWithOutputs(CameraController controller, int value, List<OutputConfiguration> list, PreviewSessionCallback previewSessionCallback) {
        try {
            setSessionModeValue(controller, value);
            controller.cameraDevice.createCaptureSessionByOutputConfigurations(list, previewSessionCallback, controller.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            notifyFailure(controller);
        }
    }

    /** Adds the names of the camera's request and result keys to list. */
    public void fillKeys(List<String> list) {
        for (CaptureRequest.Key<?> key : characteristics.getAvailableCaptureRequestKeys()) {
            list.add(key.getName());
        }
        for (CaptureResult.Key<?> key : characteristics.getAvailableCaptureResultKeys()) {
            list.add(key.getName());
        }
    }

    /** The camera is set up: camera2 is active and the screen's controls follow it. */
    public void finishSetup() {
        camera2Active = true;
        activity.runOnUiThread(new CameraTask2(this, 28));
    }

    public void focusAuto() {
        int[] modes = characteristics == null ? null : characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        boolean continuous = modes != null && Arrays.stream(modes).anyMatch(mode -> mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        setKey(CaptureRequest.CONTROL_AF_MODE, continuous ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_AUTO);
        setKey(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    /** Autofocus off, the lens at the focus position of the dial (0 far … defaultMaxValue near). */
    public void focusManual() {
        Float minDistance = characteristics == null ? null : characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        setKey(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        setKey(CaptureRequest.LENS_FOCUS_DISTANCE, (minDistance == null ? 0.0f : minDistance) * focusPosition / defaultMaxValue);
    }

    public void focusTouch() {
        setKey(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        setKey(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    /** 10 on a FULL or LEVEL_3 camera, where the vendors' video-mode keys apply; 0 otherwise. */
    public Integer getApiLevel() {
        return hwLevel >= 16 ? 10 : 0;
    }

    public static CameraDevice getCameraDevice(CameraController controller) {
        return controller.cameraDevice;
    }

    public static long getCurrentTimestamp(CameraController controller) {
        return controller.currentTimestamp;
    }

    /** The vendor feature level: the first of the camera's extra ints, 0 without them. */
    public static Integer getFeatureValue(CameraController controller) {
        return supportsFeature(controller) ? controller.extraInts[0] : 0;
    }

    public static DecimalFormat getFpsFormat(CameraController controller) {
        return new DecimalFormat("0.00");
    }

    public static String getFpsSuffix(CameraController controller) {
        return " ms";
    }

    public static double getFrameCount(CameraController controller) {
        return controller.intervalCount;
    }

    public static int getFrameCounter(CameraController controller) {
        return controller.frameCounter;
    }

    public static float getHyperfocalDistance(CameraController controller) {
        return controller.hyperfocalDistance;
    }

    public static double getIntervalSum(CameraController controller) {
        return controller.intervalSum;
    }

    public static String getPhysicalCameraId(CameraController controller) {
        return controller.physicalCameraId;
    }

    /** Width over height of the recording size. */
    public float getPreviewAspect() {
        return previewSize.getWidth() / (float) previewSize.getHeight();
    }

    public static long getPreviousTimestamp(CameraController controller) {
        return controller.previousTimestamp;
    }

    public static CaptureRequest.Builder getRequestBuilder(CameraController controller) {
        return controller.captureRequestBuilder;
    }

    /** The screen's full size in pixels. */
    public static Size getScreenSize(MainActivity mainActivity) {
        Point point = new Point();
        mainActivity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return new Size(point.x, point.y);
    }

    /** The session type of the settings (regular, or high speed 1), regular when unset. */
    public static int getSessionType(CameraController controller) {
        return sessionMode > 0 ? sessionMode : SessionConfiguration.SESSION_REGULAR;
    }

    public static boolean hasCapability(CameraCharacteristics cameraCharacteristics, int value) {
        int[] capabilities = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        return capabilities != null && Arrays.stream(capabilities).anyMatch(capability -> capability == value);
    }

    /** Whole frames of the video rate are dropped to reach the target rate (60 → 30, 24). */
    public boolean hasFrameDecimation() {
        return videoFps / targetFps >= 2;
    }

    /** A recorded file waits to be finished. */
    public boolean hasPendingFile() {
        return fileName != null;
    }

    public static void incrementFrameCount(CameraController controller) {
        controller.intervalCount++;
    }

    public static void incrementFrameCounter(CameraController controller) {
        controller.frameCounter++;
    }

    /** Adaptive bitrate: the bitrate follows the source rate when the settings ask for it. */
    public boolean isAdaptive() {
        return adaptiveBitrate && !sourceRate.equals(frameRate);
    }

    /** The preview fills the screen without the controls panel. */
    public boolean isControlsHidden() {
        return fullscreenPreview;
    }

    public boolean isKeySupported(CaptureRequest.Key key) {
        return availableKeys.contains(key.getName());
    }

    /** Off-speed: the camera captures at another rate than the video plays at. */
    public boolean isOffspeed() {
        return captureFps != videoFps;
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public static boolean isReprocessing(CameraController controller) {
        return controller.characteristics != null && hasCapability(controller.characteristics,
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING);
    }

    /** The camera has a stream configuration map, so sizes can be chosen. */
    public boolean isValid(CameraCharacteristics cameraCharacteristics) {
        boolean valid = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) != null;
        if (!valid) {
            showMessage("Camera reports no output sizes", Toast.LENGTH_LONG);
        }
        return valid;
    }

    /** The device maker's own output quirk applies (the Pixel family). */
    public static boolean isVendorQuirk(CameraController controller) {
        return MANUFACTURER.equalsIgnoreCase("google");
    }

    /** A video session was set up (direct or through the GPU). */
    public boolean isVideoMode() {
        return sourceMode > 0;
    }

    /** Lower case letters and digits only: "Xiaomi Mi 10T Pro" gives "xiaomimi10tpro". */
    public static String normalizeBuild(String text) {
        return text == null ? "" : text.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    public static void notifyFailure(CameraController controller) {
        controller.busy = false;
        controller.showToast("Preview start failed", Toast.LENGTH_SHORT);
    }

    /** The preview runs: the busy marks go. */
    public void onPreviewReady() {
        previewReady = true;
        busy = false;
        activity.runOnUiThread(new CameraTask2(this, 0));
    }

    /** The preview texture exists: the session is built, or the camera opened first. */
    public void onSurfaceReady() {
        if (isOpen) {
            startPreview();
        } else {
            openCamera();
        }
    }

    /** Writes the GPU source settings and commits the settings file. */
    public static void persist() {
        settingsFile.edit().putInt("exp_mode", expMode).putInt("exp_type", expType).commit();
    }

    /** The size of the frames the GPU renderer draws (read by the histogram). */
    public void prepareImage() {
        GlFilterRenderer.previewSize = previewSize;
    }

    /** The request of the new camera: a recording template, the cached zoom and focus cleared. */
    public void prepareSession() {
        try {
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        lastZoomRatio = -1.0f;
        lastFocusDistance = -1.0f;
    }

    /** The encoder's thread and its starting bitrate (the base bitrate, in Mbps). */
    public void prepareVideo() {
        if (encoderThread == null) {
            encoderThread = new HandlerThread("Encoder");
            encoderThread.start();
            encoderHandler = new Handler(encoderThread.getLooper());
        }
        targetBitrate = baseBitrate * 1000000;
    }

    /**
     * Sets up the presentation on the first external display when the display changed; true when
     * it was built again (enabled) or would be.
     */
    public boolean prepareWindow(boolean enabled) {
        if (!displayChanged) {
            return false;
        }
        if (enabled) {
            displayChanged = false;
            Display[] displays = activity.getSystemService(DisplayManager.class).getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            activity.runOnUiThread(() -> {
                if (window != null) {
                    window.dismiss();
                    window = null;
                }
                if (displays.length > 0) {
                    window = new PresentationWindow(activity, displays[0]);
                    window.cameraId = cameraId;
                    window.show();
                }
            });
        }
        return true;
    }

    /** The screen's state after an open: the controls panel, the progress mark. */
    public void refreshState() {
        activity.runOnUiThread(new ControlTask(this, 14));
    }

    public void reopen() {
        openCamera();
    }

    /**
     * Puts the autofocus region at (x, y) of the active array, or in the middle for -1, and
     * starts a scan when mode is 1.
     */
    public void requestFocus(int value, float value2, float value3) {
        if (activeArray == null || maxAfRegions == null || maxAfRegions < 1) {
            return;
        }
        int x = value2 < 0 ? activeArray.centerX() : (int) value2;
        int y = value3 < 0 ? activeArray.centerY() : (int) value3;
        int half = Math.min(activeArray.width(), activeArray.height()) / 10;
        meteringRegions = new MeteringRectangle[]{new MeteringRectangle(Math.max(x - half, 0), Math.max(y - half, 0),
                2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX)};
        applyFocusRegions();
        if (value == 1) {
            setKey(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        }
    }

    /** The exposure settings of this camera: type (0 auto, 1 manual), ISO, exposure time, lock. */
    public void resetAutoExposure() {
        exposureType = manualExposureMode = preferences.getInt("exposure_type_" + cameraId, 0);
        iso = preferences.getInt("iso_" + cameraId, 100);
        exposureTime = preferences.getLong("exposure_time_" + cameraId, 20000000L);
        aeLocked = Boolean.FALSE;
    }

    /** After a failed session: the session goes and the camera is closed. */
    public static void resetCamera(CameraController controller) {
        controller.closeSession();
        controller.busy = false;
    }

    /** The capture settings of this camera: focus mode, stabilisation, anti-banding, lens shading. */
    public void resetCapture() {
        focusMode = focusType = preferences.getString("focusType_" + cameraId, "auto");
        Object stabilization = preferences.getAll().get("stabilization_" + cameraId);
        stabilizationMode = stabilization == null ? "0" : String.valueOf(stabilization);
        defaultAntiband = preferences.getInt("ab_" + cameraId, defaultAntiband);
        lensShadingEnabled = preferences.getInt("shading_" + cameraId, 0) > 0;
    }

    /** A new session starts: nothing of the old one stays. */
    public static void resetCaptureState(CameraController controller) {
        controller.sessionReady = false;
        controller.captureSession = null;
        controller.constrainedSession = null;
        controller.readyFlag = false;
    }

    /** The white-balance settings of this camera: the preset mode and the lock. */
    public void resetColor() {
        whiteBalanceMode = wbPreset = preferences.getInt("wb_preset_" + cameraId, 0);
        awbLocked = Boolean.FALSE;
    }

    /** The stored exposure on the request again, as the session becomes active. */
    public void resetExposure() {
        applyAeMode(this);
        applyAeLock(true);
    }

    public static void resetFrameCount(CameraController controller) {
        controller.intervalCount = 0;
    }

    public void resetFrameStats() {
        intervalSum = 0;
        intervalCount = 0;
        previousTimestamp = 0L;
        if (frameStats != null) {
            frameStats.frameCount = 0L;
            frameStats.droppedCount = 0L;
            frameStats.elapsedNanos = 0L;
        }
    }

    public static void resetIntervalSum(CameraController controller) {
        controller.intervalSum = 0;
    }

    /** Exposure, focus and white balance back to the stored settings. */
    public void resetManualControls() {
        resetAutoExposure();
        resetColor();
        focusMode = focusType = preferences.getString("focusType_" + cameraId, "auto");
    }

    /** The GPU renderer and the surfaces of the last setup go before new ones are built. */
    public void resetPipeline() {
        if (session != null) {
            session.reset();
            session = null;
        }
        for (Surface surface : new Surface[]{encoderSurface, textureSurface}) {
            if (surface != null) {
                surface.release();
            }
        }
        encoderSurface = null;
        textureSurface = null;
        inputSurface = null;
        displaySurface = null;
    }

    /** The frame rates of this camera: fps setting, capture rate, frame period. */
    public void resetSpeed() {
        videoFps = targetFps = frameRate = sourceRate = maxFps = preferences.getInt("nifps_" + cameraId, 30);
        captureFps = videoFps;
        recordFps = (double) videoFps;
        frameDurationNs = 1000000000L / targetFps;
        updateFrameRateRange();
    }

    /** The camera is gone: its session and the preview state are dropped. */
    public void resetState() {
        captureSession = null;
        constrainedSession = null;
        sessionReady = false;
        previewRunning = false;
        previewReady = false;
        busy = false;
        camera2Active = false;
    }

    /** The record surface is unusable: the GPU source starts over. */
    public void resetSurfaces() {
        resetPipeline();
        recordSurface = null;
        surfaceSource = null;
    }

    /** The video settings of this camera: the recording size. */
    public void resetVideo() {
        int width = preferences.getInt("width_" + cameraId, 0);
        int height = preferences.getInt("height_" + cameraId, 0);
        if (videoSizes != null && Arrays.asList(videoSizes).contains(new Size(width, height))) {
            previewSize = videoSize = PREVIEW_SIZE = new Size(width, height);
        }
    }

    /** The session closes and is built again. */
    public void restartPreview() {
        closeSession();
        startPreview();
    }

    public static void restartPreview(CameraController controller) {
        controller.restartPreview();
    }

    /** A receiver asks for a restart: only with the camera permission still granted. */
    public void restartPreview(Context context) {
        previewPending = false;
        if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            restartPreview();
        }
    }

    /** The session closes and is built again; enabled starts recording once it runs. */
    public void restartPreview(boolean enabled) {
        closeSession();
        startSession(enabled);
    }

    /** A legacy camera restarts by opening the device again at size; enabled records once it runs. */
    public static void restartPreviewLegacy(CameraController controller, boolean enabled, Size size) {
        previewSize = size;
        controller.recordOnOpen = enabled;
        controller.reopenPending = true;
        controller.closeCamera();
    }

    public static void restartPreview(CameraController controller, boolean enabled, Size size) {
        previewSize = size;
        controller.restartPreview(enabled);
    }

    /** Marks that the external display changed, so the presentation is set up again. */
    public void setDisplayChanged(boolean changed) {
        displayChanged = changed;
        if (changed && isOpen) {
            restartPreview();
        }
    }

    /** Builds the session again while it is not configured, at most three times. */
    public void restartWithRetry(int value, boolean enabled) {
        if (value < 3 && !sessionReady && cameraDevice != null) {
            retryCount = value + 1;
            startSession(enabled);
        }
    }

    /** Runs the named step after delay ms: "startPreview…" builds the session. */
    public void scheduleAction(int value, String text, boolean enabled) {
        handler.postDelayed(() -> {
            if (text.startsWith("startPreview") && isOpen) {
                startSession(enabled);
            }
        }, value);
    }

    /** Checks 30 frame periods (µs) later that the session came up, and builds it again if not. */
    public static void scheduleRetry(CameraController controller, long value) {
        controller.handler.postDelayed(() -> {
            if (controller.backgroundHandler != null) {
                controller.backgroundHandler.post(new VideoSetupTask(2, controller, false));
            }
        }, Math.max(30 * value / 1000L, 500L));
    }

    /** The frame period (ns) of the session's rate: the frame duration of manual exposure. */
    public static void scheduleRetry2(CameraController controller, long value) {
        controller.frameDurationNs = value;
    }

    /** Counts the preview's frames once a second into frameTimer. */
    public void scheduleTimer(FrameTimer frameTimer) {
        frameTimer.timestamp = SystemClock.elapsedRealtime();
        frameTimer.count = frameCounter;
        startTimer();
    }

    /** Selects a focus mode as its button would: focus_auto, focus_manual or focus_touch. */
    public void selectFocus(int value) {
        focusMode = value == R.id.focus_manual ? "manual" : value == R.id.focus_touch ? "touch" : "auto";
        activity.runOnUiThread(new CameraUiTask(this, value == R.id.focus_manual ? 7 : value == R.id.focus_touch ? 8 : 6));
        applyAfMode(this);
        setRepeatingRequest(captureRequestBuilder, false);
    }

    public static void setCaptureResultReceived(CameraController controller, Boolean enabled) {
        controller.captureResultReceived = enabled;
    }

    /** Enables the controls panel, the settings button, the focus mode buttons and the record button. */
    public void setControlsEnabled(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        activity.runOnUiThread(() -> {
            setEnabled(controlsPanel, enabled);
            rootView.findViewById(R.id.settings_menu_button).setEnabled(enabled2);
            for (View button : new View[]{focusModeButtonA, focusModeButtonB, focusModeButtonC}) {
                button.setEnabled(enabled3);
            }
            rootView.findViewById(R.id.video).setEnabled(enabled4);
        });
    }

    /** A view and everything in it. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabled(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    public static void setCurrentTimestamp(CameraController controller, long value) {
        controller.currentTimestamp = value;
    }

    /** The preview is about to start: a restart waits for it. */
    public void setPreviewMode(boolean enabled) {
        previewPending = enabled;
        previewMode = enabled ? 1 : 0;
    }

    public static void setPreviousTimestamp(CameraController controller, long value) {
        controller.previousTimestamp = value;
    }

    /** Sends the builder as the repeating request of the running session. */
    public void setRepeatingRequest(CaptureRequest.Builder builder, boolean enabled) {
        if (builder == null || !sessionReady) {
            return;
        }
        if (captureCallback == null) {
            captureCallback = new CaptureCallbackImpl(this);
        }
        try {
            repeatingRequest = builder.build();
            if (constrainedSession != null) {
                constrainedSession.setRepeatingBurst(constrainedSession.createHighSpeedRequestList(repeatingRequest), captureCallback, backgroundHandler);
            } else if (Build.VERSION.SDK_INT >= 33) {
                CameraSessionHelper.setRepeatingRequest(captureSession, repeatingRequest, executor, captureCallback);
            } else {
                captureSession.setRepeatingRequest(repeatingRequest, captureCallback, backgroundHandler);
            }
            previewRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (enabled) {
                notifyFailure(this);
            }
        }
    }

    public static void setSensitivity(CameraController controller, Integer value) {
        if (value != null) {
            iso = value;
        }
    }

    public static void setSessionFlag(CameraController controller, boolean enabled) {
        controller.sessionTypeApplied = enabled;
    }

    public static void setSessionModeValue(CameraController controller, int value) {
        sessionMode = value;
    }

    public void setTorch(boolean enabled) {
        torchWanted = enabled;
        applyFlashMode();
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** The camera's output sizes by height: all in highRes, up to 2160 in midRes, up to 1080 in lowRes. */
    public static void setupCapture(CameraController controller) {
        StreamConfigurationMap map = controller.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
            controller.highRes.add(size);
            if (size.getHeight() <= 2160) {
                controller.midRes.add(size);
            }
            if (size.getHeight() <= 1080) {
                controller.lowRes.add(size);
            }
        }
    }

    /** The focus the settings chose, on a camera that can focus; fixed focus keeps auto. */
    public static void setupFocus(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        Float minDistance = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        if ((minDistance == null || minDistance == 0.0f) && !focusMode.equals("auto")) {
            focusMode = "auto";
        }
    }

    /** A front camera records mirrored and is flagged for the orientation tables. */
    public static void setupLensFacing(CameraController controller) {
        controller.frontCamera = controller.frontFacing;
        controller.orientationOffset = 0;
    }

    /** The preview and recording size: the stored one, or the largest 16:9 size up to 3840×2160. */
    public static void setupPreview(CameraController controller) {
        StreamConfigurationMap map = controller.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size best = null;
        for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
            if (size.getWidth() * 9 == size.getHeight() * 16 && size.getWidth() <= 3840
                    && (best == null || size.getWidth() > best.getWidth())) {
                best = size;
            }
        }
        previewSize = videoSize = PREVIEW_SIZE = best != null ? best : map.getOutputSizes(SurfaceTexture.class)[0];
    }

    /** Stage 1: the frame rate range of the settings on the request. */
    public static void setupStage1(CameraController controller) {
        controller.applyFpsRange();
    }

    /** Stage 10: manual colour with the colour tabs: the stored tab's white balance. */
    public static void setupStage10(CameraController controller) {
        controller.colorCorrectionFlag = controller.colorGains;
        applyAwbMode(controller);
        controller.applyColorCorrection();
    }

    /** Stage 11: no manual colour: the white balance preset only. */
    public static void setupStage11(CameraController controller) {
        controller.colorCorrectionFlag = false;
        applyAwbMode(controller);
    }

    /** Stage 12: noise reduction, edges and hot pixels. */
    public static void setupStage12(CameraController controller) {
        controller.applyNoiseReduction();
        controller.applyEdgeMode();
        controller.applyHotPixel();
    }

    /** Stage 13: anti-banding and the tone map. */
    public static void setupStage13(CameraController controller) {
        controller.applyAntiBanding();
        controller.applyTonemap();
    }

    /** Stage 14: stabilisation. */
    public static void setupStage14(CameraController controller) {
        controller.stabilizationSupported = controller.stabilizationModes() > 1;
        controller.applyStabilization();
    }

    /** Stage 15: the torch. */
    public static void setupStage15(CameraController controller) {
        controller.applyFlashMode();
    }

    /** Stage 16: the zoom and the crop region. */
    public static void setupStage16(CameraController controller) {
        controller.applyZoom();
        controller.applyCropRegion();
    }

    /** Stage 17: the size and rate lists of the stream configuration map and the device tables. */
    public static void setupStage17(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return;
        }
        for (Size size : map.getOutputSizes(MediaCodec.class)) {
            long duration = map.getOutputMinFrameDuration(MediaCodec.class, size);
            long fps = duration > 0 ? 1000000000L / duration : 30;
            if (fps >= 30 && !controller.sizes30.contains(size)) {
                controller.sizes30.add(size);
            }
            if (fps >= 25 && !controller.sizes25.contains(size)) {
                controller.sizes25.add(size);
            }
            if (fps >= 24 && !controller.sizes24.contains(size)) {
                controller.sizes24.add(size);
            }
        }
    }

    /** Stage 17b: the exposure lock and the colour effect. */
    public static void setupStage17b(CameraController controller) {
        controller.applyAeLock(true);
        applyColorEffect(controller);
    }

    /** Stage 18: the focus region of the middle; the focus indicator shows in touch focus. */
    public static void setupStage18(CameraController controller) {
        controller.applyFocusRegions();
        controller.focusIndicatorShown = focusMode.equals("touch");
        controller.activity.runOnUiThread(() -> controller.focusIndicator.setVisibility(
                controller.focusIndicatorShown ? View.VISIBLE : View.INVISIBLE));
    }

    /** Stage 2: the fps counter and readouts start. */
    public static void setupStage2(CameraController controller) {
        controller.resetFrameStats();
        controller.frameCounter = 0;
    }

    /** Stage 3: the stored ISO and exposure inside this camera's ranges. */
    public static void setupStage3(CameraController controller) {
        controller.applyOverrides();
    }

    /** Stage 4: the scene mode of the settings. */
    public static void setupStage4(CameraController controller) {
        controller.applySceneMode(DEFAULT_SCENE);
    }

    /** Stage 5: the focus mode. */
    public static void setupStage5(CameraController controller) {
        applyAfMode(controller);
    }

    /** Stage 6: the focus region. */
    public static void setupStage6(CameraController controller) {
        controller.applyFocusRegions();
    }

    /** Stage 7: face detection off and the lens shading map. */
    public static void setupStage7(CameraController controller) {
        controller.setKey(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
        if (controller.lensShadingAvailable) {
            controller.setKey(CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE, controller.lensShadingEnabled ? 1 : 0);
        }
    }

    /** Stage 8: manual exposure is possible: the stored ISO and exposure time. */
    public static void setupStage8(CameraController controller) {
        applyAeMode(controller);
    }

    /** Stage 9: no manual exposure: auto exposure, whatever the settings say. */
    public static void setupStage9(CameraController controller) {
        manualExposureMode = 0;
        applyAeMode(controller);
    }

    /** The video sizes: the camera's encoder sizes with the device table's sizes of this camera. */
    public static void setupVideo(CameraController controller) {
        CameraSizeConfig.configureForDevice(MANUFACTURER, deviceModel, controller.allowHighRes, false,
                legacyCamera, controller.hdrEnabled, maxDigitalZoom);
        ArrayList<Size> sizes = new ArrayList<>(controller.sizes24);
        for (Size size : CameraSizeConfig.cameraSizes.getSizes(cameraId)) {
            if (!sizes.contains(size)) {
                sizes.add(size);
            }
        }
        videoSizes = sizes.isEmpty() ? null : sizes.toArray(new Size[0]);
        controller.highRes.addAll(CameraSizeConfig.captureSizes.getSecondarySizes(cameraId));
        controller.resetVideo();
    }

    /** The frame duration a vendor result reports, scaled to nanoseconds. */
    public static void setVendorFrameDuration(CameraController controller, int value) {
        controller.frameDurationNs = value;
    }

    public void showError(String text, int value) {
        busy = false;
        showToast(text, value);
    }

    /** Builds the session for the request as it is. */
    public void startPreview() {
        startSession(false);
    }

    /** Builds the session for the request as it is; enabled records once it runs. */
    public void startPreview(boolean enabled) {
        startSession(enabled);
    }

    /** Starts the once-a-second fps count of the preview. */
    public void startTimer() {
        if (previewTimer != null) {
            previewTimer.cancel();
        }
        previewTimer = new Timer("PreviewTimer", true);
        previewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                frameTimer.count = frameCounter;
                frameTimer.timestamp = SystemClock.elapsedRealtime();
            }
        }, 1000L, 1000L);
    }

    /** A touch focus in progress ends: its trigger is cancelled. */
    public void stopTouchFocus() {
        setKey(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        touchFocusPending = false;
    }

    public static boolean supportsFeature(CameraController controller) {
        return controller.extraInts != null && controller.extraInts.length > 0;
    }

    /** Metres per shown unit: 0 metres, 1 feet. */
    public static float toDistanceUnit(Integer value) {
        return value != null && value == 1 ? 0.3048f : 1.0f;
    }

    public static int[] toIntArray(ArrayList<Integer> arrayList) {
        int[] values = new int[arrayList.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = arrayList.get(i);
        }
        return values;
    }

    /** Burst (high-speed) requests only where the session is constrained. */
    public void updateBurst(boolean enabled) {
        highSpeedMode = enabled && canUseConstrained(targetFps, fpsRange, this);
    }

    /** The crop guide's proportions on the presentation's crop guide. */
    public void updateCropProportions() {
        if (window != null && window.helper != null && cropOverlay != null) {
            Size proportions = cropOverlay.getProportions();
            window.helper.setProportions(proportions.getWidth(), proportions.getHeight());
        }
    }

    /** The fps range of the camera that holds targetFps most tightly. */
    public void updateFrameRateRange() {
        Range<Integer>[] ranges = characteristics == null ? null
                : characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> tightest = null;
        if (ranges != null) {
            for (Range<Integer> range : ranges) {
                if (range.contains(targetFps) && (tightest == null
                        || range.getUpper() - range.getLower() < tightest.getUpper() - tightest.getLower())) {
                    tightest = range;
                }
            }
        }
        fpsRange = tightest != null ? tightest : new Range<>(targetFps, targetFps);
        setKey(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
    }

    /** The manual controls' readouts follow the request. */
    public void updateManualControls(boolean enabled) {
        if (enabled && overlay != null) {
            overlay.dirty = true;
        }
        activity.runOnUiThread(new CameraUiTask(this, focusMode.equals("manual") ? 7 : focusMode.equals("touch") ? 8 : 6));
    }

    /** The stored settings on the request: exposure, focus, white balance, fps, stabilisation. */
    public void updateSettings() {
        applyManualControls();
        applyFpsRange();
        applyStabilization();
    }

    public static void updateSettings(CameraController controller) {
        controller.updateSettings();
    }

    /** The preview restarts: the screen's busy mark shows until it runs. */
    public void updateState() {
        busy = true;
        activity.runOnUiThread(new CameraTask2(this, 3));
    }

    /** The zoom ratio of the settings, inside this camera's limits. */
    public void updateZoom() {
        if (zoomValue < 1.0f || (maxDigitalZoom > 1.0f && zoomValue > maxDigitalZoom)) {
            zoomValue = 1.0f;
        }
    }

    /** The encoder runs at half the rate of a high-speed capture that it takes every other frame of. */
    public boolean usesHalfRate() {
        return hasFrameDecimation() && videoFps / targetFps == 2;
    }

    // -- helpers --

    /** Starts the session setup (VideoSetupTask) on the camera thread; enabled records once it runs. */
    public void startSession(boolean enabled) {
        if (backgroundHandler != null && cameraDevice != null) {
            busy = true;
            backgroundHandler.post(new VideoSetupTask(-1, this, enabled));
        }
    }

    /** Puts value under key on the request builder, when a builder exists. */
    public <T> void setKey(CaptureRequest.Key<T> key, T value) {
        if (captureRequestBuilder != null) {
            captureRequestBuilder.set(key, value);
        }
    }

    /** How many video stabilisation modes the camera has (1: only off). */
    public int stabilizationModes() {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        return modes == null ? 0 : modes.length;
    }

    public Timer previewTimer;
    /** The neutral colour point of the last capture result. */
    public Rational[] neutralColorPoint;
    /** ISO and exposure time follow the results of auto exposure. */
    public boolean exposureTracking = true;

    /** Ends the camera thread, after what it still has queued, and the fps count. */
    public void quitCameraThread() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            backgroundThread = null;
            backgroundHandler = null;
        }
        if (previewTimer != null) {
            previewTimer.cancel();
        }
    }

    // ---- Manual controls (issue 6) --------------------------------------------------------------

    public static Boolean aeLocked;
    public static String afMode;
    public static Integer awbModeAuto;
    public static Integer baseValue;
    public static int cameraLevel;
    public static int compensationValue;
    public static String container;
    public static Float cropFactor;
    public static Integer cropSteps;
    public static long currentZoomValue;
    /** Full range of the focus and zoom dials; also the default zoom upper bound. */
    public static long dialRange;
    public static Integer exposureLockMode;
    public static Integer exposureLockTrigger;
    public static Integer exposureMode;
    public static long exposureTime;
    public static Integer feedbackMode;
    public static int firstLowerLimit;
    public static long firstPosition;
    public static int firstUpperLimit;
    public static float fixedFocusRange;
    public static float fixedMinFocusDistance;
    public static int focusCurve;
    public static String focusDistanceLabel;
    public static int focusGamma;
    public static int focusMax;
    public static int focusMin;
    public static Integer focusSpeed;
    public static Integer gridA;
    public static Integer gridB;
    public static Integer hdrState;
    public static boolean infinityEnabled;
    public static Integer iso;
    public static Integer isoControlMode;
    public static Integer lastKelvin;
    public static Integer lastTint;
    public static boolean legacyCamera;
    public static Integer lutBrightnessLevel;
    public static Integer lutShadowsLevel;
    public static Integer manualDialType;
    public static Integer manualExposureMode;
    public static Integer manualFocusMode;
    public static float maxDigitalZoom;
    public static long maxExposureTime;
    public static Integer maxFps;
    public static int maxPosition;
    public static int mechaProfile;
    public static Integer microphoneLevel;
    public static int microValue;
    public static long minExposureTime;
    public static long minZoomValue;
    public static int offsetXScale;
    public static int offsetYScale;
    public static Integer orientation;
    public static int orientationMode;
    public static Integer overlayMode;
    public static float pendingZoom;
    public static Integer playbackFps;
    public static int resetCount;
    public static int resetMode;
    public static int resetOption;
    public static int saturationType;
    public static Float scaleFactor;
    public static int secondLowerLimit;
    public static long secondPosition;
    public static int secondUpperLimit;
    public static Integer showBitDepth;
    public static Integer showFps;
    public static boolean showRawFocus;
    public static Integer showSize;
    public static Integer splitCount;
    public static Integer splitEnabled;
    public static Integer timerState;
    public static Integer touchMode;
    public static float touchSlop;
    public static Integer touchZoomMode;
    public static Boolean unusedFlag;
    public static boolean useFixedFocusRange;
    public static boolean useFixedMinFocus;
    public static int videoFormat;
    public static Integer videoState;
    public static Integer wbGreenComplement;
    public static Integer wbGreenLevel;
    public static Integer wbHue;
    public static Integer wbHueBlue;
    public static Integer wbHueGreen;
    public static Integer wbHueRed;
    public static int wbOffset;
    public static int wbOffsetBlue;
    public static int wbOffsetGreen;
    public static int wbOffsetRed;
    public static int wbSaturation;
    public static int wbSaturationBlue;
    public static int wbSaturationGreen;
    public static int wbSaturationRed;
    public static int whiteBalanceGamut;
    public static Integer whiteBalanceLockMode;
    public static Integer whiteBalanceLockTrigger;
    public static Integer whiteBalanceMode;
    public static int whiteBalanceOffset;
    public static int zoomCurve;
    public static Integer zoomCurveMode;
    public static Integer zoomDialMode;
    public static Long zoomDuration;
    public static float zoomEasing;
    public static int zoomGamma;
    public static Integer zoomIndex;
    public static long zoomLimit;
    public static Integer zoomMax;
    public static Integer zoomMin;
    public static Integer zoomModeValue;
    public static Integer zoomSpeed;
    public static Long zoomStartTime;
    public static int zoomStep;
    public static Float zoomTarget;
    public boolean active;
    public boolean audioMenuOpen;
    public boolean awbLockEnabled;
    public Handler backgroundHandler;
    public View bottomBar;
    /** Colour correction gains from the last capture result. */
    public RggbChannelVector colorGainVector;
    public boolean colorMenuOpen;
    public boolean compactLayout;
    public Rational compensationStep;
    public TextView compensationText;
    public TextView containerLabel;
    public View controlsView;
    public float degreesPerRange;
    public boolean dialMoved;
    public boolean digitalZoomMode;
    public boolean directZoomLabels;
    /** Preview scale of the double-tap zoom. */
    public int doubleTapScale;
    public int[] estimatedWhiteBalance;
    public boolean exposureLocked;
    public boolean exposureMenuOpen;
    public ViewGroup extensionContainer;
    public TextView fastForwardButton;
    public boolean feedbackDisabled;
    public long firstStep;
    public Timer firstTimer;
    public TimerTask firstTimerTask;
    public View flashToggle;
    public View focusBottomButton;
    public View focusBottomLimitButton;
    public float focusDiopters;
    /** Focus distance shown on the dial, in metres. */
    public float focusDistance;
    public boolean focusDistanceShown;
    public TextView focusGammaTitle;
    public TextView focusGammaValue;
    public float focusLevel;
    public View focusLimitsPanel;
    public float focusRange;
    public float focusScale;
    public TextView focusSpeedTitle;
    public TextView focusSpeedValue;
    public String focusTag;
    public View focusTopButton;
    public View focusTopLimitButton;
    public View focusZoomButton;
    public View focusZoomStartButton;
    public int frameCounter;
    public Context frameInfo;
    public boolean frozen;
    public boolean fullscreenPreview;
    public DecimalFormat gainFormat;
    public boolean galleryOpen;
    public WheelViewHorizontal greenBalanceBar;
    public boolean helpOpen;
    public boolean hidePreview;
    public TextView hueBlueText;
    public TextView hueGreenText;
    public TextView hueRedText;
    public TextView hueText;
    public View infoBadge;
    public boolean isClosing;
    public boolean isLimited;
    public boolean isoChanged;
    public Range isoRange;
    public boolean isPaused;
    public boolean isSwitching;
    public Boolean isTenBit;
    /** Lens focus distance from the last capture result, in diopters. */
    public Float lensFocusDistance;
    public float[] lensZoomLevels;
    public View limitsPanel;
    public boolean locked;
    public boolean lutMenuOpen;
    public WheelViewHorizontal lutSeekBar;
    public int maxCameraLevel;
    public TextView messageView;
    public WheelViewHorizontal microSeekBar;
    public int minCameraLevel;
    public float minZoom;
    public boolean modeA;
    public boolean modeB;
    public boolean modeC;
    public boolean modeD;
    public boolean modeE;
    public boolean modeF;
    public boolean modeG;
    public boolean modeH;
    public boolean modeI;
    public boolean modeJ;
    public boolean modeK;
    public TextView next60Button;
    public TextView next60SelectorButton;
    public TextView nextButton;
    public TextView nextSelectorButton;
    public TextView offsetBlueText;
    public TextView offsetGreenText;
    public TextView offsetRedText;
    public TextView offsetText;
    public boolean overlayHidden;
    public boolean pendingRestart;
    public Handler postHandler;
    public boolean presetMenuOpen;
    public View presetSaturationButton;
    public SharedPreferences.Editor previewOverlay;
    public boolean previewReady;
    public View primaryButton;
    public View primaryControls;
    public View primaryPanel;
    public View primaryView;
    public boolean rawZoomLabels;
    public Boolean restartPending;
    public boolean restartRequested;
    public TextView saturationBlueText;
    public TextView saturationGreenText;
    public TextView saturationRedText;
    public TextView saturationText;
    public View saturationTypeButton;
    public boolean saving;
    public boolean scopesOpen;
    public View secondaryButton;
    public boolean secondaryButtonEnabled;
    public View secondaryView;
    public long secondStep;
    public Timer secondTimer;
    public TimerTask secondTimerTask;
    public Rect sensorCrop;
    public boolean settingsMenuOpen;
    public int statsCount;
    public View statusBadge;
    public boolean touchFocusPending;
    public boolean touchInProgress;
    public boolean touchLocked;
    public boolean transitioning;
    public int uiState;
    public boolean updatePending;
    public View warningBadge;
    public WheelViewHorizontal wbBlueWheel;
    public WheelViewHorizontal wbGreenWheel;
    public boolean whiteBalanceInfoEnabled;
    public boolean whiteBalanceLocked;
    public boolean whiteBalanceTracking;
    public View zoomBar;
    public View zoomBottomButton;
    public View zoomBottomLimitButton;
    public float zoomCalibration;
    public long zoomEnd;
    public boolean zoomFactorMode;
    public Float zoomGain;
    public TextView zoomGammaTitle;
    public TextView zoomGammaValue;
    public float[] zoomLevels;
    public View zoomLimitsPanel;
    public float zoomOffset;
    public TextView zoomSpeedTitle;
    public TextView zoomSpeedValue;
    public long zoomStart;
    public ViewGroup zoomTagGroup;
    public View zoomTopButton;
    public View zoomTopLimitButton;

    public static void addZoomLevel(CameraController controller, float value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyAwbLock() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyColorMatrix() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static Size applyCrop(Size size) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyDragZoom() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyExposureTime() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void applyFocus(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyFocus(CaptureRequest.Builder builder) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyGamma() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyIso() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void applyManualFocus(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyOrientation() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    /** The recording's extra turn: a DOF adapter shows the image upside down, so it turns 180°. */
    public static void applyOrientation(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        controller.orientationOffset = controller.preferences.getBoolean("dof_adapter_" + cameraId, false) ? 180 : 0;
    }

    public static void applyProgressValue(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applySaturation() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyShutter() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyTouchPoint() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyWhiteBalance(boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    /** The zoom ratio on the request: a centred crop of the active array, set when the ratio changed. */
    public void applyZoom() {
        if (activeArray == null || zoomValue == lastZoomRatio) {
            return;
        }
        lastZoomRatio = zoomValue;
        int width = Math.round(activeArray.width() / zoomValue);
        int height = Math.round(activeArray.height() / zoomValue);
        int left = (activeArray.width() - width) / 2;
        int top = (activeArray.height() - height) / 2;
        cropRegion = new Rect(left, top, left + width, top + height);
        setKey(CaptureRequest.SCALER_CROP_REGION, cropRegion);
    }

    public static void applyZoom(CameraController controller) {
        controller.applyZoom();
    }

    public void applyZoom(int value, float value2, float value3) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void applyZoomMode() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void beginZoomDrag(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static Rect calcCropRect(long value, float value2, long value3, float[] floats, long value4, int value5, float value6) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float calcFocusDiopters(long value, float value2, float value3, long value4, float[] floats) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float calculateZoom(float value, float value2, float value3, long value4, float[] floats, long value5, float value6, float value7) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float calcZoomFactor(long value, long value2, float value3, long value4, float[] floats, long value5, int value6, float value7) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void cancelAutoHide() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void cancelFocusRequests(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean canResetPrimary() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean canResetSecondary() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void clearZoomSelection() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void closeMenus(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void closePanels(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void commitZoomDrag() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static int computeGreenBalance(int value, int value2) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float computeWheelOffset(int value, int value2) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static long computeZoomValue(float value, float value2, float value3, long value4, int value5, float value6, PreviewSurfaceView2 previewSurfaceView2, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float[] curveFor(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void disableGridA() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void disableGridB() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void disableZoomBar() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void enableAutoMode() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void enableGridA() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void enableGridB() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void enableManualMode() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void enableZoomBar() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void endZoomDrag() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static int[] estimateWhiteBalance(RggbChannelVector rggbChannelVector, int value, int value2) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void exitDoubleTapZoom() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void finishProgress(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void finishZoomChange() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void finishZoomSession() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static String formatCompensation(int value, Rational rational) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static String formatFocusDistance(Float value, float value2, float value3, int value4, float value5) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float gammaOf(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static RggbChannelVector getColorGains(CameraController controller) {
        return controller.colorGainVector;
    }

    public static Size getDisplaySize(Context context) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static int[] getEstimatedWhiteBalance(CameraController controller) {
        return controller.estimatedWhiteBalance;
    }

    public static Float getFocusDistance(CameraController controller) {
        return controller.lensFocusDistance;
    }

    public static int getFocusFrameCounter(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static HighlightView getFocusIndicator(CameraController controller) {
        return controller.focusIndicator;
    }

    public static int getFocusLimitState(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static String getFocusTag(CameraController controller) {
        return controller.focusTag;
    }

    public static View getFocusTagView(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static int getFocusUpdateInterval(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public String getLutNameB() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float getMinFocusDistance(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static Rational[] getNeutralGains(CameraController controller) {
        return controller.neutralColorPoint;
    }

    public static int getZoomLimitState(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void handleLockGesture() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void handleTouchRelease(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean hasLensZoomLevels() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean hasSuperscript() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void hideFocusLimits() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void hidePanels(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void hidePopups() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void hideZoomLimits() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void highlightZoomButton(float value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void incrementFocusFrameCounter(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean isApprox() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static boolean isAutoExposureTracking(CameraController controller) {
        return controller.exposureTracking;
    }

    public static boolean isFocusDistanceShown(CameraController controller) {
        return controller.focusDistanceShown;
    }

    public static boolean isKelvinEstimationEnabled(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float isoToAngle(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean isPreviewIdle() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static boolean isTouchFocusPending(CameraController controller) {
        return controller.touchFocusPending;
    }

    public static boolean isWhiteBalanceTracking(CameraController controller) {
        return controller.whiteBalanceTracking;
    }

    public String localized(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void onColorGainsMissing(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onDialTouch() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onDoubleTapZoomChanged() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onFocusDialDown() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onFocusDialUp() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onFocusLimitClick(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onFocusZoomStartClick() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void onLutAlertClick(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onMechaFocusButtonClick(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onMechaZoomButtonClick(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onPositionLimit() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void onTouchFocusLocked(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void onZoomLimitClick(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static Size outputSize(int value, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void prepareDoubleTapZoom() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void prepareWbHelp(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void prepareZoomChange() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshCurve() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshExposureLabel() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshFocus() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void refreshFocusDistance(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshFocusUi() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshIsoLabel() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void refreshOverlay(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshPanels() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    /** After a white-balance wheel snapped (WhiteBalanceWheelListener.onSnapped). */
    public void refreshWhiteBalance() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshPreview() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshReceiver() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshZoomButtons() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshZoomState(boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void refreshZoomUi() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void relayoutControls() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void reloadProfile() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void resetAdjust() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void resetCurveState() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void resetDragState() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void resetHideTimer() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void resetIso(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void resetStats() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void resetZoomMode(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static int resolveZoomTag(String text) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void resumeSession(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void resumeSession(boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static Size scaleSize(Size size, Float value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void selectZoomPreset(float value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void setColorGains(CameraController controller, RggbChannelVector rggbChannelVector) {
        controller.colorGainVector = rggbChannelVector;
    }

    public static void setEstimatedWhiteBalance(CameraController controller, int[] ints) {
        controller.estimatedWhiteBalance = ints;
    }

    public static void setExposureHelpVisible(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void setExposureTime(CameraController controller, Long value) {
        exposureTime = value;
    }

    public static void setFocusDistance(CameraController controller, Float value) {
        controller.lensFocusDistance = value;
    }

    public static void setFocusDistanceShown(CameraController controller, Boolean enabled) {
        controller.focusDistanceShown = enabled;
    }

    public static void setFocusTag(CameraController controller, String text) {
        controller.focusTag = text;
    }

    public void setFocusType(int value, String text, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void setNeutralColorPoint(CameraController controller, Rational[] rationals) {
        controller.neutralColorPoint = rationals;
    }

    public void setParam(int value, String text, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void setPresetCurve(int value, String text, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void setStatus(boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void setTouchFocusPending(CameraController controller, boolean enabled) {
        controller.touchFocusPending = enabled;
    }

    public static void setVendorExposureTime(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void setWbHelpVisible(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void setWhiteBalanceTracking(CameraController controller, Boolean enabled) {
        controller.whiteBalanceTracking = enabled;
    }

    public void setZoom(float value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void showExposureHelp(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void showFocusDistance(CameraController controller, Float value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void showFocusLimit(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void showManualControls() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void showWbHelp(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void showZoomLimit(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void startFeedback() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void startZoomSwitch(int value, String text, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void stopFeedback() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void stopFirstTimer() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    /** The session stops sending frames; it stays configured. */
    public void stopPreview() {
        try {
            if (captureSession != null) {
                captureSession.stopRepeating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        previewRunning = false;
    }

    public void stopSecondTimer() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean supportsTenBit() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void syncShutter(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void toggleCompactControls(boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void toggleControls(boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void toggleExposureLock(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void toggleFocusLimit(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void toggleOrientation(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void toggleWhiteBalanceLock(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void toggleZoomLimit(CameraController controller, int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateFirstPosition() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateFocusLabel() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateFocusSlider() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateMechaFocus() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateMechaZoom() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateOrientationButton() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateRepeating(CaptureRequest.Builder builder, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateSecondPosition() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void updateUi(int value, boolean enabled) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean useCompactLayout() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public boolean usesTimeLapse() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public void zoomAt(int value, int value2, int value3) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static float[] zoomCurve(int value) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    // ---- Recording (issue 7) --------------------------------------------------------------------

    public static int audioBufferCount = 4;
    public static int audioBufferSize = 4096;
    public static boolean audioGainBoost;
    public static Integer audioMeterMode = 0;
    public static Integer audioMode;
    public static boolean audioMonitorRunning;
    public static int audioSourceSetting;
    public static Integer baseBitrate;
    public static int bufferSeconds = 2;
    public static int bytesPerFrame = 4;
    public static String codecId;
    public static String codecName;
    public static int colorRange;
    public static int colorStandard;
    public static int colorTransfer;
    public static boolean curveEnabled;
    public static int curveMode;
    public static String fileName;
    public static Integer firstOptionValue = 0;
    public static Integer formatCode;
    public static int framesPerBuffer = 1024;
    public static boolean gyroBufferEnabled;
    public static Integer gyroLogMode = 0;
    public static boolean keepAnalyticsWhileRecording;
    public static Integer outputMode = 0;
    public static boolean pcmMuxEnabled = true;
    public static ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    public static Double recordFps;
    public static Integer recordMode;
    public static Integer recordSetting;
    public static Boolean sharedFlag;
    public static Integer showBitrate;
    public static Integer showCodec;
    public static boolean useAlternateSwitch;
    /** The recording is written by the app's own muxer (MuxerController on its thread), not MediaMuxer. */
    public static boolean useAsyncMuxer = true;
    public static int videoCodecType;
    public boolean adaptiveBitrate;
    public boolean audioBuffered;
    public boolean audioBufferFailed;
    public int audioBytesRead;
    public int audioBytesWritten;
    /** The audio encoder of the PCM/AAC recording paths. */
    public MediaCodec audioCodec;
    public float audioCurve;
    public byte[] audioData;
    public boolean audioEosSent;
    public int audioFrameCount;
    public float audioGain;
    public Handler audioHandler;
    public float audioLevel;
    public MediaFormat audioOutputFormat;
    public long audioPresentationTimeUs;
    public boolean audioRecording;
    public AudioSampleBuffer audioSampleBuffer;
    public int audioSamplesWritten;
    public TextView audioSourceText;
    public long audioStartTimeUs;
    public HandlerThread audioThread;
    public double audioTimeScale;
    public List<Long> audioTimestamps = new ArrayList<>();
    public AudioTrack audioTrack;
    public boolean audioTrackReady;
    public int av1Bitrate;
    public long baseTimeUs;
    public int bitrateAv1;
    public int bitrateDolby;
    public int bitrateHevc;
    public int bitrateVp8;
    public int bitrateVp9;
    public boolean bufferFailed;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public BufferMuxer bufferMuxer;
    public int bufferSlot;
    public boolean bufferWriteFailed;
    public double bytesLimit;
    public long bytesWritten;
    public long chunkCount;
    /** The camera's SENSOR_INFO_TIMESTAMP_SOURCE, the clock audio is stamped with. */
    public Integer clock;
    public int currentMuxerIndex;
    public float curveGain;
    public int defaultBitrate;
    public int dolbyBitrate;
    public float drift;
    public int droppedFrames;
    public int elapsedSeconds;
    public MediaCodec encoder;
    public String encoderDetails;
    public Handler encoderHandler;
    public String encoderInfo;
    public String encoderName;
    public Surface encoderSurface;
    public HandlerThread encoderThread;
    public ByteBuffer endOfStreamBuffer = ByteBuffer.allocate(0);
    public String filenameSaf;
    public long firstKeyFrameTimeUs;
    public long firstPresentationTimeUs;
    public long firstTime;
    public double firstTimeScale;
    public boolean focusTrigger;
    public String folder;
    public int frameCount;
    public long frameTicks;
    public boolean gopCheckDisabled;
    public int gopFrameCounter;
    public int gopFrameLimit;
    public int gopIndex;
    public int gopSize;
    public boolean gopSyncActive;
    public int gyroSampleCount;
    public int hevcBitrate;
    public long lastAudioTimeUs;
    public long lastGyroTimeUs;
    public long lastPresentationTimeUs;
    public int lastSeconds;
    public ViewGroup listContainer;
    public boolean logEnabled;
    public SimpleDateFormat longFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /** The video encoder, reset or released and prepared again when a recording ends. */
    public MediaPipeline mediaPipeline = new MediaPipeline(this);
    public AudioTrack monitorTrack;
    public int monitorVolumeThreshold;
    public BufferMuxer muxer;
    public List<RecordingMessenger> muxerMessengers = new ArrayList<>();
    public List<RecordingSession> muxerSessions = new ArrayList<>();
    public MediaFormat outputFormat;
    public boolean paused;
    /** The same buffer as audioSampleBuffer, under the name the PCM path uses. */
    public AudioSampleBuffer pcmBuffer;
    public long playedCount;
    public View recordBadge;
    public int recordedSeconds;
    public AudioFormat recordFormat;
    public boolean recordingActive;
    public boolean recordingPaused;
    public int recordOrientation;
    public int recordSeconds;
    public long recordStartTimeUs;
    public RecordStateListener recordStateListener = this::updateRecordIndicator;
    public Surface recordSurface;
    public int remainingBytes;
    public double secondTimeScale;
    public int segmentIndex;
    public ByteBuffer sensorData;
    public boolean sensorEnabled;
    public SimpleDateFormat shortFormat = new SimpleDateFormat("mm:ss", Locale.US);
    public boolean skipFrame;
    public long startMillis;
    public long startTime;
    public String statusMessage;
    public TextView statusText;
    public int statusValue;
    public boolean stopAudioEncoder;
    public Boolean stopped = false;
    public boolean stopVideoEncoder;
    public boolean switchingMode;
    public boolean syncPending;
    public Integer targetBitrate;
    public Integer tickCount = 0;
    public long timeBase;
    public boolean timerEnabled;
    public float timestampRemainder;
    public long timestampUs;
    public int totalDroppedFrames;
    public boolean uiActive;
    public Uri uriSaf;
    public boolean useSecondTimeScale;
    public MediaCodec videoEncoder;
    public int vp8Bitrate;
    public int vp9Bitrate;
    public boolean waitingForKeyFrame;
    public Handler writerHandler;
    public HandlerThread writerThread;
    public long writtenBytes;
    public long writtenCount;

    /** Whether the recording's MediaMuxer (useAsyncMuxer off) has started. */
    public boolean mediaMuxerStarted;
    /** The descriptor a MediaMuxer writes a media store entry through; closed when the file ends. */
    public ParcelFileDescriptor muxerDescriptor;
    /** The time of day the recording started at, its timecode track's start. */
    public Timecode startTimecode;
    public GyroSensorListener gyroListener;
    /** Counts the recorded seconds while recording (startRecordTimer). */
    private final Runnable recordTick = this::tickRecordTimer;

    /**
     * The recording settings (default preferences, under the keys the settings profiles save):
     * audio source, sample rate and bit rate (9997/9998 PCM into the file, 9999/10000 a WAV file,
     * otherwise AAC in kbit/s), container, timecode, gyro data, bit depth, muxer.
     */
    public void loadRecordingSettings() {
        audioSourceSetting = preferences.getInt("audiosource", defaultAudioSource());
        audioSampleRate = preferences.getInt("audioSampleRate", 48000);
        audioMode = formatCode = recordSetting = preferences.getInt("audioBitrate", 128);
        container = preferences.getString("container", "mp4");
        useLocalTimecode = preferences.getInt("use_local_timecode", 0);
        useGyrodata = gyroBufferEnabled = preferences.getBoolean("use_gyrodata", false);
        gyroLogMode = useGyrodata ? 1 : 0;
        bits = preferences.getInt("bits", 8);
        useAsyncMuxer = preferences.getBoolean("use_software_muxer", true);
        if (exposureLockMode == null) {
            exposureLockMode = exposureLockTrigger = whiteBalanceLockMode = whiteBalanceLockTrigger = 0;
        }
        if (recordExecutor.isShutdown()) {
            recordExecutor = Executors.newSingleThreadExecutor();
        }
        shortFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        longFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /** Finds the record button; a click starts a recording (ButtonClickListener variant 0). */
    public void bindRecordViews(View root) {
        root.findViewById(R.id.video).setOnClickListener(new ButtonClickListener(this, 0));
    }

    /** Undoes the start of a recording whose file could not be made. */
    public void abortRecording() {
        isRecording = false;
        fileName = null;
        stopRecordTimer();
        setControlsEnabled(true, true, true, true);
        setRecordButtonActive(false);
        updateRecordButton();
    }

    public static void addTimeBase(CameraController controller, long value) {
        controller.timeBase += value;
    }

    // -- audio gain stages (SampleFilter, TransformTask: recording; SampleScaler, ByteFloatFilter: audio preview) --

    /**
     * The gain stage on 16-bit little-endian PCM: gain in dB (0 keeps the level); curve a soft
     * limiter (tanh) instead of clipping; meter puts the left and right peaks on the level meter.
     */
    private static void processPcm(CameraController controller, byte[] bytes, float gain, boolean curve, boolean meter) {
        ShortBuffer pcm = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        float[] samples = new float[pcm.remaining()];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = pcm.get(i) / 32768f;
        }
        processPcm(controller, samples, gain, curve, meter);
        for (int i = 0; i < samples.length; i++) {
            pcm.put(i, (short) Math.round(samples[i] * 32767f));
        }
    }

    /** The gain stage on interleaved stereo float samples (-1..1). */
    private static void processPcm(CameraController controller, float[] samples, float gain, boolean curve, boolean meter) {
        float factor = (float) Math.pow(10.0, gain / 20.0);
        float[] peaks = new float[2];
        for (int i = 0; i < samples.length; i++) {
            float value = samples[i] * factor;
            samples[i] = curve ? (float) Math.tanh(value) : Math.max(-1f, Math.min(1f, value));
            peaks[i % 2] = Math.max(peaks[i % 2], Math.abs(samples[i]));
        }
        if (meter) {
            controller.audioLevel = Math.max(peaks[0], peaks[1]);
            if (controller.overlay != null) {
                controller.overlay.setAudioLevels(peaks[0], Color.GREEN, peaks[1], Color.GREEN);
            }
        }
    }

    public static void applyFirstCurveToBytes(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, false, true);
    }

    public static void applyFirstCurveToValues(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, false, true);
    }

    public static void applySecondCurveToBytes(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, false, false);
    }

    public static void applySecondCurveToValues(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, false, false);
    }

    public static void applyToneCurve(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, true, true);
    }

    public static void applyToneCurveAlt(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, true, false);
    }

    public static void mapToneValues(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, true, true);
    }

    public static void mapToneValuesAlt(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, true, false);
    }

    public static void scaleBytesPrimary(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, false, true);
    }

    public static void scaleBytesSecondary(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, false, false);
    }

    public static void scaleFloatsPrimary(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, false, true);
    }

    public static void scaleFloatsSecondary(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, false, false);
    }

    public static void filterBytesPrimary(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, true, true);
    }

    public static void filterBytesSecondary(CameraController controller, byte[] bytes, float value) {
        processPcm(controller, bytes, value, true, false);
    }

    public static void filterFloatsPrimary(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, true, true);
    }

    public static void filterFloatsSecondary(CameraController controller, float[] floats, float value) {
        processPcm(controller, floats, value, true, false);
    }

    /** The preview's tone curve (its green curve) at gridSize evenly spaced points, as levels 0..1. */
    public float[] getCurveSamples() {
        float[] samples = new float[gridSize];
        for (int i = 0; i < gridSize; i++) {
            samples[i] = greenCurve[Math.round(i * 255f / Math.max(1, gridSize - 1))] / 255f;
        }
        return samples;
    }

    /** Output sub-mode 1 while the encoder writes an HDR transfer (PQ or HLG), which allows the HDR curves. */
    public void applyOutputMode(boolean enabled) {
        outputSubMode = colorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || colorTransfer == MediaFormat.COLOR_TRANSFER_HLG ? 1 : 0;
    }

    public void resetOutputMode() {
        outputSubMode = 0;
    }

    /** The name of an audio source setting (a MediaRecorder.AudioSource; -1 is off). */
    public String audioSourceLabel(int value) {
        switch (value) {
            case -1:
                return "Off";
            case MediaRecorder.AudioSource.MIC:
                return "Mic";
            case MediaRecorder.AudioSource.CAMCORDER:
                return "Camcorder";
            case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                return "Voice recognition";
            case MediaRecorder.AudioSource.UNPROCESSED:
                return "Unprocessed";
            default:
                return "Source " + value;
        }
    }

    // -- record timer --

    /** Counts the recorded seconds (on the UI thread) from the start; the overlay's timer runs. */
    public void startRecordTimer() {
        startMillis = System.currentTimeMillis();
        tickCount = 0;
        recordedSeconds = recordSeconds = elapsedSeconds = 0;
        timerEnabled = true;
        handler.removeCallbacks(recordTick);
        handler.postDelayed(recordTick, 1000L);
    }

    private void tickRecordTimer() {
        if (!isRecording) {
            return;
        }
        recordedSeconds++;
        recordSeconds++;
        elapsedSeconds++;
        handler.postDelayed(recordTick, 1000L);
    }

    /** The overlay's timer stops; the recorded seconds are counted until the recording ends. */
    public void stopRecordTimer() {
        timerEnabled = false;
    }

    public void clearRecordTimer() {
        tickCount = 0;
        if (overlay != null) {
            overlay.timeText = "00:00";
            overlay.dirty = true;
        }
    }

    public void updateStats() {
        if (overlay != null) {
            overlay.frameText = String.valueOf(totalDroppedFrames);
            overlay.dirty = true;
        }
    }

    public void logStats() {
        Log.i("Recording", "frames " + frameCount + ", dropped " + totalDroppedFrames + ", bytes " + bytesWritten);
    }

    public static void logRecordingEvent(CameraController controller, String text) {
        Log.i("Recording", text);
    }

    /** A focus trigger asked for while recording: one autofocus scan (CameraTask2 case 4). */
    public void updateFocusTrigger() {
        focusTrigger = false;
        backgroundHandler.post(new CameraTask2(this, 4));
    }

    // -- output files --

    /** Recordings go through a granted document tree of the chosen volume. */
    public static boolean usesFileOutput(CameraController controller) {
        return controller.treeStorage;
    }

    /** Recordings go through the media store (Android 10 on), otherwise straight into files. */
    public static boolean usesUri(CameraController controller) {
        return !controller.treeStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The MIME type of an output file: 0 a WAV file, 1 a video of the container setting, 2 a picture. */
    private static String mimeType(int kind) {
        return kind == 0 ? "audio/x-wav" : kind == 2 ? "image/jpeg" : "mov".equalsIgnoreCase(container) ? "video/quicktime" : "video/mp4";
    }

    /**
     * A new media file named text in text2 (DCIM) and folder text3 of the chosen volume: with the
     * media store (usesUri) an entry of the volume's collection for kind value (0 WAV, 1 video, 2
     * picture), pending until finished; otherwise a file:// URI.
     */
    public static Uri createMediaUri(CameraController controller, Context context, String text, String text2, String text3, int value, int value2) {
        String directory = text3 == null ? text2 : text2 + "/" + text3;
        if (usesUri(controller)) {
            String volume = selectedUuid == null || selectedUuid.isEmpty() ? MediaStore.VOLUME_EXTERNAL_PRIMARY : selectedUuid.toLowerCase();
            Uri collection = value == 0 ? MediaStore.Audio.Media.getContentUri(volume)
                    : value == 2 ? MediaStore.Images.Media.getContentUri(volume) : MediaStore.Video.Media.getContentUri(volume);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, text);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(value));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            try {
                return context.getContentResolver().insert(collection, values);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }
        }
        File folder = new File(controller.storageRoot(), directory);
        folder.mkdirs();
        return Uri.fromFile(new File(folder, text));
    }

    /** A new document named text of kind value in the granted document tree of the chosen volume. */
    public static Uri createOutputFile(CameraController controller, Context context, String text, String text2, int value, int value2) {
        ContentResolver resolver = context.getContentResolver();
        for (UriPermission permission : resolver.getPersistedUriPermissions()) {
            Uri tree = permission.getUri();
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            if (permission.isWritePermission() && treeId.startsWith(selectedUuid + ":")) {
                try {
                    return DocumentsContract.createDocument(resolver, DocumentsContract.buildDocumentUriUsingTree(tree, treeId),
                            mimeType(value), text);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /** Writes a WAV header (sizes 0 until finished) for stereo samples of value2 bytes (4: float). */
    public static void writeHeader(CameraController controller, OutputStream outputStream, Integer value, int value2) {
        boolean isFloat = value2 == 4;
        ByteBuffer header = ByteBuffer.allocate(isFloat ? 58 : 44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(0).put("WAVEfmt ".getBytes()).putInt(isFloat ? 18 : 16)
                .putShort((short) (isFloat ? 3 : 1)).putShort((short) 2).putInt(value).putInt(value * 2 * value2)
                .putShort((short) (2 * value2)).putShort((short) (8 * value2));
        if (isFloat) {
            header.putShort((short) 0).put("fact".getBytes()).putInt(4).putInt(0);
        }
        header.put("data".getBytes()).putInt(0);
        try {
            outputStream.write(header.array());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts the final sizes into the header of a WAV file written with samples of value bytes. */
    public static void finalizeFile(CameraController controller, File file, int value) {
        try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
            writeWavSizes(wav.getChannel(), value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** finalizeFile through a stream of the WAV document. */
    public static void setFileStream(CameraController controller, FileOutputStream fileOutputStream, int value) {
        try (FileOutputStream stream = fileOutputStream) {
            writeWavSizes(stream.getChannel(), value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The RIFF size, the float header's frame count and the data size of a WAV file. */
    private static void writeWavSizes(FileChannel channel, int value) throws IOException {
        int header = value == 4 ? 58 : 44;
        long data = channel.size() - header;
        channel.write(littleEndian(data + header - 8), 4);
        if (value == 4) {
            channel.write(littleEndian(data / (2 * value)), 46);
        }
        channel.write(littleEndian(data), header - 4);
    }

    private static ByteBuffer littleEndian(long value) {
        return (ByteBuffer) ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0, (int) value);
    }

    /** The WAV recording ended (limit or write error): the recording stops. */
    public static void finishRecording(CameraController controller) {
        stopRecording(controller);
    }

    /** The monitor output of the captured audio stops. */
    public static void closeWriter(CameraController controller) {
        controller.stopAudioMonitor();
    }

    // -- audio --

    /** The recording's audio source: the source setting, or -1 (none) without the microphone permission. */
    public int resolveAudioSource() {
        return activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                ? audioSourceSetting : -1;
    }

    /** The audio preview's source: the recording's one, or the default one while none is set. */
    public static int getAudioInputSource(CameraController controller) {
        return audioSource != null && audioSource > -1 ? audioSource : controller.defaultAudioSource();
    }

    /** [0] the rate AAC and WAV audio is captured at, [1] the rate of PCM audio in the file (Hz). */
    public int[] getSampleRates() {
        return new int[]{audioSampleRate, audioSampleRate};
    }

    public static Integer getSampleRate(CameraController controller) {
        return controller.getSampleRates()[0];
    }

    public Integer getBitDepth() {
        return bits == 10 ? 10 : 8;
    }

    /** The monitor output the captured audio is played back through. */
    public static AudioTrack getWriter(CameraController controller) {
        return controller.monitorTrack;
    }

    /** The audio preview (and its level meter) stops while recording. */
    public void hideAudioMeter() {
        stopAudioPreview();
    }

    /** The audio is written by the app's own muxer: the encoder's times are rescaled (AudioEncoderCallback mode 0). */
    public static boolean isAsync(CameraController controller) {
        return useAsyncMuxer;
    }

    /** Audio capture started: audio is taken from now on (getArmTime, getStartTime). */
    public static void notifyStarted(CameraController controller) {
        controller.startTime = timing.Formatter2.currentTime(controller.clock);
    }

    public static long getArmTime(CameraController controller) {
        return controller.startTime;
    }

    public static void incrementChunkCount(CameraController controller) {
        controller.chunkCount++;
    }

    public static void markBufferFailed(CameraController controller) {
        controller.bufferFailed = true;
    }

    /** An encoder of the device for the format, not yet configured; null when there is none. */
    public static MediaCodec prepareCodec(CameraController controller, MediaFormat mediaFormat) {
        String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(mediaFormat);
        try {
            return name == null ? null : MediaCodec.createByCodecName(name);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stops and frees a recorder (audio preview, end of the audio input). */
    public static void releaseAudioRecord(CameraController controller, AudioRecord audioRecord) {
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        audioRecord.release();
    }

    public static void stopAudioInput(CameraController controller, AudioRecord audioRecord) {
        releaseAudioRecord(controller, audioRecord);
    }

    // -- recording UI --

    public void prepareRecordingUi() {
        showMainView(false, false, false, true);
    }

    public void setRecordButtonActive(boolean enabled) {
        rootView.findViewById(R.id.video).setActivated(enabled);
    }

    /** The record button shows whether a recording runs. */
    public void updateRecordButton() {
        Button button = rootView.findViewById(R.id.video);
        button.setSelected(isRecording);
        button.setText(isRecording ? R.string.record_stop : R.string.record_start);
    }

    public void updateEncoderInfo() {
        encoderInfo = outputFormat.getString(MediaFormat.KEY_MIME) + " " + targetBitrate / 1000000 + " Mbps";
    }

    public void updateColorInfo() {
        encoderDetails = "standard " + colorStandard + ", transfer " + colorTransfer + ", range " + colorRange;
    }

    /** The info text shows the encoder and its colours. */
    public void refreshInfoPanel(boolean enabled) {
        activity.runOnUiThread(() -> {
            if (infoText != null) {
                infoText.setText(encoderInfo + ", " + encoderDetails);
                updateInfoPanel(this);
            }
        });
    }

    public void updateIndicators() {
        if (overlay != null) {
            overlay.dirty = true;
        }
    }

    public void showMessage(int value, int value2) {
        showToast(value, value2);
    }

    public static void showMessage(CameraController controller, String text, int value) {
        controller.showToast(text, value);
    }

    public void showMessageRes(int value, int value2) {
        showToast(value, value2);
    }

    // -- gyro --

    /** Gyroscope events go into the recording buffer (GyroSensorListener) on their own thread. */
    public void startGyroLogging() {
        SensorManager sensors = context.getSystemService(SensorManager.class);
        Sensor gyroscope = sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope == null) {
            return;
        }
        sensorThread = new HandlerThread("Sensor");
        sensorThread.start();
        sensorHandler = new Handler(sensorThread.getLooper());
        sensorData = ByteBuffer.allocate(12);
        baseTimeUs = 0L;
        sensorEnabled = true;
        gyroListener = new GyroSensorListener(this);
        sensors.registerListener(gyroListener, gyroscope, SensorManager.SENSOR_DELAY_FASTEST, sensorHandler);
    }

    public void stopGyroLogging() {
        sensorEnabled = false;
        if (gyroListener != null) {
            context.getSystemService(SensorManager.class).unregisterListener(gyroListener);
            gyroListener = null;
            sensorThread.quitSafely();
        }
    }

    // -- encoders and muxer --

    /** The recording's threads: the video encoder's (prepareVideo) and the audio encoder's. */
    public void prepareRecording() {
        prepareVideo();
        if (audioThread == null) {
            audioThread = new HandlerThread("Audio");
            audioThread.start();
            audioHandler = new Handler(audioThread.getLooper());
        }
    }

    /**
     * Starts the recording's encoders: the video encoder the preview session configured (its
     * samples go into the recording buffer through EncoderCallback) on the encoder thread; the
     * audio encoder is started by RecordingTask on the audio thread.
     */
    public static void startEncoders(CameraController controller) {
        controller.prepareRecording();
        controller.clock = controller.characteristics != null
                ? controller.characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE) : null;
        controller.muxer = controller.bufferMuxer;
        controller.audioTrack = controller.monitorTrack;
        controller.firstTimeScale = controller.frameRateRatio;
        controller.audioTimeScale = 1.0;
        controller.stopped = false;
        controller.recordingActive = true;
        controller.bufferSlot = 0;
        controller.frameCount = 0;
        controller.totalDroppedFrames = 0;
        controller.firstPresentationTimeUs = controller.lastPresentationTimeUs = controller.firstKeyFrameTimeUs = 0L;
        controller.bufferWriteFailed = controller.bufferFailed = controller.audioBufferFailed = false;
        controller.audioSamplesWritten = 0;
        controller.startTime = controller.firstTime = controller.timeBase = 0L;
        controller.bytesWritten = 0L;
        controller.bytesLimit = 4.0E9;
        controller.remainingBytes = (int) Math.min(Integer.MAX_VALUE, controller.freeSpaceAtStart - (64L << 20));
        controller.videoEncoder = controller.encoder;
        if (controller.videoEncoder != null) {
            try {
                controller.videoEncoder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The video encoder gave its format: the video track is added (with the timecode track when
     * timecode is on); a MediaMuxer starts once its tracks are in.
     */
    public void onEncoderFormatReady() {
        RecordingMessenger messenger = muxerMessengers.get(currentMuxerIndex);
        if (!useAsyncMuxer) {
            muxerSessions.get(currentMuxerIndex).addVideoTrack(outputFormat);
            startMuxerIfReady(this);
            return;
        }
        Message format = MuxerMessageHandler.obtain(5);
        format.obj = outputFormat;
        Bundle data = new Bundle();
        data.putFloat("desqueeze", desqueezeFactor);
        data.putInt("orientation", recordOrientation);
        format.setData(data);
        messenger.channel.send(format);
        if (useLocalTimecode > 0) {
            messenger.channel.send(MuxerMessageHandler.obtain(8));
            Message timecode = MuxerMessageHandler.obtain(18);
            timecode.obj = startTimecode;
            messenger.channel.send(timecode);
        }
    }

    /** A MediaMuxer starts once the video track and, when audio is recorded, the audio track are in. */
    public static synchronized void startMuxerIfReady(CameraController controller) {
        if (useAsyncMuxer || controller.mediaMuxerStarted) {
            return;
        }
        RecordingSession session = controller.muxerSessions.get(controller.currentMuxerIndex);
        if (session.videoAdded && (session.audioAdded || !controller.audioRecording)) {
            session.muxer.start();
            controller.mediaMuxerStarted = true;
        }
    }

    /** Video buffers fill faster than the muxer writes them: the recording stops. */
    public void onBufferError() {
        stopRecording(this);
    }

    /** The space left for the recording is used up: the recording stops. */
    public void onSpaceExhausted() {
        stopRecording(this);
    }

    /**
     * Finishes the recording's file: the audio input ends, and on the encoder thread the encoder
     * is readied for the next recording and the buffered samples go to the muxer (ModeSwitchTask).
     */
    public void finalizeFile() {
        fileName = null;
        audioRecording = false;
        recordingActive = false;
        encoderHandler.post(() -> new ModeSwitchTask(new EncoderCallback(this, true), bufferSlot, 0).run());
    }

    /**
     * Hands a filled buffer slot (value) to the muxer thread, which writes its samples and frees
     * it. enabled ends the recording: the slot being written is closed as well, both are written
     * and the file is finished.
     */
    public static void switchMode(CameraController controller, boolean enabled, int value) {
        if (beginDrain(controller, enabled)) {
            RecordingMessenger messenger = controller.muxerMessengers.get(controller.currentMuxerIndex);
            messenger.channel.post(() -> drainSlots(controller, messenger, enabled, value));
        }
    }

    /** switchMode, the samples written on the calling thread. */
    public static void switchModeAlternate(CameraController controller, boolean enabled, int value) {
        if (beginDrain(controller, enabled)) {
            drainSlots(controller, controller.muxerMessengers.get(controller.currentMuxerIndex), enabled, value);
        }
    }

    /** False once the file is finished; the last drain closes the slot being written. */
    private static boolean beginDrain(CameraController controller, boolean last) {
        if (controller.muxerStopped) {
            return false;
        }
        if (last) {
            controller.muxerStopped = true;
            controller.bufferMuxer.finish();
        }
        return true;
    }

    private static void drainSlots(CameraController controller, RecordingMessenger messenger, boolean last, int slot) {
        drainSlot(controller, messenger, slot);
        if (last) {
            drainSlot(controller, messenger, 1 - slot);
            finishFile(controller, messenger);
        }
    }

    /**
     * Writes a slot's video samples (message 15, or the MediaMuxer's video track) and audio
     * samples (16 AAC, 17 PCM, copied since the muxer keeps them until its chunk is written).
     * The gyro samples have no track in the file and are let go.
     */
    private static void drainSlot(CameraController controller, RecordingMessenger messenger, int slot) {
        RecordingSession session = useAsyncMuxer ? null : controller.muxerSessions.get(controller.currentMuxerIndex);
        controller.bufferMuxer.drain(slot, frame -> {
            messenger.addSample(frame.getDuration());
            if (session == null) {
                messenger.sendResult(frame);
            } else {
                writeSample(controller, session, session.videoTrack, frame);
            }
        });
        if (controller.audioSampleBuffer != null) {
            int what = pcmMuxEnabled && (formatCode.equals(9997) || formatCode.equals(9998)) ? 17 : 16;
            controller.audioSampleBuffer.drain(slot, frame -> {
                if (session != null) {
                    writeSample(controller, session, session.audioTrack, frame);
                    return;
                }
                frame.setData(BufferUtil.copy(frame.getData()));
                Message message = MuxerController.createMessage(what);
                message.obj = frame;
                messenger.handler.handleMessage(message);
            });
        }
        controller.bufferMuxer.drainSamples(slot, sample -> {
        });
    }

    private static void writeSample(CameraController controller, RecordingSession session, int track, FrameInfo frame) {
        if (controller.mediaMuxerStarted && track > -1) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.set(0, frame.getData().remaining(), frame.getPts(), frame.isKeyFrame() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            session.muxer.writeSampleData(track, frame.getData(), info);
        }
    }

    /**
     * Ends the file (message 90, or the MediaMuxer's stop), ends the muxer thread, and schedules
     * the recording job with the recording's own values; a media scan or publish follows
     * (MediaUpdateTask).
     */
    private static void finishFile(CameraController controller, RecordingMessenger messenger) {
        MuxerController output = messenger.handler;
        output.handleMessage(MuxerController.createMessage(90));
        if (!useAsyncMuxer) {
            RecordingSession session = controller.muxerSessions.get(controller.currentMuxerIndex);
            try {
                if (controller.mediaMuxerStarted) {
                    session.muxer.stop();
                }
                session.muxer.release();
                if (controller.muxerDescriptor != null) {
                    controller.muxerDescriptor.close();
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        messenger.channel.getLooper().quitSafely();
        PersistableBundle recording = new PersistableBundle();
        recording.putBoolean("USE_SOFTWARE_MUXER", useAsyncMuxer);
        recording.putBoolean("USE_RESOLVER_PROVIDER", output.useDescriptor);
        recording.putBoolean("USE_DOCUMENT_PROVIDER", controller.treeStorage);
        recording.putLong("size", controller.fileSize(output.uri));
        recording.putLong("getPTSUs", controller.firstPresentationTimeUs);
        recording.putLong("mAudioEncodedBuffers", controller.audioSamplesWritten);
        recording.putBoolean("timecode", useLocalTimecode > 0);
        Timecode start = controller.startTimecode;
        recording.putInt("timecodeHours", start.getHour());
        recording.putInt("timecodeMinutes", start.getMinute());
        recording.putInt("timecodeSeconds", start.getSecond());
        recording.putInt("timecodeFrames", start.getFrame());
        recording.putInt("timecodeFps", start.getTapeFps());
        recording.putBoolean("timecodeIsDrop", start.isDropFrame());
        recording.putInt("timecodeId", output.timecodeTrack != null ? output.timecodeTrack.getTrackId() : 0);
        controller.scheduleRecordingJob(output.uri, recording);
        new MediaUpdateTask(controller, messenger, output.useDescriptor ? 0 : 1).run();
    }

    /** The size of a finished file, through the content resolver for a content URI. */
    private long fileSize(Uri uri) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return descriptor.getStatSize();
        } catch (IOException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    // -- recording start, stop, snapshot --

    /** Stops the recording at once, after an error or at a limit (CameraTask2 case 12). */
    public static void stopRecording(CameraController controller) {
        controller.activity.runOnUiThread(new CameraTask2(controller, 12));
    }

    private void saveSnapshot(Bitmap still) {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        Uri uri = usesFileOutput(this) ? createOutputFile(this, context, name, folder, 2, 0)
                : createMediaUri(this, context, name, Environment.DIRECTORY_DCIM, folder, 2, 0);
        ContentResolver resolver = context.getContentResolver();
        try (OutputStream stream = resolver.openOutputStream(uri)) {
            still.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            showToast("Snapshot not saved", Toast.LENGTH_LONG);
            return;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
    }

    public static void addBytesWritten(CameraController controller, int value) {
        controller.bytesWritten += value;
    }

    public static void addDrift(CameraController controller, double value) {
        controller.drift += value;
    }

    /** An encoder the device has for the format, its callback set before it is configured; null when none. */
    public MediaCodec createEncoder(MediaFormat mediaFormat, EncoderCallback encoderCallback, Handler handler, boolean enabled) {
        String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(mediaFormat);
        if (name == null) {
            return null;
        }
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createByCodecName(name);
            codec.setCallback(encoderCallback, handler);
            codec.configure(mediaFormat, null, null, enabled ? MediaCodec.CONFIGURE_FLAG_ENCODE : 0);
            return codec;
        } catch (Exception e) {
            e.printStackTrace();
            if (codec != null) {
                codec.release();
            }
            return null;
        }
    }

    public static Integer getAudioSource(CameraController controller) {
        return controller.audioSource;
    }

    public static MediaCodec.BufferInfo getBufferInfo(CameraController controller) {
        return controller.bufferInfo;
    }

    public static Integer getClock(CameraController controller) {
        return controller.clock;
    }

    public static MediaCodec getCodec(CameraController controller) {
        return controller.audioCodec;
    }

    public static Context getContext(CameraController controller) {
        return controller.context;
    }

    public static float getCurveGain(CameraController controller) {
        return controller.curveGain;
    }

    public static float getDrift(CameraController controller) {
        return controller.drift;
    }

    public static String getFilenameSaf(CameraController controller) {
        return controller.filenameSaf;
    }

    public static long getFirstTime(CameraController controller) {
        return controller.firstTime;
    }

    public static Handler getHandler(CameraController controller) {
        return controller.handler;
    }

    public static Handler getMainHandler(CameraController controller) {
        return controller.handler;
    }

    public static AudioSampleBuffer getPcmBuffer(CameraController controller) {
        return controller.pcmBuffer;
    }

    public static long getStartTime(CameraController controller) {
        return controller.startTime;
    }

    public static long getTimeBase(CameraController controller) {
        return controller.timeBase;
    }

    public static Uri getUriSaf(CameraController controller) {
        return controller.uriSaf;
    }

    public static boolean isBufferFailed(CameraController controller) {
        return controller.bufferFailed;
    }

    /** The device has an encoder (enabled) or decoder of this MIME type. */
    public boolean isCodecSupported(String text, boolean enabled) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() == enabled && Arrays.asList(info.getSupportedTypes()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHdrEnabled() {
        return hdrEnabled;
    }

    /** A bitrate is set and the codec's largest bitrate is known, so the adaptive bitrate can be held to it. */
    public boolean isHighBitrateAllowed() {
        return baseBitrate > 0 && defaultBitrate > 0;
    }

    public static boolean isRecording(CameraController controller) {
        return isRecording;
    }

    public static void setCodec(CameraController controller, MediaCodec mediaCodec) {
        controller.audioCodec = mediaCodec;
    }

    public static void setFilenameSaf(CameraController controller, String text) {
        controller.filenameSaf = text;
    }

    public static void setFirstTime(CameraController controller, long value) {
        controller.firstTime = value;
    }

    public static void setTimeBase(CameraController controller, long value) {
        controller.timeBase = value;
    }

    public static void setUriSaf(CameraController controller, Uri uri) {
        controller.uriSaf = uri;
    }

    public void showMessage(String text, int value) {
        showToast(text, value);
    }

    public static void subtractDrift(CameraController controller, int value) {
        controller.drift -= value;
    }

    /** The overlay's REC mark shows from the recording's start until a stop is requested. */
    public void updateRecordIndicator() {
        if (overlay != null) {
            overlay.recBoxEnabled = !Boolean.TRUE.equals(stopRequested);
            overlay.layoutRows();
            overlay.dirty = true;
        }
    }

    // ---- Recording job (issue 8) ----------------------------------------------------------------

    /** The action of MCJobService's save broadcast (extras "id": the job id, "show"). */
    public static final String SAVE_ACTION = "com.brivirio.mcpro24fps.fragment.metadata.save";

    /** Extras the job reads as texts and writes into the file's metadata; "" unless given. */
    private static final String[] RECORDING_JOB_TEXTS = {"mCodec", "mDynamicRangeString", "metaCamera", "metaCodec",
            "metaCurve", "metaExposure", "metaGPU", "metaGPUCurve", "metaGamut", "metaGooglePlay", "metaShutter",
            "metaTemperature", "metaVersion", "metaWB"};

    public int metadataTrackIndex;
    /** Recording jobs scheduled since the screen started; the next job id follows it. */
    public int recordingJobCount;
    /** CameraReceiver's save mode: shows the overlay's saving indicator, hides it at the last job's end. */
    public BroadcastReceiver saveReceiver;

    /**
     * Schedules MCJobService to finish a recorded file; the recording calls it when a recording
     * ends. The job's extras are the current settings read here, with the recording's own values
     * put over them (which muxer and storage wrote the file, its size, timecode, track ids,
     * counters, metadata texts, the LUT request). The hide of the save broadcast applies to the
     * job scheduled last (overlayId). Returns the job id.
     */
    public int scheduleRecordingJob(Uri uri, PersistableBundle recording) {
        PersistableBundle extras = new PersistableBundle();
        for (String key : RECORDING_JOB_TEXTS) {
            extras.putString(key, "");
        }
        extras.putString("uri", uri.toString());
        extras.putString("metaDeviceBrand", Build.BRAND);
        extras.putString("metaDeviceModel", Build.MODEL);
        extras.putString("metaDeviceHardware", Build.HARDWARE);
        extras.putInt("metaAndroidSDK", Build.VERSION.SDK_INT);
        putSetting(extras, "VIDEO_GPU", videoGpu);
        extras.putInt("GPU_PRESET", gpuPresetId);
        extras.putBoolean("GPU_PRESET_DELOG", gpuPresetDelog);
        extras.putInt("PRESET", presetId);
        putSetting(extras, "mWB", whiteBalanceMode);
        extras.putInt("mWBOffset", whiteBalanceOffset);
        extras.putInt("mWBGamut", whiteBalanceGamut);
        putSetting(extras, "mSelectedKelvins", selectedKelvins);
        putSetting(extras, "mExposureType", exposureType);
        extras.putInt("ACTUAL_COLOR_STANDARD", colorStandard);
        extras.putInt("ACTUAL_COLOR_RANGE", colorRange);
        extras.putInt("mRemoveHDR10", removeHdr10);
        extras.putInt("mRemoveHDR10r", removeHdr10r);
        extras.putInt("mRemoveHDR10rAVC", removeHdr10rAvc);
        extras.putInt("mColorRangeAVC", colorRangeAvc);
        extras.putBoolean("checkBitrateHack", useBitrateHack);
        putSetting(extras, "mFPS", videoFps);
        if (videoCodec != null) {
            extras.putString("mCodec", videoCodec);
        }
        if (videoSize != null) {
            extras.putInt("videosizeWidth", videoSize.getWidth());
            extras.putInt("videosizeHeight", videoSize.getHeight());
        }
        extras.putDouble("mDesqueeze", desqueezeFactor);
        extras.putDouble("VIDEO_DESQUEEZE", videoDesqueezeFloat);
        extras.putInt("PRESET_BOTTOM_LIMIT", presetBottomLimit);
        extras.putInt("PRESET_TOP_LIMIT", presetTopLimit);
        extras.putDouble("mPresetHeight", presetHeight);
        extras.putDouble("mPresetBlack", presetBlack);
        extras.putDouble("mPresetBrightness", presetBrightness);
        extras.putInt("PRESET_STOPS", presetStops);
        extras.putInt("PRESET_WIDTH", presetWidth);
        extras.putInt("PRESET_LEVEL", presetLevel);
        extras.putInt("LUT_PRESET_FROM", lutPresetFrom);
        extras.putInt("LUT_PRESET_FROM_GAMUT", lutGamutFrom);
        extras.putInt("LUT_PRESET_BRIGHTNESS_RECOVER", lutPresetBrightnessRecover);
        extras.putInt("LUT_PRESET_BRIGHTNESS_RECOVER_LEVEL", lutPresetBrightnessRecoverLevel);
        extras.putInt("LUT_PRESET_SHADOWS_RECOVER", lutPresetShadowsRecover);
        extras.putInt("LUT_PRESET_SHADOWS_RECOVER_LEVEL", lutPresetShadowsRecoverLevel);
        extras.putInt("LUT_POINTS_QTY", gridSize);
        extras.putInt("lutsize", lutSize);
        extras.putAll(recording);
        overlayId = MCJobService.defaultJobId + ++recordingJobCount;
        JobInfo job = new JobInfo.Builder(overlayId, new ComponentName(context, MCJobService.class))
                .setExtras(extras).setOverrideDeadline(0).build();
        context.getSystemService(JobScheduler.class).schedule(job);
        return overlayId;
    }

    /** An unset (null) setting is left out: the job reads it as 0. */
    private static void putSetting(PersistableBundle extras, String key, Integer value) {
        if (value != null) {
            extras.putInt(key, value);
        }
    }

    /** Registers saveReceiver for MCJobService's save broadcast (at attach; unregistered at destroy). */
    public void registerSaveReceiver() {
        saveReceiver = new CameraReceiver(this, 5);
        activity.registerReceiver(saveReceiver, new IntentFilter(SAVE_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    // ---- Overlays (issue 9) ---------------------------------------------------------------------

    public static int[] blueCurve = linearCurve();
    public static int exposureGridDivisions;
    public static int[] greenCurve = linearCurve();
    /** 2 hides the histogram while recording. */
    public static Integer histogramMode = 0;
    /** -1 turns the histogram off. */
    public static int histogramType = 0;
    public static int infoValue;
    public static Integer meteringMode = 0;
    public static Integer peakingLevel = 0;
    /** 1 selects the wider EV scale of ExposureOverlayView.setExposure. */
    public static Integer productType = 0;
    public static int[] redCurve = linearCurve();
    public static Integer scopesMode = 0;
    public static Integer vectorscopeMode = 0;
    public static Integer waveformMode = 0;
    public static int wbGridDivisions;
    /** The guide lines of the crop overlay, a CropOverlayView type (0 none, 1 thirds … 11). */
    public static Integer gridType = 0;
    /** The crop frames the grid-proportions setting steps through, by name; "Off" draws none. */
    public static final String[] CROP_PROPORTIONS = {"Off", "1:1", "4:3", "3:2", "16:9", "1.85:1", "2:1", "2.35:1",
            "2.39:1", "2.76:1"};
    public TextView infoText;
    public Boolean overlayReady = Boolean.FALSE;
    public View rangeInfoView;

    public InfoOverlayView infoOverlay;
    public boolean exposureInfoEnabled = true;
    public boolean exposureInfoValid;
    /** The sensor sensitivity of the last capture result (setSensitivity). */
    public Integer sensitivity;

    public static InfoOverlayView getInfoOverlay(CameraController controller) {
        return controller.infoOverlay;
    }

    /** The identity tone curve: each 8-bit level maps to itself. */
    public static int[] linearCurve() {
        int[] curve = new int[256];
        for (int i = 0; i < curve.length; i++) {
            curve[i] = i;
        }
        return curve;
    }

    /**
     * Finds the overlay views of screen_overlays.xml and sizes the exposure overlay's parts: the
     * dials, the histogram, the scope and the status boxes (the EV and white-balance boxes show
     * the frame metering).
     */
    public void bindOverlayViews(View root) {
        overlay = root.findViewById(R.id.overlay);
        overlayView = overlay;
        cropOverlay = root.findViewById(R.id.crop_overlay);
        focusIndicator = root.findViewById(R.id.focus_indicator);
        infoOverlay = root.findViewById(R.id.info_overlay);
        infoText = root.findViewById(R.id.info_text);
        rangeInfoView = root.findViewById(R.id.range_info_view);
        overlay.setSize(DisplayUtils.dp(200.0F), DisplayUtils.dp(200.0F));
        overlay.setSweep(DisplayUtils.dp(260.0F), DisplayUtils.dp(260.0F));
        overlay.setRange(DisplayUtils.dp(128.0F), DisplayUtils.dp(48.0F));
        overlay.setBoxSize(DisplayUtils.dp(160.0F), DisplayUtils.dp(60.0F));
        overlay.setTouch(DisplayUtils.dp(64.0F), DisplayUtils.dp(20.0F));
        overlay.setOffsets(DisplayUtils.dp(56.0F), DisplayUtils.dp(20.0F));
        overlay.setLutOffsets(DisplayUtils.dp(40.0F), DisplayUtils.dp(20.0F));
        overlay.setBoxPosition(DisplayUtils.dp(40.0F), DisplayUtils.dp(20.0F));
        overlay.setTouchXY(DisplayUtils.dp(64.0F), DisplayUtils.dp(16.0F));
        overlay.setRgbValues(DisplayUtils.dp(36.0F), DisplayUtils.dp(16.0F));
        overlay.setLabelOffset(DisplayUtils.dp(23.0F), DisplayUtils.dp(23.0F));
        overlay.setValueRange(DisplayUtils.dp(23.0F), DisplayUtils.dp(23.0F));
        overlay.setLabelSizes(DisplayUtils.dp(76.0F), DisplayUtils.dp(28.0F));
        overlay.setBitmapSize(DisplayUtils.dp(128.0F), DisplayUtils.dp(128.0F));
        overlay.evBoxEnabled = true;
        overlay.wbBoxEnabled = true;
        updateHistogram();
        applyCropGuide();
    }

    /**
     * Runs the histogram and the EV and white-balance metering over one RGBA preview frame (of
     * GlFilterRenderer.previewSize) on the executor; the results go to the overlay.
     */
    public void analyzeFrame(ByteBuffer rgba) {
        if (overlay != null) {
            executor.execute(new HistogramTask(rgba, new WeakReference<>(overlay), overlay.histEnabled && overlay.histVisible,
                    overlay.wbBoxEnabled && overlay.wbBoxVisible, overlay.evBoxEnabled && overlay.evBoxVisible));
        }
    }

    /** Draws the crop frame at the ratio gridProportionsId names, with the guide lines of gridType. */
    public void applyCropGuide() {
        String[] ratio = CROP_PROPORTIONS[gridProportionsId].split(":");
        cropOverlay.setBorder(ratio.length == 2);
        if (ratio.length == 2) {
            // In hundredths, so "2.39:1" gives 239:100.
            cropOverlay.setProportions(Math.round(Float.parseFloat(ratio[0]) * 100.0F), Math.round(Float.parseFloat(ratio[1]) * 100.0F));
        }
        cropOverlay.setType(gridType);
        cropOverlay.invalidate();
    }

    public void hideHistogram() {
        setHistogramShown(false);
    }

    /** The overlay has one scope box, where the waveform or the vectorscope is shown. */
    public void hideVectorscope() {
        setScopeShown(false);
    }

    public void hideWaveform() {
        setScopeShown(false);
    }

    public static boolean isExposureInfoEnabled(CameraController controller) {
        return controller.exposureInfoEnabled;
    }

    public static boolean isWhiteBalanceInfoEnabled(CameraController controller) {
        return controller.whiteBalanceInfoEnabled;
    }

    /** Redraws the info readouts when a capture result changed them. */
    public static void refreshExposureInfo(CameraController controller) {
        InfoOverlayView info = controller.infoOverlay;
        if (info != null && info.needsRedraw) {
            info.postInvalidate();
        }
    }

    public static void setExposureInfoValid(CameraController controller, boolean enabled) {
        controller.exposureInfoValid = enabled;
    }

    public void setHistogramShown(boolean shown) {
        if (overlay != null) {
            overlay.histVisible = shown;
            overlay.layoutRows();
            overlay.dirty = true;
        }
    }

    public void setScopeShown(boolean shown) {
        if (overlay != null) {
            overlay.setToggleA(shown);
        }
    }

    public static void setWhiteBalanceInfoEnabled(CameraController controller, Boolean enabled) {
        controller.whiteBalanceInfoEnabled = enabled;
    }

    public void showHistogram() {
        setHistogramShown(true);
    }

    public void showVectorscope() {
        setScopeShown(true);
    }

    public void showWaveform() {
        setScopeShown(true);
    }

    /** The exposure time and ISO of the last capture result, e.g. "1/50" and "ISO 400". */
    public static void updateExposureInfo(CameraController controller) {
        InfoOverlayView info = controller.infoOverlay;
        if (info != null) {
            info.exposureText = exposureTime >= 1000000000L ? exposureTime / 1.0E9 + "s" : "1/" + Math.round(1.0E9 / exposureTime);
            info.isoText = "ISO " + controller.sensitivity;
            info.needsRedraw = true;
        }
    }

    /** The histogram and scope settings: histogramType -1 turns the histogram off, a mode above 0 a scope on. */
    public void updateHistogram() {
        if (overlay != null) {
            overlay.histEnabled = histogramType > -1;
            overlay.scopeEnabled = waveformMode > 0 || vectorscopeMode > 0;
            overlay.layoutRows();
            overlay.dirty = true;
        }
    }

    /** The info text shows once it has something to say. */
    public static void updateInfoPanel(CameraController controller) {
        controller.infoText.setVisibility(controller.infoText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The overlay's info box shows the free space left for the recording, e.g. "12.3GB". */
    public void updateStorageInfo() {
        if (overlay != null) {
            overlay.setTitle(Math.round(getFreeSpace() / 1.0E8) / 10.0 + "GB");
            overlay.infoBoxEnabled = true;
            overlay.layoutRows();
        }
    }

    /** The camera's results carry the vendor capture info (exposure, frame duration, focus). */
    public static boolean usesVendorCaptureInfo(CameraController controller) {
        return controller.availableKeys.contains(CaptureResultKeys.currentInfo.getName());
    }

    // ---- Presets and settings profiles (issue 10) -----------------------------------------------

    public static Integer aberrationId;
    public static Integer abId;
    public static boolean addDatetimeDir;
    public static int audioBitrate;
    public static int audioSampleRate;
    public static int bitrateMode;
    public static int bits;
    public static int clippingBugfix;
    public static String codec;
    public static int codecProfile;
    public static int colorRangeAvc;
    public static int constantFpsModeType;
    public static Integer dcId;
    public static int deblocking;
    public static float desqueezeValue;
    public static Integer dofAdapterId;
    public static boolean dofAdapterValue;
    public static int dotDensity;
    public static Integer edgeId;
    public static Boolean enabled;
    public static Integer exposureTypeId;
    public static Integer flashId;
    public static boolean flashValue;
    public static float gpuBlack;
    public static float gpuBlue;
    public static float gpuBrightness;
    public static float gpuCenter;
    public static float gpuContrast;
    public static float gpuGamma;
    public static float gpuGreen;
    public static float gpuHeight;
    public static float gpuHighlights;
    public static float gpuMiddles;
    public static float gpuParamA;
    public static float gpuParamB;
    public static float gpuParamC;
    public static float gpuParamD;
    public static float gpuParamE;
    public static float gpuParamF;
    public static float gpuParamG;
    public static float gpuParamH;
    public static float gpuParamI;
    public static float gpuParamJ;
    public static float gpuParamK;
    public static float gpuParamL;
    public static int gpuPresetChanged;
    public static Integer gpuPresetDelogId;
    public static int gpuPresetId;
    public static int gpuProfile;
    public static float gpuRed;
    public static int gpuSelectedFlag;
    public static int gpuSelectedId;
    public static float gpuShadows;
    public static Size gpuSize;
    public static float gpuValue1;
    public static float gpuValue10;
    public static float gpuValue11;
    public static float gpuValue12;
    public static float gpuValue2;
    public static float gpuValue3;
    public static float gpuValue4;
    public static float gpuValue5;
    public static float gpuValue6;
    public static float gpuValue7;
    public static float gpuValue8;
    public static float gpuValue9;
    public static Integer gridProportionsId = 0;
    public static Integer hotPixelsId;
    public static int iframe;
    public static float imageBlue;
    public static float imageContrast;
    public static float imageDesaturate;
    public static float imageGreen;
    public static float imageHighlights;
    public static float imageParamA;
    public static float imageParamB;
    public static float imageParamC;
    public static float imageParamD;
    public static float imageParamE;
    public static float imageParamF;
    public static float imageParamG;
    public static float imageParamH;
    public static float imageParamI;
    public static float imageParamJ;
    public static float imageParamK;
    public static int imagePresetChanged;
    public static int imagePresetId;
    public static float imageRed;
    public static float imageSaturation;
    public static int imageSelectedFlag;
    public static int imageSelectedId;
    public static float imageShadows;
    public static float imageValue1;
    public static float imageValue10;
    public static float imageValue11;
    public static float imageValue2;
    public static float imageValue3;
    public static float imageValue4;
    public static float imageValue5;
    public static float imageValue6;
    public static float imageValue7;
    public static float imageValue8;
    public static float imageValue9;
    public static float imageVibrance;
    public static int lutBrightnessRecoverLevel;
    public static int lutPresetBrightnessRecoverLevel;
    public static int lutPresetShadowsRecoverLevel;
    public static int lutPresetSize;
    public static int lutShadowsRecoverLevel;
    public static int microLevel;
    public static boolean microSwap;
    public static Integer monitorLevel;
    public static int nibitrate;
    public static Integer nrId;
    public static float nrParamA;
    public static float nrParamB;
    public static float nrParamC;
    public static float nrParamD;
    public static int nrPresetChanged;
    public static int nrPresetId;
    public static float nrRadius;
    public static int nrSelectedFlag;
    public static int nrSelectedId;
    public static float nrStrength;
    public static float nrValue1;
    public static float nrValue2;
    public static float nrValue3;
    public static float nrValue4;
    public static float presetBlack;
    public static float presetBlue;
    public static int presetBottomLimit;
    public static Integer presetBottomLimitId;
    public static float presetBrightness;
    public static float presetCenter;
    /** 1 once a main preset was edited or deleted. */
    public static int presetChanged;
    public static float presetContrast;
    public static float presetGamma;
    public static float presetGreen;
    public static float presetHeight;
    public static float presetHighlights;
    public static int presetId;
    public static Integer presetKind;
    public static int presetLevel;
    public static Integer presetLevelId;
    public static float presetMiddles;
    public static float presetParamA;
    public static float presetParamB;
    public static float presetParamC;
    public static float presetParamD;
    public static float presetParamE;
    public static float presetParamF;
    public static float presetParamG;
    public static float presetParamH;
    public static float presetParamI;
    public static float presetParamJ;
    public static float presetParamK;
    public static float presetParamL;
    public static float presetParamM;
    public static int presetProfile;
    public static float presetRed;
    public static int presetSelectedFlag;
    public static int presetSelectedId;
    public static float presetShadows;
    public static int presetStops;
    public static Integer presetStopsId;
    public static int presetTopLimit;
    public static Integer presetTopLimitId;
    public static float presetValue1;
    public static float presetValue10;
    public static float presetValue11;
    public static float presetValue12;
    public static float presetValue13;
    public static float presetValue2;
    public static float presetValue3;
    public static float presetValue4;
    public static float presetValue5;
    public static float presetValue6;
    public static float presetValue7;
    public static float presetValue8;
    public static float presetValue9;
    public static int presetVariant;
    public static int presetWidth;
    public static Integer presetWidthId;
    public static int previewGpu;
    public static Integer previewLutId;
    public static int removeHdr10;
    public static int removeHdr10r;
    public static int removeHdr10rAvc;
    public static Integer screenModeId;
    public static Integer shadingId;
    public static float sharpenRadius;
    public static float sharpenStrength;
    public static long shutterBase;
    public static long shutterSpeed;
    public static Boolean skipCurveAlert;
    public static int topBlockPosition;
    public static boolean useBitrateHack;
    public static boolean useGyrodata;
    public static int useLocalTimecode;
    public static int useLutValue;
    public static float videoDesqueezeFloat;
    public static Integer videoDesqueezeFloatId;
    public static Integer videoGpuId;
    public static Integer videoProportionsId;
    public static float videoScale;
    public static Integer videoScaleId;
    public static int wavBitrate;
    public static Integer wbBlueId;
    public static Integer wbGamutId;
    public static Integer wbOffsetId;
    public static float wbParamA;
    public static float wbParamB;
    public static int wbPresetId;
    public static int wbSelectedId;
    public static Integer wbValue1;
    public static Integer wbValue2;
    public static Integer widthId;
    public static long zoomLong;
    public static Integer zoomLongId;
    public TextView audioLevelText;
    public AudioManager audioManager;
    public View curveAlert;
    public Dialog dialogHost;
    public WheelViewHorizontal gpuBlackBar;
    public WheelViewHorizontal gpuBlueBar;
    public WheelViewHorizontal gpuBrightnessBar;
    public List<String> gpuBuiltins;
    public WheelViewHorizontal gpuCenterBar;
    public WheelViewHorizontal gpuGammaBar;
    public WheelViewHorizontal gpuGreenBar;
    public WheelViewHorizontal gpuHeightBar;
    public WheelViewHorizontal gpuHighlightsBar;
    public List<Integer> gpuIds;
    public float gpuLastField;
    public WheelViewHorizontal gpuMiddlesBar;
    public int gpuMode;
    public List<String> gpuNames;
    public SharedPreferences gpuPrefs;
    public List<Integer> gpuPresetIds;
    public List<String> gpuPresetNames;
    public List<String> gpuPresets;
    public WheelViewHorizontal gpuRedBar;
    public WheelViewHorizontal gpuShadowsBar;
    public WheelViewHorizontal imageBlueBar;
    public List<String> imageBuiltins;
    public WheelViewHorizontal imageContrastBar;
    public WheelViewHorizontal imageDesaturateBar;
    public WheelViewHorizontal imageGreenBar;
    public WheelViewHorizontal imageHighlightsBar;
    public List<Integer> imageIds;
    public float imageLastField;
    public int imageMode;
    public List<String> imageNames;
    public SharedPreferences imagePrefs;
    public List<Integer> imagePresetIds;
    public List<String> imagePresetNames;
    public List<String> imagePresets;
    public WheelViewHorizontal imageRedBar;
    public WheelViewHorizontal imageSaturationBar;
    public WheelViewHorizontal imageShadowsBar;
    public WheelViewHorizontal imageVibranceBar;
    public TextView lutBrightnessLevelText;
    public TextView lutShadowsLevelText;
    public int minMonitorVolume;
    public TextView monitoringLevelText;
    public Integer monitorVolume;
    public List<String> nrBuiltins;
    public List<Integer> nrIds;
    public List<String> nrNames;
    public SharedPreferences nrPrefs;
    public List<Integer> nrPresetIds;
    public List<String> nrPresetNames;
    public List<String> nrPresets;
    public WheelViewHorizontal nrRadiusBar;
    public WheelViewHorizontal nrStrengthBar;
    /** The format the video encoder is configured with; sizes the recording buffer. */
    public MediaFormat outputProfile;
    public WheelViewHorizontal presetBlackBar;
    public WheelViewHorizontal presetBlueBar;
    public WheelViewHorizontal presetBottomLimitBar;
    public WheelViewHorizontal presetBrightnessBar;
    public int presetBuiltinCount;
    public WheelViewHorizontal presetCenterBar;
    public int presetCount;
    public int presetFlag;
    public WheelViewHorizontal presetGammaBar;
    public WheelViewHorizontal presetGreenBar;
    public WheelViewHorizontal presetHeightBar;
    public WheelViewHorizontal presetHighlightsBar;
    public List<Integer> presetIds;
    public SharedPreferences presetIndexPrefs;
    public float presetLastField;
    public WheelViewHorizontal presetLevelBar;
    public WheelViewHorizontal presetMiddlesBar;
    public Integer presetMode;
    public List<String> presetNames;
    public Integer presetPage;
    public SharedPreferences presetPrefs;
    public WheelViewHorizontal presetRedBar;
    public List<String> presets;
    public WheelViewHorizontal presetShadowsBar;
    public View presetsPanel;
    public WheelViewHorizontal presetStopsBar;
    public WheelViewHorizontal presetTopLimitBar;
    public WheelViewHorizontal presetWidthBar;
    public AppStorage settings;
    public int settingsMode;
    public WheelViewHorizontal sharpenRadiusBar;
    public WheelViewHorizontal sharpenStrengthBar;
    public int shutterIndex;
    public boolean suppressPresetSync;
    public List<String> wbBuiltins;
    public List<Integer> wbIds;
    public List<String> wbNames;
    public SharedPreferences wbPrefs;
    public List<Integer> wbPresetIds;
    public List<String> wbPresetNames;
    public List<String> wbPresets;
    public float[] zoomPresets;

    public void afterGpuPresetSaved() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void afterPresetSaved() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void applyAudioLevel() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void applyCurve(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyCurve(CameraController controller, int value) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyDotDensity(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuBlack(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuBlue(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuBrightness(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuCenter(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuContrast(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuGamma(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuGreen(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuHeight(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuHighlights(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuMiddles(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuRed(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyGpuShadows(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageBlue(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageContrast(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageDesaturate(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageGreen(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageHighlights(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageRed(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageSaturation(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageShadows(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyImageVibrance(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void applyImportedSettings(JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3, JSONObject jsonObject4, JSONObject jsonObject5, JSONObject jsonObject6, JSONObject jsonObject7, JSONObject jsonObject8, JSONObject jsonObject9) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void applyMonitoringLevel() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyNrRadius(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyNrStrength(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetBlack(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetBlue(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetBottomLimit(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetBrightness(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetCenter(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetContrast(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetGamma(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetGreen(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetHeight(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetHighlights(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetLevel(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetMiddles(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetRed(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetShadows(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetStops(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetTopLimit(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyPresetWidth(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void applySettings(int value, boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void applySettings(JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3, JSONObject jsonObject4, JSONObject jsonObject5, JSONObject jsonObject6, JSONObject jsonObject7, JSONObject jsonObject8, JSONObject jsonObject9) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applySharpenRadius(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applySharpenStrength(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void applyShutterSpeed(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void clearState() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void closeSettingsMenu() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void createMonitorTrack() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static String decodeSettings(String text) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static String exportSettings(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void finishPresetSnap() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static float getPresetValue(int value) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void handleAlternateConfirm() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void handleConfirm() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void handleDefaultConfirm(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void onAudioLevelSnapped() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static void onGpuPresetSnapped(CameraController controller) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void onImagePresetSnapped() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void onNrPresetSnapped() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void onPresetSnapped() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public static JSONObject parseSettings(String text) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshCamera(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshDotDensity() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshGpuPresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshGpuPreview(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshImagePresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshImagePreview() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshMainPresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshNrPreview() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshPresetControls(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshPresetOverlay(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshPresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void refreshWbPresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void reloadPresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void reloadSettings() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void reloadWbPresets() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void saveNamedPreset(String text, boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void selectItem(String text) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void setPresetEnabled(boolean enabled) {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void startMonitorTrack() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void stopMonitorTrack() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateBottomLimit() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateContrast() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateGpuContrast() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateLutSavingPreview() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updatePresetState() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateSpinner() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateTopLimit() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    public void updateWbState() {
        throw new UnsupportedOperationException("Presets, settings profiles, and settings export/import");
    }

    // ---- Settings screen (issue 11) -------------------------------------------------------------

    public static Integer activeSlot;
    public static Integer aeLockState;
    public static boolean alertsDisabled;
    public static boolean allModelsEnabled;
    public static float aperture;
    public static Boolean awbLocked;
    public static String camerasLastUpdate;
    public static Integer colorSubTab;
    public static Integer colorTab;
    public static int controlLayerLeft;
    public static int controlLayerRight;
    public static Integer currentGpuPreset;
    public static Integer currentMode;
    public static Integer currentPreset;
    public static Integer currentSelection;
    public static int currentStep;
    public static float curveA;
    public static float curveB;
    public static float curveC;
    public static String deviceCode;
    public static Integer dualCameraActive;
    public static int endX;
    public static int endY;
    public static Float evValue;
    public static Integer exposureCompensation;
    public static Integer exposureType;
    public static Float focalLength;
    public static String focusType;
    public static Integer fpsLimit;
    public static Integer gamutPresetsTab;
    public static boolean gpuPresetDelog;
    public static int gridSize;
    public static int gridState;
    public static int hdmiValue;
    public static boolean hdrLegacySupported;
    public static Integer hdrMode;
    public static boolean hdrPreviewSupported;
    public static boolean hdrSupported;
    public static boolean hdrVideoSupported;
    public static int histogramState;
    public static Integer inputMaxG;
    public static Integer inputMaxR;
    public static Integer inputMinB;
    public static Integer inputMinG;
    public static Integer inputMinR;
    public static boolean isHdr;
    public static boolean isLocked;
    public static Boolean lastFlag;
    public static int lastLutGamut;
    public static String lastSelected;
    public static Long lensProPosition;
    public static Integer lockState;
    public static float lutA;
    public static float lutB;
    public static float lutC;
    public static float lutD;
    public static float lutE;
    public static float lutF;
    public static int lutGamutFrom;
    public static int lutIndex;
    public static int lutPresetBrightnessRecover;
    public static int lutPresetFrom;
    public static int lutPresetShadowsRecover;
    public static int lutPreviewMode;
    public static int lutSize;
    public static String manufacturer;
    public static float mapA;
    public static float mapB;
    public static float mapC;
    public static float mapD;
    public static long maxFocusLimit;
    public static long maxZoomLimit;
    public static long minFocusLimit;
    public static long minZoomLimit;
    public static Integer niexpo;
    public static int outputSubMode;
    public static boolean overlayBusy;
    public static Integer overlayEnabled;
    public static Integer preset;
    public static String presetKey;
    public static int previewHdmi;
    public static double refreshRate;
    public static Size resolution;
    public static Integer saturationControl;
    public static Integer secondOptionValue;
    public static Integer selectedKelvins;
    /** Id of the GPU preset chosen in the preset spinner. */
    public static Integer selectedPreset;
    /** Label of the option chosen in the preset option list. */
    public static String selectedPresetName;
    public static Integer selectedWbPreset;
    public static int showInfoAkbps;
    public static int showInfoAlevel;
    public static int showInfoAsource;
    public static int showInfoAswap;
    public static int showInfoBitdepth;
    public static int showInfoCodec;
    public static int showInfoCurve;
    public static int showInfoFps;
    public static int showInfoGpuCurve;
    public static int showInfoMbps;
    public static int showInfoResolution;
    public static int showInfoWb;
    public static Integer showIso;
    public static int sizeOnPreview;
    public static int sizeOnRecording;
    public static String stabilizationMode;
    public static String stabilizeMode;
    public static int startX;
    public static int startY;
    public static Boolean stateFlag;
    public static boolean stereoOn;
    public static Integer stopRecMethod;
    public static int switchExposure;
    public static Integer thirdOptionValue;
    public static Integer timerValue;
    public static Integer touchX;
    public static Integer touchY;
    public static Integer trackingState;
    public static Integer videoGpu;
    public static int videoHdmi;
    public static Integer wbBlue;
    public static int wbColorButton;
    public static Integer wbCustomPreset;
    public static int wbGreen;
    public static Integer wbPreset;
    public static Integer zoomButtonsHide;
    public static Integer zoomCategory;
    public static Float zoomLevel;
    public static Integer zoomLimitMode;
    public static boolean zoomLock;
    public static String zoomSource;
    public static float zoomStyle;
    public static Integer zoomSubtype;
    public static int zoomTagCount;
    public static int zoomType;
    public View actionButton;
    public Dialog activeDialog;
    public Integer activePresetGroup;
    public long animDuration;
    public View autoIndicator;
    public boolean autoIndicatorEnabled;
    public boolean autoZoomActive;
    public TextView awbButton;
    public View awbLabel;
    public View badgeView;
    public AnimationDrawable bluetoothAnimation;
    public TextView bluetoothStatusView;
    public View bottomPanel;
    public View brightnessControl;
    public TextView counterLabel;
    public int currentLayout;
    public MainActivity dialogCallback;
    public ViewGroup buttonContainer;
    public Activity displayHost;
    public Integer doubleButtonId;
    public Integer doubleSpinnerId;
    public boolean doubleSpinnerOpen;
    public boolean doubleSpinnerTouched;
    public View evBadge;
    public TextView evText;
    public View extraControlsRow;
    public View fadeA;
    public View fadeB;
    public View fadeC;
    public View firstFadeView;
    public List<Integer> firstOptionValues;
    public HighlightView focusIndicator;
    public boolean focusIndicatorShown;
    public View focusModeButtonA;
    public View focusModeButtonB;
    public View focusModeButtonC;
    public View formatButton;
    public View gridButton;
    public boolean hasPreview;
    public TextView hdrLabel;
    public View hintView;
    public int[] histogram;
    public View histogramButton;
    public View infoBanner;
    public View leftIndicator;
    public View leftPanel;
    public boolean lockA;
    public boolean lockB;
    public Integer longButtonId;
    public Integer longSpinnerId;
    public boolean longSpinnerOpen;
    public boolean longSpinnerTouched;
    public TextView lutButton;
    public TextView lutButtonLandscape;
    public boolean lutEnabled;
    public ViewGroup lutGamutSelector;
    public boolean lutInProgress;
    public ViewGroup lutPresetFromSelector;
    public View manualIndicator;
    public View manualPanel;
    public float maxZoom;
    public TextView modeButton;
    public View modelSpecificButton;
    public View modelSpecificLabel;
    public boolean modeSwitchEnabled;
    public ViewGroup optionGroup;
    public ViewGroup optionsContainer;
    public boolean optionsUnlocked;
    public View overlayA;
    public View overlayAToggle;
    public View overlayB;
    public View overlayC;
    public ViewGroup overlayContainer;
    public View overlayCToggle;
    public View overlayD;
    public View overlayDToggle;
    public ExposureOverlayView overlayView;
    public boolean overrideMode;
    public ViewGroup ownerLayout;
    public Object panel;
    public View panelD;
    public View panelE;
    public View panelView;
    public boolean pendingChange;
    public View presetButton;
    public ViewGroup presetGroup;
    public List<Integer> presetItems;
    public List<Integer> presetValues;
    public View primaryModeBadge;
    public View profileButton;
    public View qualityButton;
    public Timer refreshTimer;
    public View rightBar;
    public View rightIndicator;
    public View rowA;
    public View rowB;
    public View rowC;
    public Integer sdkLevel;
    public View secondaryModeBadge;
    public View secondaryPanel;
    public View secondaryPanelBg;
    public View secondarySpinner;
    public View secondFadeView;
    public List<Integer> secondOptionValues;
    public int selectedItem;
    public Integer selectedMode;
    public List<Integer> selectionValues;
    public View settingsButton;
    public View shadowsControl;
    public Integer shortSpinnerId;
    public boolean shortSpinnerOpen;
    public boolean shortSpinnerTouched;
    public boolean showTimer;
    public View sideButton;
    public View sidePanel;
    public View sidePanelExtra;
    public String stabilizationState;
    public boolean stabilizationSupported;
    public String stabilizeLevel;
    public View stereoButton;
    public ViewGroup tagContainer;
    public MainActivity target;
    public View tertiaryButton;
    public List<Integer> thirdOptionValues;
    public View timerContainer;
    public int timerFormat;
    public TextView timerText;
    public View toolsButton;
    public View toolsPanel;
    public View topPanel;
    public View topPanelBg;
    public View touchIndicator;
    public boolean touchZoomActive;
    public View trackingView;
    public Boolean useShortText;
    public View zoomBarLeft;
    public View zoomBarRight;
    public View zoomButton;
    public TextView zoomButtonsHideValue;
    public TextView zoomIcon;
    public View zoomIndicator;
    public TextView zoomLabel;
    public boolean zoomLimitOpen;
    public View zoomLimitPanel;
    public View zoomLimitSettingsButton;
    public View zoomSlotOne;
    public View zoomSlotOneAlt;
    public View zoomSlotTwo;
    public View zoomSlotTwoAlt;
    public View zoomTagLeft;
    public View zoomTagRight;

    public static void acceptPrivacyPolicy(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void addPresetsList(Object object, Object object2) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void applyFpsSize(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void applyLayout(int value, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void applyMainPreset() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void applyMode() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** A storage row (OptionClickListener) was chosen: its volume takes the recordings and the file list follows. */
    public void applyOption(String uuid, boolean enabled) {
        boolean tree = false;
        for (StorageVolume volume : getStorageVolumes(context).get("thirty")) {
            tree |= uuid.equalsIgnoreCase(volume.getUuid());
        }
        applyVolume(uuid, tree);
        if (folderPanel.getVisibility() == View.VISIBLE) {
            showVideoList();
        }
    }

    public void applyPresetGroup1() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void applyPresetGroup2() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void applyPresetGroup3() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void applyValue(CameraController controller, Integer value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void applyWb(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAberration(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void changeAeCompensation(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAeLock(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAntiBanding(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAperture(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAudioQuality(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAudioSampleRate(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeAwbLock(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeBitrateType(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeBottomMenuButtonsHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeBrightness(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeCodec(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeColorButtonsHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeColorRange(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeConstantFps(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeDc(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeDeblocking(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeDesqueeze(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeEdge(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeEvButton(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeEvZone(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeExpoPeakingHighlights(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeExpoPeakingShadows(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void changeExposure(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeFileChunk(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeFp(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeFpStrength(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeGpuSize(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** Steps the crop frame ratio up or down through CROP_PROPORTIONS, round. */
    public static void changeGridProportions(CameraController controller, boolean enabled) {
        int count = CROP_PROPORTIONS.length;
        gridProportionsId = (gridProportionsId + (enabled ? 1 : count - 1)) % count;
        controller.applyCropGuide();
    }

    /** Steps the crop guide lines up or down through the 12 CropOverlayView types, round. */
    public static void changeGridType(CameraController controller, boolean enabled) {
        gridType = (gridType + (enabled ? 1 : 11)) % 12;
        controller.applyCropGuide();
    }

    public static void changeHdmi(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeHdr(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeHdr10r(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeHgType(CameraController controller, boolean enabled, boolean enabled2) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeHotPixels(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeIframe(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeIndicatorsHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeIso(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeKelvin(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeKelvinZone(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeLanguage(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeLeftMenuButtonsHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeLevel(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeLevelMeter(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeMaxBufferSize(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeMetaLut(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeNr(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeOrientation(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeOverlaySize(CameraController controller, boolean enabled, boolean enabled2) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changePreviewGpu(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changePreviewHdmi(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changePreviewLut(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeProfile(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeRealFps(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeRecordingButtonHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeRightMenuButtonsHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeScreenMode(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeScreenOff(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeShading(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void changeSlowDown(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeStabilization(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeStopRecMethod(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeTestCodecProfile(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeTestOpcodeMethod(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeTimecode(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeTopMenuButtonsHide(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeUseCameraKeys(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeUseVolumeKeys(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeUseZoomKeys(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeVideoCrop(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeVideoDesqueeze(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeVideoScale(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void changeZoomStyle(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void clearOverlays() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** Deselects every child of the group, before one of them is selected. */
    public static void clearSelection(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setSelected(false);
        }
    }

    public static void clearSettings(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** Closes the session, the camera and the video encoder. */
    public void closeCamera() {
        try {
            cameraLock.acquire();
            closeSession();
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            cameraLock.release();
        }
    }

    public void closeDemo() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** Hides the file panel; thumbnails still loading are dropped. */
    public void closeFolder() {
        loadThumbnails = false;
        folderPanel.setVisibility(View.GONE);
        videoList.removeAllViews();
    }

    public static void closeFpsSize(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void closePresetsList() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void closeSidePanels() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void deletePreset(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void deleteWbPreset(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void dispatchAction(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void downloadLut(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public String formatEnd(float value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public String formatStart(float value, boolean enabled, boolean enabled2) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public String formatTime(int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static String formatTime(int value, int value2) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public int getLutCount() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void handleCustomWbTab(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void importSettings(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public boolean isUnrestricted() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** A dialog of the screen closed (after a selection or a delete): the system bars hide again. */
    public void notifyChanged() {
        activity.hideSystemBars();
    }

    public static void onAeLockClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onBluetoothClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void onBluetoothTitleClick() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onBtAddClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onBtCancelClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onBtResetClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onBtSaveClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onCameraClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onCameraExceptionClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onDonateClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onDoNotDisturbClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onExposureRightClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onFocusManualLongClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onFocusZoomLongClick(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void onHideAnimationEnd() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onLockClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onModeReset(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onPermissionsOk(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onPresetApplied(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void onScreenLutLongClick(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void onVideoLongClick() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void openBluetoothSettings(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void openFocusLimitSettings(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** Shows the file panel: the storage volumes to record to (StorageLoader) and the output folder's videos. */
    public static void openFolder(CameraController controller) {
        controller.folderPanel.setVisibility(View.VISIBLE);
        controller.listContainer.removeAllViews();
        controller.fileExecutor.execute(new StorageLoader(controller, controller.context, 1));
        controller.showVideoList();
    }

    public static void openFpsSize(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void openLutPresetSelector(CameraController controller, String text, ViewGroup viewGroup) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void openPresets(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void openStore(CameraController controller, String text) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void openVideoDemo(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void promptOption(String text) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshControls() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshCurveOverlay() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshGpuCurve() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshInfoOverlay() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshLabels() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshLutPresets() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshMainPresetValues() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshMainPresetViews() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshPresetGroup1Values() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshPresetGroup1Views(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshPresetGroup2Views() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshPresetGroup3Views() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshPresetState() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshUi() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshWbInfo() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void refreshWbViews(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void refreshZoomLimitViews() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void reloadMainPreset() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void reloadValues() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void resetCaptureSettings() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void resetControls() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void resetPresetGroup1(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void resetPreview(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void resizeLeftControlLayer(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void resizeRightControlLayer(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void restartSession() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void restoreMainPreset() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void restorePresetGroup1() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void restorePresetGroup2() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void restorePresetGroup3() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void restoreWb(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void saveFocusInfinity(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void savePreset(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void saveSelection(int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void saveState() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void saveTestOpcode(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void saveWbPreset() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public int selectableTagCount() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void selectOption(String text) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void selectPreset(CameraController controller, int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void selectZoomLimitTab(int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void setAssistControl(CameraController controller, int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void setBusy(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void setDelogEnabled(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void setFocusMode(int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** The focus buttons show the focus mode; enabled puts it on the request too. */
    public void setFocusMode(boolean enabled) {
        activity.runOnUiThread(new CameraUiTask(this, focusMode.equals("manual") ? 7 : focusMode.equals("touch") ? 8 : 6));
        if (enabled) {
            applyAfMode(this);
        }
    }

    public void setHdrEnabled(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void setLoading(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void setLutSavingPlace(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void setPresetApplied(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void setScreenLut(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void setSwitchVisible(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showAudioInfo() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void showAudioSource(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showColorCurveTab() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void showColorInfo(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showColorSettings() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showColorSpaceTab() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showCustomWbTab() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showGpuTab(int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showLutSavingMenu(int value) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showMoreInfo() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showVideoInfo() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showWbSettings() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showWbTab() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void startPreviewSession() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void stopRecordingTimer() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public boolean supportsHdr() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void switchExposure(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleBitrateHack(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleBlackLevelLock(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleChunkOverlapping(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleClippingBugfix(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleContainer(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleDatetimeDir(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleDofAdapter(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleExp(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleExpType(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleFlash(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleFpt(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleGyroData(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleHdr10(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleHg(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleHideNavigationBar(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleInfinityMode(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleLevelMeterType(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleMetaDesqueeze(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void togglePlaySounds(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleStatistic(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleSwapChannels(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleTenBit(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleTopButtonsMove(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void toggleWbs(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateBadges() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateControls(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateInfoOverlay() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public static void updateInfoState(CameraController controller) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateMenus(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void showControls(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updatePanel(View view, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateUiState(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateWbColorButtons() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    public void updateWbPreset() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    // ---- Bluetooth remote and custom keys (issue 12) --------------------------------------------

    public static String ignoredUuidFirst;
    public static String ignoredUuidSecond;
    public static String ignoredUuidThird;
    public static String lastBtDeviceAddress;
    public View btDeviceList;
    public Map<String, Integer> btKeyBindings;
    public boolean btKeyRejected;
    public boolean btLearnPair1First;
    public boolean btLearnPair1Second;
    public boolean btLearnPair2First;
    public boolean btLearnPair2Second;
    public boolean btLearnPair3First;
    public boolean btLearnPair3Second;
    public boolean btPair1Active;
    public String btPair1FirstKey;
    public String btPair1SecondKey;
    public boolean btPair2Active;
    public String btPair2FirstKey;
    public String btPair2SecondKey;
    public boolean btPair3Active;
    public String btPair3FirstKey;
    public String btPair3SecondKey;
    public Map<String, Integer> buttonCodes;
    public JSONArray buttonsArray;
    public JSONArray configJson;
    public List<BluetoothGatt> connectedGatts;
    public List<PercentFormatter> discoveredDevices;
    public LinearLayout buttonLayout;
    public List<String> knownAddresses;

    public void handleBtConnectionError() {
        throw new UnsupportedOperationException("Bluetooth remote and custom keys");
    }

    public static void refreshBtDevices(CameraController controller) {
        throw new UnsupportedOperationException("Bluetooth remote and custom keys");
    }

    public void refreshDeviceList() {
        throw new UnsupportedOperationException("Bluetooth remote and custom keys");
    }

    public void setDeviceViewState(View view, boolean enabled) {
        throw new UnsupportedOperationException("Bluetooth remote and custom keys");
    }

    public static void updateBtStatus(CameraController controller) {
        throw new UnsupportedOperationException("Bluetooth remote and custom keys");
    }

    // ---- Files and housekeeping (issue 13) ------------------------------------------------------

    /** How often the idle timeout is checked; its warning counts down in 10-second steps. */
    public static final long IDLE_CHECK_MS = 10000L;
    /** How many video thumbnails stay in memory; the least recently used go first. */
    public static final int THUMBNAIL_CACHE_SIZE = 64;

    public static int audioSourceIndex;
    /** Runs the idle timeout check (taskA, a ScreenTimeoutTask) while the screen shows. */
    public Timer executorA;
    public Timer executorB;
    public long freeSpaceAtStart;
    public boolean hasStorage;
    public boolean idleTimeoutDisabled;
    public long idleTimeoutMs;
    public boolean keepPending;
    public boolean loadThumbnails;
    public int overlayId;
    public boolean pendingPreview;
    public int pendingReset;
    public boolean scoActive;
    public BroadcastReceiver scoConnectReceiver = new CameraReceiver(this, 0);
    public BroadcastReceiver scoDisconnectReceiver = new CameraReceiver(this, 1);
    public BroadcastReceiver scoRetryReceiver = new CameraReceiver(this, 2);
    /** Follows headsets being plugged in and out while the screen shows. */
    public final BroadcastReceiver headsetReceiver = new CameraReceiver(this, 3);
    /** Follows USB devices being attached and detached while the screen shows. */
    public final BroadcastReceiver usbReceiver = new CameraReceiver(this, 4);
    /** Warns of heat, and stops a recording when it gets critical, while the screen shows. */
    public final ThermalStatusListener thermalListener = new ThermalStatusListener(this);
    public boolean switchOnHeadset;
    public TimerTask taskA;
    public TimerTask taskB;
    public int thermalLevel;
    /** Video thumbnails by DisplayUtils.thumbnailKey of their path, least recently used dropped first. */
    public Map<String, Bitmap> thumbnailCache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > THUMBNAIL_CACHE_SIZE;
        }
    });
    public boolean uiUpdatesEnabled;
    public boolean usbConnected;
    /** Whether the chosen volume is written through a granted document tree. */
    public boolean treeStorage;
    /** Loads the file panel's storage rows and thumbnails off the UI thread, one at a time. */
    public final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
    public View folderPanel;
    public LinearLayout videoList;

    /** Finds the file panel's views; its buttons open and close it (ButtonClickListener variant 0). */
    public void bindFileViews(View root) {
        folderPanel = root.findViewById(R.id.folder_panel);
        videoList = root.findViewById(R.id.video_list);
        optionGroup = root.findViewById(R.id.list_container);
        listContainer = optionGroup;
        ButtonClickListener listener = new ButtonClickListener(this, 0);
        root.findViewById(R.id.open_folder).setOnClickListener(listener);
        root.findViewById(R.id.close_folder).setOnClickListener(listener);
    }

    /**
     * While the screen shows: thumbnails may be posted, headset and USB routes and the heat are
     * followed, and the idle timeout runs. Its setting "screen_off" counts minutes; 0 keeps the
     * screen open.
     */
    public void startHousekeeping() {
        uiActive = true;
        activity.registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
        IntentFilter usbFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        activity.registerReceiver(usbReceiver, usbFilter);
        if (Build.VERSION.SDK_INT >= 29) {
            context.getSystemService(PowerManager.class).addThermalStatusListener(thermalListener);
        }
        idleTimeoutMs = preferences.getInt("screen_off", 0) * 60000L;
        idleTimeoutDisabled = idleTimeoutMs <= 0;
        lastTouchTime = System.currentTimeMillis();
        executorA = new Timer(true);
        taskA = new ScreenTimeoutTask(1, this);
        new ScheduledRunnable(this, IDLE_CHECK_MS, 0).run();
    }

    public void stopHousekeeping() {
        uiActive = false;
        activity.unregisterReceiver(headsetReceiver);
        activity.unregisterReceiver(usbReceiver);
        if (Build.VERSION.SDK_INT >= 29) {
            context.getSystemService(PowerManager.class).removeThermalStatusListener(thermalListener);
        }
        executorA.cancel();
    }

    /** Lists the output folder's videos, newest first; their thumbnails load off the UI thread. */
    public void showVideoList() {
        loadThumbnails = true;
        new VideoListAdapter(this).fill(videoList, outputFolder());
    }

    /** The chosen volume's directory; the primary external storage while none (or a gone one) is chosen. */
    public File storageRoot() {
        for (StorageVolume volume : context.getSystemService(StorageManager.class).getStorageVolumes()) {
            if (volume.getUuid() != null && volume.getUuid().equalsIgnoreCase(selectedUuid)
                    && Build.VERSION.SDK_INT >= 30 && volume.getDirectory() != null) {
                return volume.getDirectory();
            }
        }
        return Environment.getExternalStorageDirectory();
    }

    /** Where the recordings go: DCIM on the chosen volume, in the recording folder when one is set. */
    public File outputFolder() {
        File dcim = new File(storageRoot(), Environment.DIRECTORY_DCIM);
        return folder == null ? dcim : new File(dcim, folder);
    }

    /** The media store entry of a video file, or null when the media store does not know it. */
    public Uri mediaUri(File file) {
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(videos, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            return cursor != null && cursor.moveToFirst() ? ContentUris.withAppendedId(videos, cursor.getLong(0)) : null;
        }
    }

    /** A delayed reset (DelayedResetRunnable): the setting saved under name goes back to value; restart restarts the preview to take it. */
    public void applyReset(int value, String name, boolean restart) {
        preferences.edit().putInt(name, value).apply();
        if (restart) {
            restartPreview(context);
        }
    }

    /** Makes the volume with this uuid ("" for a primary one without) the one recordings go to, and keeps the choice. */
    public void applyVolume(String uuid, boolean tree) {
        selectedUuid = uuid;
        treeStorage = tree;
        hasStorage = true;
        preferences.edit().putString("storage", uuid).apply();
    }

    /** The USB audio input went away: its audio preview stops and the default source takes over. */
    public void closeUsbDevice() {
        stopAudioPreview();
        audioSourceIndex = 0;
        audioSource = defaultAudioSource();
    }

    /** The uuid a storage row or button stands for: "" for a volume without one (the primary). */
    public static String volumeKey(StorageVolume volume) {
        return volume.getUuid() == null ? "" : volume.getUuid();
    }

    /** A row of the file panel's storage list (StorageLoader); a click chooses its volume. */
    public static LinearLayout createVolumeItem(CameraController controller, Context context, String label, StorageVolume volume, boolean selected) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.files_volume_item, null);
        ((TextView) item.findViewById(R.id.volume_name)).setText(volume.getDescription(context));
        item.setSelected(selected);
        item.setOnClickListener(new OptionClickListener(controller, volumeKey(volume), true, label));
        return item;
    }

    /** A storage button (VideoSetupTask case 1), tagged "tree" for a volume written through a document tree. */
    public static View createVolumeView(CameraController controller, String label, StorageVolume volume, boolean selected) {
        Button button = new Button(controller.context);
        button.setText(volume.getDescription(controller.context));
        button.setTag("thirty".equals(label) ? "tree" : label);
        button.setSelected(selected);
        button.setOnClickListener(new OptionClickListener(controller, volumeKey(volume), true, label));
        return button;
    }

    public int defaultAudioSource() {
        return MediaRecorder.AudioSource.CAMCORDER;
    }

    /** Bytes free on the chosen volume. */
    public long getFreeSpace() {
        return storageRoot().getUsableSpace();
    }

    public Context getHostContext() {
        return context;
    }

    public HashMap<String,ArrayList<StorageVolume>> getStorageVolumes() {
        return getStorageVolumes(context);
    }

    /**
     * The mounted volumes by kind: "primary"; "secondary", the others written directly (before
     * API 30); "thirty", the others from API 30 on, written through a granted document tree.
     */
    public static HashMap<String,ArrayList<StorageVolume>> getStorageVolumes(Context context) {
        HashMap<String, ArrayList<StorageVolume>> volumes = new HashMap<>();
        volumes.put("primary", new ArrayList<>());
        volumes.put("secondary", new ArrayList<>());
        volumes.put("thirty", new ArrayList<>());
        for (StorageVolume volume : context.getSystemService(StorageManager.class).getStorageVolumes()) {
            if (volume.isPrimary()) {
                volumes.get("primary").add(volume);
            } else if (Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                volumes.get(Build.VERSION.SDK_INT >= 30 ? "thirty" : "secondary").add(volume);
            }
        }
        return volumes;
    }

    /** A headset came in: the monitor output, stopped by the receiver, plays into it again. */
    public void onHeadsetPlugged() {
        if (monitorTrack != null && monitorVolume != null && monitorVolume > minMonitorVolume) {
            monitorTrack.play();
        }
    }

    /** The headset went out: the monitor track is dropped so nothing plays through the speaker. */
    public void onHeadsetUnplugged() {
        if (monitorTrack != null) {
            monitorTrack.release();
            monitorTrack = null;
        }
    }

    /** The audio devices changed: the shown input follows. */
    public void refreshAudioDevices() {
        updateAudioInputs();
    }

    /** The volumes changed: a chosen volume that is gone gives way to the primary one. */
    public void refreshStorage(Context context) {
        for (ArrayList<StorageVolume> kind : getStorageVolumes(context).values()) {
            for (StorageVolume volume : kind) {
                if (volumeKey(volume).equalsIgnoreCase(selectedUuid)) {
                    return;
                }
            }
        }
        selectedUuid = null;
    }

    /** The audio route changed: a running audio preview restarts on it once the old one stopped. */
    public static void restartAudio(CameraController controller) {
        if (audioMonitorRunning) {
            controller.stopAudioPreview();
            controller.handler.postDelayed(controller::startAudioPreview, 300L);
        }
    }

    public void showAlert(int textId, int duration) {
        showToast(textId, duration);
    }

    /** Starts the audio preview: level meter and monitor output (CameraTask2 case 7). */
    public void startAudioPreview() {
        audioMonitorRunning = true;
        executor.execute(new CameraTask2(this, 7));
    }

    /** Stops the monitor output; the audio preview goes on. */
    public void stopAudioMonitor() {
        if (monitorTrack != null && monitorTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            monitorTrack.stop();
        }
    }

    /** Ends the audio preview's loop (CameraTask2 case 7), which then releases its recorder. */
    public void stopAudioPreview() {
        audioMonitorRunning = false;
    }

    /** Shows the current audio input (CameraTask2 case 18) where its label is on screen. */
    public void updateAudioInputs() {
        if (audioSourceText != null) {
            activity.runOnUiThread(new CameraTask2(this, 18));
        }
    }
}
