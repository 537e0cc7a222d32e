/*
 * A shared three-argument function that ignores its arguments and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NoOpFunction implements Function3 {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object invoke(Object in1, Object in2, Object in3) {
        return null;
    }
}
