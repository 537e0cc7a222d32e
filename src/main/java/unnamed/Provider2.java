package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0, a function of no arguments, under the name its callers use; get, run,
 * resolve and dispatch are its invoke under the names some callers call it by.
 */
public interface Provider2<R> extends Function0<R> {
    default R get() {
        return invoke();
    }

    default R run() {
        return invoke();
    }

    default R resolve() {
        return invoke();
    }

    default R dispatch() {
        return invoke();
    }
}
