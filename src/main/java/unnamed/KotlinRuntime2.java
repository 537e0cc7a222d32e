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
}
