package app.camera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.usb.UsbManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.display.DisplayManager;
import android.media.AudioDeviceInfo;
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
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.provider.DocumentsContract;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Range;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.CompoundButton;
import android.view.WindowManager;
import android.view.Gravity;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.widget.ArrayAdapter;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.nio.charset.StandardCharsets;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jcodec.containers.mp4.boxes.MetaValue;

import app.camera.keys.CaptureResultKeys;
import app.media.FrameInfo;
import app.camera.vendor.CameraKeys;
import app.analytics.ResolverFinalizer;
import app.common.CameraConfig;
import app.store.AppStorage;
import app.job.BackgroundTask;
import e.AlertDialogBuilder;
import app.timecode.Timecode;
import lv.brivirio.mcpro24fps.MCJobService;
import camera.vendortags.ExtraKeys;
import keys.CharacteristicKeys;
import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lv.brivirio.mcpro24fps.red.R;
import events.AppEvents;
import util.Formatter2;
import java.util.Locale;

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
    public final LifecycleState lifecycleState = new LifecycleState();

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
        bindPresetViews(rootView);
        bindManualControls(rootView);
        bindSettingsViews(rootView);
        bindBluetoothViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleState.state = Lifecycle.State.CREATED;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleState.state = Lifecycle.State.STARTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState.state = Lifecycle.State.RESUMED;
        startHousekeeping();
        openCamera();
    }

    @Override
    public void onPause() {
        lifecycleState.state = Lifecycle.State.STARTED;
        stopHousekeeping();
        onPositionLimit();
        closeCamera();
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleState.state = Lifecycle.State.CREATED;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleState.state = Lifecycle.State.DESTROYED;
        activity.unregisterReceiver(saveReceiver);
        fileExecutor.shutdownNow();
        closeBluetooth();
        quitCameraThread();
        super.onDestroy();
    }

    // ---- Panels and messages --------------------------------------------------------------------

    /** True when no full-screen panel covers the camera screen's main view (the presets and file panels do). */
    public boolean isMainViewShown() {
        return mainView.getVisibility() == View.VISIBLE && presetsPanel.getVisibility() != View.VISIBLE
                && folderPanel.getVisibility() != View.VISIBLE;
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
            closePresetsList();
            closeFolder();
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
        stopBtScan();
        menuOpen = false;
    }

    /** Hides the option overlay; the custom button key learning it stands for ends. */
    public void closeOverlay() {
        shortSpinnerOpen = longSpinnerOpen = doubleSpinnerOpen = false;
        spinnerOverlay.setVisibility(View.GONE);
        overlayOpen = false;
    }

    public void showToast(String text, int duration) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, duration).show());
    }

    public void showToast(int textId, int duration) {
        showToast(resources.getString(textId), duration);
    }

    /** Hardware keys do nothing while a dialog is showing (every dialog of the screen is kept in dialogHost). */
    public boolean isKeyInputBlocked() {
        return dialogHost != null && dialogHost.isShowing();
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

    /** Moves the focus towards the top (near) or bottom (far) limit until stopFocusMove or the limit. */
    public void startFocusMove(int limitId) {
        startMove(true, limitId == R.id.focus_top_limit, false);
    }

    /** The focus move stops where it is; a position a move reached is kept unless recording. */
    public void stopFocusMove() {
        stopFirstTimer();
        if (focusMoveTask != null && !isRecording) {
            storage.saveLensPro();
        }
        focusMoveTask = null;
    }

    /** While a key moves the focus, the dial's label shows the focus distance. */
    public void onFocusMoveStarted() {
        if (overlay != null) {
            overlay.titleFlag = true;
            overlay.setHighSpeed(true);
        }
        updateFocusLabel();
    }

    public void onFocusMoveStopped() {
        if (overlay != null) {
            overlay.hide();
        }
    }

    /** Moves the zoom towards the top or bottom limit until stopZoomMove or the limit. */
    public void startZoomMove(int limitId) {
        startMove(false, limitId == R.id.zoom_top_limit, false);
    }

    /** The zoom move stops where it is; a position a move reached is kept unless recording. */
    public void stopZoomMove() {
        stopSecondTimer();
        if (zoomMoveTask != null && !isRecording) {
            storage.saveZoom();
        }
        zoomMoveTask = null;
    }

    /**
     * A press pulls focus to its top (up) or bottom limit at the mecha speed and stops there; the
     * other key pulls it back. Manual focus only.
     */
    public void stepPrimary(boolean up) {
        if (focusMode.equals("manual")) {
            startMove(true, up, true);
        }
    }

    /** A press pulls the zoom to its top (up) or bottom limit and stops there. */
    public void stepSecondary(boolean up) {
        startMove(false, up, true);
    }

    // ---- Camera and preview ---------------------------------------------------------------------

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
    /** The camera's results carry the vendor capture info (fillKeys; usesVendorCaptureInfo, read per capture result). */
    public boolean vendorCaptureInfo;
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
            public void onSurfaceCreated() {
                // The GPU preview view got its surface: it becomes the record surface.
                secondarySurfaceView = previewView;
                surfaceSource = previewHolder = previewView.getSurfaceHolder();
                activity.runOnUiThread(new CameraTask2(CameraController.this, 16));
                if (isOpen) {
                    startPreview();
                }
            }

            @Override
            public void onSurfaceDestroyed() {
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

    /**
     * Opens the camera chosen in the settings once the view exists and the permission is granted;
     * without the permission the permissions note shows (its OK asks, onPermissionsOk).
     */
    public void openCamera() {
        if (rootView == null || cameraDevice != null || activity.isFinishing()) {
            return;
        }
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsPanel.setVisibility(View.VISIBLE);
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
        if (requestCode == REQUEST_BLUETOOTH && hasBtPermissions()) {
            startBtScan();
        }
        // Granted, the camera opens; denied, the permissions note shows again.
        openCamera();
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
            exposureMode = controller.aeMode = CaptureRequest.CONTROL_AE_MODE_OFF;
            controller.setKey(CaptureRequest.CONTROL_AE_MODE, controller.aeMode);
            controller.setKey(CaptureRequest.SENSOR_SENSITIVITY, iso);
            controller.setKey(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
            controller.setKey(CaptureRequest.SENSOR_FRAME_DURATION, Math.max(controller.frameDurationNs, exposureTime));
        } else {
            exposureMode = controller.aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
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

    /** Reads the zoom limit: the largest digital zoom (maxZoom in tenths, as the zoom presets count). */
    public static void applyLimits(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        Float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        maxDigitalZoom = maxZoom == null ? 1.0f : maxZoom;
        controller.maxZoom = maxDigitalZoom > 1.0f ? maxDigitalZoom * 10.0f : 0.0f;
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
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframe);
        if (!enabled) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, BITRATE_MODES[bitrateMode]);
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
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }
        RecordingMessenger messenger = new RecordingMessenger(output);
        muxerMessengers.clear();
        muxerMessengers.add(messenger);
        currentMuxerIndex = 0;
        if (useAsyncMuxer) {
            // Message 1 opens the file here, so a file that cannot be opened fails the start.
            messenger.sendStart();
            if (output.encoder == null) {
                messenger.channel.getLooper().quitSafely();
                return false;
            }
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

    /** Adds the names of the camera's request and result keys to list; notes whether its results carry the vendor capture info. */
    public void fillKeys(List<String> list) {
        for (CaptureRequest.Key<?> key : characteristics.getAvailableCaptureRequestKeys()) {
            list.add(key.getName());
        }
        for (CaptureResult.Key<?> key : characteristics.getAvailableCaptureResultKeys()) {
            list.add(key.getName());
        }
        vendorCaptureInfo = list.contains(CaptureResultKeys.currentInfo.getName());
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
        return getDisplaySize(mainActivity);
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
    public void requestFocus(int mode, float centerX, float centerY) {
        if (activeArray == null || maxAfRegions == null || maxAfRegions < 1) {
            return;
        }
        int x = centerX < 0 ? activeArray.centerX() : (int) centerX;
        int y = centerY < 0 ? activeArray.centerY() : (int) centerY;
        int half = Math.min(activeArray.width(), activeArray.height()) / 10;
        meteringRegions = new MeteringRectangle[]{new MeteringRectangle(Math.max(x - half, 0), Math.max(y - half, 0),
                2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX)};
        applyFocusRegions();
        if (mode == 1) {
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
        whiteBalanceMode = wbPresetId = preferences.getInt("wb_preset_" + cameraId, 0);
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

    /** The ISO of a capture result, for the info overlay; auto exposure's is followed as the ISO setting. */
    public static void setSensitivity(CameraController controller, Integer value) {
        controller.sensitivity = value;
        if (value != null && manualExposureMode.equals(0)) {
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
        controller.applyCurve(false);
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

    // ---- Manual controls ------------------------------------------------------------------------

    public static Boolean aeLocked;
    /** The metering shown by the overlay: "auto", "touch" or "manual". */
    public static String afMode = "auto";
    public static Integer awbModeAuto;
    public static Integer baseValue;
    public static int cameraLevel;
    public static String container;
    public static Float cropFactor;
    public static Integer cropSteps;
    public static long currentZoomValue;
    /** Full range of the focus and zoom dials; also the default zoom upper bound. */
    public static long dialRange = 1000L;
    public static Integer exposureLockMode;
    public static Integer exposureLockTrigger;
    /** The request's AE mode (aeMode): 1 is auto exposure, where the compensation acts. */
    public static Integer exposureMode = 0;
    public static long exposureTime;
    /** Dial feedback (vibration): 0 off, 1 always, 2 while not recording. */
    public static Integer feedbackMode = 0;
    public static float fixedFocusRange;
    public static float fixedMinFocusDistance;
    /** The exponents of the focus and zoom dial curves, in tenths (10 is straight). */
    public static int focusCurve = 10;
    public static String focusDistanceLabel;
    public static int focusGamma;
    public static Integer focusSpeed;
    public static Integer gridA;
    public static Integer gridB;
    public static Integer hdrState;
    public static boolean infinityEnabled;
    public static Integer iso;
    /** 0: the ISO dial (CurveTouchListener) takes the touches. */
    public static Integer isoControlMode = 0;
    public static Integer lastKelvin = 0;
    public static Integer lastTint = 0;
    public static boolean legacyCamera;
    public static Integer lutBrightnessLevel;
    public static Integer lutShadowsLevel;
    public static Integer manualDialType = 0;
    public static Integer manualExposureMode;
    public static Integer manualFocusMode;
    public static float maxDigitalZoom;
    public static long maxExposureTime;
    public static Integer maxFps;
    public static int mechaProfile;
    public static Integer microphoneLevel;
    public static long minExposureTime;
    public static long minZoomValue;
    public static int offsetXScale;
    public static int offsetYScale;
    public static Integer orientation;
    public static int orientationMode;
    public static Integer overlayMode = 0;
    public static float pendingZoom;
    public static Integer playbackFps;
    public static int resetCount;
    public static int resetMode;
    public static int resetOption;
    public static int saturationType;
    public static Float scaleFactor;
    public static Integer showBitDepth;
    public static Integer showFps;
    public static boolean showRawFocus;
    public static Integer showSize;
    public static Integer splitCount;
    public static Integer splitEnabled;
    public static Integer timerState;
    /** The unlock gesture of the locked screen: 1 a double tap, 2 a long press. */
    public static Integer touchMode = 1;
    public static float touchSlop;
    /** 0: the XY pad (ZoomTouchListener) moves the zoom crop. */
    public static Integer touchZoomMode = 0;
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
    public static int zoomCurve = 10;
    public static Integer zoomCurveMode = 10;
    /** 1: the rotary dial zooms; otherwise it focuses in manual focus. */
    public static Integer zoomDialMode = 0;
    public static Long zoomDuration = 0L;
    public static float zoomEasing;
    public static int zoomGamma;
    public static Integer zoomIndex;
    public static long zoomLimit;
    /** The range of the zoom presets, in tenths of the factor. */
    public static Integer zoomMax = 80;
    public static Integer zoomMin = 10;
    public static Integer zoomModeValue;
    public static Integer zoomSpeed;
    public static Long zoomStartTime = 0L;
    public static int zoomStep;
    public static Float zoomTarget = 1.0f;
    public boolean active;
    public boolean audioMenuOpen;
    public Handler backgroundHandler;
    public View bottomBar;
    /** Colour correction gains from the last capture result. */
    public RggbChannelVector colorGainVector;
    public boolean colorMenuOpen;
    public boolean compactLayout;
    public TextView compensationText;
    public TextView containerLabel;
    public View controlsView;
    /** How far the rotary dial turns for its whole range, in degrees. */
    public float degreesPerRange = 180.0f;
    public boolean dialMoved;
    public boolean digitalZoomMode;
    public boolean directZoomLabels;
    /** Preview scale of the double-tap zoom. */
    public int doubleTapScale;
    public int[] estimatedWhiteBalance;
    public boolean exposureMenuOpen;
    public ViewGroup extensionContainer;
    public TextView fastForwardButton;
    public long firstStep;
    public Timer firstTimer;
    public View flashToggle;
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
    public View focusTopLimitButton;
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
    public WheelView microSeekBar;
    public int minCameraLevel;
    /** The zoom presets' lower bound, in tenths of the factor (maxZoom is the upper). */
    public float minZoom = 10.0f;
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
    /** The focus frame a tap to focus clears before drawing the new one. */
    public HighlightView previewOverlay;
    public boolean previewReady;
    public View primaryButton;
    public View primaryControls;
    public View primaryPanel;
    public View primaryView;
    public boolean rawZoomLabels;
    public Boolean restartPending = Boolean.FALSE;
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
    public WheelView wbBlueWheel;
    public WheelViewHorizontal wbGreenWheel;
    public boolean whiteBalanceInfoEnabled;
    public boolean whiteBalanceTracking;
    public View zoomBar;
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
    public View zoomTopLimitButton;

    /** A lens button of the zoom bar: a click switches to the lens of this zoom level (ZoomClickListener 0). */
    public static void addZoomLevel(CameraController controller, float value) {
        Button button = new Button(controller.activity);
        button.setTag("zoomvalue" + value);
        button.setText("x" + value);
        button.setOnClickListener(new ZoomClickListener(controller, value, 0));
        controller.activity.runOnUiThread(new ButtonAdder(controller, button, 0));
    }

    /** Both locks on the request: auto exposure (aeLocked) and white balance (awbLocked). */
    public void applyAwbLock() {
        applyAeLock(true);
        setKey(CaptureRequest.CONTROL_AWB_LOCK, Boolean.TRUE.equals(awbLocked));
    }

    /**
     * The hue and saturation wheels as the colour transform. Each output channel is the input turned
     * about the grey axis by the master hue (1800 is 0°) plus the channel's hue (300 is 0°), in
     * tenths of a degree, then mixed with grey by the master and the channel's saturation (1000 is
     * 1): 0 gives grey, 2000 twice the colour.
     */
    public void applyColorMatrix() {
        int[] hues = {wbHueRed, wbHueGreen, wbHueBlue};
        int[] saturations = {wbSaturationRed, wbSaturationGreen, wbSaturationBlue};
        Rational[] elements = new Rational[9];
        for (int row = 0; row < 3; row++) {
            double angle = Math.toRadians((wbHue - 1800 + hues[row] - 300) / 10.0);
            float saturation = wbSaturation / 1000.0f * saturations[row] / 1000.0f;
            for (int col = 0; col < 3; col++) {
                double turned = LUMA[col] + Math.cos(angle) * ((row == col ? 1.0 : 0.0) - LUMA[col])
                        + Math.sin(angle) * HUE_SINE[row * 3 + col];
                elements[row * 3 + col] = new Rational((int) Math.round((LUMA[col] + saturation * (turned - LUMA[col])) * 1000), 1000);
            }
        }
        setKey(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
        setKey(CaptureRequest.COLOR_CORRECTION_TRANSFORM, new ColorSpaceTransform(elements));
    }

    /** The size after the crop the settings chose (cropWidth × cropHeight); the size itself without one. */
    public static Size applyCrop(Size size) {
        return cropWidth > 0 && cropHeight > 0 ? new Size(cropWidth, cropHeight) : size;
    }

    /**
     * The XY pad's point (offsetXScale across, offsetYScale up, 0–2000 each) is the middle of the
     * zoom crop, which the request takes at once.
     */
    public void applyDragZoom() {
        if (activeArray != null) {
            applyZoom(1, offsetXScale / 2000.0f * activeArray.width(), (1.0f - offsetYScale / 2000.0f) * activeArray.height());
        }
    }

    /** The exposure time (ActionRunnable 28 kept it in range) on the request of manual exposure, sent. */
    public void applyExposureTime() {
        applyAeMode(this);
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** The dial's focus position on the request (autofocus off), sent. */
    public static void applyFocus(CameraController controller) {
        controller.focusManual();
        controller.setRepeatingRequest(controller.captureRequestBuilder, false);
    }

    /** Sends builder with the manual focus distance focusManual put on the request. */
    public void applyFocus(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, captureRequestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE));
        setRepeatingRequest(builder, false);
    }

    /** The look's gamma (presetGamma, 1 linear) as the request's tone map, where one is set. */
    public void applyGamma() {
        if (presetGamma > 0.0f) {
            setKey(CaptureRequest.TONEMAP_MODE, CaptureRequest.TONEMAP_MODE_GAMMA_VALUE);
            setKey(CaptureRequest.TONEMAP_GAMMA, presetGamma);
        }
    }

    /** The dial's ISO on the request of manual exposure, sent. */
    public void applyIso() {
        applyAeMode(this);
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** The manual focus position as the lens distance (CameraTask2 5 turned autofocus off). */
    public static void applyManualFocus(CameraController controller) {
        controller.focusManual();
    }

    /** The screen turns as orientationMode says (an ActivityInfo orientation; 10 follows the sensor). */
    public void applyOrientation() {
        activity.setRequestedOrientation(orientationMode);
    }

    /** The recording's extra turn: a DOF adapter shows the image upside down, so it turns 180°. */
    public static void applyOrientation(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        controller.orientationOffset = controller.preferences.getBoolean("dof_adapter_" + cameraId, false) ? 180 : 0;
    }

    /** A pull reached its limit: the focus and zoom positions are kept. */
    public static void applyProgressValue(CameraController controller) {
        controller.storage.saveLensPro();
        controller.storage.saveZoom();
    }

    /** The colour transform of the hue and saturation wheels, sent. */
    public void applySaturation() {
        applyColorMatrix();
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** The chosen shutter speed (ns) as the exposure time of manual exposure, sent. */
    public void applyShutter() {
        if (shutterSpeed > 0) {
            exposureTime = shutterSpeed;
        }
        applyExposureTime();
    }

    /**
     * Tap to focus at (touchX, touchY) of the preview: a focus region there, on the camera's active
     * array inside the current crop, the focus frame drawn around it, and a scan triggered once
     * (CameraTask2 4).
     */
    public void applyTouchPoint() {
        Rect frame = cropRegion != null ? cropRegion : activeArray;
        if (frame == null) {
            return;
        }
        float x = frame.left + touchX * frame.width() / (float) previewContainer.getWidth();
        float y = frame.top + touchY * frame.height() / (float) previewContainer.getHeight();
        requestFocus(0, x, y);
        int half = DisplayUtils.dpToPx(40.0f);
        focusIndicator.setRect(new Rect(touchX - half, touchY - half, touchX + half, touchY + half));
        focusIndicator.setVisibility(View.VISIBLE);
        focusIndicator.invalidate();
        touchFocusPending = true;
        storage.saveTouchPoint();
        backgroundHandler.post(new CameraTask2(this, 4));
    }

    /**
     * The white-balance wheels on the request: auto white balance off and the colour gains of the
     * last auto white balance (or neutral ones) times each wheel's factor (1000 is 1): the offset
     * wheels for their channel (the master for all), the blue and green wheels for theirs; with the
     * hue and saturation transform. enabled sends the request.
     */
    public void applyWhiteBalance(boolean enabled) {
        if (wbBaseGains == null) {
            wbBaseGains = colorGainVector != null ? colorGainVector : new RggbChannelVector(1.0f, 1.0f, 1.0f, 1.0f);
        }
        float all = wbOffset / 1000.0f;
        float green = all * wbOffsetGreen / 1000.0f * wbGreen / 1000.0f;
        setKey(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
        setKey(CaptureRequest.COLOR_CORRECTION_GAINS, new RggbChannelVector(wbBaseGains.getRed() * all * wbOffsetRed / 1000.0f,
                wbBaseGains.getGreenEven() * green, wbBaseGains.getGreenOdd() * green,
                wbBaseGains.getBlue() * all * wbOffsetBlue / 1000.0f * wbBlue / 1000.0f));
        applyColorMatrix();
        if (enabled) {
            setRepeatingRequest(captureRequestBuilder, false);
        }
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

    /** The zoom position (dial, wheel, moves) as the zoom ratio (calcZoomFactor) on the request, sent. */
    public static void applyZoom(CameraController controller) {
        zoomValue = calcZoomFactor(controller.zoomStart, controller.zoomEnd, maxDigitalZoom, dialRange, curveFor(zoomCurve),
                zoomPosition, videoFormat, controller.zoomCalibration);
        controller.applyZoom();
        controller.setRepeatingRequest(controller.captureRequestBuilder, false);
    }

    /**
     * The zoom crop at zoomValue centred on (x, y) of the active array (-1: the middle), kept
     * inside the array; value 1 or more sends the request.
     */
    public void applyZoom(int value, float value2, float value3) {
        if (activeArray == null) {
            return;
        }
        int width = Math.round(activeArray.width() / zoomValue);
        int height = Math.round(activeArray.height() / zoomValue);
        int left = Math.round((value2 < 0 ? activeArray.centerX() : value2) - width / 2.0f);
        int top = Math.round((value3 < 0 ? activeArray.centerY() : value3) - height / 2.0f);
        left = Math.max(0, Math.min(left, activeArray.width() - width));
        top = Math.max(0, Math.min(top, activeArray.height() - height));
        cropRegion = new Rect(left, top, left + width, top + height);
        lastZoomRatio = zoomValue;
        setKey(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        if (value >= 1) {
            setRepeatingRequest(captureRequestBuilder, false);
        }
    }

    /** Zoom mode 1: a preset zooms digitally, and the dial shows the factor. */
    public void applyZoomMode() {
        digitalZoomMode = true;
    }

    /** A zoom drag begins: a running zoom pull stops and the dial's label stays. */
    public static void beginZoomDrag(CameraController controller) {
        controller.stopZoomMove();
        controller.cancelAutoHide();
    }

    /** The crop of the video format's frame (outputSize) that the zoom at this dial position records. */
    public static Rect calcCropRect(long value, float value2, long value3, float[] floats, long value4, int value5, float value6) {
        Size size = outputSize(value5, false);
        float factor = calcZoomFactor(value, value3, value2, value3, floats, value4, value5, value6);
        int width = Math.round(size.getWidth() / factor);
        int height = Math.round(size.getHeight() / factor);
        int left = (size.getWidth() - width) / 2;
        int top = (size.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The focus distance in diopters at dial position value of range (0 far): the lens range
     * (value2, its nearest focus) times the curve of the position, times scale (0 counts as 1).
     */
    public static float calcFocusDiopters(long value, float value2, float value3, long value4, float[] floats) {
        float fraction = value4 > 0 ? Math.max(0.0f, Math.min(1.0f, value / (float) value4)) : 0.0f;
        return value2 * (float) Math.pow(fraction, floats[0]) * (value3 > 0.0f ? value3 : 1.0f);
    }

    /**
     * The zoom factor of a running zoom change: from offset towards target over duration ms since
     * start, along the curve, inside the preset range (zoomMin..zoomMax in tenths).
     */
    public static float calculateZoom(float value, float value2, float value3, long value4, float[] floats, long value5, float value6, float value7) {
        float fraction = value5 > 0 ? Math.max(0.0f, Math.min(1.0f, (SystemClock.elapsedRealtime() - value4) / (float) value5)) : 1.0f;
        float zoom = value7 + (value3 - value7) * (float) Math.pow(fraction, floats[0] * (value6 > 0.0f ? value6 : 1.0f));
        return Math.max(value2 / 10.0f, Math.min(zoom, value / 10.0f));
    }

    /**
     * The zoom factor at dial position value5: 1 up to maxZoom along the curve, between the start
     * and end positions (end 0 means the full range), times the calibration (0 counts as 1).
     */
    public static float calcZoomFactor(long value, long value2, float value3, long value4, float[] floats, long value5, int value6, float value7) {
        long end = value2 > value ? value2 : value4;
        float fraction = end > value ? Math.max(0.0f, Math.min(1.0f, (value5 - value) / (float) (end - value))) : 0.0f;
        float factor = 1.0f + (Math.max(value3, 1.0f) - 1.0f) * (float) Math.pow(fraction, floats[0]);
        return factor * (value7 > 0.0f ? value7 : 1.0f);
    }

    /** The dial's label stays up: its timed hiding is cancelled. */
    public void cancelAutoHide() {
        handler.removeCallbacks(hideTask);
    }

    /** A touch focus scan in progress is cancelled once, and the trigger goes back to idle. */
    public static void cancelFocusRequests(CameraController controller) {
        if (controller.captureRequestBuilder == null) {
            return;
        }
        controller.stopTouchFocus();
        controller.captureOnce(controller.captureRequestBuilder);
        controller.setKey(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    /** The focus can go back to its start: it is away from it. */
    public boolean canResetPrimary() {
        return focusPosition > 0;
    }

    /** The zoom can go back to its start: it is away from it. */
    public boolean canResetSecondary() {
        return zoomPosition > 0;
    }

    /** No zoom button shows selected. */
    public void clearZoomSelection() {
        zoomTagGroup.dispatchSetSelected(false);
    }

    /** Closes the settings, the menu and the option overlay; each flag keeps one open (showMainView). */
    public void closeMenus(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        showMainView(enabled, enabled2, enabled3, enabled4);
    }

    public void closePanels(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        closeMenus(enabled, enabled2, enabled3, enabled4);
    }

    /** The XY pad's point is the stored touch point (saved when the finger lifts). */
    public void commitZoomDrag() {
        touchX = offsetXScale;
        touchY = offsetYScale;
    }

    /** The green balance bar's value: the green level over its complement, 2000 for equal parts. */
    public static int computeGreenBalance(int value, int value2) {
        return Math.round(2000.0f * value2 / Math.max(value, 1));
    }

    /** How far the XY pad's point (y, x: 0–2000) lies from the middle: 0 there, 1 at an edge's middle. */
    public static float computeWheelOffset(int value, int value2) {
        return (float) Math.hypot(value2 - 1000, value - 1000) / 1000.0f;
    }

    /**
     * The dial position of zoom factor value6 in the preset range (minZoom..maxZoom, in tenths),
     * inverse to calcZoomFactor; a frozen zoom keeps the position it has.
     */
    public static long computeZoomValue(float value, float value2, float value3, long value4, int value5, float value6, PreviewSurfaceView2 previewSurfaceView2, boolean enabled) {
        if (enabled || value <= value2) {
            return zoomPosition;
        }
        float fraction = Math.max(0.0f, Math.min(1.0f, (value6 * 10.0f - value2) / (value - value2)));
        return Math.round(value4 * Math.pow(fraction, 1.0f / curveFor(zoomCurve)[0]));
    }

    /** A dial curve: its exponent, given in tenths (10 is straight). */
    public static float[] curveFor(int value) {
        return new float[]{value > 0 ? value / 10.0f : 1.0f};
    }

    public void disableGridA() {
        setOverlayFlag(false, true);
    }

    public void disableGridB() {
        setOverlayFlag(false, false);
    }

    public void disableZoomBar() {
        zoomBar.setVisibility(View.GONE);
    }

    /** Auto metering: the overlay hides the exposure readout. */
    public void enableAutoMode() {
        if (overlay != null) {
            overlay.exposureInfoVisible = false;
            overlay.dirty = true;
        }
    }

    /** The overlay's guide lines (grid A) show. */
    public void enableGridA() {
        setOverlayFlag(true, true);
    }

    /** The overlay's markers (grid B) show. */
    public void enableGridB() {
        setOverlayFlag(true, false);
    }

    /** Manual metering: the overlay shows the exposure readout. */
    public void enableManualMode() {
        if (overlay != null) {
            overlay.exposureInfoVisible = true;
            overlay.dirty = true;
        }
    }

    public void enableZoomBar() {
        zoomBar.setVisibility(View.VISIBLE);
    }

    /** The zoom drag is over: the dial's label hides after a while. */
    public void endZoomDrag() {
        touchInProgress = false;
        resetHideTimer();
    }

    /**
     * Colour temperature (K, plus offset) and tint of the light these gains balance: the grey the
     * gains make white, to XYZ, by McCamy's formula; the tint is the green excess in percent.
     */
    public static int[] estimateWhiteBalance(RggbChannelVector rggbChannelVector, int value, int value2) {
        float[] rgb = {1.0f / rggbChannelVector.getRed(), 2.0f / (rggbChannelVector.getGreenEven() + rggbChannelVector.getGreenOdd()),
                1.0f / rggbChannelVector.getBlue()};
        float[] xyz = new float[3];
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < 3; k++) {
                xyz[i] += ColorMath.RGB_TO_XYZ[i][k] * rgb[k];
            }
        }
        float sum = xyz[0] + xyz[1] + xyz[2];
        float kelvin = ColorMath.computeCct(new float[]{xyz[0] / sum, xyz[1] / sum});
        return new int[]{Math.round(kelvin) + value2, Math.round((rgb[1] * 2.0f / (rgb[0] + rgb[2]) - 1.0f) * 100.0f)};
    }

    /** The double-tap zoom ends: the preview's scale or the zoom from before comes back. */
    public void exitDoubleTapZoom() {
        if (previewView != null && previewView.scale != 1.0f) {
            previewView.scale = 1.0f;
            previewView.transformDirty = true;
            previewView.postInvalidate();
        } else {
            zoomValue = zoomBeforeDoubleTap;
            applyZoom(1, -1.0f, -1.0f);
        }
        active = false;
        onDoubleTapZoomChanged();
    }

    /** A tick of a focus or zoom move was applied: the readouts follow (UI thread). */
    public static void finishProgress(CameraController controller) {
        controller.updateFocusLabel();
        controller.refreshZoomUi();
    }

    /** A lens or preset zoom change ends: the request goes out with it. */
    public void finishZoomChange() {
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** The zoom wheel stopped: its zoom is kept unless recording. */
    public void finishZoomSession() {
        if (!isRecording) {
            storage.saveZoom();
        }
    }

    /** Exposure compensation in EV, one decimal and signed: 2 steps of 1/3 give "+0.7". */
    public static String formatCompensation(int value, Rational rational) {
        return String.format(Locale.US, "%+.1f", value * (rational == null ? 0.0f : rational.floatValue()));
    }

    /**
     * A focus distance in diopters as the readout: "∞" for 0, else metres (unit 1) or feet (unit
     * 0.3048) with two decimals; never nearer than the lens focuses (minimum, in diopters).
     */
    public static String formatFocusDistance(Float value, float value2, float value3, int value4, float value5) {
        if (value == null || value <= 0.0f) {
            return "\u221e";
        }
        float diopters = value2 > 0.0f ? Math.min(value, value2) : value;
        return String.format(Locale.US, "%.2f", 1.0f / diopters / value5) + (value5 == 1.0f ? "m" : "ft");
    }

    /** A mecha gamma setting in tenths: 15 is 1.5. */
    public static float gammaOf(int value) {
        return value / 10.0f;
    }

    public static RggbChannelVector getColorGains(CameraController controller) {
        return controller.colorGainVector;
    }

    /** The display's full size in pixels. */
    public static Size getDisplaySize(Context context) {
        Point point = new Point();
        context.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(point);
        return new Size(point.x, point.y);
    }

    public static int[] getEstimatedWhiteBalance(CameraController controller) {
        return controller.estimatedWhiteBalance;
    }

    public static Float getFocusDistance(CameraController controller) {
        return controller.lensFocusDistance;
    }

    public static int getFocusFrameCounter(CameraController controller) {
        return controller.focusFrameCounter;
    }

    public static HighlightView getFocusIndicator(CameraController controller) {
        return controller.focusIndicator;
    }

    /**
     * What a long press on a focus limit button does: 1 sets the limit (unset now), 2 unsets it, 0
     * nothing (no manual focus).
     */
    public static int getFocusLimitState(CameraController controller, int value) {
        if (!focusMode.equals("manual")) {
            return 0;
        }
        return (value == R.id.focus_top_limit ? focusUpperLimit : focusLowerLimit) > -1L ? 2 : 1;
    }

    public static String getFocusTag(CameraController controller) {
        return controller.focusTag;
    }

    /** The view that carries the focus tag: the focus frame. */
    public static View getFocusTagView(CameraController controller) {
        return controller.focusIndicator;
    }

    /** The focus distance readout follows every fifth of a second's frames. */
    public static int getFocusUpdateInterval(CameraController controller) {
        return Math.max(1, videoFps / 5);
    }

    /** The name of the second LUT slot the overlay shows. */
    public String getLutNameB() {
        return preferences.getString("lut_name_b", "");
    }

    /** The nearest focus of the lens, in diopters (0 for a fixed-focus lens). */
    public static float getMinFocusDistance(CameraController controller) {
        Float distance = controller.characteristics == null ? null
                : controller.characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        return distance == null ? 0.0f : distance;
    }

    public static Rational[] getNeutralGains(CameraController controller) {
        return controller.neutralColorPoint;
    }

    /** What a long press on a zoom limit button does: 1 sets the limit (unset now), 2 unsets it. */
    public static int getZoomLimitState(CameraController controller, int value) {
        return (value == R.id.zoom_top_limit ? zoomUpperLimit : zoomLowerLimit) > -1L ? 2 : 1;
    }

    /** The lock gesture on the locked screen: it unlocks. */
    public void handleLockGesture() {
        locked = false;
        touchLocked = false;
        lockView.setVisibility(View.GONE);
    }

    /** The preview scaled by a double tap settled: the zoom readout follows. */
    public static void handleTouchRelease(CameraController controller) {
        controller.touchInProgress = false;
        controller.refreshZoomUi();
    }

    /** The camera has several lenses, so the zoom bar gets a button per lens. */
    public boolean hasLensZoomLevels() {
        return lensZoomLevels != null && lensZoomLevels.length > 1;
    }

    /** The bitrate shows a superscript gain (²³⁴): the encoder runs at a zoom gain above 1. */
    public boolean hasSuperscript() {
        return zoomGain != null && zoomGain > 1.0f;
    }

    /** The focus limit buttons show released. */
    public void hideFocusLimits() {
        focusTopLimitButton.setPressed(false);
        focusBottomLimitButton.setPressed(false);
    }

    public void hidePanels(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        closeMenus(enabled, enabled2, enabled3, enabled4);
    }

    /** The held help (auto white balance, auto exposure) ends. */
    public void hidePopups() {
        if (wbHelpShown) {
            setWbHelpVisible(this, false);
        }
        if (exposureHelpShown) {
            setExposureHelpVisible(this, false);
        }
    }

    /** The zoom limit buttons show released. */
    public void hideZoomLimits() {
        zoomTopLimitButton.setPressed(false);
        zoomBottomLimitButton.setPressed(false);
    }

    /** The zoom button of this zoom value shows selected (ZoomTagSelectTask, UI thread). */
    public void highlightZoomButton(float value) {
        activity.runOnUiThread(new ZoomTagSelectTask(this, value));
    }

    public static void incrementFocusFrameCounter(CameraController controller) {
        controller.focusFrameCounter++;
    }

    /** The video plays at another rate than it is captured at, so rates are approximate. */
    public boolean isApprox() {
        return usesTimeLapse() && !playbackFps.equals(maxFps);
    }

    public static boolean isAutoExposureTracking(CameraController controller) {
        return controller.exposureTracking;
    }

    public static boolean isFocusDistanceShown(CameraController controller) {
        return controller.focusDistanceShown;
    }

    /** The colour temperature is estimated while the white-balance readout shows. */
    public static boolean isKelvinEstimationEnabled(CameraController controller) {
        return controller.whiteBalanceInfoEnabled;
    }

    /**
     * The ISO dial's position in degrees, inverse to its scale (CurveTouchListener): 0–200 over the
     * first 360°, then each further half turn doubles the ISO, up to 25600 at 1620°.
     */
    public static float isoToAngle(int value) {
        if (value <= 200) {
            return value * 360.0f / 200.0f;
        }
        float angle = 360.0f;
        float low = 200.0f;
        while (value > low * 2.0f && angle < 1620.0f) {
            angle += 180.0f;
            low *= 2.0f;
        }
        return angle + (value - low) / low * 180.0f;
    }

    /** No panel is open over the preview, so a tap there focuses. */
    public boolean isPreviewIdle() {
        return !settingsOpen && !menuOpen && !overlayOpen;
    }

    public static boolean isTouchFocusPending(CameraController controller) {
        return controller.touchFocusPending;
    }

    public static boolean isWhiteBalanceTracking(CameraController controller) {
        return controller.whiteBalanceTracking;
    }

    public String localized(int value) {
        return resources.getString(value);
    }

    /** The camera reports no colour gains: the white-balance readout goes. */
    public static void onColorGainsMissing(CameraController controller) {
        if (controller.overlay != null) {
            controller.overlay.wbBoxVisible = false;
            controller.overlay.dirty = true;
        }
    }

    /**
     * The dial is touched: it takes over from a running focus or zoom move, over the lens's focus
     * range and the current crop.
     */
    public void onDialTouch() {
        focusRange = getMinFocusDistance(this);
        sensorCrop = cropRegion != null ? cropRegion : activeArray;
        onPositionLimit();
    }

    /** The double-tap zoom came or went: the zoom readout follows. */
    public void onDoubleTapZoomChanged() {
        refreshZoomUi();
    }

    public void onFocusDialDown() {
        dialMoved = false;
        cancelAutoHide();
    }

    /** The focus dial is let go: its label hides after a while. */
    public void onFocusDialUp() {
        resetHideTimer();
    }

    /** A tap on a focus limit button pulls focus to that limit (or the end of the range). */
    public void onFocusLimitClick(int value) {
        (value == R.id.focus_top_limit ? focusTopLimitButton : focusBottomLimitButton).setPressed(false);
        stepPrimary(value == R.id.focus_top_limit);
    }

    /** Starts the focus and zoom pulls towards their farther limits, or stops them. */
    public void onFocusZoomStartClick() {
        if (focusMoveTask != null || zoomMoveTask != null) {
            onPositionLimit();
            return;
        }
        if (focusMode.equals("manual")) {
            startMove(true, towardsTop(focusPosition, focusUpperLimit, focusLowerLimit), true);
        }
        startMove(false, towardsTop(zoomPosition, zoomUpperLimit, zoomLowerLimit), true);
    }

    /** The LUT alert was tapped: it goes. */
    public static void onLutAlertClick(CameraController controller) {
        if (controller.overlay != null) {
            controller.overlay.lutBoxVisible = false;
            controller.overlay.dirty = true;
        }
    }

    /** A mecha focus button shows or hides its wheel (speed or gamma). */
    public void onMechaFocusButtonClick(int value) {
        toggleVisible(value == R.id.mechafocus_button_speed ? R.id.mechafocus_speed : R.id.mechafocus_gamma);
    }

    /** A mecha zoom button shows or hides its wheel (speed or gamma). */
    public void onMechaZoomButtonClick(int value) {
        toggleVisible(value == R.id.mechazoom_button_speed ? R.id.mechazoom_speed : R.id.mechazoom_gamma);
    }

    /** A pull reached its limit (or was stopped): the focus and zoom moves end. */
    public void onPositionLimit() {
        stopFirstTimer();
        stopSecondTimer();
        focusMoveTask = null;
        zoomMoveTask = null;
    }

    /** The touch focus scan settled: the request loses its "touch" tag until the next tap. */
    public static void onTouchFocusLocked(CameraController controller) {
        controller.captureRequestBuilder.setTag(null);
        controller.setRepeatingRequest(controller.captureRequestBuilder, false);
    }

    /** A tap on a zoom limit button pulls the zoom to that limit (or the end of the range). */
    public void onZoomLimitClick(int value) {
        (value == R.id.zoom_top_limit ? zoomTopLimitButton : zoomBottomLimitButton).setPressed(false);
        stepSecondary(value == R.id.zoom_top_limit);
    }

    /** The recorded size of video format value (videoSizes; the chosen size otherwise); enabled swaps its sides. */
    public static Size outputSize(int value, boolean enabled) {
        Size size = videoSizes != null && value > 0 && value < videoSizes.length ? videoSizes[value] : videoSize;
        return enabled ? new Size(size.getHeight(), size.getWidth()) : size;
    }

    /** Keeps the zoom from before the double-tap zoom. */
    public void prepareDoubleTapZoom() {
        zoomBeforeDoubleTap = zoomValue;
    }

    /** Before the held white-balance help: the gains of the results are followed again. */
    public static void prepareWbHelp(CameraController controller) {
        controller.whiteBalanceTracking = true;
    }

    /** A zoom button was clicked: a running zoom pull stops. */
    public void prepareZoomChange() {
        stopZoomMove();
    }

    /** After an ISO change (on the executor): the exposure readouts follow. */
    public void refreshCurve() {
        refreshIsoLabel();
        refreshExposureLabel();
    }

    /** The overlay's shutter readout: the exposure time as 1/x s. */
    public void refreshExposureLabel() {
        if (overlay != null && exposureTime > 0) {
            overlay.shutterText = "1/" + Math.round(1.0e9 / exposureTime);
            overlay.dirty = true;
        }
    }

    /** The focus mode and position on the request, sent. */
    public void refreshFocus() {
        applyAfMode(this);
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** A touch focus settled: its distance becomes the manual focus position. */
    public static void refreshFocusDistance(CameraController controller) {
        float nearest = getMinFocusDistance(controller);
        if (nearest > 0.0f && controller.lensFocusDistance != null) {
            focusPosition = Math.round(Math.min(controller.lensFocusDistance / nearest, 1.0f) * defaultMaxValue);
        }
    }

    /** The focus readouts follow the dial: the overlay's dial ring and label. */
    public void refreshFocusUi() {
        updateFocusSlider();
        updateFocusLabel();
    }

    /** The overlay's ISO readout. */
    public void refreshIsoLabel() {
        if (overlay != null) {
            overlay.iso = String.valueOf(iso);
            overlay.dirty = true;
        }
    }

    /** The overlay draws again with the dial's new title and turn, and shows the ISO. */
    public static void refreshOverlay(CameraController controller) {
        controller.refreshIsoLabel();
    }

    /** The overlay lays its rows out again for the shown panel. */
    public void refreshPanels() {
        if (overlay != null) {
            overlay.layoutRows();
            overlay.dirty = true;
        }
    }

    /** After a white-balance wheel snapped: the overlay's white-balance readout shows the gains sent. */
    public void refreshWhiteBalance() {
        RggbChannelVector gains = captureRequestBuilder == null ? null : captureRequestBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        if (overlay != null && gains != null) {
            overlay.cctText = String.format(Locale.US, "R%.2f B%.2f", gains.getRed(), gains.getBlue());
            overlay.dirty = true;
        }
    }

    /** The preview view is laid out again (orientation, desqueeze, scale) and takes the current settings. */
    public void refreshPreview() {
        activity.runOnUiThread(new CameraTask2(this, 16));
        if (captureRequestBuilder != null) {
            applyRequest(captureRequestBuilder, false);
        }
    }

    /** The audio route changed (headset): the audio source readout follows. */
    public void refreshReceiver() {
        new CameraTask2(this, 18).run();
    }

    /** The zoom button of the current zoom shows selected. */
    public void refreshZoomButtons() {
        highlightZoomButton(zoomValue);
    }

    /** The zoom readouts follow a drag; enabled also puts the zoom factor on the dial's label. */
    public void refreshZoomState(boolean enabled) {
        if (enabled && overlay != null) {
            overlay.setLabel("x" + Math.round(zoomValue * 100.0f) / 100.0f);
        }
        refreshZoomUi();
    }

    /** The zoom label shows the zoom factor. */
    public void refreshZoomUi() {
        activity.runOnUiThread(() -> zoomLabel.setText("x" + Math.round(zoomValue * 100.0f) / 100.0f));
    }

    public void relayoutControls() {
        rootView.requestLayout();
    }

    /** The mecha speeds and gammas of the chosen profile, on their wheels. */
    public void reloadProfile() {
        mechaFocusSpeedWheel.setProgress(preferences.getInt("mechafocus_speed_a_" + mechaProfile, 20));
        mechaFocusGammaWheel.setProgress(preferences.getInt("mechafocus_gamma_a_" + mechaProfile, 15) * 10);
        mechaZoomSpeedWheel.setProgress(preferences.getInt("mechazoom_speed_a_" + mechaProfile, 20));
        mechaZoomGammaWheel.setProgress(preferences.getInt("mechazoom_gamma_a_" + mechaProfile, 22) * 10);
    }

    /** The overlay's EV adjustment readout goes back to 0. */
    public void resetAdjust() {
        if (overlay != null) {
            overlay.evValue = 0.0f;
            overlay.evText = "";
            overlay.dirty = true;
        }
    }

    /** The dial's label goes (ControlTask 21). */
    public void resetCurveState() {
        if (overlay != null) {
            overlay.hide();
        }
    }

    public void resetDragState() {
        dialMoved = false;
    }

    /** A touch on the controls: the dial's label hides HIDE_DELAY_MS after the last one. */
    public void resetHideTimer() {
        lastTouchTime = System.currentTimeMillis();
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, HIDE_DELAY_MS);
    }

    /** The ISO inside the camera's range, on the request of manual exposure, sent. */
    public static void resetIso(CameraController controller) {
        controller.applyOverrides();
        controller.applyIso();
    }

    public void resetStats() {
        statsCount = 0;
        resetFrameStats();
    }

    /** After a zoom preset: the crop is built afresh for the zoom value. */
    public static void resetZoomMode(CameraController controller) {
        controller.lastZoomRatio = -1.0f;
        controller.applyZoom();
    }

    /** The lens index a zoom tag names ("0" the first); 0 for anything else. */
    public static int resolveZoomTag(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void resumeSession(CameraController controller) {
        controller.resumeSession(false);
    }

    /** The preview goes on: the request again, or a new session when there is none. */
    public void resumeSession(boolean enabled) {
        if (captureSession == null && constrainedSession == null) {
            startPreview();
        } else {
            setRepeatingRequest(captureRequestBuilder, enabled);
        }
    }

    /** The size scaled by value, its sides kept even. */
    public static Size scaleSize(Size size, Float value) {
        return new Size(Math.round(size.getWidth() * value / 2.0f) * 2, Math.round(size.getHeight() * value / 2.0f) * 2);
    }

    /** The zoom button of this preset shows selected (0: none). */
    public void selectZoomPreset(float value) {
        highlightZoomButton(value);
    }

    public static void setColorGains(CameraController controller, RggbChannelVector rggbChannelVector) {
        controller.colorGainVector = rggbChannelVector;
    }

    public static void setEstimatedWhiteBalance(CameraController controller, int[] ints) {
        controller.estimatedWhiteBalance = ints;
    }

    /**
     * Held exposure help: while held, auto exposure runs and its ISO and exposure time are followed;
     * let go, they are the manual exposure again (the caller saves them).
     */
    public static void setExposureHelpVisible(CameraController controller, boolean enabled) {
        controller.exposureHelpShown = enabled;
        if (!enabled) {
            manualExposureMode = 1;
            niexpo = (int) (exposureTime / 1000L);
            controller.applyOverrides();
        } else {
            manualExposureMode = 0;
            controller.exposureTracking = true;
        }
        controller.applyExposureTime();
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

    /** The focus mode on the request (text names the change); enabled builds the session again. */
    public void setFocusType(int value, String text, boolean enabled) {
        applyAfMode(this);
        setParam(value, text, enabled);
    }

    public static void setNeutralColorPoint(CameraController controller, Rational[] rationals) {
        controller.neutralColorPoint = rationals;
    }

    /**
     * The stored capture settings on the request, after value ms (text names the change, e.g.
     * "applyWB"); enabled builds the session again instead.
     */
    public void setParam(int value, String text, boolean enabled) {
        handler.postDelayed(() -> {
            updateSettings();
            if (enabled) {
                restartPreview();
            } else {
                setRepeatingRequest(captureRequestBuilder, false);
            }
        }, value);
    }

    /** The look's tone curve and gamma on the request (text names the change), sent. */
    public void setPresetCurve(int value, String text, boolean enabled) {
        applyTonemap();
        applyGamma();
        setParam(value, text, enabled);
    }

    /** The camera is (not) ready: the controls follow. */
    public void setStatus(boolean enabled) {
        setControlsEnabled(enabled, enabled, enabled, true);
    }

    public static void setTouchFocusPending(CameraController controller, boolean enabled) {
        controller.touchFocusPending = enabled;
    }

    public static void setVendorExposureTime(CameraController controller, int value) {
        exposureTime = value;
    }

    /**
     * Held white-balance help: while held, auto white balance runs and its gains are followed; let
     * go, they are the wheels' base, with the blue and green wheels back at 1.
     */
    public static void setWbHelpVisible(CameraController controller, boolean enabled) {
        controller.wbHelpShown = enabled;
        if (enabled) {
            controller.setKey(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
            controller.setKey(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_FAST);
            controller.setRepeatingRequest(controller.captureRequestBuilder, false);
            return;
        }
        controller.wbBaseGains = controller.colorGainVector;
        wbGreen = 1000;
        controller.wbBlueWheel.setProgress(1000);
        controller.wbGreenWheel.setProgress(1000);
        controller.applyWhiteBalance(true);
    }

    public static void setWhiteBalanceTracking(CameraController controller, Boolean enabled) {
        controller.whiteBalanceTracking = enabled;
    }

    /** A zoom preset: the dial's position (currentZoomValue) and the factor on the request. */
    public void setZoom(float value) {
        zoomPosition = currentZoomValue;
        zoomValue = value;
        applyZoom(1, -1.0f, -1.0f);
        refreshZoomUi();
        highlightZoomButton(value);
    }

    public static void showExposureHelp(CameraController controller, boolean enabled) {
        setExposureHelpVisible(controller, enabled);
    }

    /** The info overlay shows the focus distance (focusDistanceLabel) while the camera reports one. */
    public static void showFocusDistance(CameraController controller, Float value) {
        InfoOverlayView info = getInfoOverlay(controller);
        if (info != null) {
            info.setFocusDistanceVisible(value != null);
        }
    }

    /** A focus limit button shows selected while its limit is set. */
    public static void showFocusLimit(CameraController controller, int value) {
        boolean top = value == R.id.focus_top_limit;
        (top ? controller.focusTopLimitButton : controller.focusBottomLimitButton).setSelected((top ? focusUpperLimit : focusLowerLimit) > -1L);
    }

    /** The manual controls show, and hide again after a while without touch. */
    public void showManualControls() {
        controlsView.setVisibility(View.VISIBLE);
        resetHideTimer();
    }

    public static void showWbHelp(CameraController controller, boolean enabled) {
        setWbHelpVisible(controller, enabled);
    }

    /** A zoom limit button shows selected while its limit is set. */
    public static void showZoomLimit(CameraController controller, int value) {
        boolean top = value == R.id.zoom_top_limit;
        (top ? controller.zoomTopLimitButton : controller.zoomBottomLimitButton).setSelected((top ? zoomUpperLimit : zoomLowerLimit) > -1L);
    }

    /** The dial ticks under the finger while it turns (a repeating short vibration). */
    public static void startFeedback() {
        if (feedbackVibrator != null) {
            feedbackVibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 5L, 95L}, 0));
        }
    }

    /** Switches to the lens of the pending zoom (its focal length) on the request (text names the change). */
    public void startZoomSwitch(int value, String text, boolean enabled) {
        if (lensZoomLevels != null && lensPositions != null) {
            for (int i = 0; i < lensZoomLevels.length; i++) {
                if (lensZoomLevels[i] == pendingZoom) {
                    focalLengthIndex = i;
                }
            }
            applyLensPosition();
        }
        setParam(value, text, enabled);
    }

    public static void stopFeedback() {
        if (feedbackVibrator != null) {
            feedbackVibrator.cancel();
        }
    }

    /** The focus move's timer stops. */
    public void stopFirstTimer() {
        if (firstTimer != null) {
            firstTimer.cancel();
        }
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

    /** The zoom move's timer stops. */
    public void stopSecondTimer() {
        if (secondTimer != null) {
            secondTimer.cancel();
        }
    }

    /** The chosen codec can record 10 bits (HEVC, VP9, AV1). */
    public boolean supportsTenBit() {
        return "hevc".equals(codecName) || "vp9".equals(codecName) || "av1".equals(codecName);
    }

    /** The chosen shutter follows the exposure time the request took; it is kept as the manual exposure. */
    public static void syncShutter(CameraController controller) {
        shutterSpeed = exposureTime;
        niexpo = (int) (exposureTime / 1000L);
        controller.storage.saveNiExpo();
    }

    /** A swipe over the preview in the compact layout shows or hides the manual controls. */
    public void toggleCompactControls(boolean enabled) {
        toggleControls(enabled);
    }

    /** A swipe over the preview shows or hides the manual controls. */
    public void toggleControls(boolean enabled) {
        controlsView.setVisibility(controlsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Locks or unlocks auto exposure (ControlTask 4, UI thread; DispatchRunnable 13 sends it). */
    public static void toggleExposureLock(CameraController controller) {
        controller.activity.runOnUiThread(new ControlTask(controller, 4));
    }

    /** Sets the focus limit of this button at the focus position, or unsets it; kept per camera. */
    public static void toggleFocusLimit(CameraController controller, int value) {
        if (!focusMode.equals("manual")) {
            return;
        }
        if (value == R.id.focus_top_limit) {
            focusUpperLimit = focusUpperLimit > -1L ? -1L : focusPosition;
        } else {
            focusLowerLimit = focusLowerLimit > -1L ? -1L : focusPosition;
        }
        controller.storage.saveFocusLimits();
        showFocusLimit(controller, value);
    }

    /** Turns the screen over (landscape and reverse landscape), kept in the settings. */
    public static void toggleOrientation(CameraController controller, boolean enabled) {
        orientationMode = orientationMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        controller.applyOrientation();
        controller.storage.putInt("orientation", orientationMode);
        controller.updateOrientationButton();
    }

    /** Locks or unlocks auto white balance (ControlTask 3, UI thread; DispatchRunnable 12 sends it). */
    public static void toggleWhiteBalanceLock(CameraController controller) {
        Integer mode = controller.captureRequestBuilder == null ? null : controller.captureRequestBuilder.get(CaptureRequest.CONTROL_AWB_MODE);
        awbModeAuto = mode == null ? CaptureRequest.CONTROL_AWB_MODE_AUTO : mode;
        controller.activity.runOnUiThread(new ControlTask(controller, 3));
    }

    /** Sets the zoom limit of this button at the zoom position, or unsets it; kept per camera. */
    public static void toggleZoomLimit(CameraController controller, int value) {
        if (value == R.id.zoom_top_limit) {
            zoomUpperLimit = zoomUpperLimit > -1L ? -1L : zoomPosition;
        } else {
            zoomLowerLimit = zoomLowerLimit > -1L ? -1L : zoomPosition;
        }
        controller.storage.saveZoomLimits();
        showZoomLimit(controller, value);
    }

    /** A focus move's tick: the new focus position on the request, sent (timer thread). */
    public void updateFirstPosition() {
        applyFocus(this);
    }

    /** The focus distance at the focus position, on the dial's label (∞, cm below 1 m, else m). */
    public void updateFocusLabel() {
        float diopters = calcFocusDiopters(focusPosition, getMinFocusDistance(this), focusScale, defaultMaxValue, curveFor(focusCurve));
        focusDistanceLabel = diopters <= 0.0f ? "\u221e" : 1.0f / diopters < 1.0f
                ? "~" + Math.round(10000.0f / diopters) / 100.0f + "cm" : "~" + Math.round(100.0f / diopters) / 100.0f + "m";
        if (overlay != null) {
            overlay.setLabel(focusDistanceLabel);
        }
    }

    /** The dial's ring turns with the focus position (degreesPerRange for the whole range). */
    public void updateFocusSlider() {
        if (overlay != null) {
            overlay.angleOffset = focusPosition * degreesPerRange / defaultMaxValue;
            overlay.dirty = true;
        }
    }

    /** The mecha focus speed and gamma (reset by a double tap) on their wheels, kept for the profile. */
    public void updateMechaFocus() {
        mechaFocusSpeedWheel.setProgress(focusSpeed);
        mechaFocusGammaWheel.setProgress(focusGamma * 10);
        preferences.edit().putInt("mechafocus_speed_a_" + mechaProfile, focusSpeed)
                .putInt("mechafocus_gamma_a_" + mechaProfile, focusGamma).apply();
    }

    /** The mecha zoom speed and gamma (reset by a double tap) on their wheels, kept for the profile. */
    public void updateMechaZoom() {
        mechaZoomSpeedWheel.setProgress(zoomSpeed);
        mechaZoomGammaWheel.setProgress(zoomGamma * 10);
        preferences.edit().putInt("mechazoom_speed_a_" + mechaProfile, zoomSpeed)
                .putInt("mechazoom_gamma_a_" + mechaProfile, zoomGamma).apply();
    }

    /** The orientation button shows whether the screen is turned over. */
    public void updateOrientationButton() {
        orientationButton.setSelected(orientationMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void updateRepeating(CaptureRequest.Builder builder, boolean enabled) {
        setRepeatingRequest(builder, enabled);
    }

    /** A zoom move's tick: the new zoom position on the request, sent (timer thread). */
    public void updateSecondPosition() {
        applyZoom(this);
    }

    /** The exposure and focus readouts follow the manual settings. */
    public void updateUi(int value, boolean enabled) {
        refreshIsoLabel();
        refreshExposureLabel();
        updateFocusLabel();
    }

    /** The overlay lays out compactly on a narrow screen (or when the compact layout is chosen). */
    public boolean useCompactLayout() {
        return compactLayout || resources.getConfiguration().smallestScreenWidthDp < 360;
    }

    /** A playback rate is set apart from the capture rate (slow motion or time lapse). */
    public boolean usesTimeLapse() {
        return playbackFps != null && playbackFps > 0;
    }

    /** The double-tap zoom by value, centred on (x, y) of the preview. */
    public void zoomAt(int value, int value2, int value3) {
        if (activeArray == null) {
            return;
        }
        zoomValue = (float) value;
        applyZoom(1, activeArray.width() * value2 / (float) previewContainer.getWidth(),
                activeArray.height() * value3 / (float) previewContainer.getHeight());
    }

    /** The curve of a zoom change (its exponent in tenths), as curveFor. */
    public static float[] zoomCurve(int value) {
        return curveFor(value);
    }

    // -- the manual controls' views and state --

    /** A tick of the focus and zoom moves, in milliseconds. */
    public static final long MOVE_TICK_MS = 40L;
    /** The dial's label hides this long after the last touch. */
    public static final long HIDE_DELAY_MS = 3000L;
    /** Luma weights and the sine part of a hue turn about the grey axis (applyColorMatrix). */
    public static final double[] LUMA = {0.213, 0.715, 0.072};
    public static final double[] HUE_SINE = {-0.213, -0.715, 0.928, 0.143, 0.140, -0.283, -0.787, 0.715, 0.072};
    /** Double-tap zoom: 0 zooms the crop (zoomAt), 1 scales the preview, 2 does either as locked. */
    public static Integer doubleTapZoomMode = 0;
    /** The dial's feedback. */
    public static Vibrator feedbackVibrator;
    /** The colour gains the white-balance wheels multiply: auto white balance's, kept when they were first turned. */
    public RggbChannelVector wbBaseGains;
    public boolean wbHelpShown;
    public boolean exposureHelpShown;
    public Float zoomBeforeDoubleTap = 1.0f;
    public int focusFrameCounter;
    public View lockView;
    public View orientationButton;
    public WheelView zoomWheel;
    public WheelView mechaFocusSpeedWheel;
    public WheelView mechaFocusGammaWheel;
    public WheelView mechaZoomSpeedWheel;
    public WheelView mechaZoomGammaWheel;
    public WheelView monitorWheel;
    /** The hue, offset and saturation wheels, in the order of WB_KEYS. */
    public WheelViewHorizontal[] wbWheels;
    public static final int[] WB_WHEELS = {R.id.wb_hue, R.id.wb_hue_red, R.id.wb_hue_green, R.id.wb_hue_blue, R.id.wb_offset,
            R.id.wb_offset_red, R.id.wb_offset_green, R.id.wb_offset_blue, R.id.wb_saturation, R.id.wb_saturation_red,
            R.id.wb_saturation_green, R.id.wb_saturation_blue};
    public static final String[] WB_KEYS = {"wb_hue_", "wb_hue_red_", "wb_hue_green_", "wb_hue_blue_", "wb_offset_",
            "wb_offset_red_", "wb_offset_green_", "wb_offset_blue_", "wb_saturation_", "wb_saturation_red_",
            "wb_saturation_green_", "wb_saturation_blue_"};
    /** Hides the dial's label (resetHideTimer). */
    public final Runnable hideTask = () -> {
        if (overlay != null) {
            overlay.hide();
        }
    };

    /** Finds the manual controls (screen_controls, and the preview and focus buttons of screen_camera) and registers their listeners. */
    public void bindManualControls(View root) {
        frameInfo = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        feedbackVibrator = activity.getSystemService(Vibrator.class);
        controlsView = root.findViewById(R.id.controls_view);
        lockView = root.findViewById(R.id.lock_view);
        orientationButton = root.findViewById(R.id.orientation_button);
        limitsPanel = root.findViewById(R.id.limits_panel);
        focusLimitsPanel = root.findViewById(R.id.focus_limits_panel);
        zoomLimitsPanel = root.findViewById(R.id.zoom_limits_panel);
        focusTopLimitButton = root.findViewById(R.id.focus_top_limit);
        focusBottomLimitButton = root.findViewById(R.id.focus_bottom_limit);
        zoomTopLimitButton = root.findViewById(R.id.zoom_top_limit);
        zoomBottomLimitButton = root.findViewById(R.id.zoom_bottom_limit);
        focusZoomStartButton = root.findViewById(R.id.focus_zoom_start);
        compensationText = root.findViewById(R.id.ae_compensation_text);
        zoomBar = zoomTagGroup = extensionContainer = root.findViewById(R.id.zoom_tag_group);
        previewOverlay = focusIndicator;
        previewContainer.setOnTouchListener(new PreviewTouchListener(this, previewContainer));
        root.findViewById(R.id.iso_dial).setOnTouchListener(new CurveTouchListener(this));
        root.findViewById(R.id.rotary_dial).setOnTouchListener(new RotaryTouchListener(this));
        root.findViewById(R.id.zoom_pad).setOnTouchListener(new ZoomTouchListener(this));
        lockView.setOnTouchListener(new GestureTouchListener(this, lockView));
        PreviewTouchListener2 buttons = new PreviewTouchListener2(this);
        for (int id : new int[]{R.id.focus_top_limit, R.id.focus_bottom_limit, R.id.zoom_top_limit, R.id.zoom_bottom_limit,
                R.id.focus_zoom_start, R.id.manual_wb_a, R.id.manual_exposure_help, R.id.orientation_button,
                R.id.mechafocus_button_speed, R.id.mechafocus_button_gamma, R.id.mechazoom_button_speed,
                R.id.mechazoom_button_gamma, R.id.audio_level_reset, R.id.lut_saving_brightness_level_reset,
                R.id.ae_compensation_text, R.id.infinity_value_text}) {
            root.findViewById(id).setOnTouchListener(buttons);
        }
        ButtonClickListener focusButtons = new ButtonClickListener(this, 0);
        for (View button : new View[]{focusModeButtonA, focusModeButtonB, focusModeButtonC}) {
            button.setOnClickListener(focusButtons);
        }
        awbButton = root.findViewById(R.id.awb_button);
        awbButton.setOnClickListener(view -> toggleWhiteBalanceLock(this));
        flashToggle = root.findViewById(R.id.flash_toggle);
        flashToggle.setOnClickListener(view -> toggleExposureLock(this));
        bindWheels(root);
        loadManualControls();
    }

    /** The wheels with their ranges and listeners, and their labels. */
    public void bindWheels(View root) {
        WhiteBalanceWheelListener whiteBalance = new WhiteBalanceWheelListener(this);
        wbWheels = new WheelViewHorizontal[WB_WHEELS.length];
        for (int i = 0; i < WB_WHEELS.length; i++) {
            wbWheels[i] = wheel(root, WB_WHEELS[i], i == 0 ? 3600 : i < 4 ? 600 : 2000, whiteBalance);
        }
        wbGreenWheel = wheel(root, R.id.wb_green, 2000, whiteBalance);
        greenBalanceBar = root.findViewById(R.id.green_balance_bar);
        greenBalanceBar.maxProgress = 2500;
        WheelScrollListener scroll = new WheelScrollListener(this);
        wbBlueWheel = wheel(root, R.id.wb_blue, 2000, scroll);
        zoomWheel = wheel(root, R.id.zoom_wheel, (int) dialRange, scroll);
        WheelChangeListener levels = new WheelChangeListener(this);
        mechaFocusSpeedWheel = wheel(root, R.id.mechafocus_speed, 100, levels);
        mechaFocusGammaWheel = wheel(root, R.id.mechafocus_gamma, 500, levels);
        mechaZoomSpeedWheel = wheel(root, R.id.mechazoom_speed, 100, levels);
        mechaZoomGammaWheel = wheel(root, R.id.mechazoom_gamma, 500, levels);
        microSeekBar = wheel(root, R.id.audio_level, 2000, levels);
        monitorWheel = wheel(root, R.id.monitoring_level, 2000, levels);
        lutSeekBar = root.findViewById(R.id.lut_saving_brightness_level);
        hueText = root.findViewById(R.id.hue_text);
        hueRedText = root.findViewById(R.id.hue_red_text);
        hueGreenText = root.findViewById(R.id.hue_green_text);
        hueBlueText = root.findViewById(R.id.hue_blue_text);
        offsetText = root.findViewById(R.id.offset_text);
        offsetRedText = root.findViewById(R.id.offset_red_text);
        offsetGreenText = root.findViewById(R.id.offset_green_text);
        offsetBlueText = root.findViewById(R.id.offset_blue_text);
        saturationText = root.findViewById(R.id.saturation_text);
        saturationRedText = root.findViewById(R.id.saturation_red_text);
        saturationGreenText = root.findViewById(R.id.saturation_green_text);
        saturationBlueText = root.findViewById(R.id.saturation_blue_text);
        focusSpeedTitle = root.findViewById(R.id.focus_speed_title);
        focusSpeedValue = root.findViewById(R.id.focus_speed_value);
        focusGammaTitle = root.findViewById(R.id.focus_gamma_title);
        focusGammaValue = root.findViewById(R.id.focus_gamma_value);
        zoomSpeedTitle = root.findViewById(R.id.zoom_speed_title);
        zoomSpeedValue = root.findViewById(R.id.zoom_speed_value);
        zoomGammaTitle = root.findViewById(R.id.zoom_gamma_title);
        zoomGammaValue = root.findViewById(R.id.zoom_gamma_value);
    }

    /** A vertical wheel with its range (the layout cannot set it: ResourceIds) and listener. */
    public static WheelView wheel(View root, int id, int max, WheelListener listener) {
        WheelView wheel = root.findViewById(id);
        wheel.maxProgress = max;
        wheel.touchHandler.flingScale = max / 2000.0f;
        wheel.setOnSeekBarChangeListener(listener);
        return wheel;
    }

    /** A horizontal wheel with its range and listener. */
    public static WheelViewHorizontal wheel(View root, int id, int max, WheelListener2 listener) {
        WheelViewHorizontal wheel = root.findViewById(id);
        wheel.maxProgress = max;
        wheel.touchHandler.flingScale = max / 2000.0f;
        wheel.setOnSeekBarChangeListener(listener);
        return wheel;
    }

    /**
     * The manual settings this camera keeps (focus and zoom positions and limits, white balance)
     * and the mecha profile and levels, onto the wheels, whose listeners set the fields.
     */
    public void loadManualControls() {
        focusPosition = preferences.getLong("lenspro_long_" + cameraId, 0L);
        zoomPosition = preferences.getLong("zoom_long_" + cameraId, 0L);
        offsetXScale = preferences.getInt("touchX", 1000);
        offsetYScale = preferences.getInt("touchY", 1000);
        focusUpperLimit = preferences.getLong("max_focus_limit_long_" + cameraId, -1L);
        focusLowerLimit = preferences.getLong("min_focus_limit_long_" + cameraId, -1L);
        zoomUpperLimit = preferences.getLong("max_zoom_limit_long_" + cameraId, -1L);
        zoomLowerLimit = preferences.getLong("min_zoom_limit_long_" + cameraId, -1L);
        orientationMode = preferences.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        for (int i = 0; i < WB_WHEELS.length; i++) {
            wbWheels[i].setProgress(preferences.getInt(WB_KEYS[i] + cameraId, i == 0 ? 1800 : i < 4 ? 300 : 1000));
        }
        wbGreen = preferences.getInt("wb_green_" + cameraId, 1000);
        wbGreenWheel.setProgress(wbGreen);
        wbBlueWheel.setProgress(preferences.getInt("wb_blue_" + cameraId, 1000));
        wbBaseGains = null;
        reloadProfile();
        microSeekBar.setProgress(preferences.getInt("micro_value", 1000));
        monitorWheel.setProgress(preferences.getInt("monitor_value", 0));
        zoomWheel.setProgress((int) zoomPosition);
        showFocusLimit(this, R.id.focus_top_limit);
        showFocusLimit(this, R.id.focus_bottom_limit);
        showZoomLimit(this, R.id.zoom_top_limit);
        showZoomLimit(this, R.id.zoom_bottom_limit);
    }

    /**
     * Starts moving the focus (or zoom) position up or down by half the mecha speed every
     * MOVE_TICK_MS on its own timer (ProgressTimerTask). A pull (toLimit) stops at the limit
     * (onPositionLimit) and keeps the position; a held move shows each tick and stops at the limit.
     */
    public void startMove(boolean focus, boolean up, boolean toLimit) {
        long step = (up ? 1 : -1) * Math.max(1, (focus ? focusSpeed : zoomSpeed) / 2);
        ProgressTimerTask task = new ProgressTimerTask(this, toLimit, !toLimit, focus ? 0 : 1);
        Timer timer = new Timer(focus ? "FocusMove" : "ZoomMove", true);
        if (focus) {
            stopFirstTimer();
            firstStep = step;
            firstTimer = timer;
            focusMoveTask = task;
        } else {
            stopSecondTimer();
            secondStep = step;
            secondTimer = timer;
            zoomMoveTask = task;
        }
        timer.schedule(task, 0L, MOVE_TICK_MS);
    }

    /** Whether the farther limit of a position is the top one (unset limits: the ends of the range). */
    public static boolean towardsTop(long position, long upper, long lower) {
        return (upper > -1L ? upper : defaultMaxValue) - position > position - (lower > -1L ? lower : 0L);
    }

    /** Shows or hides a view of the controls. */
    public void toggleVisible(int id) {
        View view = rootView.findViewById(id);
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The overlay's guide lines (gridA) or markers on or off. */
    public void setOverlayFlag(boolean enabled, boolean gridA) {
        if (overlay != null) {
            if (gridA) {
                overlay.guideEnabled = enabled;
            } else {
                overlay.markersEnabled = enabled;
            }
            overlay.dirty = true;
        }
    }


    // ---- Recording ------------------------------------------------------------------------------

    public static int audioBufferCount = 4;
    public static int audioBufferSize = 4096;
    public static boolean audioGainBoost;
    public static Integer audioMeterMode = 0;
    public static Integer audioMode;
    public static boolean audioMonitorRunning;
    /** The thread of the audio preview started last: its loop runs, a loop of another thread ends. */
    public volatile Thread audioPreview;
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

    /** Output sub-mode 1 while the encoder writes an HDR transfer (PQ or HLG), which allows the HDR curves. */
    public void applyOutputMode(boolean enabled) {
        outputSubMode = colorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || colorTransfer == MediaFormat.COLOR_TRANSFER_HLG ? 1 : 0;
    }

    public void resetOutputMode() {
        outputSubMode = 0;
    }

    /** The name of an audio source setting (a MediaRecorder.AudioSource; -1 is off), the Bluetooth headset while it is the input. */
    public String audioSourceLabel(int value) {
        return value == -1 ? "Off" : resources.getStringArray(R.array.audio_sources)[audioSourceIndex > 0
                ? AUDIO_SOURCES.length : Math.max(0, indexOf(AUDIO_SOURCES, value))];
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

    /** The name of an output file of kind value: a WAV file takes the recording's name with .wav. */
    private static String outputName(String text, int kind) {
        return kind == 0 ? text.replaceFirst("\\.[^.]*$", "") + ".wav" : text;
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
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputName(text, value));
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
        return Uri.fromFile(new File(folder, outputName(text, value)));
    }

    /** A new document named text of kind value in the granted document tree of the chosen volume. */
    public static Uri createOutputFile(CameraController controller, Context context, String text, String text2, int value, int value2) {
        Uri tree = controller.grantedTree(selectedUuid);
        try {
            return tree == null ? null : DocumentsContract.createDocument(context.getContentResolver(),
                    DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree)), mimeType(value), outputName(text, value));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The document tree of the volume with this uuid that the app may write to (a kept grant), or null. */
    public Uri grantedTree(String uuid) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri tree = permission.getUri();
            if (permission.isWritePermission() && DocumentsContract.getTreeDocumentId(tree).startsWith(uuid + ":")) {
                return tree;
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

    /** Puts the final sizes into the header of a WAV file written with samples of value bytes; the file is published as a video's. */
    public static void finalizeFile(CameraController controller, File file, int value) {
        try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
            writeWavSizes(wav.getChannel(), value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new CameraConfig(controller.context, controller.context, file.getPath(), 27).finish();
    }

    /** finalizeFile through a stream of the WAV document or media store entry (uriSaf). */
    public static void setFileStream(CameraController controller, FileOutputStream fileOutputStream, int value) {
        try (FileOutputStream stream = fileOutputStream) {
            writeWavSizes(stream.getChannel(), value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new ResolverFinalizer(controller.context, usesFileOutput(controller), controller.context, controller.uriSaf).finish();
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
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0, (int) value);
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

    /**
     * The record button shows whether a recording runs; the controls the hide settings name follow
     * it, and the audio preview, which gives way to the recording's own monitoring.
     */
    public void updateRecordButton() {
        Button button = rootView.findViewById(R.id.video);
        button.setSelected(isRecording);
        button.setText(isRecording ? R.string.record_stop : R.string.record_start);
        applyHideSettings(isRecording);
        updateAudioPreview();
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
     * timecode is on, the gyro samples' metadata track when a gyroscope gives them); a MediaMuxer
     * starts once its tracks are in.
     */
    public void onEncoderFormatReady() {
        RecordingMessenger messenger = muxerMessengers.get(currentMuxerIndex);
        MediaFormat gyro = new MediaFormat();
        gyro.setString(MediaFormat.KEY_MIME, "application/gyro");
        if (!useAsyncMuxer) {
            muxerSessions.get(currentMuxerIndex).addVideoTrack(outputFormat);
            if (sensorEnabled) {
                metadataTrackIndex = muxerSessions.get(currentMuxerIndex).muxer.addTrack(gyro);
            }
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
        if (sensorEnabled) {
            Message track = MuxerMessageHandler.obtain(9);
            track.obj = gyro;
            messenger.channel.send(track);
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
     * samples (16 AAC, 17 PCM, copied since the muxer keeps them until its chunk is written) and
     * gyro samples (19, or the MediaMuxer's metadata track).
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
            if (session != null) {
                writeSample(controller, session, controller.metadataTrackIndex, sample);
                return;
            }
            sample.setData(BufferUtil.copy(sample.getData()));
            Message message = MuxerController.createMessage(19);
            message.obj = sample;
            messenger.handler.handleMessage(message);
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
        Message keyed = MuxerController.createMessage(10);
        PersistableBundle extras = controller.recordingJobExtras();
        extras.putLong("mAudioEncodedBuffers", controller.audioSamplesWritten);
        keyed.getData().putSerializable("keyedMeta", keyedMetadata(extras));
        keyed.getData().putSerializable("itunesMeta", new HashMap<Integer, MetaValue>());
        output.handleMessage(keyed);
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
        // A document of a granted tree is not the media store's: the job publishes it (ResolverFinalizer).
        if (!controller.treeStorage) {
            new MediaUpdateTask(controller, messenger, output.useDescriptor ? 0 : 1).run();
        }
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
            new ResolverFinalizer(context, usesFileOutput(this), context, uri).finish();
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
        MediaCodec codec = prepareCodec(this, mediaFormat);
        if (codec == null) {
            return null;
        }
        try {
            codec.setCallback(encoderCallback, handler);
            codec.configure(mediaFormat, null, null, enabled ? MediaCodec.CONFIGURE_FLAG_ENCODE : 0);
            return codec;
        } catch (Exception e) {
            e.printStackTrace();
            codec.release();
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

    /** The LUT's source curve at gridSize points (the LUT export passes them on; its only caller). */
    public float[] getCurveSamples() {
        return Arrays.copyOf(DisplayUtils.buildLutTable(inputMinR, inputMaxR, inputMinG, inputMaxG, inputMinB, 1000 + startX,
                gridSize, gridSize, endX, endY, curveA, curveB, startY, curveC, mapA, mapB, mapC, mapD, lutA, lutB, lutC, lutD,
                lutE, lutF, null, false), gridSize);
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

    // ---- Recording job --------------------------------------------------------------------------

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
     * ends. The job's extras are the recording's settings (recordingJobExtras), with the
     * recording's own values put over them (which muxer and storage wrote the file, its size,
     * timecode, track ids, counters). The hide of the save broadcast applies to the job scheduled
     * last (overlayId). Returns the job id.
     */
    public int scheduleRecordingJob(Uri uri, PersistableBundle recording) {
        PersistableBundle extras = recordingJobExtras();
        extras.putString("uri", uri.toString());
        extras.putAll(recording);
        overlayId = MCJobService.defaultJobId + ++recordingJobCount;
        JobInfo job = new JobInfo.Builder(overlayId, new ComponentName(context, MCJobService.class))
                .setExtras(extras).setOverrideDeadline(0).build();
        context.getSystemService(JobScheduler.class).schedule(job);
        return overlayId;
    }

    /**
     * The recording job's extras from the recording's settings: the file's metadata values (its
     * codec, camera, exposure, white balance, curves, bit depth and rate, the app's version) and,
     * with "LUT in metadata" on (use_lut_value), the LUT request with the settings the LUT export
     * uses.
     */
    public PersistableBundle recordingJobExtras() {
        PersistableBundle extras = new PersistableBundle();
        for (String key : RECORDING_JOB_TEXTS) {
            extras.putString(key, "");
        }
        String shutter = exposureTime > 0 ? "1/" + Math.round(1.0E9 / exposureTime) : null;
        Integer isoValue = sensitivity != null ? sensitivity : iso;
        putText(extras, "metaCamera", cameraId);
        putText(extras, "metaCodec", codecLabel());
        putText(extras, "metaCurve", presetIds == null ? null : presetRecord(0, presetId).split("\\|")[1]);
        putText(extras, "metaExposure", shutter == null ? null : "ISO " + isoValue + " " + shutter);
        putText(extras, "metaShutter", shutter);
        putSetting(extras, "metaISO", isoValue);
        putText(extras, "metaWB", wbPresetIds == null ? null : presetRecord(4, wbPresetId).split("\\|")[1]);
        putText(extras, "metaTemperature", selectedKelvins + "K");
        putText(extras, "metaGamut", Formatter2.formatValue(whiteBalanceGamut, true));
        putText(extras, "metaGPU", videoGpu == null ? null : resources.getStringArray(R.array.off_on)[videoGpu]);
        putText(extras, "metaGPUCurve", gpuPresetIds == null ? null : presetRecord(1, gpuPresetId).split("\\|")[1]);
        putText(extras, "mDynamicRangeString", encoderDetails);
        putText(extras, "metaVersion", appVersion());
        extras.putInt("metaBitDepth", bits);
        putSetting(extras, "metaBitRate", targetBitrate);
        putSetting(extras, "mToneMaxCurvePoints", characteristics == null ? null
                : characteristics.get(CameraCharacteristics.TONEMAP_MAX_CURVE_POINTS));
        extras.putBoolean("lut", useLutValue == 1);
        extras.putString("luttitle", lutTitle());
        extras.putString("lutfilename", lutFileName());
        extras.putInt("LUT_PRESET_TO", endX);
        extras.putInt("LUT_PRESET_TO_GAMUT", endY);
        extras.putInt("mPreviewLUTType", previewLutType);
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
        return extras;
    }

    /** An unset (null) setting is left out: the job reads it as 0. */
    private static void putSetting(PersistableBundle extras, String key, Integer value) {
        if (value != null) {
            extras.putInt(key, value);
        }
    }

    /** An unknown (null) text is left as it is (""). */
    private static void putText(PersistableBundle extras, String key, String value) {
        if (value != null) {
            extras.putString(key, value);
        }
    }

    /** The app's version name (the manifest's); null when the package cannot be read. */
    public String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The file's keyed metadata (MuxerController message 10): each "meta" value of the job's
     * extras under the key the job writes it with (metaCodec: com.mcpro24fps.Codec), and the
     * frame rates, audio buffers and dynamic range as the job writes them; empty texts are left out.
     */
    public static HashMap<String, MetaValue> keyedMetadata(PersistableBundle extras) {
        HashMap<String, MetaValue> meta = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (key.startsWith("meta") && value instanceof Integer) {
                meta.put("com.mcpro24fps." + key.substring(4), MetaValue.createInt((Integer) value));
            } else if (key.startsWith("meta") && value instanceof String && !((String) value).isEmpty()) {
                meta.put("com.mcpro24fps." + key.substring(4), MetaValue.createString((String) value));
            }
        }
        BackgroundTask.putRecordingCounts(extras, meta);
        return meta;
    }

    /** Registers saveReceiver for MCJobService's save broadcast (at attach; unregistered at destroy). */
    public void registerSaveReceiver() {
        saveReceiver = new CameraReceiver(this, 5);
        activity.registerReceiver(saveReceiver, new IntentFilter(SAVE_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    // ---- Overlays -------------------------------------------------------------------------------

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
        overlay.setScaleOffsets(DisplayUtils.dp(76.0F), DisplayUtils.dp(28.0F), DisplayUtils.dp(20.0F));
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
        return controller.vendorCaptureInfo;
    }

    // ---- Presets and settings profiles ----------------------------------------------------------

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
    public static int deblocking;
    public static float desqueezeValue;
    public static boolean dofAdapterValue;
    public static int dotDensity;
    public static Boolean enabled;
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
    public static int gpuPresetChanged;
    public static int gpuPresetId;
    public static int gpuProfile;
    public static float gpuRed;
    public static int gpuSelectedFlag;
    public static int gpuSelectedId;
    public static float gpuShadows;
    public static Size gpuSize;
    public static Integer gridProportionsId = 0;
    public static int iframe;
    public static float imageBlue;
    public static float imageContrast;
    public static float imageDesaturate;
    public static float imageGreen;
    public static float imageHighlights;
    public static float imageParamJ;
    public static float imageParamK;
    public static int imagePresetChanged;
    public static int imagePresetId;
    public static float imageRed;
    public static float imageSaturation;
    public static int imageSelectedFlag;
    public static int imageSelectedId;
    public static float imageShadows;
    public static float imageVibrance;
    public static int lutBrightnessRecoverLevel;
    public static int lutPresetBrightnessRecoverLevel;
    public static int lutPresetShadowsRecoverLevel;
    public static int lutPresetSize;
    public static int lutShadowsRecoverLevel;
    public static boolean microSwap;
    public static Integer monitorLevel;
    public static int nibitrate;
    public static int nrPresetChanged;
    public static int nrPresetId;
    public static float nrRadius;
    public static int nrSelectedFlag;
    public static int nrSelectedId;
    public static float nrStrength;
    public static float presetBlack;
    public static float presetBlue;
    public static int presetBottomLimit;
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
    public static int presetLevel;
    public static float presetMiddles;
    public static float presetParamM;
    public static int presetProfile;
    public static float presetRed;
    public static int presetSelectedFlag;
    public static int presetSelectedId;
    public static float presetShadows;
    public static int presetStops;
    public static int presetTopLimit;
    public static int presetVariant;
    public static int presetWidth;
    public static int previewGpu;
    public static int removeHdr10;
    public static int removeHdr10r;
    public static int removeHdr10rAvc;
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
    public static float videoScale;
    public static int wavBitrate;
    public static int wbPresetId;
    public static int wbSelectedId;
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
    public WheelViewHorizontal presetLevelBar;
    public WheelViewHorizontal presetMiddlesBar;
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

    /** Request codes of the document picker: where to write the settings file, which file to read. */
    public static final int REQUEST_EXPORT_SETTINGS = 1001;
    public static final int REQUEST_IMPORT_SETTINGS = 1002;
    public static final int REQUEST_STORAGE_TREE = 1003;
    /**
     * The slots of a look preset record after "id|name", by the slider each holds; 0 is the mode
     * slot (presetFlag, gpuMode, imageMode), -1 a value without a slider (presetParamM,
     * imageParamJ, imageParamK). PresetSaveListener and PresetActionListener write this order. By
     * page: 0 the main curve, 1 the GPU curve, 2 noise reduction, 3 the image.
     */
    public static final int[][] PRESET_SLOTS = {
            {R.id.preset_brightness, R.id.preset_contrast, R.id.preset_gamma, 0, R.id.preset_shadows,
                    R.id.preset_middles, R.id.preset_highlights, R.id.preset_height, R.id.preset_black, R.id.preset_red,
                    R.id.preset_green, R.id.preset_blue, R.id.preset_center, -1},
            {R.id.gpu_preset_contrast, R.id.gpu_preset_gamma, R.id.gpu_preset_middles, 0, R.id.gpu_preset_highlights,
                    R.id.gpu_preset_height, R.id.gpu_preset_black, R.id.gpu_preset_red, R.id.gpu_preset_green,
                    R.id.gpu_preset_blue, R.id.gpu_preset_brightness, R.id.gpu_preset_center, R.id.gpu_preset_shadows},
            {R.id.nr_preset_nr_radius, R.id.nr_preset_nr_strength, R.id.nr_preset_sharpen_radius,
                    R.id.nr_preset_sharpen_strength},
            {R.id.image_preset_saturation, R.id.image_preset_green, R.id.image_preset_vibrance, R.id.image_preset_blue,
                    R.id.image_preset_desature, R.id.image_preset_red, R.id.image_preset_highlights,
                    R.id.image_preset_contrast, R.id.image_preset_shadows, -1, 0, -1}};
    /** The main curve's whole-number sliders, kept per main preset and camera ("preset_level_<preset>_<camera>"). */
    public static final int[] PRESET_INT_SLIDERS = {R.id.preset_level, R.id.preset_stops, R.id.preset_width,
            R.id.preset_bottomlimit, R.id.preset_toplimit, R.id.dot_density};
    /** The values of each page's built-in preset (id 0), and of white balance's (blue and green gains). */
    public static final String[] BUILTIN_PRESETS = {"0.4|1.0|1.0|0|0.0|0.0|0.0|0.9|0.0|1.0|1.0|1.0|0.5|0.0",
            "1.0|1.0|0.0|0|0.0|1.0|0.0|1.0|1.0|1.0|0.5|0.5|0.0", "0.0|0.0|0.0|0.0",
            "1.0|1.0|0.0|1.0|0.0|1.0|1.0|1.0|1.0|0.0|0|0.0", "1000|1000"};
    /** The stored settings holding each page's selected preset, followed by the camera id. */
    public static final String[] PRESET_PREFIXES = {"preset_", "gpu_preset_", "nr_preset_", "image_preset_"};
    /** The selected presets' values by slider id (restoreLook, getPresetValue). */
    public static final Map<Integer, Float> presetDefaults = new HashMap<>();
    public static int aberrationMode;
    public static int antibandingMode;
    public static int distortionCorrectionMode;
    public static int edgeMode;
    public static int hotPixelMode;
    public static int metaDesqueezeType;
    public static int neutralPoint;
    public static int nifps;
    public static int noiseReductionMode;
    public static int previewLut;
    public static int previewLutType;
    public static int screenMode;
    public static int shadingMode;
    public static int slowdown;
    public static int stabilization;
    public static int videoDesqueezeType;
    public static int videoProportions;
    public static int wbGamut;
    public WheelViewHorizontal dotDensityBar;
    public WheelViewHorizontal gpuContrastBar;
    public Spinner gpuPresetsSpinner;
    public Spinner imagePresetsSpinner;
    /** The preset whose values each page's sliders were last given (-1: none yet); see selectLook. */
    public final int[] loadedPresetIds = {-1, -1, -1, -1};
    public int loadedWbPresetId = -1;
    public Spinner nrPresetsSpinner;
    public WheelViewHorizontal presetContrastBar;
    public TextView presetInfo;
    /** The panel's pages, by page number. */
    public View[] presetPages;
    public Spinner presetsSpinner;
    public PresetSliderListener presetSliderListener;
    public LinearLayout profilesList;
    public Spinner wbPresetsSpinner;

    /** Finds the panel's views and registers its listeners, then loads the stored presets and profiles. */
    public void bindPresetViews(View root) {
        host = activity;
        storage = new AppStorage(preferences, null, 0);
        settings = storage;
        presetPrefs = activity.getSharedPreferences("presets", Context.MODE_PRIVATE);
        gpuPrefs = activity.getSharedPreferences("gpu_presets", Context.MODE_PRIVATE);
        nrPrefs = activity.getSharedPreferences("nr_presets", Context.MODE_PRIVATE);
        imagePrefs = activity.getSharedPreferences("image_presets", Context.MODE_PRIVATE);
        wbPrefs = activity.getSharedPreferences("wb_presets", Context.MODE_PRIVATE);
        presetIndexPrefs = activity.getSharedPreferences("main_presets", Context.MODE_PRIVATE);
        if (prefs == null) {
            prefs = activity.getSharedPreferences("color_tabs", Context.MODE_PRIVATE);
        }
        presetsPanel = root.findViewById(R.id.presets_panel);
        badgeView = root.findViewById(R.id.badge_view);
        secondarySpinner = root.findViewById(R.id.secondary_spinner);
        presetInfo = root.findViewById(R.id.preset_info);
        profilesList = root.findViewById(R.id.profiles_list);
        presetPages = new View[]{root.findViewById(R.id.main_page), root.findViewById(R.id.gpu_page),
                root.findViewById(R.id.nr_page), root.findViewById(R.id.image_page)};
        presetSliderListener = new PresetSliderListener(this, 1);
        presetLevelBar = presetWheel(root, R.id.preset_level, 100);
        presetStopsBar = presetWheel(root, R.id.preset_stops, 20);
        presetWidthBar = presetWheel(root, R.id.preset_width, 100);
        presetBottomLimitBar = presetWheel(root, R.id.preset_bottomlimit, 1000);
        presetTopLimitBar = presetWheel(root, R.id.preset_toplimit, 1000);
        presetBrightnessBar = presetWheel(root, R.id.preset_brightness, 1000);
        presetContrastBar = presetWheel(root, R.id.preset_contrast, 1000);
        presetGammaBar = presetWheel(root, R.id.preset_gamma, 500);
        presetShadowsBar = presetWheel(root, R.id.preset_shadows, 1000);
        presetMiddlesBar = presetWheel(root, R.id.preset_middles, 1000);
        presetHighlightsBar = presetWheel(root, R.id.preset_highlights, 1000);
        presetHeightBar = presetWheel(root, R.id.preset_height, 500);
        presetBlackBar = presetWheel(root, R.id.preset_black, 2000);
        presetRedBar = presetWheel(root, R.id.preset_red, 2000);
        presetGreenBar = presetWheel(root, R.id.preset_green, 2000);
        presetBlueBar = presetWheel(root, R.id.preset_blue, 2000);
        presetCenterBar = presetWheel(root, R.id.preset_center, 1000);
        dotDensityBar = presetWheel(root, R.id.dot_density, 64);
        gpuContrastBar = presetWheel(root, R.id.gpu_preset_contrast, 1000);
        gpuGammaBar = presetWheel(root, R.id.gpu_preset_gamma, 500);
        gpuMiddlesBar = presetWheel(root, R.id.gpu_preset_middles, 1000);
        gpuShadowsBar = presetWheel(root, R.id.gpu_preset_shadows, 1000);
        gpuHighlightsBar = presetWheel(root, R.id.gpu_preset_highlights, 1000);
        gpuHeightBar = presetWheel(root, R.id.gpu_preset_height, 1000);
        gpuBlackBar = presetWheel(root, R.id.gpu_preset_black, 1000);
        gpuRedBar = presetWheel(root, R.id.gpu_preset_red, 2000);
        gpuGreenBar = presetWheel(root, R.id.gpu_preset_green, 2000);
        gpuBlueBar = presetWheel(root, R.id.gpu_preset_blue, 2000);
        gpuBrightnessBar = presetWheel(root, R.id.gpu_preset_brightness, 1000);
        gpuCenterBar = presetWheel(root, R.id.gpu_preset_center, 1000);
        nrRadiusBar = presetWheel(root, R.id.nr_preset_nr_radius, 10000);
        nrStrengthBar = presetWheel(root, R.id.nr_preset_nr_strength, 1000);
        sharpenRadiusBar = presetWheel(root, R.id.nr_preset_sharpen_radius, 10000);
        sharpenStrengthBar = presetWheel(root, R.id.nr_preset_sharpen_strength, 1000);
        imageSaturationBar = presetWheel(root, R.id.image_preset_saturation, 2000);
        imageGreenBar = presetWheel(root, R.id.image_preset_green, 2000);
        imageVibranceBar = presetWheel(root, R.id.image_preset_vibrance, 2000);
        imageBlueBar = presetWheel(root, R.id.image_preset_blue, 2000);
        imageDesaturateBar = presetWheel(root, R.id.image_preset_desature, 2000);
        imageRedBar = presetWheel(root, R.id.image_preset_red, 2000);
        imageHighlightsBar = presetWheel(root, R.id.image_preset_highlights, 2000);
        imageContrastBar = presetWheel(root, R.id.image_preset_contrast, 2000);
        imageShadowsBar = presetWheel(root, R.id.image_preset_shadows, 2000);
        ButtonClickListener buttons = new ButtonClickListener(this, 0);
        for (int id : new int[]{R.id.presets, R.id.close_presetslist, R.id.color_tab_curve, R.id.gpu_tab_curve,
                R.id.gpu_tab_image, R.id.gpu_tab_nr, R.id.preset_save, R.id.preset_delete, R.id.preset_undo,
                R.id.wb_save, R.id.wb_delete, R.id.add_presetslist, R.id.export_settings, R.id.import_settings}) {
            root.findViewById(id).setOnClickListener(buttons);
        }
        AdapterView.OnItemSelectedListener lookSelection = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int page = parent == imagePresetsSpinner ? 3 : 2;
                selectLook(page, presetIds(page).get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        presetsSpinner = presetSpinner(root, R.id.presets_spinner, new SpinnerSelectionListener(this, 0));
        gpuPresetsSpinner = presetSpinner(root, R.id.gpu_presets_spinner, new SpinnerSelectionListener(this, 1));
        nrPresetsSpinner = presetSpinner(root, R.id.nr_presets_spinner, lookSelection);
        imagePresetsSpinner = presetSpinner(root, R.id.image_presets_spinner, lookSelection);
        wbPresetsSpinner = presetSpinner(root, R.id.wb_presets_spinner, new SpinnerSelectionListener(this, 2));
        String builtin = resources.getString(R.string.presets_builtin);
        presets = new ArrayList<>(Collections.singletonList("0|" + builtin + "|" + BUILTIN_PRESETS[0]));
        presetCount = presets.size();
        gpuPresets = new ArrayList<>(Collections.singletonList("0|" + builtin + "|" + BUILTIN_PRESETS[1]));
        nrPresets = new ArrayList<>(Collections.singletonList("0|" + builtin + "|" + BUILTIN_PRESETS[2]));
        imagePresets = new ArrayList<>(Collections.singletonList("0|" + builtin + "|" + BUILTIN_PRESETS[3]));
        wbPresets = new ArrayList<>(Collections.singletonList("0|" + builtin + "|" + BUILTIN_PRESETS[4]));
        presetPage = storage.getInt("preset_page", 0);
        clearState();
        refreshCamera(false);
    }

    /** A preset wheel of the panel: its range and the slider listener (mode 1). */
    public WheelViewHorizontal presetWheel(View root, int id, int max) {
        return wheel(root, id, max, presetSliderListener);
    }

    public Spinner presetSpinner(View root, int id, AdapterView.OnItemSelectedListener listener) {
        Spinner spinner = root.findViewById(id);
        spinner.setOnItemSelectedListener(listener);
        return spinner;
    }

    /**
     * Takes the settings a profile holds (SavePresetListener) from the stored settings, at the
     * start and after a profile or a settings file was applied; the looks follow in reloadLooks.
     */
    public void loadSettings() {
        SharedPreferences stored = preferences;
        String camera = cameraId;
        removeHdr10 = stored.getInt("removehdr10", 0);
        removeHdr10r = stored.getInt("removehdr10r", 0);
        removeHdr10rAvc = stored.getInt("removehdr10rAVC", 0);
        colorRange = stored.getInt("color_range", 0);
        colorRangeAvc = stored.getInt("color_range_avc", 0);
        constantFpsModeType = stored.getInt("constant_fps_mode_type", 0);
        useLutValue = stored.getInt("use_lut_value", 0);
        useBitrateHack = stored.getBoolean("use_bitrate_hack", false);
        topBlockPosition = stored.getInt("top_block_position", 0);
        controlLayerLeft = stored.getInt("control_layer_left", 0);
        controlLayerRight = stored.getInt("control_layer_right", 0);
        sizeOnPreview = stored.getInt("size_on_preview", 0);
        sizeOnRecording = stored.getInt("size_on_recording", 0);
        gpuSize = new Size(stored.getInt("gpu_width", 1920), stored.getInt("gpu_height", 1080));
        previewGpu = stored.getInt("preview_gpu", 0);
        hdmiValue = stored.getInt("hdmi_value", 0);
        videoHdmi = stored.getInt("video_hdmi", 0);
        previewHdmi = stored.getInt("preview_hdmi", 0);
        bitrateMode = stored.getInt("bitrate_mode", 0);
        nibitrate = stored.getInt("nibitrate", 0);
        microSwap = stored.getBoolean("micro_swap", false);
        microphoneLevel = stored.getInt("micro_value", 1000);
        applyAudioLevel();
        monitorLevel = stored.getInt("monitor_value", 0);
        wavBitrate = stored.getInt("wavBitrate", 0);
        // The sound, bit depth, timecode and gyro settings are the recording's: it reads them itself.
        loadRecordingSettings();
        audioSource = audioSourceSetting;
        audioBitrate = audioMode;
        iframe = stored.getInt("iframe", 1);
        codec = codecName = videoCodec = stored.getString("codec", "avc");
        codecProfile = stored.getInt("codec_profile", 0);
        deblocking = stored.getInt("deblocking", 0);
        addDatetimeDir = stored.getBoolean("add_datetime_dir", false);
        // The volume chosen in the file panel (applyVolume); one that is gone gives way to the primary one.
        selectedUuid = stored.getString("storage", null);
        refreshStorage(context);
        clippingBugfix = stored.getInt("clipping_bugfix", 0);
        saturationType = stored.getInt("saturation_type", 0);
        previewLutType = stored.getInt("preview_lut_type", 0);
        lutPresetBrightnessRecover = stored.getInt("lut_preset_brightness_recover", 0);
        lutPresetBrightnessRecoverLevel = stored.getInt("lut_preset_brightness_recover_level", 0);
        lutPresetShadowsRecover = stored.getInt("lut_preset_shadows_recover", 0);
        lutPresetShadowsRecoverLevel = stored.getInt("lut_preset_shadows_recover_level", 0);
        lutBrightnessRecoverLevel = lutPresetBrightnessRecoverLevel;
        lutShadowsRecoverLevel = lutPresetShadowsRecoverLevel;
        lutPresetSize = stored.getInt("lut_preset_size", 33);
        desqueezeValue = stored.getFloat("desqueeze_" + camera, 1.0f);
        nifps = stored.getInt("nifps_" + camera, 30);
        resolution = new Size(stored.getInt("width_" + camera, 1920), stored.getInt("height_" + camera, 1080));
        hdrMode = stored.getInt("hdr_" + camera, 0);
        dofAdapterValue = stored.getBoolean("dof_adapter_" + camera, false);
        neutralPoint = stored.getInt("neutral_point_" + camera, 0);
        slowdown = stored.getInt("slowdown_" + camera, 0);
        gridProportionsId = stored.getInt("grid_proportions_" + camera, 0);
        gridType = stored.getInt("grid_type", 0);
        applyCropGuide();
        videoProportions = stored.getInt("video_proportions_" + camera, 0);
        videoDesqueezeFloat = stored.getFloat("video_desqueeze_float_" + camera, 1.0f);
        videoDesqueezeType = stored.getInt("video_desqueeze_type_" + camera, 0);
        videoScale = stored.getFloat("video_scale_" + camera, 1.0f);
        metaDesqueezeType = stored.getInt("meta_desqueeze_type_" + camera, 0);
        videoGpu = stored.getInt("video_gpu_" + camera, 0);
        exposureType = stored.getInt("exposure_type_" + camera, 0);
        flashValue = stored.getBoolean("flash_" + camera, false);
        aperture = stored.getFloat("aperture_" + camera, 0.0f);
        focalLength = stored.getFloat("focal_length_" + camera, 0.0f);
        stabilization = stored.getInt("stabilization_" + camera, 0);
        previewLut = stored.getInt("preview_lut_" + camera, 0);
        screenMode = stored.getInt("screen_mode_" + camera, 0);
        noiseReductionMode = stored.getInt("nr_" + camera, 0);
        distortionCorrectionMode = stored.getInt("dc_" + camera, 0);
        antibandingMode = stored.getInt("ab_" + camera, 0);
        edgeMode = stored.getInt("edge_" + camera, 0);
        shadingMode = stored.getInt("shading_" + camera, 0);
        hotPixelMode = stored.getInt("hot_pixels_" + camera, 0);
        aberrationMode = stored.getInt("aberration_" + camera, 0);
        wbBlue = stored.getInt("wb_blue_" + camera, 1000);
        wbGreen = stored.getInt("wb_green_" + camera, 1000);
        wbSaturation = stored.getInt("wb_saturation_" + camera, 1000);
        wbOffset = stored.getInt("wb_offset_" + camera, 1000);
        gpuPresetDelog = stored.getBoolean("gpu_preset_delog_" + camera, false);
        wbGamut = stored.getInt("wb_gamut_" + camera, 0);
        wbCustomPreset = stored.getInt("wb_custom_preset_" + camera, 0);
        zoomPosition = stored.getLong("zoom_long_" + camera, 0L);
        zoomStyle = stored.getFloat("zoom_style_" + camera, 0.0f);
    }

    /**
     * Reads the look presets from their files and shows the selected ones: each page's sliders
     * take the last edit the settings keep, or else the preset's own values.
     */
    public void reloadLooks() {
        reloadPresets();
        gpuPresetNames = new ArrayList<>();
        gpuPresetIds = new ArrayList<>();
        readPresets(gpuPrefs, gpuPresets, gpuPresetNames, gpuPresetIds);
        nrPresetNames = new ArrayList<>();
        nrPresetIds = new ArrayList<>();
        readPresets(nrPrefs, nrPresets, nrPresetNames, nrPresetIds);
        imagePresetNames = new ArrayList<>();
        imagePresetIds = new ArrayList<>();
        readPresets(imagePrefs, imagePresets, imagePresetNames, imagePresetIds);
        reloadWbPresets();
        syncPresetLists();
        for (int page = 0; page < 4; page++) {
            int id = storage.getInt(PRESET_PREFIXES[page] + cameraId, 0);
            setSelectedPresetId(page, presetIds(page).contains(id) ? id : 0);
            restoreLook(page);
            showLook(page, true);
            loadedPresetIds[page] = selectedPresetId(page);
            fillPresetSpinner(page);
        }
        int wbId = storage.getInt("wb_preset_" + cameraId, 0);
        wbPresetId = wbPresetIds.contains(wbId) ? wbId : 0;
        loadedWbPresetId = wbPresetId;
        fillPresetSpinner(4);
    }

    /** Reads a preset file: the built-in records first, then the stored ones (ids from 100) in key order. */
    public static void readPresets(SharedPreferences file, List<String> builtins, List<String> records, List<Integer> ids) {
        for (String builtin : builtins) {
            ids.add(Integer.valueOf(builtin.split("\\|")[0]));
        }
        List<String> keys = new ArrayList<>(file.getAll().keySet());
        Collections.sort(keys, new PresetComparator(1));
        for (String key : keys) {
            String record = file.getString(key, null);
            if (record != null) {
                records.add(record);
                ids.add(Integer.valueOf(record.split("\\|")[0]));
            }
        }
    }

    /**
     * The listeners name each kind's lists twice (PresetSaveListener replaces them, the others
     * edit them in place): after a change both names hold the same lists again.
     */
    public void syncPresetLists() {
        presetBuiltinCount = presetCount;
        selectionValues = presetIds;
        gpuBuiltins = gpuPresets;
        gpuNames = gpuPresetNames;
        gpuIds = gpuPresetIds;
        nrBuiltins = nrPresets;
        nrNames = nrPresetNames;
        nrIds = nrPresetIds;
        imageBuiltins = imagePresets;
        imageNames = imagePresetNames;
        imageIds = imagePresetIds;
        wbBuiltins = wbPresets;
        wbNames = wbPresetNames;
        wbIds = wbPresetIds;
        firstOptionValues = presetIds;
        secondOptionValues = gpuPresetIds;
        thirdOptionValues = wbPresetIds;
    }

    /** The ids of a page's presets (4: white balance), built-ins first. */
    public List<Integer> presetIds(int page) {
        switch (page) {
            case 0:
                return presetIds;
            case 1:
                return gpuPresetIds;
            case 2:
                return nrPresetIds;
            case 3:
                return imagePresetIds;
            default:
                return wbPresetIds;
        }
    }

    /** The record "id|name|values" of a page's preset (4: white balance). */
    public String presetRecord(int page, int id) {
        List<String> builtins = page == 0 ? presets : page == 1 ? gpuPresets : page == 2 ? nrPresets
                : page == 3 ? imagePresets : wbPresets;
        List<String> stored = page == 0 ? presetNames : page == 1 ? gpuPresetNames : page == 2 ? nrPresetNames
                : page == 3 ? imagePresetNames : wbPresetNames;
        int index = Math.max(0, presetIds(page).indexOf(id));
        return index < builtins.size() ? builtins.get(index) : stored.get(index - builtins.size());
    }

    public static int selectedPresetId(int page) {
        switch (page) {
            case 0:
                return presetId;
            case 1:
                return gpuPresetId;
            case 2:
                return nrPresetId;
            case 3:
                return imagePresetId;
            default:
                return wbPresetId;
        }
    }

    /** Selects a page's preset; the main curve's profile and the GPU profile are its id too. */
    public void setSelectedPresetId(int page, int id) {
        switch (page) {
            case 0:
                presetId = id;
                currentSelection = id;
                presetProfile = id;
                presetVariant = cameraId != null && cameraId.matches("\\d+") ? Integer.parseInt(cameraId) : 0;
                return;
            case 1:
                gpuPresetId = id;
                gpuProfile = id;
                return;
            case 2:
                nrPresetId = id;
                return;
            default:
                imagePresetId = id;
        }
    }

    /** Whether a page's look was edited since its preset was chosen (1) or not (0). */
    public static int lookChanged(int page) {
        return page == 0 ? presetChanged : page == 1 ? gpuPresetChanged : page == 2 ? nrPresetChanged : imagePresetChanged;
    }

    public static void setLookChanged(int page, int changed) {
        if (page == 0) {
            presetChanged = changed;
        } else if (page == 1) {
            gpuPresetChanged = changed;
        } else if (page == 2) {
            nrPresetChanged = changed;
        } else {
            imagePresetChanged = changed;
        }
    }

    /** The sliders of a page: the record's sliders, and for the main curve its whole-number ones. */
    public static List<Integer> presetSliders(int page) {
        List<Integer> sliders = new ArrayList<>();
        for (int slot : PRESET_SLOTS[page]) {
            if (slot > 0) {
                sliders.add(slot);
            }
        }
        if (page == 0) {
            for (int slider : PRESET_INT_SLIDERS) {
                sliders.add(slider);
            }
        }
        return sliders;
    }

    /** Whether a slider holds a whole number, kept per main preset and camera. */
    public static boolean isIntSlider(int slider) {
        for (int id : PRESET_INT_SLIDERS) {
            if (id == slider) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key a slider's last edit is kept under (PresetSliderListener.onSnapped): its id's name,
     * or for a whole-number slider that name with the main preset and the camera.
     */
    public String sliderKey(int slider) {
        String name = resources.getResourceEntryName(slider);
        if (!isIntSlider(slider)) {
            return name;
        }
        return (slider == R.id.dot_density ? "new_" + name : name) + "_" + presetProfile + "_" + presetVariant;
    }

    /** A slider's position for a value: the inverse of PresetSliderListener.onValueChanged. */
    public static int progressOf(int slider, float value) {
        switch (slider) {
            case R.id.preset_contrast:
            case R.id.gpu_preset_contrast:
                return Math.round(value > 1.0f ? (value - 1.0f) * 200.0f + 600.0f : (value - 0.25f) * 800.0f);
            case R.id.preset_gamma:
            case R.id.gpu_preset_gamma:
                return Math.round((value - 0.5f) * 250.0f);
            case R.id.preset_shadows:
            case R.id.preset_middles:
            case R.id.preset_highlights:
            case R.id.gpu_preset_shadows:
            case R.id.gpu_preset_middles:
            case R.id.gpu_preset_highlights:
                return Math.round(value * 500.0f) + 500;
            case R.id.preset_height:
                return Math.round((value - 0.75f) * 1000.0f);
            case R.id.gpu_preset_height:
                return Math.round((value - 0.86f) * 1400.0f);
            case R.id.preset_black:
                return Math.round(value * 10000.0f);
            case R.id.gpu_preset_black:
                return Math.round((value + 0.15686275f) * 3187.5f);
            default:
                return isIntSlider(slider) ? Math.round(value) : Math.round(value * 1000.0f);
        }
    }

    /**
     * The selected preset's record becomes the page's preset values (getPresetValue), its mode
     * and the values without a slider; the main curve's whole numbers come from the settings kept
     * for this preset and camera, or stay as they are.
     */
    public void restoreLook(int page) {
        String[] parts = presetRecord(page, selectedPresetId(page)).split("\\|");
        int[] slots = PRESET_SLOTS[page];
        for (int n = 0; n < slots.length; n++) {
            float value = n + 2 < parts.length ? Float.parseFloat(parts[n + 2]) : 0.0f;
            if (slots[n] > 0) {
                presetDefaults.put(slots[n], value);
            } else if (slots[n] == 0) {
                int mode = Math.round(value);
                if (page == 0) {
                    presetFlag = mode;
                } else if (page == 1) {
                    gpuMode = mode;
                } else {
                    imageMode = mode;
                }
            } else if (page == 0) {
                presetParamM = value;
            } else if (n == 9) {
                imageParamJ = value;
            } else {
                imageParamK = value;
            }
        }
        if (page == 0) {
            for (int slider : PRESET_INT_SLIDERS) {
                WheelViewHorizontal wheel = rootView.findViewById(slider);
                presetDefaults.put(slider, (float) storage.getInt(sliderKey(slider), wheel.progress));
            }
        }
    }

    /**
     * Puts a page's sliders on its preset values, or with edited on the last edit the settings
     * keep; PresetSliderListener takes each value into its field and applies it.
     */
    public void showLook(int page, boolean edited) {
        for (int slider : presetSliders(page)) {
            float value = getPresetValue(slider);
            if (edited && !isIntSlider(slider)) {
                value = storage.getFloat(sliderKey(slider), value);
            }
            ((WheelViewHorizontal) rootView.findViewById(slider)).setProgress(progressOf(slider, value));
        }
    }

    /**
     * A page shows its preset unedited: the kept edits are dropped (the main curve's whole numbers
     * are kept for this preset and camera) and the controls follow.
     */
    public void lookApplied(int page) {
        loadedPresetIds[page] = selectedPresetId(page);
        SharedPreferences.Editor editor = preferences.edit();
        for (int slider : presetSliders(page)) {
            if (isIntSlider(slider)) {
                editor.putInt(sliderKey(slider), ((WheelViewHorizontal) rootView.findViewById(slider)).progress);
            } else {
                editor.remove(sliderKey(slider));
            }
        }
        editor.apply();
        setLookChanged(page, 0);
        refreshPresetControls(true);
        refreshPresetOverlay(false);
    }

    /** Selects a page's preset: its values go onto the sliders unless they show it already. */
    public void selectLook(int page, int id) {
        setSelectedPresetId(page, id);
        storage.putInt(PRESET_PREFIXES[page] + cameraId, id);
        if (loadedPresetIds[page] != id) {
            restoreLook(page);
            showLook(page, false);
            lookApplied(page);
        }
    }

    /** A preset just saved from the shown values becomes the selected one; the sliders stay. */
    public void keepLook(int page, int id) {
        setSelectedPresetId(page, id);
        storage.putInt(PRESET_PREFIXES[page] + cameraId, id);
        restoreLook(page);
        lookApplied(page);
    }

    /** Lists a page's presets (4: white balance) in its spinner, the selected one chosen. */
    public void fillPresetSpinner(int page) {
        Spinner spinner = page == 0 ? presetsSpinner : page == 1 ? gpuPresetsSpinner : page == 2 ? nrPresetsSpinner
                : page == 3 ? imagePresetsSpinner : wbPresetsSpinner;
        List<String> names = presetNames(page);
        // The main curve, GPU and white balance lists mark their current preset (ColoredSpinnerAdapter 0, 1, 2).
        firstOptionValue = presetId;
        secondOptionValue = gpuPresetId;
        thirdOptionValue = wbPresetId;
        spinner.setAdapter(page == 0 || page == 1 || page == 4 ? new ColoredSpinnerAdapter(this, activity, new ArrayList<>(names), page == 4 ? 2 : page)
                : new ArrayAdapter<>(context, R.layout.spinner, R.id.spinner_text_view, names));
        spinner.setSelection(presetIds(page).indexOf(selectedPresetId(page)));
    }

    /** Asks for a name; its positive button hands the typed name to save through input. */
    public void showNameDialog(EditText input, String name, DialogInterface.OnClickListener save) {
        input.setText(name);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(R.string.presets_name);
        builder.setView(input);
        builder.setPositiveButton(R.string.dk240905_152558o, save);
        builder.setNegativeButton(R.string.dne240905_152558lacc, new PresetActionListener(this, 2));
        builder.setOnCancelListener(new CancelDismissListener(this, 1));
        dialogHost = builder.show();
    }

    /** Asks a question; its positive and negative buttons and its cancel go to PresetActionListener and CancelDismissListener. */
    public void showQuestion(int title, int message, int yes, int yesAction, int no, int noAction, int cancel) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(yes, new PresetActionListener(this, yesAction));
        builder.setNegativeButton(no, new PresetActionListener(this, noAction));
        builder.setOnCancelListener(new CancelDismissListener(this, cancel));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        dialogHost = builder.show();
    }

    /** The main curve's values go into the request as its tone map and gamma, while a preview runs. */
    public void applyCurve(boolean send) {
        if (captureRequestBuilder != null) {
            applyTonemap();
            applyGamma();
            if (send) {
                applyRequest(captureRequestBuilder, false);
            }
        }
    }

    /** The curve alert was confirmed (CurveAlertClickListener): the main preset at that spinner position is selected. */
    public static void applyCurve(CameraController controller, int value) {
        controller.selectLook(0, controller.presetIds.get(value));
    }

    public static void applyDotDensity(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetBlack(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetBlue(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetBottomLimit(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetBrightness(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetCenter(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetContrast(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetGamma(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetGreen(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetHeight(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetHighlights(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetLevel(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetMiddles(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetRed(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetShadows(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetStops(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetTopLimit(CameraController controller) {
        controller.applyCurve(true);
    }

    public static void applyPresetWidth(CameraController controller) {
        controller.applyCurve(true);
    }

    /**
     * The GPU curve, image and noise-reduction looks are drawn over the preview from their
     * fields; a changed value asks the preview for a new frame.
     */
    public static void applyGpuBlack(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuBlue(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuBrightness(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuCenter(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuContrast(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuGamma(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuGreen(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuHeight(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuHighlights(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuMiddles(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuRed(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyGpuShadows(CameraController controller) {
        controller.refreshGpuPreview(false);
    }

    public static void applyImageBlue(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageContrast(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageDesaturate(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageGreen(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageHighlights(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageRed(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageSaturation(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageShadows(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyImageVibrance(CameraController controller) {
        controller.refreshImagePreview();
    }

    public static void applyNrRadius(CameraController controller) {
        controller.refreshNrPreview();
    }

    public static void applyNrStrength(CameraController controller) {
        controller.refreshNrPreview();
    }

    public static void applySharpenRadius(CameraController controller) {
        controller.refreshNrPreview();
    }

    public static void applySharpenStrength(CameraController controller) {
        controller.refreshNrPreview();
    }

    /** The GPU curve shows while a GPU preset is chosen, or when forced. */
    public void refreshGpuPreview(boolean force) {
        if ((force || gpuProfile != 0) && previewView != null) {
            previewView.postInvalidate();
        }
    }

    public void refreshImagePreview() {
        refreshGpuPreview(true);
    }

    public void refreshNrPreview() {
        refreshGpuPreview(true);
    }

    /** A user edit of a slider was kept: the page's look now differs from its preset. */
    public static void onGpuPresetSnapped(CameraController controller) {
        gpuPresetChanged = 1;
    }

    public void onImagePresetSnapped() {
        imagePresetChanged = 1;
    }

    public void onNrPresetSnapped() {
        nrPresetChanged = 1;
    }

    public void onPresetSnapped() {
        presetChanged = 1;
    }

    /** A GPU curve value was saved: the tone curve follows while the GPU curve is on. */
    public void afterGpuPresetSaved() {
        refreshGpuPreview(true);
    }

    /** A main curve value was saved: the request's tone curve follows. */
    public void afterPresetSaved() {
        applyCurve(true);
    }

    /** Every preset snap ends here: the panel shows the edit. */
    public void finishPresetSnap() {
        refreshPresetControls(false);
        refreshPresetOverlay(true);
    }

    /**
     * The preset value of a slider: the selected preset's (restoreLook), which a double tap on
     * the slider brings back (PresetSliderListener.onScrollStart).
     */
    public static float getPresetValue(int value) {
        Float preset = presetDefaults.get(value);
        return preset == null ? 0.0f : preset;
    }

    /** The panel's buttons: delete for a user preset (id 100 up), undo for an edited look; with wb the white balance's too. */
    public void refreshPresetControls(boolean wb) {
        rootView.findViewById(R.id.preset_delete).setEnabled(selectedPresetId(presetPage) >= 100);
        rootView.findViewById(R.id.preset_undo).setEnabled(lookChanged(presetPage) == 1);
        if (wb) {
            rootView.findViewById(R.id.wb_delete).setEnabled(wbPresetId >= 100);
        }
    }

    /** The panel's line above the sliders: the shown page's preset, marked "*" once edited. */
    public void refreshPresetOverlay(boolean edited) {
        String name = presetRecord(presetPage, selectedPresetId(presetPage)).split("\\|")[1];
        presetInfo.setText(edited || lookChanged(presetPage) == 1 ? name + " *" : name);
    }

    /** An edit of the main curve (DispatchRunnable 11): undo becomes possible. */
    public void setPresetEnabled(boolean enabled) {
        rootView.findViewById(R.id.preset_undo).setEnabled(enabled);
    }

    /** A new main preset holds the shown values: nothing to undo. */
    public void updatePresetState() {
        setPresetEnabled(false);
    }

    public void refreshDotDensity() {
        dotDensityBar.setProgress(dotDensity);
    }

    public void updateBottomLimit() {
        presetBottomLimitBar.setProgress(presetBottomLimit);
    }

    public void updateTopLimit() {
        presetTopLimitBar.setProgress(presetTopLimit);
    }

    public void updateContrast() {
        presetContrastBar.setProgress(progressOf(R.id.preset_contrast, presetContrast));
    }

    public void updateGpuContrast() {
        gpuContrastBar.setProgress(progressOf(R.id.gpu_preset_contrast, gpuContrast));
    }

    /**
     * After PresetSaveListener saved a look preset: the new one (selected flag) becomes the
     * selected one and the shown page's list follows.
     */
    public void refreshPresets() {
        syncPresetLists();
        if (presetSelectedFlag == 1) {
            presetSelectedFlag = 0;
            keepLook(0, presetSelectedId);
        }
        if (gpuSelectedFlag == 1) {
            gpuSelectedFlag = 0;
            keepLook(1, gpuSelectedId);
        }
        if (nrSelectedFlag == 1) {
            nrSelectedFlag = 0;
            keepLook(2, nrSelectedId);
        }
        if (imageSelectedFlag == 1) {
            imageSelectedFlag = 0;
            keepLook(3, imageSelectedId);
        }
        fillPresetSpinner(presetPage);
    }

    public void refreshGpuPresets() {
        syncPresetLists();
        fillPresetSpinner(1);
    }

    public void refreshMainPresets() {
        syncPresetLists();
        fillPresetSpinner(0);
        fillPresetGroup();
    }

    /**
     * After PresetActionListener updated or deleted the shown page's preset: its list, its preset
     * values and the controls follow (the edited state stays as the listener set it).
     */
    public void refreshImagePresets() {
        syncPresetLists();
        restoreLook(presetPage);
        loadedPresetIds[presetPage] = selectedPresetId(presetPage);
        fillPresetSpinner(presetPage);
        refreshPresetControls(false);
        refreshPresetOverlay(false);
    }

    /** Reads the main curve presets from their file. */
    public void reloadPresets() {
        presetNames = new ArrayList<>();
        presetIds = new ArrayList<>();
        readPresets(presetPrefs, presets, presetNames, presetIds);
        syncPresetLists();
    }

    /** The main presets' spinner shows the selected one; the settings menu's list follows. */
    public void updateSpinner() {
        fillPresetSpinner(0);
        fillPresetGroup();
    }

    /** Reads the white balance presets from their file. */
    public void reloadWbPresets() {
        wbPresetNames = new ArrayList<>();
        wbPresetIds = new ArrayList<>();
        readPresets(wbPrefs, wbPresets, wbPresetNames, wbPresetIds);
        syncPresetLists();
    }

    /** A white balance preset just saved from the current values becomes the selected one. */
    public void updateWbState() {
        wbPresetId = wbSelectedId;
        loadedWbPresetId = wbPresetId;
        storage.saveWbPresets();
    }

    public void refreshWbPresets() {
        syncPresetLists();
        fillPresetSpinner(4);
        refreshPresetControls(true);
    }

    /**
     * Saves the shown page's look as a new user preset named text (PresetSaveListener case 0);
     * with select it is the selected preset, else the preset selected before comes back.
     */
    public void saveNamedPreset(String text, boolean select) {
        int page = presetPage;
        int previous = selectedPresetId(page);
        EditText input = new EditText(context);
        input.setText(text);
        new PresetSaveListener(this, input, 1).onClick(dialogHost, DialogInterface.BUTTON_POSITIVE);
        if (!select) {
            selectLook(page, previous);
        }
    }

    /** "Save as new" from the update question (PresetActionListener 8): the name dialog follows this one. */
    public void handleConfirm() {
        handler.post(this::showNewLookDialog);
    }

    /** Asks the name of a new preset of the shown page (PresetSaveListener case 1). */
    public void showNewLookDialog() {
        EditText input = new EditText(context);
        showNameDialog(input, null, new PresetSaveListener(this, input, 1));
    }

    /** "Save as new" from the white balance update question (PresetActionListener 14). */
    public void handleAlternateConfirm() {
        handler.post(this::saveWbPreset);
    }

    /** A dialog action without its own case: the dialog closes and the screen goes back to full screen. */
    public void handleDefaultConfirm(boolean dismiss) {
        if (dismiss) {
            dialogHost.dismiss();
        }
        activity.hideSystemBars();
    }

    /** Before a profile is copied in (PrefsClickListener): no look counts as edited, no new preset waits. */
    public void clearState() {
        for (int page = 0; page < 4; page++) {
            setLookChanged(page, 0);
        }
        presetSelectedFlag = 0;
        gpuSelectedFlag = 0;
        nrSelectedFlag = 0;
        imageSelectedFlag = 0;
    }

    /**
     * The stored settings changed under the screen (a profile or a settings file): the fields,
     * looks and profiles follow, and with restart a running camera starts again with them.
     */
    public void refreshCamera(boolean restart) {
        loadSettings();
        reloadLooks();
        reloadSettings();
        showGpuTab(presetPage);
        // The settings menu shows them once the screen is bound (ViewStateTask 19: updatePanel).
        handler.post(new ViewStateTask(this, 19));
        if (restart && captureRequestBuilder != null) {
            restartPreview(context);
        }
    }

    /** Lists the settings profiles: a name to save over, Apply and Delete (DialogClickListener 0, 2, 1). */
    public void reloadSettings() {
        profilesList.removeAllViews();
        List<String> keys = new ArrayList<>(presetIndexPrefs.getAll().keySet());
        Collections.sort(keys);
        for (String key : keys) {
            String[] entry = presetIndexPrefs.getString(key, key + "|" + key).split("\\|", 2);
            LinearLayout row = new LinearLayout(context);
            TextView name = new TextView(context);
            name.setText(entry[1]);
            name.setOnClickListener(new DialogClickListener(this, key, 0));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            Button apply = new Button(context);
            apply.setText(R.string.presets_apply);
            apply.setOnClickListener(new DialogClickListener(this, key, 2));
            row.addView(apply);
            Button delete = new Button(context);
            delete.setText(R.string.presets_delete);
            delete.setOnClickListener(new DialogClickListener(this, key, 1));
            row.addView(delete);
            profilesList.addView(row);
        }
    }

    /** A profile's name was tapped (DialogClickListener 0): the current settings can be saved over it. */
    public void selectItem(String text) {
        addPresetsList(text, presetIndexPrefs.getString(text, text + "|" + text).split("\\|", 2)[1]);
    }

    /** The settings as a file: the device, then the nine groups (exportGroups) each encoded. */
    public String exportSettings() {
        JSONObject json = new JSONObject();
        try {
            json.put("p", Build.MANUFACTURER + " " + Build.MODEL);
            for (int n = 0; n < 9; n++) {
                json.put(String.format(java.util.Locale.US, "m%02d", n + 1),
                        Base64.encodeToString(exportGroup(n).toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** The settings files in the order of the file's groups m01 to m08; m09 holds the profiles' files. */
    public SharedPreferences[] settingsFiles() {
        return new SharedPreferences[]{preferences, presetPrefs, gpuPrefs, nrPrefs, imagePrefs, wbPrefs, prefs, presetIndexPrefs};
    }

    /** One group: a settings file's entries, or for the ninth each profile's entries by its key. */
    public JSONObject exportGroup(int group) throws JSONException {
        if (group < 8) {
            return settingsEntries(settingsFiles()[group]);
        }
        JSONObject profiles = new JSONObject();
        for (String key : presetIndexPrefs.getAll().keySet()) {
            profiles.put(key, settingsEntries(activity.getSharedPreferences(key, Context.MODE_PRIVATE)));
        }
        return profiles;
    }

    /** A file's entries, each value with its type: "i:", "l:", "f:", "b:" or "s:" before it. */
    public static JSONObject settingsEntries(SharedPreferences file) throws JSONException {
        JSONObject entries = new JSONObject();
        for (Map.Entry<String, ?> entry : file.getAll().entrySet()) {
            Object value = entry.getValue();
            String type = value instanceof Integer ? "i:" : value instanceof Long ? "l:" : value instanceof Float ? "f:"
                    : value instanceof Boolean ? "b:" : value instanceof String ? "s:" : null;
            if (type != null) {
                entries.put(entry.getKey(), type + value);
            }
        }
        return entries;
    }

    /** Writes entries (settingsEntries) as a file's whole content. */
    public static void writeSettings(SharedPreferences file, JSONObject entries) throws JSONException {
        SharedPreferences.Editor editor = file.edit().clear();
        for (java.util.Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = entries.getString(key);
            String text = value.substring(2);
            switch (value.charAt(0)) {
                case 'i':
                    editor.putInt(key, Integer.parseInt(text));
                    break;
                case 'l':
                    editor.putLong(key, Long.parseLong(text));
                    break;
                case 'f':
                    editor.putFloat(key, Float.parseFloat(text));
                    break;
                case 'b':
                    editor.putBoolean(key, Boolean.parseBoolean(text));
                    break;
                default:
                    editor.putString(key, text);
            }
        }
        editor.commit();
    }

    /** A group of a settings file as text (its Base64). */
    public static String decodeSettings(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static JSONObject parseSettings(String text) throws JSONException {
        return new JSONObject(text);
    }

    /** Settings read from a file (BackgroundTask 15): asks before they replace the current ones (SaveDialogListener). */
    public void applyImportedSettings(JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3, JSONObject jsonObject4, JSONObject jsonObject5, JSONObject jsonObject6, JSONObject jsonObject7, JSONObject jsonObject8, JSONObject jsonObject9) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(R.string.presets_import_title);
        builder.setMessage(R.string.presets_import_message);
        builder.setPositiveButton(R.string.dypp240905_152558la, new SaveDialogListener(this, jsonObject, jsonObject2,
                jsonObject3, jsonObject4, jsonObject5, jsonObject6, jsonObject7, jsonObject8, jsonObject9));
        builder.setNegativeButton(R.string.dne240905_152558lacc, new PresetActionListener(this, 24));
        builder.setOnCancelListener(new CancelDismissListener(this, 14));
        dialogHost = builder.show();
    }

    /**
     * The nine groups of a settings file replace the settings (a missing group leaves its file
     * as it is), and the screen follows them.
     */
    public void applySettings(JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3, JSONObject jsonObject4, JSONObject jsonObject5, JSONObject jsonObject6, JSONObject jsonObject7, JSONObject jsonObject8, JSONObject jsonObject9) {
        JSONObject[] groups = {jsonObject, jsonObject2, jsonObject3, jsonObject4, jsonObject5, jsonObject6, jsonObject7, jsonObject8};
        SharedPreferences[] files = settingsFiles();
        try {
            for (int n = 0; n < groups.length; n++) {
                if (groups[n] != null) {
                    writeSettings(files[n], groups[n]);
                }
            }
            if (jsonObject9 != null) {
                for (java.util.Iterator<String> keys = jsonObject9.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    writeSettings(activity.getSharedPreferences(key, Context.MODE_PRIVATE), jsonObject9.getJSONObject(key));
                }
            }
        } catch (JSONException e) {
            showToast(R.string.dts240905_152558ettings_errore_s, Toast.LENGTH_LONG);
            return;
        }
        loadScreenSettings();
        refreshCamera(true);
        showToast(R.string.dv_240905_152558settings_successaes, Toast.LENGTH_SHORT);
    }

    /** The screen's settings changed (a menu closed, an undo): a running preview takes them. */
    public void applySettings(int value, boolean enabled) {
        settingsMode = value;
        applyCurve(false);
        if (captureRequestBuilder != null) {
            applyRequest(captureRequestBuilder, enabled);
        }
    }

    /** The shutter speed the dialog chose (PresetActionListener 1) becomes manual exposure's exposure time (applyShutter). */
    public static void applyShutterSpeed(CameraController controller) {
        controller.applyShutter();
    }

    public void closeSettingsMenu() {
        closeSettings();
    }

    /** The microphone level (1000 is 0 dB, a step is 0.1 dB) as the gain in dB the audio paths apply (processPcm). */
    public void applyAudioLevel() {
        float gain = (microphoneLevel - 1000) / 10.0f;
        audioGain = gain;
        audioCurve = gain;
        curveGain = gain;
    }

    /** A new microphone level: a running audio preview restarts with it. */
    public void onAudioLevelSnapped() {
        restartAudio(this);
    }

    /** The monitor's volume is the level itself, a step of the music stream. */
    public void applyMonitoringLevel() {
        monitorVolume = monitorLevel;
    }

    /** The LUT export takes the recovery levels the wheels show. */
    public void updateLutSavingPreview() {
        lutPresetBrightnessRecoverLevel = lutBrightnessRecoverLevel;
        lutPresetShadowsRecoverLevel = lutShadowsRecoverLevel;
    }

    /**
     * Starts the monitor output: the microphone's sound played on the music stream, in the format
     * the audio preview and the recording read it (stereo, the mode's rate, float in 9998 and 10000).
     */
    public void createMonitorTrack() {
        int rate = getSampleRates()[audioMode.equals(9997) || audioMode.equals(9998) ? 1 : 0];
        int encoding = audioMode.equals(9998) || audioMode.equals(10_000) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT;
        int size = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_STEREO, encoding);
        monitorTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_STEREO,
                encoding, size, AudioTrack.MODE_STREAM);
        monitorTrack.play();
    }

    /** The sound's format changed: the monitor track is made again in it and the audio preview restarts. */
    public void remakeMonitorTrack() {
        stopAudioPreview();
        if (monitorTrack != null) {
            monitorTrack.release();
            monitorTrack = null;
        }
        updateAudioPreview();
    }

    public void startMonitorTrack() {
        monitorTrack.play();
    }

    public void stopMonitorTrack() {
        monitorTrack.stop();
    }

    /** The document picker's answer: the settings file to write (BackgroundTask 14) or to read (15). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EXPORT_SETTINGS) {
            new BackgroundTask(this, context.getContentResolver(), data.getData(), 14).run();
        } else if (requestCode == REQUEST_IMPORT_SETTINGS) {
            new BackgroundTask(this, context.getContentResolver(), data, 15).run();
        } else if (requestCode == REQUEST_EXPORT_LUT) {
            exportLut(data.getData(), false);
        } else if (requestCode == REQUEST_STORAGE_TREE) {
            keepTree(data.getData());
        }
    }

    // ---- Settings screen ------------------------------------------------------------------------

    public static Integer activeSlot = 0;
    public static Integer aeLockState = 0;
    public static boolean alertsDisabled;
    public static boolean allModelsEnabled;
    public static float aperture;
    public static Boolean awbLocked;
    public static String camerasLastUpdate;
    public static Integer colorSubTab = 0;
    public static Integer colorTab = 0;
    public static int controlLayerLeft;
    public static int controlLayerRight;
    public static Integer currentMode = 0;
    public static Integer currentSelection;
    public static int currentStep;
    public static float curveA;
    public static float curveB;
    public static float curveC;
    public static String deviceCode;
    public static Integer dualCameraActive = 0;
    public static int endX;
    public static int endY;
    public static Float evValue = 0.0f;
    public static Integer exposureCompensation = 0;
    public static Integer exposureType;
    public static Float focalLength;
    public static String focusType;
    public static Integer fpsLimit;
    public static Integer gamutPresetsTab = 0;
    public static boolean gpuPresetDelog;
    /** Points of each LUT curve the export samples. */
    public static int gridSize = 256;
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
    public static Integer lockState = 0;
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
    public static int lutSize = 33;
    public static String manufacturer;
    public static float mapA;
    public static float mapB;
    public static float mapC;
    public static float mapD;
    public static Integer niexpo;
    public static int outputSubMode;
    public static boolean overlayBusy;
    /** 1: the exposure overlay shows with the controls (ViewStateTask). */
    public static Integer overlayEnabled = 1;
    public static Integer preset;
    public static int previewHdmi;
    public static double refreshRate;
    public static Size resolution;
    public static Integer saturationControl = 0;
    public static Integer secondOptionValue;
    public static Integer selectedKelvins = 5500;
    /** Id of the GPU preset chosen in the preset spinner. */
    /** Label of the option chosen in the preset option list. */
    public static String selectedPresetName;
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
    public static Integer stopRecMethod = 0;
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
    public static Integer zoomButtonsHide = 0;
    public static Integer zoomCategory;
    public static Float zoomLevel;
    public static Integer zoomLimitMode = 0;
    public static boolean zoomLock;
    public static String zoomSource;
    public static float zoomStyle;
    public static Integer zoomSubtype;
    public static int zoomTagCount;
    public static int zoomType;
    public View actionButton;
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
    public Boolean useShortText = Boolean.FALSE;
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

    /** The privacy note was accepted: it is kept and the note no longer shows at the start. */
    public static void acceptPrivacyPolicy(CameraController controller) {
        controller.storage.putBoolean("privacy_accepted", true);
        controller.privacyPanel.setVisibility(View.GONE);
    }

    /**
     * Asks a name and saves the current settings as a profile (SavePresetListener): a new one, or
     * with a key (object) over that profile, its name (object2) offered.
     */
    public void addPresetsList(Object object, Object object2) {
        EditText input = new EditText(context);
        showNameDialog(input, (String) object2, new SavePresetListener(this, input, (String) object));
    }

    /** The size and frame rate chosen in the panel become the camera's; a running preview starts again with them. */
    public static void applyFpsSize(CameraController controller) {
        resolution = controller.pendingSize;
        controller.storage.saveResolution();
        nifps = controller.pendingFps;
        controller.storage.putInt("nifps_" + cameraId, nifps);
        closeFpsSize(controller);
        controller.resetVideo();
        if (controller.isOpen) {
            controller.restartPreview();
        }
    }

    /**
     * Lays the controls out again: the top block at the top or the bottom (topBlockPosition), the
     * side control layers scaled by their size settings; enabled fades the side layers in.
     */
    public void applyLayout(int value, boolean enabled) {
        currentLayout = value;
        ((FrameLayout.LayoutParams) topPanel.getLayoutParams()).gravity = topBlockPosition == 1 ? Gravity.BOTTOM : Gravity.TOP;
        topPanel.requestLayout();
        for (View layer : new View[]{leftPanel, panelD}) {
            float scale = 1.0f + 0.15f * (layer == leftPanel ? controlLayerLeft : controlLayerRight);
            layer.setScaleX(scale);
            layer.setScaleY(scale);
        }
        if (enabled) {
            activity.runOnUiThread(new ViewStateTask(this, 5));
            activity.runOnUiThread(new ViewStateTask(this, 13));
        }
    }

    /** Undo of the main curve: the preset's values are applied and shown as unedited. */
    public void applyMainPreset() {
        lookApplied(0);
    }

    /** The white balance preset's gains are kept and, while a preview runs, requested. */
    public void applyMode() {
        storage.saveWbBlueGreen();
        refreshPresetControls(true);
        if (captureRequestBuilder != null) {
            applyWhiteBalance(true);
        }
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
        lookApplied(1);
    }

    public void applyPresetGroup2() {
        lookApplied(2);
    }

    public void applyPresetGroup3() {
        lookApplied(3);
    }

    /** A main curve preset chosen in its spinner (SpinnerSelectionListener 0). */
    public static void applyValue(CameraController controller, Integer value) {
        controller.selectLook(0, value);
    }

    /** The white balance gains (wbBlue, wbGreen; 1000 is 1.0) on the request; enabled sends it. */
    public void applyWb(boolean enabled) {
        float green = wbGreen / 1000.0f;
        colorGainVector = new RggbChannelVector(1.0f, green, green, wbBlue / 1000.0f);
        colorGains = true;
        setKey(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
        applyColorCorrection();
        if (enabled) {
            sendRequest();
        }
    }

    public static void changeAberration(CameraController controller, boolean enabled) {
        aberrationMode = controller.stepSetting(R.id.aberration, R.array.settings_modes, "aberration_" + cameraId, aberrationMode, enabled);
        controller.setKey(CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE, aberrationMode);
        controller.sendRequest();
    }

    /** One step of exposure compensation up or down, inside the camera's range. */
    public void changeAeCompensation(boolean enabled) {
        Range<Integer> range = characteristics == null ? null : characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        int value = exposureCompensation + (enabled ? 1 : -1);
        exposureCompensation = range == null ? value : range.clamp(value);
        evValue = (float) exposureCompensation;
        storage.saveExposureCompensation();
        showValue(R.id.ae_compensation_text, formatCompensation(exposureCompensation, aeCompStep));
        setKey(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureCompensation);
        sendRequest();
    }

    /** Whether the screen has the AE lock button (lock_ae). */
    public static void changeAeLock(CameraController controller, boolean enabled) {
        aeLockState = controller.stepSetting(R.id.ae_lock, R.array.off_on, "ae_lock", aeLockState, enabled);
        controller.refreshControls();
    }

    public static void changeAntiBanding(CameraController controller, boolean enabled) {
        antibandingMode = controller.stepSetting(R.id.anti_banding, R.array.anti_banding_modes, "ab_" + cameraId, antibandingMode, enabled);
        defaultAntiband = antibandingMode;
        controller.applyAntiBanding();
        controller.sendRequest();
    }

    /** The next of the lens's apertures, round. */
    public static void changeAperture(CameraController controller) {
        float[] apertures = controller.characteristics == null ? null
                : controller.characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
        if (apertures == null || apertures.length == 0) {
            return;
        }
        int index = 0;
        for (int i = 0; i < apertures.length; i++) {
            if (apertures[i] == aperture) {
                index = (i + 1) % apertures.length;
            }
        }
        aperture = apertures[index];
        controller.storage.putFloat("aperture_" + cameraId, aperture);
        controller.showValue(R.id.aperture, "f/" + aperture);
        controller.setKey(CaptureRequest.LENS_APERTURE, aperture);
        controller.sendRequest();
    }

    /** The recording's sound: an AAC bitrate in kbit/s, PCM or WAV (AUDIO_BITRATES, the choices of audio_quality); the recording takes it. */
    public static void changeAudioQuality(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.audio_quality, R.array.audio_quality, null,
                Math.max(0, indexOf(AUDIO_BITRATES, audioBitrate)), enabled);
        audioBitrate = AUDIO_BITRATES[index];
        controller.storage.putInt("audioBitrate", audioBitrate);
        controller.loadRecordingSettings();
        controller.remakeMonitorTrack();
    }

    public static void changeAudioSampleRate(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.audio_samplerate, R.array.audio_sample_rates, null,
                Math.max(0, indexOf(AUDIO_SAMPLE_RATES, audioSampleRate)), enabled);
        audioSampleRate = AUDIO_SAMPLE_RATES[index];
        controller.storage.putInt("audioSampleRate", audioSampleRate);
        controller.remakeMonitorTrack();
    }

    /** Whether the screen has the white balance lock button (lock). */
    public static void changeAwbLock(CameraController controller, boolean enabled) {
        lockState = controller.stepSetting(R.id.awb_lock, R.array.off_on, "awb_lock", lockState, enabled);
        controller.refreshControls();
    }

    public static void changeBitrateType(CameraController controller, boolean enabled) {
        bitrateMode = controller.stepSetting(R.id.bitrate_type, R.array.bitrate_types, "bitrate_mode", bitrateMode, enabled);
    }

    public static void changeBottomMenuButtonsHide(CameraController controller, boolean enabled) {
        bottomMenuButtonsHide = controller.hideSetting(R.id.bottom_menu_buttons_hide, "bottom_menu_buttons_hide", bottomMenuButtonsHide, enabled);
    }

    /** The screen's brightness: automatic, or a fixed level of the window (WindowParamsTask). */
    public static void changeBrightness(CameraController controller, boolean enabled) {
        screenBrightness = controller.stepSetting(R.id.brightness, R.array.brightness_levels, "brightness", screenBrightness, enabled);
        controller.applyBrightness();
    }

    /** The video codec: kept under "codec"; the next recording setup (VideoSetupTask) makes its encoder with it. */
    public static void changeCodec(CameraController controller, boolean enabled) {
        List<String> codecs = Arrays.asList(controller.resources.getStringArray(R.array.codec_values));
        int index = controller.stepSetting(R.id.codec, R.array.codec_names, null, Math.max(0, codecs.indexOf(codecName)), enabled);
        codec = codecName = videoCodec = codecs.get(index);
        controller.storage.putString("codec", codec);
        controller.refreshInfoOverlay();
    }

    public static void changeColorButtonsHide(CameraController controller, boolean enabled) {
        colorButtonsHide = controller.hideSetting(R.id.color_buttons_hide, "color_buttons_hide", colorButtonsHide, enabled);
    }

    /** The colour range the encoder writes, kept apart for AVC and the other codecs. */
    public static void changeColorRange(CameraController controller, boolean enabled) {
        if ("avc".equals(codecName)) {
            colorRangeAvc = controller.stepSetting(R.id.color_range, R.array.color_ranges, "color_range_avc", colorRangeAvc, enabled);
        } else {
            colorRange = controller.stepSetting(R.id.color_range, R.array.color_ranges, "color_range", colorRange, enabled);
        }
    }

    public static void changeConstantFps(CameraController controller, boolean enabled) {
        constantFpsModeType = controller.stepSetting(R.id.constant_fps, R.array.constant_fps_modes, "constant_fps_mode_type", constantFpsModeType, enabled);
    }

    public static void changeDc(CameraController controller, boolean enabled) {
        distortionCorrectionMode = controller.stepSetting(R.id.dc, R.array.settings_modes, "dc_" + cameraId, distortionCorrectionMode, enabled);
        controller.setKey(CaptureRequest.DISTORTION_CORRECTION_MODE, distortionCorrectionMode);
        controller.sendRequest();
    }

    public static void changeDeblocking(CameraController controller, boolean enabled) {
        deblocking = controller.stepSetting(R.id.deblocking, R.array.off_on, "deblocking", deblocking, enabled);
    }

    /** The anamorphic lens's squeeze factor: the preview and the recording's metadata stretch by it. */
    public static void changeDesqueeze(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.desqueeze, R.array.desqueeze_factors, null,
                Math.max(0, indexOf(DESQUEEZE_FACTORS, desqueezeValue)), enabled);
        desqueezeValue = DESQUEEZE_FACTORS[index];
        desqueezeFactor = desqueezeValue;
        controller.storage.putFloat("desqueeze_" + cameraId, desqueezeValue);
    }

    public static void changeEdge(CameraController controller, boolean enabled) {
        edgeMode = controller.stepSetting(R.id.edge, R.array.edge_modes, "edge_" + cameraId, edgeMode, enabled);
        controller.applyEdgeMode();
        controller.sendRequest();
    }

    /** Whether the overlay shows the EV box. */
    public static void changeEvButton(CameraController controller, boolean enabled) {
        evButton = controller.stepSetting(R.id.evbutton, R.array.off_on, "evbutton", evButton, enabled);
        controller.overlay.evBoxEnabled = evButton == 1;
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
    }

    /** The part of the frame the EV metering reads: all of it, the centre or a spot. */
    public static void changeEvZone(CameraController controller, boolean enabled) {
        meteringMode = controller.stepSetting(R.id.evzone, R.array.metering_zones, "evzone", meteringMode, enabled);
    }

    /** The zebra's highlight level, 90 to 100 %. */
    public static void changeExpoPeakingHighlights(CameraController controller, boolean enabled) {
        expoPeakingHighlights = controller.stepSetting(R.id.expo_peaking_highlights, R.array.peaking_highlights, "expo_peaking_highlights", expoPeakingHighlights, enabled);
        controller.overlay.highText = String.valueOf(90 + expoPeakingHighlights);
        controller.overlay.dirty = true;
    }

    /** The zebra's shadow level, 0 to 10 %. */
    public static void changeExpoPeakingShadows(CameraController controller, boolean enabled) {
        expoPeakingShadows = controller.stepSetting(R.id.expo_peaking_shadows, R.array.peaking_shadows, "expo_peaking_shadows", expoPeakingShadows, enabled);
        controller.overlay.lowText = String.valueOf(expoPeakingShadows);
        controller.overlay.dirty = true;
    }

    /** The next longer or shorter exposure time of SHUTTER_TIMES, inside the camera's range; manual exposure takes it. */
    public void changeExposure(boolean enabled) {
        int index = 0;
        while (index < SHUTTER_TIMES.length - 1 && SHUTTER_TIMES[index] < exposureTime) {
            index++;
        }
        index = Math.max(0, Math.min(SHUTTER_TIMES.length - 1, index + (enabled ? 1 : -1)));
        exposureTime = exposureTimeRange == null ? SHUTTER_TIMES[index] : (Long) exposureTimeRange.clamp(SHUTTER_TIMES[index]);
        storage.putLong("exposure_time_" + cameraId, exposureTime);
        showValue(R.id.exposure, "1/" + Math.round(1.0E9 / exposureTime));
        applyAeMode(this);
        sendRequest();
    }

    /** Where a long recording goes on in a new file: never, or at 2 or 4 GB. */
    public static void changeFileChunk(CameraController controller, boolean enabled) {
        fileChunk = controller.stepSetting(R.id.file_chunk, R.array.file_chunks, "file_chunk", fileChunk, enabled);
    }

    /** Focus peaking: off or its colour. */
    public static void changeFp(CameraController controller, boolean enabled) {
        focusPeaking = controller.stepSetting(R.id.fp, R.array.peaking_colors, "fp", focusPeaking, enabled);
        controller.overlay.peakingOn = focusPeaking > 0;
        controller.overlay.dirty = true;
    }

    public static void changeFpStrength(CameraController controller, boolean enabled) {
        focusPeakingStrength = controller.stepSetting(R.id.fp_strength, R.array.peaking_strengths, "fp_strength", focusPeakingStrength, enabled);
    }

    /** The size the GPU path renders at. */
    public static void changeGpuSize(CameraController controller, boolean enabled) {
        String[] sizes = controller.resources.getStringArray(R.array.gpu_sizes);
        int index = controller.stepSetting(R.id.gpu_size, R.array.gpu_sizes, null,
                Math.max(0, Arrays.asList(sizes).indexOf(gpuSize.getWidth() + "x" + gpuSize.getHeight())), enabled);
        gpuSize = Size.parseSize(sizes[index]);
        controller.storage.putInt("gpu_width", gpuSize.getWidth());
        controller.storage.putInt("gpu_height", gpuSize.getHeight());
    }

    /** Steps the crop frame ratio up or down through CROP_PROPORTIONS, round. */
    public static void changeGridProportions(CameraController controller, boolean enabled) {
        int count = CROP_PROPORTIONS.length;
        gridProportionsId = (gridProportionsId + (enabled ? 1 : count - 1)) % count;
        controller.storage.putInt("grid_proportions_" + cameraId, gridProportionsId);
        controller.applyCropGuide();
    }

    /** Steps the crop guide lines up or down through the 12 CropOverlayView types, round. */
    public static void changeGridType(CameraController controller, boolean enabled) {
        gridType = (gridType + (enabled ? 1 : 11)) % 12;
        controller.storage.putInt("grid_type", gridType);
        controller.applyCropGuide();
    }

    /** Whether an external display shows the picture; the presentation is set up again. */
    public static void changeHdmi(CameraController controller, boolean enabled) {
        hdmiValue = controller.stepSetting(R.id.hdmi, R.array.off_on, null, hdmiValue, enabled);
        controller.storage.saveHdmiSettings();
        controller.setDisplayChanged(true);
    }

    /** The HDR scene mode where the camera has it; the overlay's HDR box shows it. */
    public static void changeHdr(CameraController controller, boolean enabled) {
        hdrMode = controller.stepSetting(R.id.hdr, R.array.off_on, null, hdrMode, enabled);
        hdrSupported = controller.supportsHdr();
        controller.storage.saveHdr();
        controller.setHdrEnabled(hdrSupported && hdrMode > 0);
        isHdr = controller.hdrEnabled;
        controller.overlay.hdrBoxEnabled = hdrMode > 0;
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
        if (controller.hdrEnabled) {
            controller.applyHdr();
        } else {
            controller.applySceneMode(0);
        }
        controller.sendRequest();
        controller.activity.runOnUiThread(new ViewStateTask(controller, 29));
    }

    /** Whether the HDR10 metadata is left out of the recording, for AVC or the other codecs. */
    public static void changeHdr10r(CameraController controller, boolean enabled) {
        if ("avc".equals(codecName)) {
            removeHdr10rAvc = controller.stepSetting(R.id.hdr10r, R.array.off_on, "removehdr10rAVC", removeHdr10rAvc, enabled);
        } else {
            removeHdr10r = controller.stepSetting(R.id.hdr10r, R.array.off_on, "removehdr10r", removeHdr10r, enabled);
        }
    }

    /**
     * From the settings row: when the histogram shows (always, or not while recording). From the
     * histogram button (enabled2): the histogram shows or hides.
     */
    public static void changeHgType(CameraController controller, boolean enabled, boolean enabled2) {
        if (enabled2) {
            histogramState = 1 - histogramState;
            controller.setHistogramShown(histogramState == 1);
            AppEvents.runUiTask(controller, 18, controller.activity);
            return;
        }
        histogramMode = controller.stepSetting(R.id.hg_type, R.array.histogram_modes, "hg_type", histogramMode / 2, enabled) * 2;
    }

    public static void changeHotPixels(CameraController controller, boolean enabled) {
        hotPixelMode = controller.stepSetting(R.id.hot_pixels, R.array.settings_modes, "hot_pixels_" + cameraId, hotPixelMode, enabled);
        controller.applyHotPixel();
        controller.sendRequest();
    }

    /** Seconds between key frames, 1 to 5. */
    public static void changeIframe(CameraController controller, boolean enabled) {
        iframe = 1 + controller.stepSetting(R.id.iframe_select, R.array.iframe_intervals, null, iframe - 1, enabled);
        controller.storage.putInt("iframe", iframe);
    }

    public static void changeIndicatorsHide(CameraController controller, boolean enabled) {
        indicatorsHide = controller.hideSetting(R.id.indicators_hide, "indicators_hide", indicatorsHide, enabled);
    }

    /** The next higher or lower ISO of ISO_STEPS, inside the camera's range; manual exposure takes it. */
    public static void changeIso(CameraController controller, boolean enabled) {
        int index = 0;
        while (index < ISO_STEPS.length - 1 && ISO_STEPS[index] < iso) {
            index++;
        }
        index = Math.max(0, Math.min(ISO_STEPS.length - 1, index + (enabled ? 1 : -1)));
        iso = controller.sensitivityRange == null ? ISO_STEPS[index] : (Integer) controller.sensitivityRange.clamp(ISO_STEPS[index]);
        controller.storage.saveIso();
        controller.showValue(R.id.iso_up, "ISO " + iso);
        applyAeMode(controller);
        controller.sendRequest();
    }

    /** The white balance as a colour temperature, 2000 to 10000 K in steps of 100 K. */
    public static void changeKelvin(CameraController controller, boolean enabled) {
        selectedKelvins = Math.max(2000, Math.min(10000, selectedKelvins + (enabled ? 100 : -100)));
        controller.storage.saveSelectedKelvins();
        controller.showValue(R.id.kel, selectedKelvins + "K");
        float[] rgb = kelvinToRgb(selectedKelvins);
        controller.colorGainVector = new RggbChannelVector(rgb[1] / rgb[0], 1.0f, 1.0f, rgb[1] / rgb[2]);
        controller.colorGains = true;
        controller.setKey(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
        controller.applyColorCorrection();
        controller.sendRequest();
    }

    /** The part of the frame the white balance metering reads. */
    public static void changeKelvinZone(CameraController controller, boolean enabled) {
        kelvinZone = controller.stepSetting(R.id.kelzone, R.array.metering_zones, "kelzone", kelvinZone, enabled);
    }

    /** The app's language (empty: the device's); the screen is built again in it. */
    public static void changeLanguage(CameraController controller, boolean enabled) {
        String[] languages = controller.resources.getStringArray(R.array.language_values);
        int index = controller.stepSetting(R.id.language, R.array.language_names, null,
                Math.max(0, Arrays.asList(languages).indexOf(controller.preferences.getString("language", ""))), enabled);
        controller.storage.putString("language", languages[index]);
        controller.applyLanguage();
        controller.activity.recreate();
    }

    public static void changeLeftMenuButtonsHide(CameraController controller, boolean enabled) {
        leftMenuButtonsHide = controller.hideSetting(R.id.left_menu_buttons_hide, "left_menu_buttons_hide", leftMenuButtonsHide, enabled);
    }

    /** Whether the level (the horizon line) shows. */
    public static void changeLevel(CameraController controller, boolean enabled) {
        levelMode = controller.stepSetting(R.id.level, R.array.off_on, "level", levelMode, enabled);
    }

    /** Whether the sound level meter shows while recording. */
    public static void changeLevelMeter(CameraController controller, boolean enabled) {
        levelMeter = controller.stepSetting(R.id.levelmeter, R.array.off_on, "levelmeter", levelMeter, enabled);
    }

    /** Seconds of video the recording buffers before it writes. */
    public static void changeMaxBufferSize(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.max_buffer_size, R.array.buffer_sizes, null,
                Math.max(0, indexOf(BUFFER_SECONDS, bufferSeconds)), enabled);
        bufferSeconds = BUFFER_SECONDS[index];
        controller.storage.putInt("max_buffer_size", bufferSeconds);
    }

    /** Whether the recording job puts the LUT into the file's metadata. */
    public static void changeMetaLut(CameraController controller, boolean enabled) {
        useLutValue = controller.stepSetting(R.id.metalut, R.array.off_on, "use_lut_value", useLutValue, enabled);
    }

    public static void changeNr(CameraController controller, boolean enabled) {
        noiseReductionMode = controller.stepSetting(R.id.nr, R.array.nr_modes, "nr_" + cameraId, noiseReductionMode, enabled);
        defaultLevel = noiseReductionMode;
        controller.applyNoiseReduction();
        controller.sendRequest();
    }

    /** The screen orientation: free, or pinned to one of ORIENTATIONS. */
    public static void changeOrientation(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.orientation, R.array.orientations, null,
                Math.max(0, indexOf(ORIENTATIONS, orientationLockMode)), enabled);
        orientationLockMode = ORIENTATIONS[index];
        controller.storage.putInt("orientation_lock", orientationLockMode);
        controller.applyOrientationLock();
    }

    /** The overlay's size while previewing (enabled2) or while recording, 0 to 2; the overlay takes it while it applies. */
    public static void changeOverlaySize(CameraController controller, boolean enabled, boolean enabled2) {
        if (enabled2) {
            sizeOnPreview = controller.stepSetting(R.id.on_preview_size, R.array.overlay_sizes, "size_on_preview", sizeOnPreview, enabled);
        } else {
            sizeOnRecording = controller.stepSetting(R.id.on_record_size, R.array.overlay_sizes, "size_on_recording", sizeOnRecording, enabled);
        }
        controller.storage.saveSizeSetting(enabled2);
        float scale = 1.0f + 0.25f * (isRecording ? sizeOnRecording : sizeOnPreview);
        controller.overlay.setBoxSize(DisplayUtils.dp(160.0F) * scale, DisplayUtils.dp(60.0F) * scale);
    }

    /** Whether the preview shows the GPU look; the overlay's look box marks it. */
    public static void changePreviewGpu(CameraController controller, boolean enabled) {
        previewGpu = controller.stepSetting(R.id.preview_gpu, R.array.off_on, "preview_gpu", previewGpu, enabled);
        controller.overlay.lookBoxEnabled = previewGpu == 1;
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
        controller.refreshGpuPreview(true);
    }

    /** What the external display shows: the clean picture or the screen with its overlays. */
    public static void changePreviewHdmi(CameraController controller, boolean enabled) {
        previewHdmi = controller.stepSetting(R.id.preview_hdmi, R.array.hdmi_previews, null, previewHdmi, enabled);
        controller.storage.saveHdmiSettings();
        controller.setDisplayChanged(true);
    }

    /** Where the preview shows the LUT: nowhere, all of it, or its left or right half (the overlay's LUT box fill). */
    public static void changePreviewLut(CameraController controller, boolean enabled) {
        previewLutType = controller.stepSetting(R.id.preview_lut, R.array.preview_lut_types, "preview_lut_type", previewLutType, enabled);
        controller.overlay.lutFillMode = previewLutType;
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
    }

    /** The encoder's profile: automatic, or the codec's main/high or 10-bit profile. */
    public static void changeProfile(CameraController controller, boolean enabled) {
        codecProfile = controller.stepSetting(R.id.profile, R.array.codec_profiles, "codec_profile", codecProfile, enabled);
    }

    /** Whether the info line shows the measured frame rate. */
    public static void changeRealFps(CameraController controller, boolean enabled) {
        fpsCounterMode = realFps = controller.stepSetting(R.id.real_fps, R.array.off_on, "real_fps", realFps, enabled);
        controller.infoOverlay.setVisibility(realFps == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public static void changeRecordingButtonHide(CameraController controller, boolean enabled) {
        recordingButtonHide = controller.hideSetting(R.id.recording_button_hide, "recording_button_hide", recordingButtonHide, enabled);
    }

    public static void changeRightMenuButtonsHide(CameraController controller, boolean enabled) {
        rightMenuButtonsHide = controller.hideSetting(R.id.right_menu_buttons_hide, "right_menu_buttons_hide", rightMenuButtonsHide, enabled);
    }

    /** How the preview fills the screen: fitted whole, or cropped to fill it. */
    public static void changeScreenMode(CameraController controller, boolean enabled) {
        screenMode = controller.stepSetting(R.id.screen_mode, R.array.screen_modes, "screen_mode_" + cameraId, screenMode, enabled);
        controller.previewContainer.setScaleX(screenMode == 1 ? 1.33f : 1.0f);
        controller.previewContainer.setScaleY(screenMode == 1 ? 1.33f : 1.0f);
    }

    /** The idle timeout in minutes ("screen_off"; 0 keeps the screen open). */
    public static void changeScreenOff(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.screen_off, R.array.screen_off_minutes, null,
                Math.max(0, indexOf(SCREEN_OFF_MINUTES, controller.preferences.getInt("screen_off", 0))), enabled);
        controller.storage.putInt("screen_off", SCREEN_OFF_MINUTES[index]);
        controller.idleTimeoutMs = SCREEN_OFF_MINUTES[index] * 60000L;
        controller.idleTimeoutDisabled = controller.idleTimeoutMs <= 0;
    }

    public static void changeShading(CameraController controller, boolean enabled) {
        shadingMode = controller.stepSetting(R.id.shading, R.array.settings_modes, "shading_" + cameraId, shadingMode, enabled);
        controller.lensShadingEnabled = shadingMode > 0;
        controller.setKey(CaptureRequest.SHADING_MODE, shadingMode);
        controller.sendRequest();
    }

    /** The slow motion factor of the recording (the recorder plays it back at 1/factor speed). */
    public void changeSlowDown(boolean enabled) {
        slowdown = stepSetting(R.id.slow_down, R.array.slowdown_factors, "slowdown_" + cameraId, slowdown, enabled);
    }

    /** Stabilisation: 0 off, 1 optical, 2 video (stabilizationMode on the request). */
    public static void changeStabilization(CameraController controller, boolean enabled) {
        stabilization = controller.stepSetting(R.id.stabilization, R.array.stabilization_modes, "stabilization_" + cameraId, stabilization, enabled);
        stabilizationMode = String.valueOf(stabilization);
        controller.applyStabilization();
        controller.sendRequest();
    }

    /** How a recording stops: a click on the record button, or a long press (onVideoLongClick). */
    public static void changeStopRecMethod(CameraController controller, boolean enabled) {
        stopRecMethod = controller.stepSetting(R.id.stop_rec_method, R.array.stop_rec_methods, "stop_rec_method", stopRecMethod, enabled);
    }

    /** The encoder profile to test (saved with saveTestOpcode). */
    public static void changeTestCodecProfile(CameraController controller, boolean enabled) {
        testCodecProfile = step(testCodecProfile, TEST_VALUES, enabled);
        controller.showValue(R.id.testinfo_codec_profile, String.valueOf(testCodecProfile));
    }

    /** The vendor opcode method to test (saved with saveTestOpcode). */
    public static void changeTestOpcodeMethod(CameraController controller, boolean enabled) {
        testOpcodeMethod = step(testOpcodeMethod, TEST_VALUES, enabled);
        controller.showValue(R.id.testinfo_opcode_method, String.valueOf(testOpcodeMethod));
    }

    /** Whether the recording carries the local time as its timecode; the info line shows "TC". */
    public static void changeTimecode(CameraController controller, boolean enabled) {
        useLocalTimecode = controller.stepSetting(R.id.timecode, R.array.off_on, "use_local_timecode", useLocalTimecode, enabled);
        controller.refreshInfoOverlay();
    }

    public static void changeTopMenuButtonsHide(CameraController controller, boolean enabled) {
        topMenuButtonsHide = controller.hideSetting(R.id.top_menu_buttons_hide, "top_menu_buttons_hide", topMenuButtonsHide, enabled);
    }

    /** What the camera and media keys do (MainActivity reads "use_camera_keys_action"). */
    public static void changeUseCameraKeys(CameraController controller, boolean enabled) {
        controller.stepSetting(R.id.use_camera_keys, R.array.key_actions, "use_camera_keys_action",
                controller.preferences.getInt("use_camera_keys_action", 0), enabled);
    }

    public static void changeUseVolumeKeys(CameraController controller, boolean enabled) {
        controller.stepSetting(R.id.use_volume_keys, R.array.key_actions, "use_volume_keys_action",
                controller.preferences.getInt("use_volume_keys_action", 1), enabled);
    }

    public static void changeUseZoomKeys(CameraController controller, boolean enabled) {
        controller.stepSetting(R.id.use_zoom_keys, R.array.key_actions, "use_zoom_keys_action",
                controller.preferences.getInt("use_zoom_keys_action", 4), enabled);
    }

    /** The recording's crop to a frame ratio (CROP_PROPORTIONS; "Off" keeps the whole frame). */
    public static void changeVideoCrop(CameraController controller, boolean enabled) {
        videoProportions = step(videoProportions, CROP_PROPORTIONS.length, enabled);
        controller.storage.putInt("video_proportions_" + cameraId, videoProportions);
        controller.showValue(R.id.video_crop, CROP_PROPORTIONS[videoProportions]);
    }

    /** The factor the recording itself is desqueezed by (the encoder's output is stretched). */
    public static void changeVideoDesqueeze(CameraController controller, boolean enabled) {
        videoDesqueezeType = controller.stepSetting(R.id.video_desqueeze, R.array.desqueeze_factors, "video_desqueeze_type_" + cameraId, videoDesqueezeType, enabled);
        videoDesqueezeFloat = DESQUEEZE_FACTORS[videoDesqueezeType];
        controller.storage.putFloat("video_desqueeze_float_" + cameraId, videoDesqueezeFloat);
    }

    /** The recording's scale: full size, three quarters or half. */
    public static void changeVideoScale(CameraController controller, boolean enabled) {
        int index = controller.stepSetting(R.id.video_scale, R.array.video_scales, null,
                Math.max(0, indexOf(VIDEO_SCALES, videoScale)), enabled);
        videoScale = VIDEO_SCALES[index];
        controller.storage.putFloat("video_scale_" + cameraId, videoScale);
    }

    /** How the zoom moves: linear, eased or stepped. */
    public static void changeZoomStyle(CameraController controller, boolean enabled) {
        zoomStyle = controller.stepSetting(R.id.zoom_style, R.array.zoom_styles, null, Math.round(zoomStyle), enabled);
        controller.storage.saveZoomTypeAndStyle();
    }

    /** The exposure assists go off: false colour, zebra and skin tone. */
    public void clearOverlays() {
        falseColor = zebra = skintone = 0;
        overlay.setRangeConfig(false);
        overlay.peakingOn = false;
        for (int id : ASSIST_BUTTONS) {
            rootView.findViewById(id).setSelected(false);
        }
    }

    /** Deselects every child of the group, before one of them is selected. */
    public static void clearSelection(ViewGroup viewGroup) {
        viewGroup.dispatchSetSelected(false);
    }

    /** Asks first; on yes every stored setting goes and the screen takes the defaults. */
    public static void clearSettings(CameraController controller) {
        AlertDialogBuilder builder = new AlertDialogBuilder(controller.activity);
        builder.setTitle(R.string.settings_clear_title);
        builder.setMessage(R.string.settings_clear_message);
        builder.setPositiveButton(R.string.dsy240905_152558e, (dialog, which) -> {
            AppStorage.clearPreferences(controller.preferences);
            controller.loadScreenSettings();
            controller.refreshCamera(true);
        });
        builder.setNegativeButton(R.string.do240905_152558n, null);
        controller.showDialog(builder);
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
        demoBlock.setVisibility(View.GONE);
    }

    /** Hides the file panel; thumbnails still loading are dropped. */
    public void closeFolder() {
        loadThumbnails = false;
        folderPanel.setVisibility(View.GONE);
        videoList.removeAllViews();
    }

    public static void closeFpsSize(CameraController controller) {
        controller.updateMenus(false, false, false, false);
    }

    public void closePresetsList() {
        presetsPanel.setVisibility(View.GONE);
    }

    /** The panels beside the controls close: the settings menu, the presets and the file panel. */
    public void closeSidePanels() {
        closeSettings();
        closePresetsList();
        closeFolder();
    }

    /** Asks before deleting the shown page's preset (PresetActionListener 13); built-ins stay. */
    public static void deletePreset(CameraController controller) {
        if (selectedPresetId(controller.presetPage) >= 100) {
            controller.showQuestion(R.string.dl_240905_152558delete_question_titleief, R.string.dl_240905_152558delete_question_messageief,
                    R.string.dlt240905_152558eeed, 13, R.string.do240905_152558n, 12, 9);
        }
    }

    /** Asks before deleting the white balance preset (PresetActionListener 19); built-ins stay. */
    public static void deleteWbPreset(CameraController controller) {
        if (wbPresetId >= 100) {
            controller.showQuestion(R.string.dl_240905_152558delete_question_titleief, R.string.dl_240905_152558delete_question_messageief,
                    R.string.dlt240905_152558eeed, 19, R.string.do240905_152558n, 18, 10);
        }
    }

    /** After a change the screen's state follows: the control buttons and the info line. */
    public static void dispatchAction(CameraController controller) {
        controller.refreshControls();
        controller.refreshInfoOverlay();
    }

    /** Opens the LUT export panel on its first page. */
    public static void downloadLut(CameraController controller) {
        controller.openMenuPanel(controller.lutSavingPanel);
        controller.showLutSavingMenu(0);
    }

    /** The LUT's target curve by name, with the shadows recovery when it is on. */
    public String formatEnd(float value) {
        String name = lutCurveName(Math.round(value));
        return lutPresetShadowsRecover == 1 ? name + " (shadows " + lutPresetShadowsRecoverLevel + "%)" : name;
    }

    /** The LUT's source curve by name; enabled lower-cases it, enabled2 adds the highlights recovery when it is on. */
    public String formatStart(float value, boolean enabled, boolean enabled2) {
        String name = lutCurveName(Math.round(value));
        if (enabled2 && lutPresetBrightnessRecover == 1) {
            name += " (highlights " + lutPresetBrightnessRecoverLevel + "%)";
        }
        return enabled ? name.toLowerCase(Locale.US) : name;
    }

    /** Minutes of a recording, one decimal and the unit, e.g. 90 s gives "1.5m". */
    public String formatTime(int value) {
        return String.format(Locale.US, "%.1f", value / 60.0f) + context.getString(R.string.db240905_152558m);
    }

    /** A count of seconds as "m:ss", or with format 1 as "h:mm:ss". */
    public static String formatTime(int value, int value2) {
        return value2 == 1 ? String.format(Locale.US, "%d:%02d:%02d", value / 3600, value / 60 % 60, value % 60)
                : String.format(Locale.US, "%d:%02d", value / 60, value % 60);
    }

    /** How many curves a LUT can be made from. */
    public int getLutCount() {
        return resources.getStringArray(R.array.lut_curves).length;
    }

    /** With the white balance lock button on, a locked white balance is released before the custom page opens. */
    public static void handleCustomWbTab(CameraController controller) {
        if (Boolean.TRUE.equals(controller.awbLocked)) {
            onLockClick(controller);
        }
        controller.showCustomWbTab();
    }

    /** Lets the user pick a settings file in the system's document picker (onActivityResult reads it). */
    public static void importSettings(CameraController controller) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        controller.startActivityForResult(intent, REQUEST_IMPORT_SETTINGS);
    }

    /** Lets the user choose where the settings file goes in the system's document picker (onActivityResult writes it). */
    public static void exportSettings(CameraController controller) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("application/json");
        intent.putExtra(android.content.Intent.EXTRA_TITLE, "settings.json");
        controller.startActivityForResult(intent, REQUEST_EXPORT_SETTINGS);
    }

    /** Whether the limited options are open; nothing here opens them (no purchase answers paid). */
    public boolean isUnrestricted() {
        return optionsUnlocked;
    }

    /** A dialog of the screen closed (after a selection or a delete): the system bars hide again. */
    public void notifyChanged() {
        activity.hideSystemBars();
    }

    /** The AE lock button: the exposure locks or unlocks on the request. */
    public static void onAeLockClick(CameraController controller) {
        controller.aeLocked = !Boolean.TRUE.equals(controller.aeLocked);
        controller.rootView.findViewById(R.id.lock_ae).setSelected(controller.aeLocked);
        controller.applyAeLock(true);
        controller.sendRequest();
        controller.lockB = controller.aeLocked;
        controller.activity.runOnUiThread(new ViewStateTask(controller, 20));
    }

    /** The Bluetooth button: the next learned key pair of the remote acts (none, 1, 2, 3). */
    public static void onBluetoothClick(CameraController controller) {
        int pair = controller.btPair1Active ? 2 : controller.btPair2Active ? 3 : controller.btPair3Active ? 0 : 1;
        controller.btPair1Active = pair == 1;
        controller.btPair2Active = pair == 2;
        controller.btPair3Active = pair == 3;
        controller.storage.putInt("bt_active_pair", pair);
        controller.bluetoothStatusView.setText(pair == 0 ? "BT" : "BT " + pair);
    }

    /** The Bluetooth panel's title shows or hides the device list. */
    public void onBluetoothTitleClick() {
        btDeviceList.setVisibility(btDeviceList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Learning of the first key pair not learned yet starts: GattCallback takes the next two keys. */
    public static void onBtAddClick(CameraController controller) {
        if (controller.btPair1FirstKey == null) {
            controller.btLearnPair1First = true;
        } else if (controller.btPair2FirstKey == null) {
            controller.btLearnPair2First = true;
        } else {
            controller.btLearnPair3First = true;
        }
        controller.showToast(R.string.settings_bt_learn, Toast.LENGTH_SHORT);
    }

    /** Learning stops, the saved keys stay, and the panel closes. */
    public static void onBtCancelClick(CameraController controller) {
        controller.stopBtLearning();
        controller.loadBtKeys();
        controller.updateMenus(false, false, false, false);
    }

    /** The learned key pairs are forgotten. */
    public static void onBtResetClick(CameraController controller) {
        controller.stopBtLearning();
        controller.btPair1FirstKey = controller.btPair1SecondKey = null;
        controller.btPair2FirstKey = controller.btPair2SecondKey = null;
        controller.btPair3FirstKey = controller.btPair3SecondKey = null;
        controller.saveBtKeys();
    }

    /** The learned key pairs are kept and the panel closes. */
    public static void onBtSaveClick(CameraController controller) {
        controller.stopBtLearning();
        controller.saveBtKeys();
        controller.updateMenus(false, false, false, false);
    }

    /** The next camera of the device opens, with its own settings. */
    public static void onCameraClick(CameraController controller) {
        if (isRecording) {
            return;
        }
        try {
            List<String> ids = Arrays.asList(controller.cameraManager.getCameraIdList());
            cameraId = ids.get((ids.indexOf(cameraId) + 1) % ids.size());
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return;
        }
        controller.storage.putString("camera", cameraId);
        controller.closeCamera();
        // The closed camera's request goes with it; the next open builds one for the new camera.
        controller.captureRequestBuilder = null;
        controller.refreshCamera(false);
        controller.openCamera();
    }

    /** The camera failed: the app can only close (FinishActivityListener). */
    public static void onCameraExceptionClick(CameraController controller) {
        AlertDialogBuilder builder = new AlertDialogBuilder(controller.activity);
        builder.setMessage(R.string.settings_camera_error);
        builder.setPositiveButton(R.string.dk240905_152558o, new FinishActivityListener(controller.activity));
        controller.showDialog(builder);
    }

    public static void onDonateClick(CameraController controller) {
        openStore(controller, "google");
    }

    /** Opens the system's do-not-disturb access, so notifications stay quiet while recording. */
    public static void onDoNotDisturbClick(CameraController controller) {
        controller.startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }

    /** Shows or hides the manual exposure controls. */
    public static void onExposureRightClick(CameraController controller) {
        controller.manualPanel.setVisibility(controller.manualPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void onFocusManualLongClick(CameraController controller) {
        openFocusLimitSettings(controller);
    }

    /** A long press on the zoom focus button turns the zoom limits on (enabled) and opens their panel. */
    public static void onFocusZoomLongClick(CameraController controller, boolean enabled) {
        zoomLimitMode = enabled ? 1 : 0;
        controller.storage.putInt("zoom_limit_mode", zoomLimitMode);
        controller.zoomLimitSettingsButton.performClick();
    }

    /** The first colour row has faded in again: the view hidden with it comes back. */
    public void onHideAnimationEnd() {
        fadeC.setVisibility(View.VISIBLE);
    }

    /** The white balance lock button: the white balance locks or unlocks on the request. */
    public static void onLockClick(CameraController controller) {
        controller.awbLocked = !Boolean.TRUE.equals(controller.awbLocked);
        controller.awbButton.setSelected(controller.awbLocked);
        applyAwbMode(controller);
        controller.sendRequest();
        controller.lockA = controller.awbLocked;
        controller.activity.runOnUiThread(new ViewStateTask(controller, 20));
    }

    /** A white balance preset was chosen (SpinnerSelectionListener 2): its gains become the current ones. */
    public static void onModeReset(CameraController controller) {
        if (controller.loadedWbPresetId != wbPresetId) {
            String[] parts = controller.presetRecord(4, wbPresetId).split("\\|");
            wbBlue = Integer.valueOf(parts[2]);
            wbGreen = Integer.parseInt(parts[3]);
            controller.loadedWbPresetId = wbPresetId;
        }
    }

    /** The permissions note: the camera and the microphone are asked for. */
    public static void onPermissionsOk(CameraController controller) {
        controller.permissionsPanel.setVisibility(View.GONE);
        controller.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
    }

    /** A GPU preset was chosen (SpinnerSelectionListener 1) and shown. */
    public static void onPresetApplied(CameraController controller) {
        controller.setBusy(false);
        controller.refreshPresetControls(false);
    }

    public static void onScreenLutLongClick(CameraController controller) {
        downloadLut(controller);
    }

    /** With stop method 1 a long press on the record button stops the recording. */
    public void onVideoLongClick() {
        if (isRecording && stopRecMethod.equals(1)) {
            stopRecording();
        }
    }

    /** Opens the remote's panel: its learned keys and devices. */
    public static void openBluetoothSettings(CameraController controller) {
        controller.closeSettings();
        controller.openMenuPanel(controller.btPanel);
        controller.bluetoothSettingsButton.setSelected(true);
        controller.startBtScan();
    }

    /** Opens or closes the focus limits panel, as zoom_limit_settings does for the zoom; not while recording. */
    public static void openFocusLimitSettings(CameraController controller) {
        if (isRecording) {
            return;
        }
        if (controller.focusLimitSettingsButton.isSelected()) {
            controller.updateMenus(false, false, false, false);
            return;
        }
        controller.updateMenus(false, true, false, false);
        controller.closeSidePanels();
        controller.focusLimitPanel.setVisibility(View.VISIBLE);
        controller.selectTab(R.id.mechafocus_button_speed, new int[]{R.id.mechafocus_button_speed, R.id.mechafocus_button_gamma},
                new int[]{R.id.mechafocus_speed, R.id.mechafocus_gamma});
        controller.focusLimitSettingsButton.setSelected(true);
    }

    /** Shows the file panel: the storage volumes to record to (StorageLoader) and the output folder's videos. */
    public static void openFolder(CameraController controller) {
        controller.folderPanel.setVisibility(View.VISIBLE);
        controller.listContainer.removeAllViews();
        controller.fileExecutor.execute(new StorageLoader(controller, controller.context, 1));
        controller.showVideoList();
    }

    /** Opens the size and frame rate panel with the camera's video sizes and frame rates. */
    public static void openFpsSize(CameraController controller) {
        if (isRecording || controller.characteristics == null) {
            return;
        }
        controller.pendingSize = resolution;
        controller.pendingFps = nifps;
        StreamConfigurationMap map = controller.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        controller.sizeList.removeAllViews();
        for (Size size : map.getOutputSizes(MediaRecorder.class)) {
            controller.addChoice(controller.sizeList, size.toString(), size.equals(resolution), () -> controller.pendingSize = size);
        }
        controller.fpsList.removeAllViews();
        List<Integer> rates = new ArrayList<>();
        for (Range<Integer> range : controller.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)) {
            if (!rates.contains(range.getUpper())) {
                rates.add(range.getUpper());
                controller.addChoice(controller.fpsList, range.getUpper() + " fps", range.getUpper() == nifps, () -> controller.pendingFps = range.getUpper());
            }
        }
        controller.updateMenus(false, false, false, true);
        controller.openMenuPanel(controller.fpsSizePanel);
        controller.fpsSizeButton.setSelected(true);
    }

    /** Shows or hides a LUT option list (viewGroup) with the option tagged text selected. */
    public static void openLutPresetSelector(CameraController controller, String text, ViewGroup viewGroup) {
        if (viewGroup.getVisibility() == View.VISIBLE) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        clearSelection(viewGroup);
        View selected = viewGroup.findViewWithTag(text);
        if (selected != null) {
            selected.setSelected(true);
        }
    }

    /** Opens the presets panel on its last page. */
    public static void openPresets(CameraController controller) {
        controller.presetsPanel.setVisibility(View.VISIBLE);
        controller.showGpuTab(controller.presetPage);
    }

    /** Opens the app's page in the store of that flavour (google, amazon, rustore, huawei, samsung). */
    public static void openStore(CameraController controller, String text) {
        String pkg = controller.activity.getPackageName();
        String uri = text.equals("amazon") ? "amzn://apps/android?p=" + pkg : text.equals("rustore") ? "rustore://apps.rustore.ru/app/" + pkg
                : text.equals("huawei") ? "appmarket://details?id=" + pkg : text.equals("samsung") ? "samsungapps://ProductDetail/" + pkg
                : "market://details?id=" + pkg;
        try {
            controller.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            controller.showToast(R.string.settings_no_store, Toast.LENGTH_SHORT);
        }
    }

    /** Opens the device's videos, where the recordings made in the demo can be watched. */
    public static void openVideoDemo(CameraController controller) {
        try {
            controller.startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        } catch (ActivityNotFoundException e) {
            controller.showToast(R.string.settings_no_store, Toast.LENGTH_SHORT);
        }
    }

    /**
     * A limited option was chosen: the demo block says so and offers the store. A volume written
     * through a document tree (its uuid) without a grant asks for its tree (onActivityResult keeps it).
     */
    public void promptOption(String text) {
        for (StorageVolume volume : getStorageVolumes(context).get("thirty")) {
            if (text.equals(volume.getUuid())) {
                startActivityForResult(volume.createOpenDocumentTreeIntent(), REQUEST_STORAGE_TREE);
                return;
            }
        }
        demoText.setText(resources.getString(R.string.settings_limited, text));
        demoBlock.setVisibility(View.VISIBLE);
    }

    /** The control buttons show the settings: the lock buttons, the flash, the preset buttons. */
    public void refreshControls() {
        rootView.findViewById(R.id.lock_ae).setVisibility(aeLockState == 1 ? View.VISIBLE : View.GONE);
        awbButton.setVisibility(lockState == 1 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.flash).setSelected(flashValue);
        for (int n = 0; n < PRESET_BUTTONS.length; n++) {
            rootView.findViewById(PRESET_BUTTONS[n]).setSelected(presetSlot == n + 1);
        }
        updateWbColorButtons();
    }

    public void refreshCurveOverlay() {
        refreshInfoOverlay();
    }

    public void refreshGpuCurve() {
        refreshInfoOverlay();
    }

    /** The info line over the preview: the items the info switches (show_info_*) and the timecode setting turn on. */
    public void refreshInfoOverlay() {
        String[] audioQualities = resources.getStringArray(R.array.audio_quality);
        StringBuilder line = new StringBuilder();
        appendInfo(line, showInfoCodec, codecLabel());
        appendInfo(line, showInfoResolution, resolution == null ? "" : resolution.toString());
        appendInfo(line, showInfoFps, videoFps + "fps");
        appendInfo(line, showInfoBitdepth, bits + "bit");
        appendInfo(line, showInfoMbps, baseBitrate + "Mbps");
        appendInfo(line, showInfoAkbps, audioQualities[Math.max(0, indexOf(AUDIO_BITRATES, audioBitrate))]);
        appendInfo(line, showInfoAsource, audioSourceName());
        appendInfo(line, showInfoAlevel, String.format(Locale.US, "%+.1fdB", (microphoneLevel - 1000) / 10.0f));
        appendInfo(line, showInfoAswap, microSwap ? "L/R" : "");
        appendInfo(line, showInfoWb, selectedKelvins + "K");
        appendInfo(line, showInfoCurve, presetIds == null ? "" : presetRecord(0, presetId).split("\\|")[1]);
        appendInfo(line, showInfoGpuCurve, gpuPresetIds == null ? "" : presetRecord(1, gpuPresetId).split("\\|")[1]);
        appendInfo(line, useLocalTimecode, "TC");
        infoLine.setText(line.toString().trim());
        updateInfoState(this);
    }

    public void refreshLabels() {
        refreshPresetOverlay(false);
    }

    /** The LUT export's recovery settings changed: the overlay's LUT name and the levels follow. */
    public void refreshLutPresets() {
        updateLutSavingPreview();
        overlay.lutName = lutTitle();
        overlay.dirty = true;
    }

    public void refreshMainPresetValues() {
        refreshPresetOverlay(false);
    }

    public void refreshMainPresetViews() {
        showLook(0, false);
    }

    public void refreshPresetGroup1Values() {
        refreshPresetOverlay(false);
    }

    /** Shows the GPU preset's values; with enabled the preview redraws the GPU curve. */
    public void refreshPresetGroup1Views(boolean enabled) {
        showLook(1, false);
        refreshGpuPreview(enabled);
    }

    public void refreshPresetGroup2Views() {
        showLook(2, false);
    }

    public void refreshPresetGroup3Views() {
        showLook(3, false);
    }

    public void refreshPresetState() {
        refreshPresetControls(true);
        updateBadges();
    }

    /** A confirmed option (DialogClickListener2): the main curve preset it names is selected. */
    public void refreshUi() {
        selectedPresetName = lastSelected;
        storage.saveSelectedPreset();
        int index = presetNames(0).indexOf(lastSelected);
        selectedItem = index;
        selectLook(0, presetIds.get(index));
        refreshMainPresets();
        refreshInfoOverlay();
    }

    public void refreshWbInfo() {
        refreshInfoOverlay();
    }

    /** The white balance page shows the current blue and green gains. */
    public static void refreshWbViews(CameraController controller) {
        controller.wbValuesText.setText(String.format(Locale.US, "B %.3f  G %.3f", wbBlue / 1000.0f, wbGreen / 1000.0f));
    }

    /** The zoom limit panel's tabs show their values. */
    public void refreshZoomLimitViews() {
        showValue(R.id.mechazoom_button_speed, resources.getString(R.string.settings_speed, String.valueOf(zoomSpeed)));
        showValue(R.id.mechazoom_button_gamma, resources.getString(R.string.settings_gamma, String.valueOf(zoomGamma)));
    }

    /** The main curve's tone curve follows its restored values. */
    public void reloadMainPreset() {
        applyCurve(false);
    }

    /** The chosen GPU preset's values go onto its sliders unless they show it already. */
    public void reloadValues() {
        if (loadedPresetIds[1] != gpuPresetId) {
            restoreLook(1);
            showLook(1, false);
            lookApplied(1);
        }
    }

    /** Focus, exposure and white balance go back to this camera's stored settings. */
    public void resetCaptureSettings() {
        resetCapture();
        resetAutoExposure();
        resetColor();
        applyManualControls();
    }

    /** The control layers take their first size and the top block its place at the top. */
    public void resetControls() {
        controlLayerLeft = controlLayerRight = topBlockPosition = 0;
        storage.saveControlLayers();
        storage.putInt("top_block_position", 0);
        refreshRows();
    }

    public static void resetPresetGroup1(CameraController controller) {
        gpuPresetChanged = 0;
    }

    public static void resetPreview(CameraController controller) {
        controller.refreshPreview();
    }

    public static void resizeLeftControlLayer(CameraController controller, boolean enabled) {
        controlLayerLeft = controller.stepSetting(R.id.resize_control_layer_left, R.array.layer_sizes, null, controlLayerLeft, enabled);
        controller.storage.saveControlLayers();
        controller.applyLayout(controller.currentLayout, false);
    }

    public static void resizeRightControlLayer(CameraController controller, boolean enabled) {
        controlLayerRight = controller.stepSetting(R.id.resize_control_layer_right, R.array.layer_sizes, null, controlLayerRight, enabled);
        controller.storage.saveControlLayers();
        controller.applyLayout(controller.currentLayout, false);
    }

    public void restartSession() {
        restartPreview();
    }

    /** Undo (preset_undo) begins: the selected preset's values are read again. */
    public void restoreMainPreset() {
        restoreLook(0);
    }

    public void restorePresetGroup1() {
        restoreLook(1);
    }

    public void restorePresetGroup2() {
        restoreLook(2);
    }

    public void restorePresetGroup3() {
        restoreLook(3);
    }

    /** Undo of the white balance: the stored gains come back. */
    public static void restoreWb(CameraController controller) {
        wbBlue = controller.preferences.getInt("wb_blue_" + cameraId, 1000);
        wbGreen = controller.preferences.getInt("wb_green_" + cameraId, 1000);
    }

    /** The current focus position is kept as this camera's infinity. */
    public static void saveFocusInfinity(CameraController controller) {
        controller.storage.putLong("focus_infinity_" + cameraId, focusPosition);
        controller.showToast(R.string.settings_saved, Toast.LENGTH_SHORT);
    }

    /**
     * Saves the shown page's look: a user preset (id 100 up) is updated (PresetActionListener 9)
     * or saved as new (8) as the user answers; a built-in one is saved as new at once.
     */
    public static void savePreset(CameraController controller) {
        if (selectedPresetId(controller.presetPage) < 100) {
            controller.showNewLookDialog();
            return;
        }
        controller.showQuestion(R.string.dee240905_152558t_update_question_titlersp, R.string.dee240905_152558t_update_question_messagersp,
                R.string.ddt240905_152558e_currentpau, 9, R.string.det240905_152558e_newrac, 8, 7);
    }

    /** Keeps the index of the option chosen last. */
    public static void saveSelection(int value) {
        settingsFile.edit().putInt("selected_item", value).apply();
    }

    /** Keeps the panel's page for the next start. */
    public void saveState() {
        storage.putInt("preset_page", presetPage);
    }

    public static void saveTestOpcode(CameraController controller) {
        controller.storage.putInt("testinfo_opcode_method", testOpcodeMethod);
        controller.storage.putInt("testinfo_codec_profile", testCodecProfile);
        controller.showToast(R.string.settings_saved, Toast.LENGTH_SHORT);
    }

    /** Asks the name of a new white balance preset holding the current gains (PresetSaveListener). */
    public void saveWbPreset() {
        EditText input = new EditText(context);
        showNameDialog(input, null, new PresetSaveListener(this, input, 2));
    }

    /** The zoom tags that can be chosen (enabled ones). */
    public int selectableTagCount() {
        int count = 0;
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            count += tagContainer.getChildAt(i).isEnabled() ? 1 : 0;
        }
        return count;
    }

    /** A limited option was confirmed without access: it is offered in the demo block instead. */
    public void selectOption(String text) {
        promptOption(text);
    }

    /** A preset button (1 to 5) selects that main curve preset of the list. */
    public static void selectPreset(CameraController controller, int value) {
        if (value <= controller.presetIds.size()) {
            controller.presetSlot = value;
            controller.selectLook(0, controller.presetIds.get(value - 1));
            controller.refreshControls();
        }
    }

    public void selectZoomLimitTab(int value) {
        selectTab(value, new int[]{R.id.mechazoom_button_speed, R.id.mechazoom_button_gamma},
                new int[]{R.id.mechazoom_speed, R.id.mechazoom_gamma});
    }

    /** An exposure assist button (false colour, zebra, skin tone, saturation) turns its assist on or off. */
    public static void setAssistControl(CameraController controller, int value) {
        boolean on;
        if (value == R.id.set_false_color || value == R.id.set_false_color2) {
            on = (falseColor = 1 - falseColor) == 1;
            controller.overlay.setRangeConfig(on);
            controller.storage.putInt("false_color", falseColor);
        } else if (value == R.id.set_zebra || value == R.id.set_zebra2) {
            on = (zebra = 1 - zebra) == 1;
            controller.overlay.peakingOn = on;
            controller.storage.putInt("zebra", zebra);
        } else if (value == R.id.set_skintone_control || value == R.id.set_skintone2_control) {
            on = (skintone = 1 - skintone) == 1;
            controller.storage.putInt("skintone", skintone);
        } else {
            saturationControl = 1 - saturationControl;
            on = saturationControl == 1;
            controller.storage.saveSaturationControl();
        }
        controller.overlay.dirty = true;
        int index = indexOf(ASSIST_BUTTONS, value);
        controller.rootView.findViewById(ASSIST_BUTTONS[index]).setSelected(on);
        controller.rootView.findViewById(ASSIST_BUTTONS[index ^ 1]).setSelected(on);
    }

    public void setBusy(boolean enabled) {
        busy = enabled;
    }

    /** The GPU preset's delog changed: the preview redraws the GPU curve. */
    public void setDelogEnabled(boolean enabled) {
        refreshGpuPreview(enabled);
    }

    /**
     * A focus button was clicked (focus_auto, focus_manual, focus_touch; focus_zoom focuses
     * automatically and makes the rotary dial zoom): its mode on the request and the buttons, kept
     * for this camera.
     */
    public void setFocusMode(int value) {
        zoomDialMode = value == R.id.focus_zoom ? 1 : 0;
        selectFocus(value);
        focusType = focusMode;
        storage.saveFocusAndZoomType();
    }

    /** The focus buttons show the focus mode; enabled puts it on the request too. */
    public void setFocusMode(boolean enabled) {
        activity.runOnUiThread(new CameraUiTask(this, focusMode.equals("manual") ? 7 : focusMode.equals("touch") ? 8 : 6));
        if (enabled) {
            applyAfMode(this);
        }
    }

    public void setHdrEnabled(boolean enabled) {
        hdrEnabled = enabled;
    }

    public void setLoading(boolean enabled) {
        progressView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Starts the LUT export: into Downloads (enabled), or to the document the user picks (onActivityResult). */
    public static void setLutSavingPlace(CameraController controller, boolean enabled) {
        String name = controller.lutFileName() + ".cube";
        if (enabled) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 29) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, name);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/octet-stream");
                uri = controller.context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name));
            }
            controller.exportLut(uri, true);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TITLE, name);
        controller.startActivityForResult(intent, REQUEST_EXPORT_LUT);
    }

    /** Marks the GPU preset as applied as saved (enabled) or as changed since. */
    public void setPresetApplied(boolean enabled) {
        setLookChanged(1, enabled ? 0 : 1);
    }

    /** The LUT on the preview, on or off for this camera; the overlay's LUT box shows it. */
    public static void setScreenLut(CameraController controller) {
        previewLut = 1 - previewLut;
        controller.storage.putInt("preview_lut_" + cameraId, previewLut);
        controller.rootView.findViewById(R.id.set_screen_lut).setSelected(previewLut == 1);
        controller.rootView.findViewById(R.id.set_screen_lut2).setSelected(previewLut == 1);
        controller.overlay.lutBoxEnabled = previewLut == 1;
        controller.overlay.lutName = controller.lutTitle();
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
        controller.refreshGpuPreview(true);
    }

    public void setSwitchVisible(boolean enabled) {
        modeSwitchEnabled = enabled;
    }

    /** The info list shows the sound settings. */
    public void showAudioInfo() {
        showInfoRows(new String[][]{{"Source", audioSourceName()}, {"Sample rate", audioSampleRate + " Hz"},
                {"Quality", resources.getStringArray(R.array.audio_quality)[Math.max(0, indexOf(AUDIO_BITRATES, audioBitrate))]},
                {"Channels swapped", String.valueOf(microSwap)}});
    }

    /**
     * The next sound source of AUDIO_SOURCES; after the last, a connected Bluetooth headset (startSco:
     * the last source stays and SCO brings it the headset's sound); a running sound preview starts again with it.
     */
    public static void showAudioSource(CameraController controller) {
        if (audioSourceIndex == 0 && indexOf(AUDIO_SOURCES, audioSource) == AUDIO_SOURCES.length - 1
                && controller.hasBluetoothHeadset()) {
            controller.startSco();
        } else {
            controller.stopSco();
            audioSource = audioSourceSetting = AUDIO_SOURCES[(indexOf(AUDIO_SOURCES, audioSource) + 1) % AUDIO_SOURCES.length];
            controller.storage.putInt("audiosource", audioSource);
        }
        controller.showValue(R.id.audio_source_text, controller.audioSourceName());
        restartAudio(controller);
    }

    /** The main curve's page of the presets panel. */
    public void showColorCurveTab() {
        showGpuTab(0);
    }

    /** The info list shows the colour settings: the looks and the LUT. */
    public static void showColorInfo(CameraController controller) {
        controller.showInfoRows(new String[][]{{"Curve", controller.presetRecord(0, presetId).split("\\|")[1]},
                {"GPU curve", controller.presetRecord(1, gpuPresetId).split("\\|")[1]}, {"LUT", controller.lutTitle()},
                {"White balance", selectedKelvins + "K"}});
    }

    /** Opens the colour panel on its last page. */
    public void showColorSettings() {
        openMenuPanel(colorPanel);
        showColorTab(colorTab);
    }

    public void showColorSpaceTab() {
        showColorTab(0);
    }

    public void showCustomWbTab() {
        showColorTab(2);
    }

    /** Shows a page of the presets panel: 0 the main curve, 1 the GPU curve, 2 noise reduction, 3 the image. */
    public void showGpuTab(int value) {
        presetPage = value;
        for (int page = 0; page < presetPages.length; page++) {
            presetPages[page].setVisibility(page == value ? View.VISIBLE : View.GONE);
        }
        refreshPresetControls(true);
        refreshPresetOverlay(false);
    }

    /** A page of the LUT export panel: 0 the source, 1 the target, 2 the settings. */
    public void showLutSavingMenu(int value) {
        selectTab(LUT_TABS[value], LUT_TABS, new int[]{R.id.lut_from_page, R.id.lut_to_page, R.id.lut_settings_page});
    }

    /** The info list shows the device and the camera. */
    public void showMoreInfo() {
        showInfoRows(new String[][]{{"Device", Build.MANUFACTURER + " " + Build.MODEL}, {"Android", String.valueOf(Build.VERSION.SDK_INT)},
                {"Camera", String.valueOf(cameraId)}, {"Hardware level", String.valueOf(hwLevel)}});
    }

    /** The info list shows the video settings. */
    public void showVideoInfo() {
        showInfoRows(new String[][]{{"Codec", codecLabel()}, {"Size", String.valueOf(resolution)}, {"Frame rate", videoFps + " fps"},
                {"Bit depth", bits + " bit"}, {"Bitrate", baseBitrate + " Mbps"}});
    }

    /** Opens the colour panel on the white balance page. */
    public void showWbSettings() {
        openMenuPanel(colorPanel);
        showWbTab();
    }

    public void showWbTab() {
        showColorTab(1);
    }

    public void startPreviewSession() {
        startPreview();
    }

    /** The settings refresh timer (CameraUiTask 5) stops. */
    public void stopRecordingTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /** Whether this camera has the HDR scene mode. */
    public boolean supportsHdr() {
        return supportsHdr;
    }

    /** The exposure wheel turns the shutter or the ISO. */
    public static void switchExposure(CameraController controller) {
        switchExposure = 1 - switchExposure;
        controller.storage.putInt("switch_exposure_" + cameraId, switchExposure);
        controller.rootView.findViewById(R.id.switch_exposure).setSelected(switchExposure == 1);
        controller.rootView.findViewById(R.id.switch_exposure2).setSelected(switchExposure == 1);
    }

    public static void toggleBitrateHack(CameraController controller) {
        useBitrateHack = controller.flipSetting(R.id.bitrate_hack, "use_bitrate_hack", useBitrateHack);
    }

    /** The sensor's black level locked on the request, or free. */
    public static void toggleBlackLevelLock(CameraController controller) {
        blackLevelLock = controller.flipSetting(R.id.black_level_lock, "black_level_lock", blackLevelLock);
        controller.setKey(CaptureRequest.BLACK_LEVEL_LOCK, blackLevelLock);
        controller.sendRequest();
    }

    /** Whether the files of a long recording overlap by a moment, so nothing is lost between them. */
    public static void toggleChunkOverlapping(CameraController controller) {
        chunkOverlapping = controller.flipSetting(R.id.chunk_overlapping, "chunk_overlapping", chunkOverlapping);
    }

    public static void toggleClippingBugfix(CameraController controller) {
        clippingBugfix = controller.stepSetting(R.id.clipping_bugfix, R.array.off_on, "clipping_bugfix", clippingBugfix, true);
    }

    /** The recording's container, MP4 or MOV; the row's label follows (ControlTask 7). */
    public static void toggleContainer(CameraController controller) {
        container = "mp4".equals(container) ? "mov" : "mp4";
        controller.storage.putString("container", container);
        AppEvents.update(controller, 7, controller.activity);
    }

    /** Whether each day's recordings go into a folder named after the date. */
    public static void toggleDatetimeDir(CameraController controller) {
        addDatetimeDir = controller.flipSetting(R.id.datetime_dir, "add_datetime_dir", addDatetimeDir);
    }

    /** A DOF adapter turns the picture upside down: the recording turns it back. */
    public static void toggleDofAdapter(CameraController controller) {
        dofAdapterValue = controller.flipSetting(R.id.dof_adapter, "dof_adapter_" + cameraId, dofAdapterValue);
        applyOrientation(controller, controller.characteristics);
    }

    /** The exposure range mode (exp_mode); the overlay's range follows (VideoSetupTask 4). */
    public static void toggleExp(CameraController controller) {
        expMode = controller.stepSetting(R.id.exp, R.array.off_on, "exp_mode", expMode, true);
        new VideoSetupTask(4, controller, false).run();
    }

    /** The exposure range type (exp_type: 0 off, 1 or 2 the range kinds); the overlay's range follows. */
    public static void toggleExpType(CameraController controller) {
        expType = controller.stepSetting(R.id.exp_type, R.array.exp_types, "exp_type", expType, true);
        new VideoSetupTask(4, controller, false).run();
    }

    /** The torch, on or off for this camera. */
    public static void toggleFlash(CameraController controller) {
        flashValue = !flashValue;
        controller.storage.putBoolean("flash_" + cameraId, flashValue);
        controller.rootView.findViewById(R.id.flash).setSelected(flashValue);
        controller.setTorch(flashValue);
    }

    /** What focus peaking marks: edges or the sharpest area. */
    public static void toggleFpt(CameraController controller) {
        focusPeakingType = controller.stepSetting(R.id.fpt, R.array.peaking_types, "fpt", focusPeakingType, true);
    }

    /** Whether the recording keeps the gyroscope's data beside the video. */
    public static void toggleGyroData(CameraController controller) {
        useGyrodata = controller.flipSetting(R.id.gyrodata, "use_gyrodata", useGyrodata);
        controller.loadRecordingSettings();
    }

    /** Whether the HDR10 metadata is left out of the recording. */
    public static void toggleHdr10(CameraController controller) {
        removeHdr10 = controller.stepSetting(R.id.hdr10, R.array.off_on, "removehdr10", removeHdr10, true);
    }

    /** The histogram on or off (histogramType -1). */
    public static void toggleHg(CameraController controller) {
        histogramType = histogramType > -1 ? -1 : 0;
        controller.storage.putInt("hg", histogramType);
        controller.showChoice(R.id.hg, R.array.off_on, histogramType + 1);
        controller.updateHistogram();
    }

    /** Whether the navigation bar hides with the status bar (MainActivity.hideSystemBars reads it). */
    public static void toggleHideNavigationBar(CameraController controller) {
        controller.flipSetting(R.id.hide_navigation_bar, "hide_navigation_bar", controller.preferences.getBoolean("hide_navigation_bar", true));
        controller.activity.hideSystemBars();
    }

    /** Whether manual focus stops at the saved infinity position. */
    public static void toggleInfinityMode(CameraController controller) {
        infinityEnabled = controller.flipSetting(R.id.infinity_mode, "infinity_mode", infinityEnabled);
    }

    /** The sound level meter shows the peak or the average level. */
    public static void toggleLevelMeterType(CameraController controller) {
        levelMeterType = controller.stepSetting(R.id.levelmeter_type, R.array.level_meter_types, "levelmeter_type", levelMeterType, true);
    }

    /** Whether the desqueeze goes into the file's metadata (players stretch) instead of the picture. */
    public static void toggleMetaDesqueeze(CameraController controller) {
        metaDesqueezeType = controller.stepSetting(R.id.meta_desqueeze, R.array.off_on, "meta_desqueeze_type_" + cameraId, metaDesqueezeType, true);
    }

    /** Whether recording starts and stops with a sound. */
    public static void togglePlaySounds(CameraController controller) {
        playSounds = controller.flipSetting(R.id.play_sounds, "play_sounds", playSounds);
    }

    /** Whether the overlay's info box (the space left) shows. */
    public static void toggleStatistic(CameraController controller) {
        statistic = controller.flipSetting(R.id.statistic, "statistic", statistic);
        controller.overlay.infoBoxEnabled = statistic;
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
    }

    /** Whether the left and right sound channels swap. */
    public static void toggleSwapChannels(CameraController controller) {
        microSwap = controller.flipSetting(R.id.swap_channels, "micro_swap", microSwap);
        controller.refreshInfoOverlay();
    }

    /** The recording's bit depth, 8 or 10. */
    public static void toggleTenBit(CameraController controller) {
        bits = bits == 10 ? 8 : 10;
        controller.storage.putInt("bits", bits);
        controller.showValue(R.id.tenbit, bits + " bit");
        controller.refreshInfoOverlay();
    }

    /** The top block of buttons at the top or at the bottom of the screen. */
    public static void toggleTopButtonsMove(CameraController controller) {
        topBlockPosition = controller.stepSetting(R.id.top_buttons_move, R.array.top_positions, "top_block_position", topBlockPosition, true);
        controller.applyLayout(controller.currentLayout, false);
    }

    /** Whether the overlay shows the white balance box. */
    public static void toggleWbs(CameraController controller) {
        wbsEnabled = controller.flipSetting(R.id.wbs, "wbs", wbsEnabled);
        controller.overlay.wbBoxEnabled = wbsEnabled;
        controller.overlay.layoutRows();
        controller.overlay.dirty = true;
    }

    /** The badge marks a user preset (id 100 up) on the shown page. */
    public void updateBadges() {
        badgeView.setVisibility(selectedPresetId(presetPage) >= 100 ? View.VISIBLE : View.GONE);
    }

    /** While the controls are locked (enabled) the side and bottom controls take no input. */
    public void updateControls(boolean enabled) {
        setEnabled(leftPanel, !enabled);
        setEnabled(bottomPanel, !enabled);
    }

    public void updateInfoOverlay() {
        refreshInfoOverlay();
    }

    /** The info line shows while it has something to say. */
    public static void updateInfoState(CameraController controller) {
        controller.infoLine.setVisibility(controller.infoLine.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the menus whose flag is false: the zoom limits, the focus limits, the Bluetooth
     * remote, the size and frame rate; with all closed the menu panel goes and the overlay takes
     * touches again.
     */
    public void updateMenus(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        boolean[] keep = {enabled, enabled2, enabled3, enabled4};
        View[] panels = {zoomLimitPanel, focusLimitPanel, btPanel, fpsSizePanel};
        View[] buttons = {zoomLimitSettingsButton, focusLimitSettingsButton, bluetoothSettingsButton, fpsSizeButton};
        for (int i = 0; i < keep.length; i++) {
            if (!keep[i]) {
                panels[i].setVisibility(View.GONE);
                buttons[i].setSelected(false);
            }
        }
        zoomLimitOpen &= enabled;
        if (!enabled && !enabled2 && !enabled3 && !enabled4) {
            closeMenu();
            if (overlay != null) {
                overlay.setTouchAllowed(true);
            }
        }
    }

    /** The control blocks (top, left, bottom) fade in or out (ViewStateTask 2, 5, 7 or 1, 3, 6). */
    public void showControls(boolean enabled) {
        for (int action : enabled ? new int[]{2, 5, 7} : new int[]{1, 3, 6}) {
            activity.runOnUiThread(new ViewStateTask(this, action));
        }
    }

    /** A settings panel shows the current values and presets again; enabled also shows it. */
    public void updatePanel(View view, boolean enabled) {
        refreshRows();
        fillPresetGroup();
        if (enabled) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void updateUiState(boolean enabled) {
        updateManualControls(enabled);
    }

    /** One of the three white balance colour buttons is selected (wbColorButton). */
    public void updateWbColorButtons() {
        for (int n = 0; n < WB_COLOR_BUTTONS.length; n++) {
            rootView.findViewById(WB_COLOR_BUTTONS[n]).setSelected(wbColorButton == n + 1);
        }
    }

    /** The white balance gains are kept and a running preview takes them. */
    public void updateWbPreset() {
        storage.saveWbBlueGreen();
        refreshPreview();
    }

    // -- the settings menu and its panels (screen_settings) --

    public static final int REQUEST_EXPORT_LUT = 1101;
    public static final int[] AUDIO_SAMPLE_RATES = {44100, 48000, 96000};
    /**
     * audio_quality's choices as the recording reads "audioBitrate": AAC bitrates in kbit/s, then
     * PCM in the file (9997 16-bit, 9998 float) and a WAV file (9999 16-bit, 10000 float).
     */
    public static final int[] AUDIO_BITRATES = {128, 192, 256, 320, 9997, 9998, 9999, 10000};
    public static final int[] AUDIO_SOURCES = {MediaRecorder.AudioSource.CAMCORDER, MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.VOICE_RECOGNITION, MediaRecorder.AudioSource.UNPROCESSED, MediaRecorder.AudioSource.DEFAULT};
    /** The encoder's bitrate modes of bitrate_type's choices: variable, constant, constant quality. */
    public static final int[] BITRATE_MODES = {MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR,
            MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ};
    public static final int[] BUFFER_SECONDS = {1, 2, 3, 5, 10};
    public static final float[] DESQUEEZE_FACTORS = {1.0f, 1.33f, 1.5f, 1.55f, 1.8f, 2.0f};
    public static final int[] ISO_STEPS = {50, 64, 80, 100, 125, 160, 200, 250, 320, 400, 500, 640, 800, 1000, 1250, 1600,
            2000, 2500, 3200, 4000, 5000, 6400};
    /** Free, landscape, reverse landscape, sensor landscape (ActivityInfo.SCREEN_ORIENTATION_*). */
    public static final int[] ORIENTATIONS = {-1, 0, 8, 6};
    public static final int[] SCREEN_OFF_MINUTES = {0, 1, 2, 5, 10, 30};
    /** Exposure times in nanoseconds, 1/8000 s to 1 s. */
    public static final long[] SHUTTER_TIMES = {125000L, 250000L, 500000L, 1000000L, 2000000L, 4000000L, 8000000L,
            10000000L, 16666667L, 20000000L, 33333333L, 41666667L, 66666667L, 125000000L, 250000000L, 500000000L, 1000000000L};
    public static final int TEST_VALUES = 8;
    public static final float[] VIDEO_SCALES = {1.0f, 0.75f, 0.5f};
    /** The assist buttons in pairs of twins (the saturation button has none). */
    public static final int[] ASSIST_BUTTONS = {R.id.set_false_color, R.id.set_false_color2, R.id.set_zebra, R.id.set_zebra2,
            R.id.set_skintone_control, R.id.set_skintone2_control, R.id.set_saturation_control, R.id.set_saturation_control};
    public static final int[] COLOR_TABS = {R.id.color_tab_space, R.id.color_tab_wb, R.id.color_tab_custom_wb};
    public static final int[] COLOR_PAGES = {R.id.color_space_page, R.id.color_wb_page, R.id.color_custom_wb_page};
    public static final int[] LUT_TABS = {R.id.lut_saving_menu_from, R.id.lut_saving_menu_to, R.id.lut_saving_menu_settings};
    public static final int[] LONG_CLICK_BUTTONS = {R.id.iso_up, R.id.iso_down, R.id.video, R.id.set_screen_lut,
            R.id.set_screen_lut2, R.id.focus_manual, R.id.focus_zoom};
    public static final int[] PRESET_BUTTONS = {R.id.presets_button_1, R.id.presets_button_2, R.id.presets_button_3,
            R.id.presets_button_4, R.id.presets_button_5};
    public static final int[] WB_COLOR_BUTTONS = {R.id.wb_color_button_1, R.id.wb_color_button_2, R.id.wb_color_button_3};
    /** The LUT option lists: their tag prefix and the names of their choices (SettingsOptionClickListener). */
    public static final String[] LUT_OPTION_PREFIXES = {"lut_preset_from_", "lut_preset_from_gamut_", "lut_preset_to_",
            "lut_preset_to_gamut_", "lut_preset_size_"};
    public static final int[] LUT_SIZES = {17, 33, 65};

    public static int bottomMenuButtonsHide;
    public static int colorButtonsHide;
    public static int indicatorsHide;
    public static int leftMenuButtonsHide;
    public static int recordingButtonHide;
    public static int rightMenuButtonsHide;
    public static int topMenuButtonsHide;
    public static int screenBrightness;
    public static int evButton;
    public static int expoPeakingHighlights;
    public static int expoPeakingShadows;
    public static int fileChunk;
    public static int focusPeaking;
    public static int focusPeakingStrength;
    public static int focusPeakingType;
    public static int kelvinZone;
    public static int levelMode;
    public static int levelMeter;
    public static int levelMeterType;
    public static int realFps;
    public static int testCodecProfile;
    public static int testOpcodeMethod;
    public static int falseColor;
    public static int zebra;
    public static int skintone;
    public static boolean blackLevelLock;
    public static boolean chunkOverlapping;
    public static boolean playSounds;
    public static boolean statistic;
    public static boolean wbsEnabled;
    /** The preset button (1 to 5) chosen last. */
    public int presetSlot;
    public Size pendingSize;
    public int pendingFps;
    /** The info line over the preview (refreshInfoOverlay). */
    public TextView infoLine;
    public TextView demoText;
    public TextView wbValuesText;
    public View demoBlock;
    public View privacyPanel;
    public View permissionsPanel;
    public View lutSavingPanel;
    public View colorPanel;
    public View btPanel;
    public View fpsSizePanel;
    public View focusLimitPanel;
    public View focusLimitSettingsButton;
    public View bluetoothSettingsButton;
    public View fpsSizeButton;
    public ViewGroup sizeList;
    public ViewGroup fpsList;
    public ViewGroup lutToSelector;
    public ViewGroup lutToGamutSelector;
    public ViewGroup lutSizeSelector;

    /**
     * Finds the settings menu, its panels and the control blocks of screen_settings, registers the
     * listeners the first commit's switch statements handle on their views (ButtonClickListener on
     * the buttons, SettingToggleListener on the switches, ControlLongClickListener on the
     * long-press buttons, the record button's variant 5) and shows the stored settings.
     */
    public void bindSettingsViews(View root) {
        settingsButton = root.findViewById(R.id.settings_menu_button);
        topPanel = root.findViewById(R.id.top_panel);
        leftPanel = root.findViewById(R.id.left_panel);
        bottomPanel = root.findViewById(R.id.bottom_panel);
        rightBar = panelD = root.findViewById(R.id.right_panel);
        panelE = root.findViewById(R.id.video);
        manualPanel = root.findViewById(R.id.manual_panel);
        secondaryPanelBg = root.findViewById(R.id.secondary_panel_bg);
        infoLine = root.findViewById(R.id.info_line);
        rowA = infoOverlay;
        rowB = infoLine;
        rowC = root.findViewById(R.id.status_row);
        fadeA = firstFadeView = root.findViewById(R.id.color_buttons_row);
        fadeB = secondFadeView = root.findViewById(R.id.assist_buttons_row);
        fadeC = root.findViewById(R.id.wb_undo);
        panelView = settingsPanel;
        awbButton = root.findViewById(R.id.lock);
        awbLabel = root.findViewById(R.id.awb_label);
        hdrLabel = root.findViewById(R.id.hdr_label);
        ownerLayout = root.findViewById(R.id.info_list);
        presetGroup = root.findViewById(R.id.preset_group);
        zoomLimitPanel = root.findViewById(R.id.zoom_limit_panel);
        zoomLimitSettingsButton = root.findViewById(R.id.zoom_limit_settings);
        focusLimitPanel = root.findViewById(R.id.focus_limit_panel);
        focusLimitSettingsButton = root.findViewById(R.id.focus_limit_settings);
        btPanel = root.findViewById(R.id.bt_panel);
        bluetoothSettingsButton = root.findViewById(R.id.bluetooth_settings);
        bluetoothStatusView = root.findViewById(R.id.bluetooth);
        btDeviceList = root.findViewById(R.id.bt_device_list);
        fpsSizePanel = root.findViewById(R.id.fps_size_panel);
        fpsSizeButton = root.findViewById(R.id.fps_size_button);
        sizeList = root.findViewById(R.id.size_list);
        fpsList = root.findViewById(R.id.fps_list);
        colorPanel = root.findViewById(R.id.color_panel);
        wbValuesText = root.findViewById(R.id.wb_values_text);
        lutSavingPanel = root.findViewById(R.id.lut_saving_panel);
        lutPresetFromSelector = root.findViewById(R.id.lut_from_curves);
        lutGamutSelector = root.findViewById(R.id.lut_from_gamuts);
        lutToSelector = root.findViewById(R.id.lut_to_curves);
        lutToGamutSelector = root.findViewById(R.id.lut_to_gamuts);
        lutSizeSelector = root.findViewById(R.id.lut_sizes);
        brightnessControl = root.findViewById(R.id.lut_saving_brightness_level);
        shadowsControl = root.findViewById(R.id.lut_saving_shadows_level);
        demoBlock = root.findViewById(R.id.demo_block);
        demoText = root.findViewById(R.id.demo_text);
        privacyPanel = root.findViewById(R.id.privacy_panel);
        permissionsPanel = root.findViewById(R.id.permissions_panel);
        zoomButtonsHideValue = root.findViewById(R.id.zoom_buttons_hide);
        histogramButton = root.findViewById(R.id.histogram);
        containerLabel = root.findViewById(R.id.container);
        audioSourceText = root.findViewById(R.id.audio_source_text);
        sdkLevel = Build.VERSION.SDK_INT;
        dialogCallback = activity;
        deviceCode = deviceModel;
        manufacturer = MANUFACTURER;
        loadScreenSettings();
        ButtonClickListener buttons = new ButtonClickListener(this, 0);
        for (View group : new View[]{settingsPanel, menuPanel, leftPanel, bottomPanel, panelD, manualPanel, rowC, demoBlock,
                privacyPanel, permissionsPanel}) {
            registerListeners(group, buttons);
        }
        for (int id : new int[]{R.id.settings_menu_button, R.id.focus_auto, R.id.focus_manual, R.id.focus_touch,
                R.id.demo_block, R.id.demo_block_scroll}) {
            root.findViewById(id).setOnClickListener(buttons);
        }
        root.findViewById(R.id.video).setOnClickListener(new ButtonClickListener(this, 5));
        root.findViewById(R.id.lut_from_curve_button).setOnClickListener(new ButtonClickListener(this, 6));
        root.findViewById(R.id.lut_from_gamut_button).setOnClickListener(new ButtonClickListener(this, 7));
        ControlLongClickListener longClicks = new ControlLongClickListener(this);
        for (int id : LONG_CLICK_BUTTONS) {
            root.findViewById(id).setOnLongClickListener(longClicks);
        }
        String[][] lutOptions = {resources.getStringArray(R.array.lut_curves), Formatter2.GAMUT_NAMES,
                resources.getStringArray(R.array.lut_curves), Formatter2.GAMUT_NAMES, {"17", "33", "65"}};
        ViewGroup[] lutLists = {lutPresetFromSelector, lutGamutSelector, lutToSelector, lutToGamutSelector, lutSizeSelector};
        for (int list = 0; list < lutLists.length; list++) {
            for (int n = 0; n < lutOptions[list].length; n++) {
                Button option = new Button(context);
                option.setText(lutOptions[list][n]);
                option.setTag(LUT_OPTION_PREFIXES[list] + (list == 4 ? LUT_SIZES[n] : n));
                option.setOnClickListener(new SettingsOptionClickListener(this));
                lutLists[list].addView(option);
            }
        }
        lutBrightnessLevelText = root.findViewById(R.id.lut_brightness_level_text);
        lutShadowsLevelText = root.findViewById(R.id.lut_shadows_level_text);
        PresetSliderListener levels = new PresetSliderListener(this, 0);
        for (int id : new int[]{R.id.lut_saving_brightness_level, R.id.lut_saving_shadows_level}) {
            wheel(root, id, 1000, levels).setProgress(id == R.id.lut_saving_brightness_level
                    ? lutPresetBrightnessRecoverLevel : lutPresetShadowsRecoverLevel);
        }
        // A preset the user picks in the spinner (not one set from code) may ask first (SpinnerSelectionListener 0).
        presetsSpinner.setOnTouchListener((view, event) -> {
            pendingChange = true;
            return false;
        });
        fillPresetGroup();
        privacyPanel.setVisibility(preferences.getBoolean("privacy_accepted", false) ? View.GONE : View.VISIBLE);
        refreshRows();
        refreshControls();
        applyLayout(0, false);
    }

    /** Every button in the group gets the click listener, every switch SettingToggleListener (1: the LUT recovery switches). */
    public void registerListeners(View view, View.OnClickListener buttons) {
        if (view instanceof CompoundButton) {
            int id = view.getId();
            ((CompoundButton) view).setOnCheckedChangeListener(new SettingToggleListener(this,
                    id == R.id.lut_saving_brightness || id == R.id.lut_saving_shadows ? 1 : 0));
        } else if (view instanceof Button && view.getId() != View.NO_ID) {
            view.setOnClickListener(buttons);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                registerListeners(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    /** The stored setting of an info switch, e.g. allinfo_codec: "show_info_codec". */
    public String showInfoKey(int id) {
        return "show_info_" + resources.getResourceEntryName(id).substring("allinfo_".length());
    }

    /** Takes the settings of the screen's rows, buttons and panels from the stored settings. */
    public void loadScreenSettings() {
        SharedPreferences stored = preferences;
        aeLockState = stored.getInt("ae_lock", 0);
        lockState = stored.getInt("awb_lock", 0);
        stopRecMethod = stored.getInt("stop_rec_method", 0);
        zoomLimitMode = stored.getInt("zoom_limit_mode", 0);
        zoomButtonsHide = stored.getInt("zoom_buttons_hide", 0);
        exposureCompensation = stored.getInt("exposure_compensation_" + cameraId, 0);
        selectedKelvins = stored.getInt("selected_kelvins_" + cameraId, 5500);
        saturationControl = stored.getInt("saturation_control_" + cameraId, 0);
        switchExposure = stored.getInt("switch_exposure_" + cameraId, 0);
        colorTab = stored.getInt("color_tab_" + cameraId, 0);
        colorSubTab = stored.getInt("color_sub_tab_" + cameraId, 0);
        gamutPresetsTab = stored.getInt("gamut_presets_tab_" + cameraId, 0);
        wbColorButton = stored.getInt("wb_color_button", 1);
        screenBrightness = stored.getInt("brightness", 0);
        topMenuButtonsHide = stored.getInt("top_menu_buttons_hide", 0);
        leftMenuButtonsHide = stored.getInt("left_menu_buttons_hide", 0);
        rightMenuButtonsHide = stored.getInt("right_menu_buttons_hide", 0);
        bottomMenuButtonsHide = stored.getInt("bottom_menu_buttons_hide", 0);
        recordingButtonHide = stored.getInt("recording_button_hide", 0);
        indicatorsHide = stored.getInt("indicators_hide", 0);
        colorButtonsHide = stored.getInt("color_buttons_hide", 0);
        evButton = stored.getInt("evbutton", 1);
        meteringMode = stored.getInt("evzone", 0);
        kelvinZone = stored.getInt("kelzone", 0);
        expoPeakingHighlights = stored.getInt("expo_peaking_highlights", 5);
        expoPeakingShadows = stored.getInt("expo_peaking_shadows", 5);
        fileChunk = stored.getInt("file_chunk", 0);
        focusPeaking = stored.getInt("fp", 0);
        focusPeakingStrength = stored.getInt("fp_strength", 1);
        focusPeakingType = stored.getInt("fpt", 0);
        levelMode = stored.getInt("level", 0);
        levelMeter = stored.getInt("levelmeter", 1);
        levelMeterType = stored.getInt("levelmeter_type", 0);
        fpsCounterMode = realFps = stored.getInt("real_fps", 1);
        testCodecProfile = stored.getInt("testinfo_codec_profile", 0);
        testOpcodeMethod = stored.getInt("testinfo_opcode_method", 0);
        falseColor = stored.getInt("false_color", 0);
        zebra = stored.getInt("zebra", 0);
        skintone = stored.getInt("skintone", 0);
        bufferSeconds = stored.getInt("max_buffer_size", 2);
        orientationLockMode = stored.getInt("orientation_lock", -1);
        histogramMode = stored.getInt("hg_type", 0) * 2;
        histogramType = stored.getInt("hg", 0);
        blackLevelLock = stored.getBoolean("black_level_lock", false);
        chunkOverlapping = stored.getBoolean("chunk_overlapping", false);
        playSounds = stored.getBoolean("play_sounds", true);
        statistic = stored.getBoolean("statistic", false);
        wbsEnabled = stored.getBoolean("wbs", true);
        infinityEnabled = stored.getBoolean("infinity_mode", false);
        selectedPresetName = stored.getString("selected_preset", null);
        lutPresetFrom = stored.getInt("lut_preset_from", 0);
        lutGamutFrom = stored.getInt("lut_preset_from_gamut", 0);
        endX = stored.getInt("lut_preset_to", 1);
        endY = stored.getInt("lut_preset_to_gamut", 1);
        lutSize = lutPresetSize;
        showInfoAkbps = stored.getInt("show_info_akbps", 0);
        showInfoAlevel = stored.getInt("show_info_alevel", 0);
        showInfoAsource = stored.getInt("show_info_asource", 0);
        showInfoAswap = stored.getInt("show_info_aswap", 0);
        showInfoBitdepth = stored.getInt("show_info_bitdepth", 0);
        showInfoCodec = stored.getInt("show_info_codec", 0);
        showInfoCurve = stored.getInt("show_info_curve", 0);
        showInfoFps = stored.getInt("show_info_fps", 0);
        showInfoGpuCurve = stored.getInt("show_info_gpu_curve", 0);
        showInfoMbps = stored.getInt("show_info_mbps", 0);
        showInfoResolution = stored.getInt("show_info_resolution", 0);
        showInfoWb = stored.getInt("show_info_wb", 0);
        // outputMode is currentMode under the name the recording and ColoredSpinnerAdapter read.
        outputMode = currentMode;
        pendingSize = resolution;
        pendingFps = nifps;
        niexpo = stored.getInt("niexpo_" + cameraId, 0);
        showIso = stored.getInt("show_iso", 0);
        resetAutoExposure();
        loadBtKeys();
        overlay.evBoxEnabled = evButton == 1;
        overlay.wbBoxEnabled = wbsEnabled;
        overlay.infoBoxEnabled = statistic;
        overlay.hdrBoxEnabled = hdrMode > 0;
        overlay.lutBoxEnabled = previewLut == 1;
        overlay.lookBoxEnabled = previewGpu == 1;
        overlay.lutFillMode = previewLutType;
        overlay.setRangeConfig(falseColor == 1);
        overlay.highText = String.valueOf(90 + expoPeakingHighlights);
        overlay.lowText = String.valueOf(expoPeakingShadows);
        overlay.layoutRows();
        applyBrightness();
        applyOrientationLock();
    }

    /** Shows every row's and switch's value of the settings menu (updatePanel), and the info line they choose. */
    public void refreshRows() {
        String[] codecs = resources.getStringArray(R.array.codec_values);
        String[] gpuSizes = resources.getStringArray(R.array.gpu_sizes);
        String[] languages = resources.getStringArray(R.array.language_values);
        boolean avc = "avc".equals(codecName);
        int[][] rows = {
                {R.id.aberration, R.array.settings_modes, aberrationMode}, {R.id.ae_lock, R.array.off_on, aeLockState},
                {R.id.anti_banding, R.array.anti_banding_modes, antibandingMode}, {R.id.audio_quality, R.array.audio_quality, indexOf(AUDIO_BITRATES, audioBitrate)},
                {R.id.audio_samplerate, R.array.audio_sample_rates, indexOf(AUDIO_SAMPLE_RATES, audioSampleRate)},
                {R.id.awb_lock, R.array.off_on, lockState}, {R.id.bitrate_hack, R.array.off_on, bit(useBitrateHack)},
                {R.id.bitrate_type, R.array.bitrate_types, bitrateMode}, {R.id.black_level_lock, R.array.off_on, bit(blackLevelLock)},
                {R.id.bottom_menu_buttons_hide, R.array.off_on, bottomMenuButtonsHide}, {R.id.brightness, R.array.brightness_levels, screenBrightness},
                {R.id.chunk_overlapping, R.array.off_on, bit(chunkOverlapping)}, {R.id.clipping_bugfix, R.array.off_on, clippingBugfix},
                {R.id.codec, R.array.codec_names, Arrays.asList(codecs).indexOf(codecName)},
                {R.id.color_buttons_hide, R.array.off_on, colorButtonsHide},
                {R.id.color_range, R.array.color_ranges, avc ? colorRangeAvc : colorRange},
                {R.id.constant_fps, R.array.constant_fps_modes, constantFpsModeType}, {R.id.datetime_dir, R.array.off_on, bit(addDatetimeDir)},
                {R.id.dc, R.array.settings_modes, distortionCorrectionMode}, {R.id.deblocking, R.array.off_on, deblocking},
                {R.id.desqueeze, R.array.desqueeze_factors, indexOf(DESQUEEZE_FACTORS, desqueezeValue)},
                {R.id.dof_adapter, R.array.off_on, bit(dofAdapterValue)}, {R.id.edge, R.array.edge_modes, edgeMode},
                {R.id.evbutton, R.array.off_on, evButton}, {R.id.evzone, R.array.metering_zones, meteringMode},
                {R.id.exp, R.array.off_on, expMode}, {R.id.exp_type, R.array.exp_types, expType},
                {R.id.expo_peaking_highlights, R.array.peaking_highlights, expoPeakingHighlights},
                {R.id.expo_peaking_shadows, R.array.peaking_shadows, expoPeakingShadows}, {R.id.file_chunk, R.array.file_chunks, fileChunk},
                {R.id.fp, R.array.peaking_colors, focusPeaking}, {R.id.fp_strength, R.array.peaking_strengths, focusPeakingStrength},
                {R.id.fpt, R.array.peaking_types, focusPeakingType},
                {R.id.gpu_size, R.array.gpu_sizes, Arrays.asList(gpuSizes).indexOf(gpuSize.getWidth() + "x" + gpuSize.getHeight())},
                {R.id.gyrodata, R.array.off_on, bit(useGyrodata)}, {R.id.hdmi, R.array.off_on, hdmiValue}, {R.id.hdr, R.array.off_on, hdrMode},
                {R.id.hdr10, R.array.off_on, removeHdr10}, {R.id.hdr10r, R.array.off_on, avc ? removeHdr10rAvc : removeHdr10r},
                {R.id.hg, R.array.off_on, histogramType + 1}, {R.id.hg_type, R.array.histogram_modes, histogramMode / 2},
                {R.id.hide_navigation_bar, R.array.off_on, bit(preferences.getBoolean("hide_navigation_bar", true))},
                {R.id.hot_pixels, R.array.settings_modes, hotPixelMode}, {R.id.iframe_select, R.array.iframe_intervals, iframe - 1},
                {R.id.indicators_hide, R.array.off_on, indicatorsHide}, {R.id.infinity_mode, R.array.off_on, bit(infinityEnabled)},
                {R.id.kelzone, R.array.metering_zones, kelvinZone},
                {R.id.language, R.array.language_names, Arrays.asList(languages).indexOf(preferences.getString("language", ""))},
                {R.id.left_menu_buttons_hide, R.array.off_on, leftMenuButtonsHide}, {R.id.level, R.array.off_on, levelMode},
                {R.id.levelmeter, R.array.off_on, levelMeter}, {R.id.levelmeter_type, R.array.level_meter_types, levelMeterType},
                {R.id.max_buffer_size, R.array.buffer_sizes, indexOf(BUFFER_SECONDS, bufferSeconds)},
                {R.id.meta_desqueeze, R.array.off_on, metaDesqueezeType}, {R.id.metalut, R.array.off_on, useLutValue},
                {R.id.nr, R.array.nr_modes, noiseReductionMode}, {R.id.on_preview_size, R.array.overlay_sizes, sizeOnPreview},
                {R.id.on_record_size, R.array.overlay_sizes, sizeOnRecording},
                {R.id.orientation, R.array.orientations, indexOf(ORIENTATIONS, orientationLockMode)},
                {R.id.play_sounds, R.array.off_on, bit(playSounds)}, {R.id.preview_gpu, R.array.off_on, previewGpu},
                {R.id.preview_hdmi, R.array.hdmi_previews, previewHdmi}, {R.id.preview_lut, R.array.preview_lut_types, previewLutType},
                {R.id.profile, R.array.codec_profiles, codecProfile}, {R.id.real_fps, R.array.off_on, realFps},
                {R.id.recording_button_hide, R.array.off_on, recordingButtonHide},
                {R.id.resize_control_layer_left, R.array.layer_sizes, controlLayerLeft},
                {R.id.resize_control_layer_right, R.array.layer_sizes, controlLayerRight},
                {R.id.right_menu_buttons_hide, R.array.off_on, rightMenuButtonsHide}, {R.id.screen_mode, R.array.screen_modes, screenMode},
                {R.id.screen_off, R.array.screen_off_minutes, indexOf(SCREEN_OFF_MINUTES, preferences.getInt("screen_off", 0))},
                {R.id.shading, R.array.settings_modes, shadingMode}, {R.id.slow_down, R.array.slowdown_factors, slowdown},
                {R.id.stabilization, R.array.stabilization_modes, stabilization}, {R.id.statistic, R.array.off_on, bit(statistic)},
                {R.id.stop_rec_method, R.array.stop_rec_methods, stopRecMethod}, {R.id.swap_channels, R.array.off_on, bit(microSwap)},
                {R.id.timecode, R.array.off_on, useLocalTimecode}, {R.id.top_buttons_move, R.array.top_positions, topBlockPosition},
                {R.id.top_menu_buttons_hide, R.array.off_on, topMenuButtonsHide},
                {R.id.use_camera_keys, R.array.key_actions, preferences.getInt("use_camera_keys_action", 0)},
                {R.id.use_volume_keys, R.array.key_actions, preferences.getInt("use_volume_keys_action", 1)},
                {R.id.use_zoom_keys, R.array.key_actions, preferences.getInt("use_zoom_keys_action", 4)},
                {R.id.video_desqueeze, R.array.desqueeze_factors, videoDesqueezeType},
                {R.id.video_scale, R.array.video_scales, indexOf(VIDEO_SCALES, videoScale)}, {R.id.wbs, R.array.off_on, bit(wbsEnabled)},
                {R.id.zoom_style, R.array.zoom_styles, Math.round(zoomStyle)}};
        for (int[] row : rows) {
            showChoice(row[0], row[1], row[2]);
        }
        showValue(R.id.video_crop, CROP_PROPORTIONS[videoProportions]);
        showValue(R.id.iso_up, "ISO " + iso);
        showValue(R.id.exposure, "1/" + Math.round(1.0E9 / exposureTime));
        showValue(R.id.tenbit, bits + " bit");
        showValue(R.id.kel, selectedKelvins + "K");
        showValue(R.id.ae_compensation_text, formatCompensation(exposureCompensation, aeCompStep));
        showValue(R.id.audio_source_text, audioSourceName());
        showValue(R.id.testinfo_codec_profile, String.valueOf(testCodecProfile));
        showValue(R.id.testinfo_opcode_method, String.valueOf(testOpcodeMethod));
        zoomButtonsHideValue.setText(zoomButtonsHide == 1 ? R.string.dsy240905_152558e : R.string.do240905_152558n);
        for (int id : new int[]{R.id.allinfo_akbps, R.id.allinfo_alevel, R.id.allinfo_asource, R.id.allinfo_aswap,
                R.id.allinfo_bitdepth, R.id.allinfo_codec, R.id.allinfo_fps, R.id.allinfo_mbps, R.id.allinfo_resolution,
                R.id.allinfo_wb, R.id.allinfo_curve, R.id.allinfo_gpu_curve}) {
            showSwitch(id, preferences.getInt(showInfoKey(id), 0) == 1);
        }
        showSwitch(R.id.tonemap_delog, gpuPresetDelog);
        showSwitch(R.id.lut_saving_brightness, lutPresetBrightnessRecover == 1);
        showSwitch(R.id.lut_saving_shadows, lutPresetShadowsRecover == 1);
        brightnessControl.setEnabled(lutPresetBrightnessRecover == 1);
        shadowsControl.setEnabled(lutPresetShadowsRecover == 1);
        refreshInfoOverlay();
        AppEvents.update(this, 7, activity);
    }

    /** A switch of the menu shows the stored state, which its listener (registerListeners) does not take as a change. */
    public void showSwitch(int id, boolean checked) {
        CompoundButton button = rootView.findViewById(id);
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        registerListeners(button, null);
    }

    /** One step of a choice among count, round: up forward, else back. */
    public static int step(int value, int count, boolean up) {
        return ((value + (up ? 1 : -1)) % count + count) % count;
    }

    public static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(float[] values, float value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static int bit(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Steps a row's setting through the choices of the names array, round, keeps it under key (none
     * for null: the caller keeps what the choice stands for) and shows the choice on the row.
     */
    public int stepSetting(int rowId, int namesId, String key, int value, boolean up) {
        int next = step(value, resources.getStringArray(namesId).length, up);
        if (key != null) {
            storage.putInt(key, next);
        }
        showChoice(rowId, namesId, next);
        return next;
    }

    /** Turns a boolean setting round, keeps it and shows it on the row. */
    public boolean flipSetting(int rowId, String key, boolean value) {
        storage.putBoolean(key, !value);
        showChoice(rowId, R.array.off_on, bit(!value));
        return !value;
    }

    /** A setting that hides part of the screen while recording; a running recording takes it at once. */
    public int hideSetting(int rowId, String key, int value, boolean up) {
        int next = stepSetting(rowId, R.array.off_on, key, value, up);
        if (isRecording) {
            applyHideSettings(true);
        }
        return next;
    }

    /**
     * While recording (recording true) the parts the hide settings name fade out, and they come
     * back when it ends: the top block, the left and right blocks, the bottom block, the record
     * button, the indicators, the colour buttons (ViewStateTask's hide and show actions).
     */
    public void applyHideSettings(boolean recording) {
        int[][] parts = {{topMenuButtonsHide, 1, 2}, {leftMenuButtonsHide, 3, 5}, {bottomMenuButtonsHide, 6, 7},
                {rightMenuButtonsHide, 12, 13}, {recordingButtonHide, 14, 16}, {indicatorsHide, 10, 11}, {colorButtonsHide, 8, 9}};
        for (int[] part : parts) {
            if (part[0] == 1) {
                activity.runOnUiThread(new ViewStateTask(this, recording ? part[1] : part[2]));
            }
        }
    }

    /** Shows a value on its row (the row's button, whose click steps it). */
    public void showValue(int rowId, CharSequence text) {
        ((TextView) rootView.findViewById(rowId)).setText(text);
    }

    /** Shows a row's choice by name; a value outside the choices shows the first. */
    public void showChoice(int rowId, int namesId, int value) {
        String[] names = resources.getStringArray(namesId);
        showValue(rowId, names[value >= 0 && value < names.length ? value : 0]);
    }

    /** A running preview takes the request with the changed setting. */
    public void sendRequest() {
        setRepeatingRequest(captureRequestBuilder, false);
    }

    /** Shows one panel of the menu panel (the others close); back closes it (closeMenu). */
    public void openMenuPanel(View panel) {
        ViewGroup panels = (ViewGroup) panel.getParent();
        for (int i = 0; i < panels.getChildCount(); i++) {
            panels.getChildAt(i).setVisibility(View.GONE);
        }
        panel.setVisibility(View.VISIBLE);
        menuPanel.setVisibility(View.VISIBLE);
        menuOpen = true;
    }

    /** Selects the tab of selected among tabs and shows its page only. */
    public void selectTab(int selected, int[] tabs, int[] pages) {
        for (int i = 0; i < tabs.length; i++) {
            rootView.findViewById(tabs[i]).setSelected(tabs[i] == selected);
            rootView.findViewById(pages[i]).setVisibility(tabs[i] == selected ? View.VISIBLE : View.GONE);
        }
    }

    /** A page of the colour panel: 0 the colour space, 1 white balance, 2 custom white balance. */
    public void showColorTab(int tab) {
        colorTab = tab;
        selectTab(COLOR_TABS[tab], COLOR_TABS, COLOR_PAGES);
        activeSlot = tab == 1 ? 0 : 1;
        storage.saveColorTabs();
        refreshWbViews(this);
    }

    /** Adds a choice to an option list; a click selects it alone and runs choose. */
    public void addChoice(ViewGroup list, String text, boolean selected, Runnable choose) {
        Button choice = new Button(context);
        choice.setText(text);
        choice.setSelected(selected);
        choice.setOnClickListener(view -> {
            clearSelection(list);
            view.setSelected(true);
            choose.run();
        });
        list.addView(choice);
    }

    /** The info list of the settings menu shows these label and value rows (StatusRowUpdater). */
    public void showInfoRows(String[][] rows) {
        ownerLayout.removeAllViews();
        for (int i = rows.length - 1; i >= 0; i--) {
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            TextView value = new TextView(context);
            TextView status = new TextView(context);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            row.addView(value);
            row.addView(status);
            activity.runOnUiThread(new StatusRowUpdater(this, label, rows[i][0], value, rows[i][1], null, null, null, status, "", row));
        }
    }

    public static void appendInfo(StringBuilder line, int shown, String text) {
        if (shown == 1 && !text.isEmpty()) {
            line.append(text).append("  ");
        }
    }

    public String codecLabel() {
        int index = Arrays.asList(resources.getStringArray(R.array.codec_values)).indexOf(codecName);
        return resources.getStringArray(R.array.codec_names)[Math.max(0, index)];
    }

    public String audioSourceName() {
        return audioSourceLabel(audioSource);
    }

    public String lutCurveName(int curve) {
        String[] names = resources.getStringArray(R.array.lut_curves);
        return names[Math.max(0, Math.min(names.length - 1, curve))];
    }

    /** The LUT's name: its source curve and gamut, then its target curve and gamut. */
    public String lutTitle() {
        return lutCurveName(lutPresetFrom) + "-" + Formatter2.formatValue(lutGamutFrom, true) + " to "
                + lutCurveName(endX) + "-" + Formatter2.formatValue(endY, true);
    }

    /** The LUT's file name (without .cube): its name with what a file name cannot hold replaced. */
    public String lutFileName() {
        return lutTitle().replaceAll("[^A-Za-z0-9.()%-]+", "_");
    }

    /** The names of a page's presets (4: white balance), as the spinners list them. */
    public List<String> presetNames(int page) {
        List<String> names = new ArrayList<>();
        for (int id : presetIds(page)) {
            names.add(presetRecord(page, id).split("\\|")[1]);
        }
        return names;
    }

    /**
     * The settings menu's list of main curve presets (OptionClickListener, mode 1): a built-in
     * one is chosen at once, a user preset ("secondary") after a confirmation (DialogClickListener2).
     */
    public void fillPresetGroup() {
        presetGroup.removeAllViews();
        for (int id : presetIds) {
            String name = presetRecord(0, id).split("\\|")[1];
            Button option = new Button(context);
            option.setText(name);
            option.setSelected(name.equals(selectedPresetName));
            option.setOnClickListener(new OptionClickListener(this, id >= 100 ? "secondary" : "primary", name, true));
            presetGroup.addView(option);
        }
    }

    /** A LUT option (SettingsOptionClickListener) was chosen: its tag names the setting and the value. */
    public void selectLutOption(String tag) {
        int value = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        String key = tag.substring(0, tag.lastIndexOf('_'));
        storage.putInt(key, value);
        if (key.equals("lut_preset_from")) {
            lutPresetFrom = value;
        } else if (key.equals("lut_preset_from_gamut")) {
            lutGamutFrom = value;
        } else if (key.equals("lut_preset_to")) {
            endX = value;
        } else if (key.equals("lut_preset_to_gamut")) {
            endY = value;
        } else {
            lutSize = lutPresetSize = value;
        }
        refreshLutPresets();
    }

    /**
     * Writes the current LUT as a .cube file into uri (androidx.activity.f_2 type 15 on the
     * executor, with the progress on the overlay): the LUT's settings go into the fields the
     * export reads.
     */
    public void exportLut(Uri uri, boolean downloads) {
        OutputStream stream = null;
        try {
            stream = uri == null ? null : context.getContentResolver().openOutputStream(uri);
        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
        }
        startX = lutPresetFrom;
        startY = lutGamutFrom;
        inputMinR = videoGpu;
        inputMaxR = gpuPresetId;
        inputMinG = presetBottomLimit;
        inputMaxG = presetTopLimit;
        inputMinB = colorStandard;
        curveA = previewLutType;
        curveB = whiteBalanceMode == null ? 0 : whiteBalanceMode;
        curveC = whiteBalanceOffset;
        mapA = lutPresetBrightnessRecover;
        mapB = lutPresetBrightnessRecoverLevel;
        mapC = lutPresetShadowsRecover;
        mapD = lutPresetShadowsRecoverLevel;
        lutA = presetHeight;
        lutB = presetBlack;
        lutC = presetBrightness;
        lutD = presetStops;
        lutE = presetWidth;
        lutF = presetLevel;
        overlay.lutsaveActive = true;
        overlay.percentText = "0%";
        overlay.dirty = true;
        progressView.setVisibility(View.VISIBLE);
        executor.execute(new androidx.activity.f_2(15, new c2.LutExportRequest(this, stream, lutTitle(), downloads)));
    }

    /** The window's brightness: the system's (0), or a quarter to all of it. */
    public void applyBrightness() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = screenBrightness == 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : screenBrightness / 4.0f;
        activity.runOnUiThread(new WindowParamsTask(this, params, 0));
    }

    /** The resources speak the chosen language ("language"; empty: the device's). */
    public void applyLanguage() {
        String language = preferences.getString("language", "");
        android.content.res.Configuration config = new android.content.res.Configuration(resources.getConfiguration());
        config.setLocale(language.isEmpty() ? java.util.Locale.getDefault() : new java.util.Locale(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** A white balance colour temperature as the RGB of its light, each 1 to 255 (blackbody fit). */
    public static float[] kelvinToRgb(int kelvin) {
        double t = kelvin / 100.0;
        double red = t <= 66 ? 255 : 329.698727446 * Math.pow(t - 60, -0.1332047592);
        double green = t <= 66 ? 99.4708025861 * Math.log(t) - 161.1195681661 : 288.1221695283 * Math.pow(t - 60, -0.0755148492);
        double blue = t >= 66 ? 255 : t <= 19 ? 1 : 138.5177312231 * Math.log(t - 10) - 305.0447927307;
        return new float[]{DisplayUtils.clamp((float) red, 1, 255), DisplayUtils.clamp((float) green, 1, 255), DisplayUtils.clamp((float) blue, 1, 255)};
    }

    /** Shows a dialog of the screen; when it closes the system bars hide again (DismissCleanupListener). */
    public void showDialog(AlertDialogBuilder builder) {
        builder.setOnDismissListener(new DismissCleanupListener(this));
        dialogHost = builder.show();
    }

    public void stopBtLearning() {
        btLearnPair1First = btLearnPair1Second = btLearnPair2First = btLearnPair2Second = false;
        btLearnPair3First = btLearnPair3Second = false;
    }

    /** The remote's learned key pairs and the pair that acts, from the stored settings. */
    public void loadBtKeys() {
        btPair1FirstKey = preferences.getString("bt_pair1_first", null);
        btPair1SecondKey = preferences.getString("bt_pair1_second", null);
        btPair2FirstKey = preferences.getString("bt_pair2_first", null);
        btPair2SecondKey = preferences.getString("bt_pair2_second", null);
        btPair3FirstKey = preferences.getString("bt_pair3_first", null);
        btPair3SecondKey = preferences.getString("bt_pair3_second", null);
        int pair = preferences.getInt("bt_active_pair", 0);
        btPair1Active = pair == 1;
        btPair2Active = pair == 2;
        btPair3Active = pair == 3;
        bluetoothStatusView.setText(pair == 0 ? "BT" : "BT " + pair);
    }

    public void saveBtKeys() {
        preferences.edit().putString("bt_pair1_first", btPair1FirstKey).putString("bt_pair1_second", btPair1SecondKey)
                .putString("bt_pair2_first", btPair2FirstKey).putString("bt_pair2_second", btPair2SecondKey)
                .putString("bt_pair3_first", btPair3FirstKey).putString("bt_pair3_second", btPair3SecondKey).apply();
    }

    // ---- Bluetooth remote and custom keys -------------------------------------------------------

    /** Services (and characteristics) every device has that carry no keys: generic access, generic attribute, device information. */
    public static String ignoredUuidFirst = "00001800-0000-1000-8000-00805f9b34fb";
    public static String ignoredUuidSecond = "00001801-0000-1000-8000-00805f9b34fb";
    public static String ignoredUuidThird = "0000180a-0000-1000-8000-00805f9b34fb";
    /**
     * The hardware key each key of the remote's pairs stands for (AppEvents.trigger 16-21, the
     * first and second key of pairs 1-3): the volume keys, the zoom keys, the camera key.
     */
    public static final int[] REMOTE_KEY_CODES = {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_ZOOM_IN, KeyEvent.KEYCODE_ZOOM_OUT, KeyEvent.KEYCODE_CAMERA, KeyEvent.KEYCODE_CAMERA};
    /** A custom button's presses in its JSON entry, in the order of FunctionSelectListener's types 1-3. */
    public static final String[] PRESS_KINDS = {"shortButton", "longButton", "doubleButton"};
    /** What a scan and a link need: scan and connect from Android 12, the location before. */
    public static final String[] BT_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    public static final int REQUEST_BLUETOOTH = 2;

    public static String lastBtDeviceAddress;
    public View btDeviceList;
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
    /** The learned key codes of the custom buttons, each with its button's position in buttonsArray. */
    public Map<String, Integer> buttonCodes = new ConcurrentHashMap<>();
    /** The custom buttons (setting "custom_buttons"). */
    public JSONArray buttonsArray = new JSONArray();
    public List<BluetoothGatt> connectedGatts = new CopyOnWriteArrayList<>();
    /** Every link made, connected or still waiting, closed when the screen goes. */
    public List<BluetoothGatt> btLinks = new CopyOnWriteArrayList<>();
    public List<PercentFormatter> discoveredDevices = new ArrayList<>();
    public LinearLayout buttonLayout;
    public List<String> knownAddresses = new ArrayList<>();
    public BluetoothLeScanner btScanner;
    public BleScanCallback btScanCallback;
    /** Whether the saved remote is already waited for in the background (handleBtConnectionError). */
    public boolean btWaiting;

    /** Finds the indicators and the custom buttons' list, shows the stored buttons and connects the saved remote. */
    public void bindBluetoothViews(View root) {
        leftIndicator = root.findViewById(R.id.left_indicator);
        rightIndicator = root.findViewById(R.id.right_indicator);
        buttonLayout = root.findViewById(R.id.button_layout);
        try {
            buttonsArray = new JSONArray(preferences.getString("custom_buttons", "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        indexButtonCodes();
        refreshButtonRows();
        // A tap beside the learning custom button ends its learning.
        spinnerOverlay.setOnClickListener(view -> closeOverlay());
        String saved = preferences.getString("bt_device", null);
        if (saved != null && hasBtPermissions() && btAdapterOn() != null) {
            connectBtDevice(saved, false);
        }
    }

    public boolean hasBtPermissions() {
        for (String permission : BT_PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The device's Bluetooth adapter while it is on, otherwise null. */
    public BluetoothAdapter btAdapterOn() {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled() ? adapter : null;
    }

    /** Starts the LE scan (the Bluetooth panel opens): BleScanCallback lists the devices it finds. Asks for the permissions first. */
    public void startBtScan() {
        if (!hasBtPermissions()) {
            requestPermissions(BT_PERMISSIONS, REQUEST_BLUETOOTH);
            return;
        }
        BluetoothAdapter adapter = btAdapterOn();
        if (adapter == null) {
            showToast(R.string.bt_off, Toast.LENGTH_SHORT);
            return;
        }
        if (btScanner == null) {
            btScanner = adapter.getBluetoothLeScanner();
            btScanCallback = new BleScanCallback(this);
            btScanner.startScan(btScanCallback);
            activity.runOnUiThread(new ViewUpdateTask2(this, 9));
        }
    }

    /** Stops the LE scan (the menu closes). */
    public void stopBtScan() {
        if (btScanner == null) {
            return;
        }
        // With Bluetooth switched off meanwhile the system has ended the scan, and stopScan throws.
        if (btAdapterOn() != null) {
            btScanner.stopScan(btScanCallback);
        }
        btScanner = null;
        updateBtStatus(this);
    }

    /** Connects the remote at address (its row tapped, the saved remote at start); autoConnect connects whenever it comes in reach. */
    public void connectBtDevice(String address, boolean autoConnect) {
        BluetoothDevice device = btAdapterOn().getRemoteDevice(address);
        if (!knownAddresses.contains(address)) {
            knownAddresses.add(address);
            discoveredDevices.add(new PercentFormatter(device.getName(), address));
        }
        activity.runOnUiThread(new ViewUpdateTask2(this, 11));
        btLinks.add(device.connectGatt(context, autoConnect, new GattCallback(this, device), BluetoothDevice.TRANSPORT_LE));
    }

    /** A tap on a device row: a connected device disconnects, another one connects. */
    public void onBtDeviceClick(String address) {
        for (BluetoothGatt gatt : connectedGatts) {
            if (gatt.getDevice().getAddress().equals(address)) {
                gatt.disconnect();
                return;
            }
        }
        if (btAdapterOn() != null) {
            connectBtDevice(address, false);
        }
    }

    /** The screen goes: the scan stops and every link closes. */
    public void closeBluetooth() {
        stopBtScan();
        for (BluetoothGatt gatt : btLinks) {
            gatt.close();
        }
    }

    /**
     * A link ended before its setup did (the remote is off or out of reach): unless a remote is
     * connected, the saved remote is waited for in the background, once per screen.
     */
    public void handleBtConnectionError() {
        String saved = preferences.getString("bt_device", null);
        if (saved != null && !btWaiting && connectedGatts.isEmpty()) {
            btWaiting = true;
            handler.post(() -> connectBtDevice(saved, true));
        }
    }

    /** The device list shows again (on the UI thread). */
    public static void refreshBtDevices(CameraController controller) {
        controller.activity.runOnUiThread(controller::refreshDeviceList);
    }

    /** One row per device found or connected (selected while connected), tagged by its address; a tap connects or disconnects it. */
    public void refreshDeviceList() {
        ViewGroup list = (ViewGroup) btDeviceList;
        list.removeAllViews();
        for (PercentFormatter device : discoveredDevices) {
            Button row = new Button(context);
            row.setText(device.name == null ? device.address : device.name + "  " + device.address);
            row.setTag("bt_device_" + device.address.replace(" ", "").replace(":", "_").toLowerCase());
            row.setOnClickListener(view -> onBtDeviceClick(device.address));
            boolean connected = false;
            for (BluetoothGatt gatt : connectedGatts) {
                connected |= gatt.getDevice().getAddress().equals(device.address);
            }
            row.setSelected(connected);
            list.addView(row);
        }
    }

    /** A device row shows whether its device is connected; a device without a row (null) is skipped. */
    public void setDeviceViewState(View view, boolean enabled) {
        if (view != null) {
            activity.runOnUiThread(() -> view.setSelected(enabled));
        }
    }

    /** The overlay's Bluetooth mark shows while a remote is connected; without one the status button shows the idle or searching icon. */
    public static void updateBtStatus(CameraController controller) {
        controller.activity.runOnUiThread(() -> {
            boolean connected = !controller.connectedGatts.isEmpty();
            controller.overlay.iconBoxEnabled = connected;
            controller.overlay.layoutRows();
            controller.overlay.dirty = true;
            if (!connected) {
                new ViewUpdateTask2(controller, controller.btScanner != null ? 9 : 10).run();
            }
        });
    }

    /**
     * A key of the remote's active pair (AppEvents.trigger 16-21) is a press of the hardware key
     * it stands for: MainActivity runs that key's action (use_volume_keys_action,
     * use_zoom_keys_action, use_camera_keys_action).
     */
    public void pressRemoteKey(int action) {
        int keyCode = REMOTE_KEY_CODES[action - 16];
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * A key code of the remote ("uuid:payload") or of a hardware key ("keyCode:action"): a custom
     * button learning takes it, a learned one runs its button (on the UI thread). False when no
     * custom button wants it.
     */
    public boolean onCustomKey(String code) {
        boolean learning = shortSpinnerOpen || longSpinnerOpen || doubleSpinnerOpen;
        Integer index = buttonCodes.get(code);
        if (!learning && index == null) {
            return false;
        }
        activity.runOnUiThread(() -> {
            if (learning) {
                learnCustomKey(code);
                return;
            }
            for (String kind : PRESS_KINDS) {
                JSONObject press = buttonsArray.optJSONObject(index).optJSONObject(kind);
                if (code.equals(press.optString("codeDown"))) {
                    runKeyFunction(press.optInt("funcDown"));
                }
                if (code.equals(press.optString("codeUp"))) {
                    runKeyFunction(press.optInt("funcUp"));
                }
            }
        });
        return true;
    }

    /**
     * The press a learn button opened (ButtonClickListener 1-3) takes its codes: the first one is
     * the key's press (codeDown), the next its release (codeUp). Then its function list opens and
     * the next press kind can learn.
     */
    public void learnCustomKey(String code) {
        int kind = shortSpinnerOpen ? 0 : longSpinnerOpen ? 1 : 2;
        Spinner spinner = buttonLayout.findViewById(kind == 0 ? shortSpinnerId : kind == 1 ? longSpinnerId : doubleSpinnerId);
        int index = ((Map<String, Integer>) spinner.getTag()).get("index");
        boolean first = kind == 0 ? shortSpinnerTouched : kind == 1 ? longSpinnerTouched : doubleSpinnerTouched;
        shortSpinnerTouched = longSpinnerTouched = doubleSpinnerTouched = false;
        try {
            buttonsArray.optJSONObject(index).optJSONObject(PRESS_KINDS[kind]).put(first ? "codeDown" : "codeUp", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (first) {
            return;
        }
        closeOverlay();
        if (kind < 2) {
            buttonLayout.findViewById(kind == 0 ? longButtonId : doubleButtonId).setEnabled(true);
        }
        spinner.setEnabled(true);
        saveCustomButtons();
        spinner.performClick();
    }

    /**
     * Runs a custom button's function code (FunctionSelectListener: function n presses with 2n-1
     * and releases with 2n): 1 record (starts or stops at the release), 2 snapshot (at the
     * release), 3 and 4 focus to the near or far limit, 5 and 6 zoom in or out (while held).
     */
    public void runKeyFunction(int code) {
        switch (code) {
            case 2:
                if (isRecording) {
                    stopRecording();
                } else {
                    startRecording("customButton");
                }
                return;
            case 4:
                takeSnapshot();
                return;
            case 5:
            case 7:
                if (focusMode.equalsIgnoreCase("manual")) {
                    startFocusMove(code == 5 ? R.id.focus_top_limit : R.id.focus_bottom_limit);
                    onFocusMoveStarted();
                }
                return;
            case 6:
            case 8:
                stopFocusMove();
                onFocusMoveStopped();
                return;
            case 9:
            case 11:
                startZoomMove(code == 9 ? R.id.zoom_top_limit : R.id.zoom_bottom_limit);
                return;
            case 10:
            case 12:
                stopZoomMove();
                return;
            default:
        }
    }

    /** Adds a custom button with nothing learned or bound; its row's short press learns first. */
    public void addCustomButton() {
        JSONObject entry = new JSONObject();
        try {
            for (String kind : PRESS_KINDS) {
                entry.put(kind, new JSONObject().put("codeDown", "").put("codeUp", "").put("funcDown", 0).put("funcUp", 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        buttonsArray.put(entry);
        addButtonRow(buttonsArray.length() - 1);
        saveCustomButtons();
    }

    /** Stores the custom buttons and indexes their codes again. */
    public void saveCustomButtons() {
        preferences.edit().putString("custom_buttons", buttonsArray.toString()).apply();
        indexButtonCodes();
    }

    public void indexButtonCodes() {
        buttonCodes.clear();
        for (int index = 0; index < buttonsArray.length(); index++) {
            for (String kind : PRESS_KINDS) {
                JSONObject press = buttonsArray.optJSONObject(index).optJSONObject(kind);
                for (String code : new String[]{press.optString("codeDown"), press.optString("codeUp")}) {
                    if (!code.isEmpty()) {
                        buttonCodes.put(code, index);
                    }
                }
            }
        }
    }

    /** The custom buttons' rows, made again from buttonsArray. */
    public void refreshButtonRows() {
        buttonLayout.removeAllViews();
        for (int index = 0; index < buttonsArray.length(); index++) {
            addButtonRow(index);
        }
    }

    /**
     * The row of custom button index: per press kind a learn button (ButtonClickListener 1-3,
     * usable once the kind before has learned) and its function list (FunctionSelectListener,
     * usable once learned), then the remove button (ButtonClickListener 4).
     */
    public void addButtonRow(int index) {
        JSONObject entry = buttonsArray.optJSONObject(index);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setId(View.generateViewId());
        int[] learnIds = {View.generateViewId(), View.generateViewId(), View.generateViewId()};
        int[] spinnerIds = {View.generateViewId(), View.generateViewId(), View.generateViewId()};
        Map<String, Integer> learnTag = new HashMap<>();
        learnTag.put("longButtonID", learnIds[1]);
        learnTag.put("doubleButtonID", learnIds[2]);
        learnTag.put("shortSpinnerID", spinnerIds[0]);
        learnTag.put("longSpinnerID", spinnerIds[1]);
        learnTag.put("doubleSpinnerID", spinnerIds[2]);
        String[] labels = resources.getStringArray(R.array.button_presses);
        for (int kind = 0; kind < PRESS_KINDS.length; kind++) {
            JSONObject press = entry.optJSONObject(PRESS_KINDS[kind]);
            Button learn = new Button(context);
            learn.setId(learnIds[kind]);
            learn.setText(labels[kind]);
            learn.setTag(learnTag);
            learn.setEnabled(kind == 0 || !entry.optJSONObject(PRESS_KINDS[kind - 1]).optString("codeUp").isEmpty());
            learn.setOnClickListener(new ButtonClickListener(this, kind + 1));
            Spinner spinner = new Spinner(context);
            spinner.setId(spinnerIds[kind]);
            spinner.setAdapter(new ArrayAdapter<>(context, R.layout.spinner, R.id.spinner_text_view,
                    resources.getStringArray(R.array.button_functions)));
            // The list names the functions from the last one (position 1 is function 6).
            int funcDown = press.optInt("funcDown");
            int position = funcDown == 0 ? 0 : 7 - (funcDown + 1) / 2;
            spinner.setSelection(position);
            Map<String, Integer> spinnerTag = new HashMap<>();
            spinnerTag.put("index", index);
            spinnerTag.put("type", kind + 1);
            spinnerTag.put("selectedFunction", position);
            spinner.setTag(spinnerTag);
            spinner.setEnabled(!press.optString("codeUp").isEmpty());
            spinner.setOnItemSelectedListener(new FunctionSelectListener(this, spinner));
            LinearLayout line = new LinearLayout(context);
            line.addView(learn);
            line.addView(spinner);
            row.addView(line);
        }
        Button remove = new Button(context);
        remove.setText(R.string.custom_button_remove);
        Map<String, Integer> removeTag = new HashMap<>();
        removeTag.put("buttonsID", row.getId());
        removeTag.put("index", index);
        remove.setTag(removeTag);
        remove.setOnClickListener(new ButtonClickListener(this, 4));
        row.addView(remove);
        buttonLayout.addView(row);
    }

    // ---- Files and housekeeping -----------------------------------------------------------------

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
        updateAudioPreview();
    }

    public void stopHousekeeping() {
        uiActive = false;
        activity.unregisterReceiver(headsetReceiver);
        activity.unregisterReceiver(usbReceiver);
        if (Build.VERSION.SDK_INT >= 29) {
            context.getSystemService(PowerManager.class).removeThermalStatusListener(thermalListener);
        }
        executorA.cancel();
        stopSco();
        stopAudioPreview();
    }

    /** Whether a Bluetooth headset's microphone (SCO) is connected. */
    public boolean hasBluetoothHeadset() {
        for (AudioDeviceInfo device : context.getSystemService(AudioManager.class).getDevices(AudioManager.GET_DEVICES_INPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    /** The Bluetooth headset becomes the sound input (audioSourceIndex 1): SCO starts, and scoConnectReceiver waits for its link. */
    public void startSco() {
        audioSourceIndex = 1;
        scoActive = false;
        activity.registerReceiver(scoConnectReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        AudioManager audio = context.getSystemService(AudioManager.class);
        audio.startBluetoothSco();
        audio.setBluetoothScoOn(true);
    }

    /** The Bluetooth headset, while it is the sound input, stops being it: its receiver goes and SCO stops. */
    public void stopSco() {
        if (audioSourceIndex > 0) {
            activity.unregisterReceiver(scoActive ? scoDisconnectReceiver : scoConnectReceiver);
            AudioManager audio = context.getSystemService(AudioManager.class);
            audio.setBluetoothScoOn(false);
            audio.stopBluetoothSco();
            audioSourceIndex = 0;
        }
    }

    /**
     * Lists the videos of the output folder and, on a volume written through its tree, of the
     * tree's folder, newest first; their thumbnails load off the UI thread.
     */
    public void showVideoList() {
        loadThumbnails = true;
        new VideoListAdapter(this).fill(videoList, outputFolder(), treeFolder());
    }

    /** The folder of the granted tree that the chosen volume is written through (createOutputFile), or null. */
    public File treeFolder() {
        Uri tree = treeStorage ? grantedTree(selectedUuid) : null;
        if (tree == null) {
            return null;
        }
        String id = DocumentsContract.getTreeDocumentId(tree);
        return new File(storageRoot(), id.substring(id.indexOf(':') + 1));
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
        storage.saveStorage();
    }

    /**
     * The picker granted a document tree: the grant is kept, and the volume it is on, when the file
     * panel lists it as written through a tree, takes the recordings; the panel shows the choice.
     */
    public void keepTree(Uri tree) {
        context.getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        for (StorageVolume volume : getStorageVolumes(context).get("thirty")) {
            if (DocumentsContract.getTreeDocumentId(tree).startsWith(volume.getUuid() + ":")) {
                applyVolume(volume.getUuid(), true);
            }
        }
        openFolder(this);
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
        item.setOnClickListener(new OptionClickListener(controller, volumeKey(volume),
                !"thirty".equals(label) || controller.grantedTree(volumeKey(volume)) != null, label));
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

    /**
     * The volumes changed: a chosen volume that is gone gives way to the primary one; a chosen one
     * of the "thirty" kind is written through its document tree.
     */
    public void refreshStorage(Context context) {
        for (Map.Entry<String, ArrayList<StorageVolume>> kind : getStorageVolumes(context).entrySet()) {
            for (StorageVolume volume : kind.getValue()) {
                if (volumeKey(volume).equalsIgnoreCase(selectedUuid)) {
                    treeStorage = kind.getKey().equals("thirty");
                    return;
                }
            }
        }
        selectedUuid = null;
        treeStorage = false;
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

    /**
     * Starts the audio preview: level meter and monitor output (CameraTask2 case 7, its loop on a
     * thread of its own). One loop runs at a time: a stopped one ends after its read, and the new
     * one waits for that.
     */
    public void startAudioPreview() {
        audioMonitorRunning = true;
        Thread previous = audioPreview;
        audioPreview = new Thread(() -> {
            try {
                if (previous != null) {
                    previous.join();
                }
                new CameraTask2(this, 7).run();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "AudioPreview");
        audioPreview.start();
    }

    /**
     * Monitoring follows its level: the monitor track plays while the level is up, and the audio
     * preview runs while it is above its threshold, the screen shows and nothing records.
     */
    public void updateAudioPreview() {
        applyMonitoringLevel();
        if (monitorVolume <= minMonitorVolume) {
            stopAudioMonitor();
        } else if (monitorTrack == null) {
            createMonitorTrack();
        } else if (monitorTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            startMonitorTrack();
        }
        if (monitorVolume <= monitorVolumeThreshold || !uiActive || isRecording) {
            stopAudioPreview();
        } else if (!audioMonitorRunning) {
            startAudioPreview();
        }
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
