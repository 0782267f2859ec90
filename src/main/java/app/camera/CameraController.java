package app.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.usb.UsbManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.LayoutInflater;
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
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.AppStorage;
import lv.brivirio.mcpro24fps.MCJobService;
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
    }

    @Override
    public void onPause() {
        N.e = Lifecycle.State.STARTED;
        stopHousekeeping();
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

    public void startRecording(String source) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void stopRecording() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void takeSnapshot() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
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
    public static Boolean APPLY_ALL;
    public static double captureFps;
    public static Rational[] COLOR_TRANSFORM_MATRIX;
    public static int cropHeight;
    public static int cropWidth;
    public static int DEFAULT_SCENE;
    public static int defaultAntiband;
    public static Float defaultFocal;
    public static int defaultFocalMode;
    public static Integer defaultLevel;
    public static Integer defaultShading;
    public static float desqueezeFactor;
    public static String deviceBrand;
    public static int displayMode;
    public static Integer distanceUnitSetting;
    public static Boolean enabledFlag;
    public static int expiType;
    public static int expiValue;
    public static Integer expMode;
    public static Integer expType;
    public static int fallbackA;
    public static int fallbackB;
    public static int fixedFrameTiming;
    public static int focalLengthIndex;
    public static boolean FORCE_COLOR_TRANSFORM;
    public static boolean forceMode;
    public static boolean forceSessionKeys;
    public static Integer fpsCounterMode;
    public static Range<Integer> fpsRange;
    public static Integer frameRate;
    public static boolean highSpeedMode;
    public static boolean keepSession;
    public static long lastTs;
    public static int lastUs;
    public static String MANUFACTURER;
    public static Integer MAX_FPS;
    public static Integer offsetSteps;
    public static Integer orientationLockMode;
    public static boolean playStartSound;
    public static Size PREVIEW_SIZE;
    public static float previewDesqueezeFactor;
    public static Integer previewDesqueezeMode;
    public static Integer previewMode;
    public static int rangeSteps;
    public static int retryCount;
    public static Integer sceneMode;
    public static Integer sessionKind;
    public static Integer sessionMode;
    public static SoundPool soundPool;
    public static Integer sourceRate;
    public static int startSoundId;
    public static int stateKey;
    public static Integer targetFps;
    public static int tonemapMode;
    public static int unitScale;
    public static boolean useSessionConfig;
    public static String vendor;
    public static String videoCodec;
    public static Integer videoFps;
    public static Size videoSize;
    public static Size[] videoSizes;
    public static Float ZOOM_SCALE;
    public static String zoomTag;
    public static Float zoomValue;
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
    public List<String> availableKeys;
    public ArrayList<Integer> availableModes;
    public float[] availableValues;
    public boolean avcSupported;
    public List<Integer> awbModeNames;
    public List<Integer> awbModes;
    public boolean awbSupported;
    public boolean busy;
    public View busyIndicator;
    public boolean camera2Active;
    public CameraDevice cameraDevice;
    public Semaphore cameraLock;
    public CameraManager cameraManager;
    public CameraSession cameraSession;
    public boolean capabilityFlag;
    public CameraCaptureSession captureSession;
    public CameraCharacteristics characteristics;
    public boolean colorCorrectionFlag;
    public boolean colorGains;
    public List<Integer> colorTabIds;
    public List<String> colorTabNames;
    public List<String> colorTabValues;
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
    public List<String> excludedKeys;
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
    public String focusOverride;
    public boolean forceFlash;
    public double frameRateRatio;
    public double frameScale;
    public double frameScaleInverse;
    public FrameStats frameStats;
    public long frameTimeOffsetUs;
    public FrameTimer frameTimer;
    public boolean frontCamera;
    public boolean frontFacing;
    public boolean hasAeComp;
    public boolean hasAeManual;
    public boolean hasColorTabs;
    public boolean hdrActive;
    public boolean hdrEnabled;
    public List<Size> highRes;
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
    public List<Size> lowRes;
    public boolean manualAllowed;
    public boolean manualExposure;
    public Integer maxAeRegions;
    public Integer maxAfRegions;
    public Integer maxIso;
    public MeteringRectangle[] meteringRegions;
    public boolean mfnrEnabled;
    public List<Size> midRes;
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
    public List<String> pendingKeys;
    public boolean pendingStop;
    public boolean pendingUpdate;
    public SharedPreferences prefs;
    public PresentationWindow presentation;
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
    public int[] settingFlags;
    public boolean setupReady;
    public boolean shadingFast;
    public boolean shadingHigh;
    public boolean shadingOff;
    public boolean shootingModeOverride;
    public boolean showingProgress;
    public List<Size> sizes24;
    public List<Size> sizes25;
    public List<Size> sizes30;
    public int skippedFrameCount;
    public int sourceMode;
    public Boolean stopRequested;
    public int[] supportedFlags;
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
    public List<Long> videoTimestamps;
    public int warmupFrameCount;
    public TextView warningText;
    public PresentationWindow window;
    public boolean zoomLimitA;
    public boolean zoomLimitB;

    public static void addFrameInterval(CameraController controller, long value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyAeKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyAeLock(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyAeMode(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyAfMode(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyAntiBanding() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyAwbMode(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyCharacteristics(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyColorCorrection() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyColorEffect(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyCropRegion() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyEdgeMode() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyExposureKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyFlags(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyFlashMode() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyFlashMode(CameraController controller) {
        controller.applyFlashMode();
    }

    public static void applyFocusKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyFocusRegions() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyFpsRange() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyHdr() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyHdrKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyHotPixel() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyLensPosition() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyLimits(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyManualControls() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyNoiseKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyNoiseReduction() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyOis() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyOrientationLock() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyOverrides() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyRequest(CaptureRequest.Builder builder, boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyRequestKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applySceneMode(int value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applySensorKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void applyStabilization() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyStabilization(CameraController controller) {
        controller.applyStabilization();
    }

    public void applyTonemap() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void applyVendorKeys(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public MediaFormat buildFormat(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static boolean canUseConstrained(Integer value, Range<Integer> range, CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void captureOnce(CaptureRequest.Builder builder) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void clearFocusRegions() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void clearPending() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static int combineRotation(int value, int value2) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public Size computeOutputSize(boolean enabled, int value, int value2, Size size, boolean enabled2) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public Size computePreviewSize(boolean enabled, int value, int value2, Size size, boolean enabled2) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public int computeRangeCount(boolean enabled, int value, boolean enabled2, boolean enabled3) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public Size computeSize(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public long computeTs() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void configureSurfaces(Surface surface, Size size, Surface surface2, Size size2, Surface surface3, Size size3) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean createMuxer() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void createSessionWithOutputs(CameraController controller, int value, List<OutputConfiguration> list, PreviewSessionCallback previewSessionCallback) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void fillKeys(List<String> list) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void finishSetup() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void focusAuto() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void focusManual() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void focusTouch() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public Integer getApiLevel() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static CameraDevice getCameraDevice(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static long getCurrentTimestamp(CameraController controller) {
        return controller.currentTimestamp;
    }

    public static Integer getFeatureValue(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static DecimalFormat getFpsFormat(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static String getFpsSuffix(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static double getFrameCount(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static int getFrameCounter(CameraController controller) {
        return controller.frameCounter;
    }

    public static float getHyperfocalDistance(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static double getIntervalSum(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static String getPhysicalCameraId(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public float getPreviewAspect() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static long getPreviousTimestamp(CameraController controller) {
        return controller.previousTimestamp;
    }

    public static CaptureRequest.Builder getRequestBuilder(CameraController controller) {
        return controller.captureRequestBuilder;
    }

    public static Size getScreenSize(MainActivity mainActivity) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static int getSessionType(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static boolean hasCapability(CameraCharacteristics cameraCharacteristics, int value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean hasFrameDecimation() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean hasPendingFile() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void incrementFrameCount(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void incrementFrameCounter(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isAdaptive() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isControlsHidden() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isKeySupported(CaptureRequest.Key key) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isOffspeed() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public static boolean isReprocessing(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isValid(CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static boolean isVendorQuirk(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean isVideoMode() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static String normalizeBuild(String text) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void notifyFailure(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void onPreviewReady() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void onSurfaceReady() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void persist() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void prepareImage() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void prepareSession() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void prepareVideo() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean prepareWindow(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void refreshState() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void reopen() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void requestFocus(int value, float value2, float value3) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetAutoExposure() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void resetCamera(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetCapture() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void resetCaptureState(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetColor() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetExposure() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void resetFrameCount(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetFrameStats() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void resetIntervalSum(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetManualControls() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetPipeline() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetSpeed() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetState() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetSurfaces() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void resetVideo() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void restartPreview() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void restartPreview(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void restartPreview(Context context) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void restartPreview(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void restartPreviewLegacy(CameraController controller, boolean enabled, Size size) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void restartPreview(CameraController controller, boolean enabled, Size size) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    /** Marks that the external display changed, so the presentation is set up again. */
    public void setDisplayChanged(boolean changed) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void restartWithRetry(int value, boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void scheduleAction(int value, String text, boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void scheduleRetry(CameraController controller, long value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void scheduleRetry2(CameraController controller, long value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void scheduleTimer(FrameTimer frameTimer) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void selectFocus(int value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setCaptureResultReceived(CameraController controller, Boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void setControlsEnabled(boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setCurrentTimestamp(CameraController controller, long value) {
        controller.currentTimestamp = value;
    }

    public void setPreviewMode(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setPreviousTimestamp(CameraController controller, long value) {
        controller.previousTimestamp = value;
    }

    public void setRepeatingRequest(CaptureRequest.Builder builder, boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setSensitivity(CameraController controller, Integer value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setSessionFlag(CameraController controller, boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setSessionModeValue(CameraController controller, int value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void setTorch(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupCapture(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupFocus(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupLensFacing(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupPreview(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage1(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage10(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage11(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage12(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage13(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage14(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage15(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage16(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage17(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage17b(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage18(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage2(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage3(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage4(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage5(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage6(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage7(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage8(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupStage9(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setupVideo(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void setVendorFrameDuration(CameraController controller, int value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void showError(String text, int value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void startPreview() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void startPreview(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void startTimer() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void stopTouchFocus() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static boolean supportsFeature(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static float toDistanceUnit(Integer value) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static int[] toIntArray(ArrayList<Integer> arrayList) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateBurst(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateCropProportions() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateFrameRateRange() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateManualControls(boolean enabled) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateSettings() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public static void updateSettings(CameraController controller) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateState() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public void updateZoom() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }

    public boolean usesHalfRate() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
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

    public static void applyOrientation(CameraController controller, CameraCharacteristics cameraCharacteristics) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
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

    public void applyZoom() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    public static void applyZoom(CameraController controller) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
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
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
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
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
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
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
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

    public void stopPreview() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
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

    public static int audioBufferCount;
    public static int audioBufferSize;
    public static boolean audioGainBoost;
    public static Integer audioMeterMode;
    public static Integer audioMode;
    public static boolean audioMonitorRunning;
    public static int audioSourceSetting;
    public static Integer baseBitrate;
    public static int bufferSeconds;
    public static int bytesPerFrame;
    public static String codecId;
    public static String codecName;
    public static int colorRange;
    public static int colorStandard;
    public static int colorTransfer;
    public static boolean curveEnabled;
    public static int curveMode;
    public static String fileName;
    public static Integer firstOptionValue;
    public static Integer formatCode;
    public static int framesPerBuffer;
    public static boolean gyroBufferEnabled;
    public static Integer gyroLogMode;
    public static boolean keepAnalyticsWhileRecording;
    public static Integer outputMode;
    public static boolean pcmMuxEnabled;
    public static ExecutorService recordExecutor;
    public static Double recordFps;
    public static Integer recordMode;
    public static Integer recordSetting;
    public static Boolean sharedFlag;
    public static Integer showBitrate;
    public static Integer showCodec;
    public static boolean useAlternateSwitch;
    public static boolean useAsyncMuxer;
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
    public List<Long> audioTimestamps;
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
    public MediaCodec.BufferInfo bufferInfo;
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
    public ByteBuffer endOfStreamBuffer;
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
    public SimpleDateFormat longFormat;
    /** The video encoder, reset or released and prepared again when a recording ends. */
    public MediaPipeline mediaPipeline;
    public AudioTrack monitorTrack;
    public int monitorVolumeThreshold;
    public BufferMuxer muxer;
    public List<RecordingMessenger> muxerMessengers;
    public List<RecordingSession> muxerSessions;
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
    public RecordStateListener recordStateListener;
    public Surface recordSurface;
    public int remainingBytes;
    public double secondTimeScale;
    public int segmentIndex;
    public ByteBuffer sensorData;
    public boolean sensorEnabled;
    public SimpleDateFormat shortFormat;
    public boolean skipFrame;
    public long startMillis;
    public long startTime;
    public String statusMessage;
    public TextView statusText;
    public int statusValue;
    public boolean stopAudioEncoder;
    public Boolean stopped;
    public boolean stopVideoEncoder;
    public boolean switchingMode;
    public boolean syncPending;
    public Integer targetBitrate;
    public Integer tickCount;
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

    public void abortRecording() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void addBytesWritten(CameraController controller, int value) {
        controller.bytesWritten += value;
    }

    public static void addDrift(CameraController controller, double value) {
        controller.drift += value;
    }

    public static void addTimeBase(CameraController controller, long value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void applyFirstCurveToBytes(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void applyFirstCurveToValues(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void applyOutputMode(boolean enabled) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void applySecondCurveToBytes(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void applySecondCurveToValues(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void applyToneCurve(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void applyToneCurveAlt(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public String audioSourceLabel(int value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void clearRecordTimer() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void closeWriter(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public MediaCodec createEncoder(MediaFormat mediaFormat, EncoderCallback encoderCallback, Handler handler, boolean enabled) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static Uri createMediaUri(CameraController controller, Context context, String text, String text2, String text3, int value, int value2) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static Uri createOutputFile(CameraController controller, Context context, String text, String text2, int value, int value2) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void filterBytesPrimary(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void filterBytesSecondary(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void filterFloatsPrimary(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void filterFloatsSecondary(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void finalizeFile() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void finalizeFile(CameraController controller, File file, int value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void finishRecording(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static long getArmTime(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static int getAudioInputSource(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static Integer getAudioSource(CameraController controller) {
        return controller.audioSource;
    }

    public Integer getBitDepth() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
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

    public float[] getCurveSamples() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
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

    public static Integer getSampleRate(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public int[] getSampleRates() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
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

    public static AudioTrack getWriter(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void hideAudioMeter() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void incrementChunkCount(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static boolean isAsync(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static boolean isBufferFailed(CameraController controller) {
        return controller.bufferFailed;
    }

    public boolean isCodecSupported(String text, boolean enabled) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public boolean isHdrEnabled() {
        return hdrEnabled;
    }

    public boolean isHighBitrateAllowed() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static boolean isRecording(CameraController controller) {
        return isRecording;
    }

    public static void logRecordingEvent(CameraController controller, String text) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void logStats() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void mapToneValues(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void mapToneValuesAlt(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void markBufferFailed(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void notifyStarted(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void onBufferError() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void onEncoderFormatReady() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void onSpaceExhausted() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static MediaCodec prepareCodec(CameraController controller, MediaFormat mediaFormat) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void prepareRecording() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void prepareRecordingUi() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void refreshInfoPanel(boolean enabled) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void releaseAudioRecord(CameraController controller, AudioRecord audioRecord) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void resetOutputMode() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public int resolveAudioSource() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void scaleBytesPrimary(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void scaleBytesSecondary(CameraController controller, byte[] bytes, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void scaleFloatsPrimary(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void scaleFloatsSecondary(CameraController controller, float[] floats, float value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void setCodec(CameraController controller, MediaCodec mediaCodec) {
        controller.audioCodec = mediaCodec;
    }

    public static void setFilenameSaf(CameraController controller, String text) {
        controller.filenameSaf = text;
    }

    public static void setFileStream(CameraController controller, FileOutputStream fileOutputStream, int value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void setFirstTime(CameraController controller, long value) {
        controller.firstTime = value;
    }

    public void setRecordButtonActive(boolean enabled) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void setTimeBase(CameraController controller, long value) {
        controller.timeBase = value;
    }

    public static void setUriSaf(CameraController controller, Uri uri) {
        controller.uriSaf = uri;
    }

    /** A short message over the screen; duration as for Toast (0 short, 1 long). */
    public void showMessage(String text, int duration) {
        showToast(text, duration);
    }

    public void showMessage(int value, int value2) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void showMessage(CameraController controller, String text, int value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void showMessageRes(int value, int value2) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void startEncoders(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void startGyroLogging() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void startMuxerIfReady(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void startRecordTimer() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void stopAudioInput(CameraController controller, AudioRecord audioRecord) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void stopGyroLogging() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void stopRecording(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void stopRecordTimer() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void subtractDrift(CameraController controller, int value) {
        controller.drift -= value;
    }

    public static void switchMode(CameraController controller, boolean enabled, int value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void switchModeAlternate(CameraController controller, boolean enabled, int value) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void updateColorInfo() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void updateEncoderInfo() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void updateFocusTrigger() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void updateIndicators() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public void updateRecordButton() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    /** The overlay's REC mark shows from the recording's start until a stop is requested. */
    public void updateRecordIndicator() {
        if (overlay != null) {
            overlay.recBoxEnabled = !Boolean.TRUE.equals(stopRequested);
            overlay.layoutRows();
            overlay.dirty = true;
        }
    }

    public void updateStats() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static boolean usesFileOutput(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static boolean usesUri(CameraController controller) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    public static void writeHeader(CameraController controller, OutputStream outputStream, Integer value, int value2) {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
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

    /** Capture results carry the vendor's info array when the vendor tags are in use. */
    public static boolean usesVendorCaptureInfo(CameraController controller) {
        return controller.useVendorTags;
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

    public void closeCamera() {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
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

    public void setFocusMode(boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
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
