// Stand-in for the crash reporter's uncaught-exception handler: whether it is handling an exception now.
package app.store;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExceptionHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean();
}
