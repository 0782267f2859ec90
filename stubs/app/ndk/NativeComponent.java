// Stand-in for the crash reporter's native-crash component.
package app.ndk;

public interface NativeComponent {
    boolean hasCrashData(String sessionId);
}
