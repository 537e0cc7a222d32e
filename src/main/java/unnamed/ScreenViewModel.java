package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending loadState call whose state machines (LoadStateContinuation,
 * StateContinuation5) resume into it; the continuation comes last.
 */
public interface ScreenViewModel {
    Object loadState(Continuation continuation);
}
