// Stand-in for Play services' Tasks.forResult: an already completed task.
package app.results;

import app.async.AsyncResult;

public final class Results {
    private Results() {
    }

    public static AsyncResult completed(Object value) {
        AsyncResult result = new AsyncResult();
        result.complete(value);
        return result;
    }
}
