package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name its callers use, its invoke written as get. */
public interface Supplier<R> extends Function0<R> {
    R get();

    @Override
    default R invoke() {
        return get();
    }
}
