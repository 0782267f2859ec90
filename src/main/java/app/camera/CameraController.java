package app.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.TimerTask;

import lv.brivirio.mcpro24fps.MainActivity;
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

    // ---- Panels ---------------------------------------------------------------------------------

    public boolean settingsOpen;
    public boolean menuOpen;
    public boolean overlayOpen;
    public View mainView;
    public View settingsPanel;
    public View menuPanel;
    public View spinnerOverlay;

    // ---- Lifecycle ------------------------------------------------------------------------------

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        activity = (MainActivity) hostActivity;
        context = hostActivity;
        resources = hostActivity.getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.camera_screen, container, false);
        mainView = rootView.findViewById(R.id.main_view);
        settingsPanel = rootView.findViewById(R.id.settings_panel);
        menuPanel = rootView.findViewById(R.id.menu_panel);
        spinnerOverlay = rootView.findViewById(R.id.spinner_overlay);
        return rootView;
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
}
