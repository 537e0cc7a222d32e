/*
 * Mutable holder for a status and its account id across the stages of an update; stage starts at
 * -1, and the other fields start out empty.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusUpdateState {
    public StatusViewData firstDeferred;
    public StatusViewData secondDeferred;
    public Object tempResult;
    public boolean cancelled;
    public final String accountId;
    public Status status;
    public int stage;

    public StatusUpdateState(Status status, String accountId) {
        this.accountId = accountId;
        this.status = status;
        this.stage = -1;
    }
}
