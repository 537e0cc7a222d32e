/*
 * Saved state for a suspended NotificationFetchHelper.fetchNotifications call: the label, the
 * result and the values it keeps across suspension, including a Mutex.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;

public final class ContinuationState5 extends vh1 {
    public int label;
    public Object result;
    public ApiService client;
    public Account account;
    public String name;
    public String key;
    public Mutex session;

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sets the sign bit of label before the call is resumed with this object.
        label |= Integer.MIN_VALUE;
        return NotificationFetchHelper.fetchNotifications(null, null, null, this);
    }

    public ContinuationState5(Continuation completion) {
        super(completion);
    }
}
