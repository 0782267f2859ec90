// Stand-in for androidx.lifecycle.Lifecycle.Event under its obfuscated name; the registry in a0_2 hands
// each on to lifecycle-common's Lifecycle.Event of the same name.
package androidx.lifecycle;

public enum k_2 {
    /**
     * Only two constants, where lifecycle's Event also has ON_CREATE, ON_START, ON_RESUME,
     * ON_DESTROY and ON_ANY.
     */
    ON_PAUSE,
    ON_STOP
}
