package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlin.Result's throwOnFailure, and CoroutineContext's plus. */
public final class KotlinRuntime2 {
    private KotlinRuntime2() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    /** kotlin.Result's failure value for an exception, as a continuation's result holds it. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
