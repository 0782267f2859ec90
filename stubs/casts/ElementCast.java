// Stand-in for the Kotlin lambda type that casts a context element to a polymorphic key's type.
package casts;

import functions.SafeCastFunction;

public interface ElementCast extends SafeCastFunction {
}
