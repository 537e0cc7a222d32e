package unnamed;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines' delay, for Kotlin frames that call it with their own continuation. */
public final class DelayKt {
    private DelayKt() {
    }

    public static Object delay(long timeMillis, Continuation continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }
}
