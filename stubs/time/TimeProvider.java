// Stand-in for Firebase Installations' clock holder (a shared instance made on first use).
package time;

public class TimeProvider {
    public static TimeProvider instance;

    public TimeProvider(int kind) {
    }
}
