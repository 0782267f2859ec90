/*
 * Hosts the CameraController screen in a full-screen window and routes touch and hardware keys to
 * it. onCreate forces the resources' locale and font scale, marks its intent with a created flag,
 * hides the system bars, and on a fresh start adds the controller to the container view. onResume
 * checks that flag, relaunching the activity whenever it resumes without passing through onCreate,
 * and stores the controller in the fragment field. dispatchKeyEvent maps back, volume, zoom,
 * camera and media keys to recording, snapshot, focus, zoom and step actions chosen in
 * preferences, tracking the last key state to ignore auto-repeat.
 */
package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.a_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.u_2;
import androidx.fragment.app.v_2;

import app.camera.CameraController;
import app.camera.Constants;

import events.AppEvents;

import insets.WindowInsetsHelper;

import java.util.Locale;

import lv.brivirio.mcpro24fps.red.R;

import z.b1_2;
import z.c1_2;

public class MainActivity extends v_2 {

    /**
     * Set in each onResume from the container; the touch and key handlers read it without a null
     * check, so they rely on onResume having run first.
     */
    public CameraController fragment;

    public MainActivity() {

    }

    /**
     * Reads hide_navigation_bar, which defaults to true; the status bar is always hidden, and the
     * navigation bar follows that setting.
     */
    public void hideSystemBars() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // From Android 11 the window insets controller is used; getInsetsController can return
        // null, so the hide and show calls are guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.prepareWindow(getWindow());
            boolean hideNavigationBar = sharedPreferences.getBoolean("hide_navigation_bar", true);
            if (hideNavigationBar) {
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                }
            } else {
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
                    getWindow().getInsetsController().show(WindowInsets.Type.navigationBars());
                }
            }

            WindowInsetsHelper.configureInsetsController(getWindow().getInsetsController());
        } else {
            boolean hideNavigationBar = sharedPreferences.getBoolean("hide_navigation_bar", true);
            if (hideNavigationBar) {
                // Before Android 11 the system UI flags do the same job; IMMERSIVE_STICKY lets a
                // swipe reveal the bars briefly before they hide again.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                // Without the HIDE_NAVIGATION flags, the navigation bar stays visible while the
                // status bar is hidden.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            c1_2.a(window, false);
        } else {
            b1_2.a(window, false);
        }

        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // The resources are forced to a Russian locale and a font scale of 1, regardless of the
        // device settings.
        configuration.setLocale(new Locale("ru"));
        configuration.fontScale = 1.0f; // float 1.0 / default

        // With a font scale of 1, scaledDensity equals density, so sp sizes render like dp: a
        // density of 2.75 gives a scaledDensity of 2.75 even if the user enlarged fonts.
        float noneScaledDensity = displayMetrics.density * configuration.fontScale;
        displayMetrics.scaledDensity = noneScaledDensity;
        resources.updateConfiguration(configuration,displayMetrics);

        // Marks this intent so that onResume can tell a resume that follows onCreate from one that
        // follows a stop.
        getIntent().setAction("mcpro24fpsIsCreated");

        hideSystemBars();

        // Only a fresh start, with no saved state, adds a new CameraController to the container
        // view; onResume later reads whatever controller that view holds.
        if (savedInstanceState == null) {
            l0_2 fragmentManager = ((u_2) o.b).o;
            a_2 backStackRecord = new a_2(fragmentManager);
            backStackRecord.e(R.id.container, new CameraController(), null, 2);
            backStackRecord.d(false);
        }

        // When dispatchKeyEvent passes volume keys on, they adjust the stream given by
        // Constants.volumeControlStream.
        setVolumeControlStream(Constants.volumeControlStream);
    }

    @Override
    public void onResume() {
        super.onResume();

        String action = getIntent().getAction();

        // A missing marker means this resume did not follow onCreate, so a fresh copy is started
        // with hidelogo set and this one finishes, with no transition animation. For example,
        // launch sets the marker, the first resume clears it, and a return from the background
        // then finds null and relaunches.
        if (action == null || !action.equals("mcpro24fpsIsCreated")) {
            Intent intent = new Intent(this, this.getClass());
            intent.putExtra("hidelogo", true);
            startActivity(intent);
            overridePendingTransition(0, 0);
            this.finish();
        } else {
            getIntent().setAction(null);
        }

        // Keeps the display on while the activity is in front; the flag is added again on every
        // resume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The container's current controller is cached here for the touch and key handlers.
        fragment = (CameraController) ((u_2) o.b).o.y(R.id.container);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stamps the latest touch time on the controller before normal dispatch, so every touch is
        // recorded even if a child view consumes it.
        fragment.lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final CameraController fragment = this.fragment;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        event.getKeyCharacterMap();

        // Back is handled only on its up event; down events fall through to the default dispatch,
        // and the default back action fires on the up, so consuming the up is what blocks it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action == KeyEvent.ACTION_UP) {
                // No exit while recording; the press is consumed.
                if (fragment.isRecording) {
                    return true;
                }
                // Each press closes only one layer, in this order: a non-main view, then settings,
                // then the menu, then the overlay; the exit check is reached only once all of them
                // are closed.
                if (!fragment.isMainViewShown() || fragment.settingsOpen || fragment.menuOpen || fragment.overlayOpen) {
                    if (!fragment.isMainViewShown()) {
                        fragment.showMainView(false, false, false, false);
                    } else if (fragment.settingsOpen) {
                        fragment.closeSettings();
                    } else if (fragment.menuOpen) {
                        fragment.closeMenu();
                    } else if (fragment.overlayOpen) {
                        fragment.closeOverlay();
                    }
                    return true;
                }
                // Unless a single press exits, the first press only shows a hint
                if (!fragment.exitOnSingleBack) {
                    // A press 2000 ms or more after the last one shows the toast and consumes the
                    // press; a press within 2000 ms resets the time to 0 and goes on to exit. For
                    // example, with presses at 10000 and 11500 ms, the first shows the hint and
                    // the second exits.
                    if (System.currentTimeMillis() - fragment.lastBackPressTime >= 2000L) {
                        fragment.lastBackPressTime = System.currentTimeMillis();
                        fragment.showToast("Press back button again to exit", Toast.LENGTH_SHORT);
                        return true;
                    }
                    fragment.lastBackPressTime = 0L;
                }
            }
            return super.dispatchKeyEvent(event);
        }

        // A key a custom button is learning, or one bound to a custom button, runs that button.
        if (!fragment.isKeyInputBlocked() && fragment.onCustomKey(keyCode + ":" + action)) {
            return true;
        }

        // Volume up, volume down, zoom in and zoom out share one pattern: when input is blocked
        // the key goes to the default dispatch; otherwise the configured action runs and the key
        // is always consumed, even for an action value with no branch.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (fragment.isKeyInputBlocked()) {
                return super.dispatchKeyEvent(event);
            }
            // Action codes: 1 toggles recording, 2 takes a snapshot, 3 drives manual focus, 4
            // drives zoom, and 5 steps; volume keys default to 1 when the preference is absent.
            int keyAction = AppEvents.getInt(1, fragment.preferences, "use_volume_keys_action");
            if (keyAction == 1) {
                // Recording and snapshots act on the up event, so one press toggles exactly once.
                if (action == KeyEvent.ACTION_UP) {
                    if (fragment.isRecording) {
                        fragment.stopRecording();
                    } else {
                        fragment.startRecording("onVolumeKeyUp");
                    }
                }
            } else if (keyAction == 2) {
                if (action == KeyEvent.ACTION_UP) {
                    fragment.takeSnapshot();
                }
            } else if (keyAction == 3) {
                // Focus moves only when the focus mode is manual, compared ignoring case;
                // otherwise the key is consumed with no effect.
                if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                    if (action == KeyEvent.ACTION_DOWN) {
                        // 24:0 is this key's own down state; auto-repeat sends further down
                        // events, and skipping them keeps a held key from restarting the move.
                        // When the key is held, the first down starts the move, the repeats are
                        // skipped, and the up stops it.
                        if (!fragment.lastKeyState.equals("24:0")) {
                            fragment.startFocusMove(R.id.focus_top_limit);
                            fragment.onFocusMoveStarted();
                        }
                    } else if (action == KeyEvent.ACTION_UP) {
                        fragment.stopFocusMove();
                        // Clearing the task after stopping lets the camera-key toggle below see
                        // that no move is in progress.
                        fragment.focusMoveTask = null;
                        fragment.onFocusMoveStopped();
                    }
                }
            } else if (keyAction == 4) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (!fragment.lastKeyState.equals("24:0")) {
                        fragment.startZoomMove(R.id.zoom_top_limit);
                    }
                } else if (action == KeyEvent.ACTION_UP) {
                    fragment.stopZoomMove();
                    fragment.zoomMoveTask = null;
                }
            } else if (keyAction == 5 && action == KeyEvent.ACTION_UP) {
                // A stepMode equal to 1 selects the secondary step and any other value the
                // primary; true steps one way for volume up and zoom in, and false the other way
                // for volume down and zoom out.
                if (CameraController.stepMode.equals(1)) {
                    fragment.stepSecondary(true);
                } else {
                    fragment.stepPrimary(true);
                }
            }
            // Saved after every handled event, as code:action, so that the next down event can be
            // compared with it.
            fragment.lastKeyState = keyCode + ":" + action;
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (fragment.isKeyInputBlocked()) {
                return super.dispatchKeyEvent(event);
            }
            int keyAction = AppEvents.getInt(1, fragment.preferences, "use_volume_keys_action");
            if (keyAction == 1) {
                if (action == KeyEvent.ACTION_UP) {
                    if (fragment.isRecording) {
                        fragment.stopRecording();
                    } else {
                        fragment.startRecording("onVolumeKeyDown");
                    }
                }
            } else if (keyAction == 2) {
                if (action == KeyEvent.ACTION_UP) {
                    fragment.takeSnapshot();
                }
            } else if (keyAction == 3) {
                if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                    if (action == KeyEvent.ACTION_DOWN) {
                        if (!fragment.lastKeyState.equals("25:0")) {
                            // Volume down drives focus and zoom toward the bottom limits,
                            // mirroring volume up.
                            fragment.startFocusMove(R.id.focus_bottom_limit);
                            fragment.onFocusMoveStarted();
                        }
                    } else if (action == KeyEvent.ACTION_UP) {
                        fragment.stopFocusMove();
                        fragment.focusMoveTask = null;
                        fragment.onFocusMoveStopped();
                    }
                }
            } else if (keyAction == 4) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (!fragment.lastKeyState.equals("25:0")) {
                        fragment.startZoomMove(R.id.zoom_bottom_limit);
                    }
                } else if (action == KeyEvent.ACTION_UP) {
                    fragment.stopZoomMove();
                    fragment.zoomMoveTask = null;
                }
            } else if (keyAction == 5 && action == KeyEvent.ACTION_UP) {
                if (CameraController.stepMode.equals(1)) {
                    fragment.stepSecondary(false);
                } else {
                    fragment.stepPrimary(false);
                }
            }
            fragment.lastKeyState = keyCode + ":" + action;
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_ZOOM_IN) {
            if (fragment.isKeyInputBlocked()) {
                return super.dispatchKeyEvent(event);
            }
            // Zoom keys read their own preference and default to 4, which is zoom movement.
            int keyAction = AppEvents.getInt(4, fragment.preferences, "use_zoom_keys_action");
            if (keyAction == 1) {
                if (action == KeyEvent.ACTION_UP) {
                    if (fragment.isRecording) {
                        fragment.stopRecording();
                    } else {
                        fragment.startRecording("onZoomKeyIn");
                    }
                }
            } else if (keyAction == 2) {
                if (action == KeyEvent.ACTION_UP) {
                    fragment.takeSnapshot();
                }
            } else if (keyAction == 3) {
                if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                    if (action == KeyEvent.ACTION_DOWN) {
                        if (!fragment.lastKeyState.equals("168:0")) {
                            fragment.startFocusMove(R.id.focus_top_limit);
                            fragment.onFocusMoveStarted();
                        }
                    } else if (action == KeyEvent.ACTION_UP) {
                        fragment.stopFocusMove();
                        fragment.focusMoveTask = null;
                        fragment.onFocusMoveStopped();
                    }
                }
            } else if (keyAction == 4) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (!fragment.lastKeyState.equals("168:0")) {
                        fragment.startZoomMove(R.id.zoom_top_limit);
                    }
                } else if (action == KeyEvent.ACTION_UP) {
                    fragment.stopZoomMove();
                    fragment.zoomMoveTask = null;
                }
            } else if (keyAction == 5 && action == KeyEvent.ACTION_UP) {
                if (CameraController.stepMode.equals(1)) {
                    fragment.stepSecondary(true);
                } else {
                    fragment.stepPrimary(true);
                }
            }
            fragment.lastKeyState = keyCode + ":" + action;
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
            if (fragment.isKeyInputBlocked()) {
                return super.dispatchKeyEvent(event);
            }
            int keyAction = AppEvents.getInt(4, fragment.preferences, "use_zoom_keys_action");
            if (keyAction == 1) {
                if (action == KeyEvent.ACTION_UP) {
                    if (fragment.isRecording) {
                        fragment.stopRecording();
                    } else {
                        fragment.startRecording("onZoomKeyOut");
                    }
                }
            } else if (keyAction == 2) {
                if (action == KeyEvent.ACTION_UP) {
                    fragment.takeSnapshot();
                }
            } else if (keyAction == 3) {
                if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                    if (action == KeyEvent.ACTION_DOWN) {
                        if (!fragment.lastKeyState.equals("169:0")) {
                            fragment.startFocusMove(R.id.focus_bottom_limit);
                            fragment.onFocusMoveStarted();
                        }
                    } else if (action == KeyEvent.ACTION_UP) {
                        fragment.stopFocusMove();
                        fragment.focusMoveTask = null;
                        fragment.onFocusMoveStopped();
                    }
                }
            } else if (keyAction == 4) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (!fragment.lastKeyState.equals("169:0")) {
                        fragment.startZoomMove(R.id.zoom_bottom_limit);
                    }
                } else if (action == KeyEvent.ACTION_UP) {
                    fragment.stopZoomMove();
                    fragment.zoomMoveTask = null;
                }
            } else if (keyAction == 5 && action == KeyEvent.ACTION_UP) {
                if (CameraController.stepMode.equals(1)) {
                    fragment.stepSecondary(false);
                } else {
                    fragment.stepPrimary(false);
                }
            }
            fragment.lastKeyState = keyCode + ":" + action;
            return true;
        }

        // Camera and media keys act once per press, on the up event, and their moves are toggled
        // rather than held.
        if (keyCode == KeyEvent.KEYCODE_CAMERA
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_RECORD
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (fragment.isKeyInputBlocked()) {
                return super.dispatchKeyEvent(event);
            }
            // Reading the preference with a default of 0 first means an absent preference disables
            // these keys; only a stored positive value reaches the second read.
            if (action == KeyEvent.ACTION_UP && AppEvents.getInt(0, fragment.preferences, "use_camera_keys_action") > 0) {
                int keyAction = AppEvents.getInt(1, fragment.preferences, "use_camera_keys_action");
                if (keyAction == 1) {
                    if (fragment.isRecording) {
                        fragment.stopRecording();
                    } else {
                        fragment.startRecording("onCameraKeyDown");
                    }
                } else if (keyAction == 2) {
                    fragment.takeSnapshot();
                } else if (keyAction == 3) {
                    if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                        // If no move is running a press starts one, and if a move is running the
                        // press stops it, so successive presses alternate.
                        if (fragment.focusMoveTask == null) {
                            long defaultMax = CameraController.defaultMaxValue;
                            // A limit of -1 counts as unset and falls back to defaultMaxValue for
                            // the top and 0 for the bottom. For example, with lower 0, upper 1000
                            // and position 300, 700 exceeds 300, so the move heads for the top.
                            long upper = CameraController.focusUpperLimit > -1L ? CameraController.focusUpperLimit : defaultMax;
                            long lower = CameraController.focusLowerLimit > -1L ? CameraController.focusLowerLimit : 0L;
                            // Move towards whichever limit is farther from the current position
                            fragment.startFocusMove(upper - CameraController.focusPosition > CameraController.focusPosition - lower
                                    ? R.id.focus_top_limit
                                    : R.id.focus_bottom_limit);
                        } else {
                            fragment.stopFocusMove();
                            fragment.focusMoveTask = null;
                        }
                    }
                } else if (keyAction == 4) {
                    if (fragment.zoomMoveTask == null) {
                        long defaultMax = CameraController.defaultMaxValue;
                        long upper = CameraController.zoomUpperLimit > -1L ? CameraController.zoomUpperLimit : defaultMax;
                        long lower = CameraController.zoomLowerLimit > -1L ? CameraController.zoomLowerLimit : 0L;
                        // Zoom applies the same farther-limit rule to the zoom position and
                        // limits; position 800 between 0 and 1000 compares 200 against 800, so the
                        // move heads for the bottom.
                        fragment.startZoomMove(upper - CameraController.zoomPosition > CameraController.zoomPosition - lower
                                ? R.id.zoom_top_limit
                                : R.id.zoom_bottom_limit);
                    } else {
                        fragment.stopZoomMove();
                        fragment.zoomMoveTask = null;
                    }
                }
            }
            // Down events of these keys are consumed too, so the system's own camera or media
            // handling never sees them while input is unblocked.
            fragment.lastKeyState = keyCode + ":" + action;
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
