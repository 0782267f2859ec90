// Stand-in for Kotlin's CoroutineContext.plus default (kotlin.coroutines): folds the added context in.
package ops;

import app.context.Context2;
import app.context.ContextFolder;
import app.context.EmptyContext;

public final class CoroutineOps {
    private CoroutineOps() {
    }

    public static Context2 plus(Context2 context, Context2 added) {
        return added == EmptyContext.INSTANCE ? context : (Context2) added.fold(context, ContextFolder.plusFold);
    }
}
