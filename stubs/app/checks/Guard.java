// Stand-in for Play services' Preconditions.checkNotNull, handed on to java.util.Objects.
package app.checks;

import java.util.Objects;

public final class Guard {
    private Guard() {
    }

    public static Object requireNonNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
