package app.camera;

/**
 * Boxed constants. DEFAULT_DISABLED is the same Boolean object as DISABLED.
 */
public abstract class Constants {
    public static final Boolean         DISABLED = false;
    public static final Integer         ZERO     = 0;
    public static final Boolean DEFAULT_DISABLED = DISABLED;
    public static final String[]        LANGUAGES  = new String[] {"ru"};
    /** The audio stream the hardware volume keys control while the camera screen shows. */
    public static final int volumeControlStream = android.media.AudioManager.STREAM_MUSIC;
    /** Set where a Xiaomi camera offers its vendor HDR; AppStorage.saveHdr then stores the HDR mode. */
    public static boolean xiaomiHdrEnabled;
}
