package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspending collect whose state machine (ScheduleDataContinuation) keeps the lock it
 * holds across its suspensions and resumes into it; the continuation comes last.
 */
public interface CallbackFlowProducer {
    Object collect(Object collector, Continuation continuation);
}
