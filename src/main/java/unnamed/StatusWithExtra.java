/*
 * Pairs a Status with its StatusContext in two final fields, with no null checks.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusWithExtra {
    public final Status status;
    public final StatusContext extra;

    public StatusWithExtra(Status status, StatusContext statusContext) {
        this.status = status;
        this.extra = statusContext;
    }
}
