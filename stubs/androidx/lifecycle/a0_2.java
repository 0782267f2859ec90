// Stand-in for androidx.lifecycle's ProcessLifecycleOwner: started count b, resumed count c, pause sent d,
// stop sent e, and its lifecycle g (handed on to lifecycle-common's Lifecycle).
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a0_2 implements LifecycleOwner {
    public int b;
    public int c;
    public boolean d = true;
    public boolean e = true;
    public final Registry g = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return g;
    }

    /** The process lifecycle: f() moves it with an event and tells the observers. */
    public static final class Registry extends Lifecycle {
        private final LifecycleOwner owner;
        private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
        private State state = State.INITIALIZED;

        public Registry(LifecycleOwner owner) {
            this.owner = owner;
        }

        public void f(k_2 event) {
            Event lifecycleEvent = Event.valueOf(event.name());
            state = lifecycleEvent.getTargetState();
            for (LifecycleObserver observer : observers) {
                // Other observer kinds get nothing here, and a repeated event notifies again;
                // LifecycleRegistry adapts every kind and skips an unchanged state.
                if (observer instanceof LifecycleEventObserver) {
                    ((LifecycleEventObserver) observer).onStateChanged(owner, lifecycleEvent);
                }
            }
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // Only stored here; LifecycleRegistry would first replay the events the new observer
            // missed.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
