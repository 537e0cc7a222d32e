/*
 * Suspension frame for NotificationRecoveryStore.recordNotificationId. It holds the label, four
 * saved locals and the resumed result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public int label;
    public final NotificationRecoveryStore owner;
    public String p$0;
    public ArityFunctionBase p$1;
    public ConnectionState p$2;
    public kotlinx.coroutines.sync.Mutex p$3;
    public Object result;

    public LoaderContinuation(NotificationRecoveryStore notificationRecoveryStore, Continuation continuation) {
        super(continuation);
        this.owner = notificationRecoveryStore;
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        // On resume, the result is stored and the sign bit of label is set. recordNotificationId
        // is then re-entered with null arguments and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.recordNotificationId(null, null, null, this);
    }
}
