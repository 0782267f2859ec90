// Stand-in for Play services' Task: a result that completes later, handed on to CompletableFuture.
package app.async;

import java.util.concurrent.CompletableFuture;

public class AsyncResult extends CompletableFuture<Object> {
}
