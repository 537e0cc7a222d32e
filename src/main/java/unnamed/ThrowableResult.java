package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stream that fails with the stored throwable as soon as it is invoked.
 */
public final class ThrowableResult implements FlowCollector {
    public final Throwable throwable;

    public ThrowableResult(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        try {
            // Always throws; the catch only routes the throwable through rethrowUnchecked.
            throw this.throwable;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
