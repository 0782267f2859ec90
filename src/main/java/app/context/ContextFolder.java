/*
 * Two fold operations passed to Context2.fold, chosen by mode: mode 0 joins the entries' toString
 * results with ", ", and any other mode merges one entry into an accumulated context. The merge
 * drops any existing entry with the same key, so the incoming entry replaces it. It also rebuilds
 * the CombinedContext so that the entry found under InterceptorKey stays around the rest.
 */
package app.context;

import functions.StoreListener;

import helpers.ContextHelpers;
import lambdas.Lambda;

public final class ContextFolder extends Lambda implements StoreListener {
    public final static ContextFolder toStringFold = new ContextFolder(0);
    public final static ContextFolder plusFold = new ContextFolder(1);
    public final int mode;  // 0 = ToString
    public ContextFolder(int mode) {
        super(2);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode){
            case 0:{
                String accumulated = (String) a;
                ContextElement element = (ContextElement)b;
                ContextHelpers.checkNotNullParameter(accumulated, "acc");
                ContextHelpers.checkNotNullParameter(element, "element");
                // For entries A then B starting from "", the text goes from "" to "A" to "A, B".
                return accumulated.length() == 0 ? element.toString() : accumulated + ", " + element;
            }
            default:{
                Context2 acc = (Context2) a, c, cleaned;
                ContextElement element = (ContextElement) b;
                Context2 result = element;
                ContextHelpers.checkNotNullParameter(acc, "acc");
                ContextHelpers.checkNotNullParameter(result, "element");
                // Removing the element's key first means a duplicate replaces the old entry; if
                // nothing else remains, the identity check against EmptyContext.INSTANCE returns
                // the element alone.
                c = acc.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                if (c != empty) {
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    // keep the interceptor as the outermost element
                    InterceptorElement interceptor = (InterceptorElement) c.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedContext(element, c);
                    } else {
                        cleaned = c.minusKey(interceptorKey);
                        if (cleaned == empty) {
                            result = new CombinedContext(interceptor, result);
                        } else {
                            result = new CombinedContext(interceptor, new CombinedContext(element, cleaned));
                        }
                    }
                }
                return result;
            }
        }
    }
}
