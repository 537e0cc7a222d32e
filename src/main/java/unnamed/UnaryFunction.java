package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name its callers use; apply is its invoke under the other name callers call. */
public interface UnaryFunction<P, R> extends Function1<P, R> {
    default R apply(P value) {
        return invoke(value);
    }
}
