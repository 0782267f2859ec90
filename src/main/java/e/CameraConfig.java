/*
 * Holds one immutable int, fixed when the object is constructed.
 */
package e;

/**
 * Settings for a camera session. Only the kind given when it is made is kept.
 */
public final class CameraConfig {

    public final int kind;

    public CameraConfig(int kind) {
        this.kind = kind;
    }
}
