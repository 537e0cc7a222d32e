/*
 * Holds the resume state of a suspended NotificationClient.searchWithFilters call: result receives
 * the value delivered on resume, and state holds the resume point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public Object result;

    public int state;

    public final NotificationClient owner;

    public ServiceCallContinuation(NotificationClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the resumed result and re-enters the suspended call.
    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption of an existing call rather than a fresh one.
        this.state |= 0x80000000;
        return this.owner.searchWithFilters(null, null, null, null, null, this);
    }
}
