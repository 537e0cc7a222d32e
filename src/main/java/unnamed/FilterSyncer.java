package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending syncFilters call whose state machine (FlowCollectContinuation) resumes
 * into it; the continuation comes last.
 */
public interface FilterSyncer {
    Object syncFilters(long offset, Continuation continuation);
}
