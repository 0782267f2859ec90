// Stand-in for Play services' TaskCompletionSource, handed on to CompletableFuture.
package app.tasks;

import java.util.concurrent.CompletableFuture;

public class CompletionSource extends CompletableFuture<Object> {
}
