/*
 * Continuation frame for NotificationClient.markAllAsRead: u saves the resumed result, sets the
 * sign bit of label to flag a resumption, and calls markAllAsRead again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateMachineContinuation2 extends vh1 {
    public Object result;
    public int label;
    public final NotificationClient client;

    public StateMachineContinuation2(NotificationClient secondary, Continuation primary) {
        super(primary);
        this.client = secondary;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.markAllAsRead(this);
    }
}
