// Stand-in for androidx.core's ResourcesCompat lock object, which guards its shared TypedValue.
package compat;

public final class ResourceLock {

    public static final Object LOCK = new Object();

    private ResourceLock() {
    }
}
