// Stand-in for androidx.core's result consumer (a Consumer of a background call's result).
package app.util;

public interface ResultCallback {
    void onResult(Object result);
}
