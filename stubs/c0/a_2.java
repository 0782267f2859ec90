// Stand-in for androidx.core's AutoScrollHelper.ClampedScroller: start time e, last delta time f, stop
// time g (-1 while running), stop value h, ramp-down i, target velocity d.
package c0;

public class a_2 {
    public float d;
    public long e;
    public long f;
    public long g = -1L;
    public float h;
    public int i;
    public int rampUpDuration = 500;

    /** The ramp value at the given time: up to 0.5 over the ramp-up, then from the stop value on after a stop. */
    public float a(long currentTime) {
        if (currentTime < e) {
            return 0.0F;
        }
        if (g < 0L || currentTime < g) {
            return Math.min(1.0F, Math.max(0.0F, (currentTime - e) / (float) rampUpDuration)) * 0.5F;
        }
        // Zero ramp-down counts as finished; androidx divides by zero there.
        float down = i == 0 ? 1.0F : Math.min(1.0F, Math.max(0.0F, (currentTime - g) / (float) i));
        return 1.0F - h + h * down;
    }
}
