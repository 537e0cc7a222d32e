/*
 * Continuation for NotificationClient.fetchNotifications: it stores the resumed result, sets the
 * resume flag, and calls the fetch again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuationVm extends vh1 {
    public final NotificationClient parent;
    public Object result;
    public int state;

    public SuspendContinuationVm(NotificationClient notificationClient, Continuation resultSource) {
        super(resultSource);
        this.parent = notificationClient;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspended call is being resumed
        this.state |= Integer.MIN_VALUE;
        // Both request arguments are null on re-entry, and only this continuation carries state.
        return this.parent.fetchNotifications(null, null, this);
    }
}
