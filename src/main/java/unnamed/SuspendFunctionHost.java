package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend functions that PagedRequestContinuation, StatusContinuation2,
 * FetchStatusContinuation and FetchRelationshipContinuation resume: each continuation calls its
 * function again with itself when the awaited result arrives.
 */
public interface SuspendFunctionHost {
    Object fetch(Object first, Object second, Object third, boolean refresh, Continuation continuation);

    Object muteConversation(Object status, boolean mute, Continuation continuation);

    Object applyStatusAction(Object first, Object second, Object third, Continuation continuation);

    Object BindHolder(Object item, Continuation continuation);
}
