/*
 * Suspension frame for NotificationWorker.fetchNotifications. It keeps the label, two long locals,
 * an account, a nullable id and the resumed result between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.components.notifications.NotificationWorker;

public final class FetchNotificationsContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public int label;
    public final NotificationWorker worker;
    public Account p$0;
    public Long p$1;
    public Object result;

    public FetchNotificationsContinuation(NotificationWorker notificationWorker, Continuation continuation) {
        super(continuation);
        this.worker = notificationWorker;
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        // On resume, the result is stored and the sign bit of label is set. fetchNotifications is
        // then re-entered with this frame as its only argument, so it can tell it is continuing
        // rather than starting.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.fetchNotifications(this);
    }
}
