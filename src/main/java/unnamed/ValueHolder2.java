/*
 * Holds one final value: a fresh Object of its own from the no-argument constructor, or the state
 * passed in.
 */
package unnamed;

import java.util.HashMap;

import kotlin.Result;

public final class ValueHolder2 {
    public final Object value;

    public ValueHolder2() {
        this.value = new Object();
    }

    public static Result convert(FutureResults results) {
        new TypedHolder((byte) 8);
        results.getClass();
        new HashMap();
        throw null;
    }

    public ValueHolder2(Object state) {
        this.value = state;
    }
}
