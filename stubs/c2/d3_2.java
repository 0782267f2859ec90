// Stand-in for Play services measurement's remote-service call task. Analytics is switched off: no
// call is made.
package c2;

public final class d3_2 implements Runnable {
    public d3_2(a3_2 service, i4_2 appInfo, int kind) {
    }

    @Override
    public void run() {
        // Nothing to call: no remote service is bound while analytics is off.
    }
}
