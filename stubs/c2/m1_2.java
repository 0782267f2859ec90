// Stand-in for Play services measurement's trigger-registration task. Analytics is switched off:
// nothing is registered.
package c2;

public final class m1_2 implements Runnable {
    public m1_2(g2_2 store, int kind) {
    }

    @Override
    public void run() {
        // Nothing to register while analytics is off.
    }
}
