// Stand-in for Firebase Installations' clock holder (a shared instance made on first use).
package time;

public class TimeProvider {
    public static TimeProvider instance;
    public final int kind;

    public TimeProvider(int kind) {
        this.kind = kind;
    }
}
