/*
 * Holds the resume state of NotificationClient.flushNotifications: label tracks the resume point,
 * and result holds the value delivered on resumption.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendFunctionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NotificationClient this$0;

    public SuspendFunctionContinuation(NotificationClient notificationClient, Continuation continuation) {
        super(continuation);
        this.this$0 = notificationClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label to mark a resumption, then re-enters flushNotifications with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flushNotifications(this);
    }
}
