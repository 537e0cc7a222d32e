package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending fetch and loadPage calls whose state machines (AdminFederationContinuation,
 * RolesContinuation) resume into it; the continuation comes last. fetchAtOffset's
 * (SuspendFetchContinuation) keeps the offset and a FederationRecord page across its suspensions.
 */
public interface DraftRequest {
    Object fetch(Object input, Continuation continuation);

    Object loadPage(int page, Continuation continuation);

    Object fetchAtOffset(int offset, Continuation continuation);

    /** The settings load from an offset (SuspendSettingsContinuation resumes into it). */
    Object load(long offset, Continuation continuation);
    /** Submits a draft; its state machine (SuspendStateWrapper42) keeps the record and the draft across its suspensions. */
    Object submit(Object input, Continuation continuation);
}
