/*
 * Immutable outcome of a connection attempt: the plan tried, an optional next plan and an optional
 * failure. It has value equality over all three fields and text labelled ConnectResult.
 */
package unnamed;

import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.connection.RoutePlanner;

public final class TaskResult {
    public final RoutePlanner.Plan plan;
    public final RoutePlanner.Plan nextPlan;
    public final Throwable throwable;

    public TaskResult(RoutePlanner.Plan resultSupplier, ConnectPlan nextPlan, Throwable th) {
        this.plan = resultSupplier;

        this.nextPlan = nextPlan;
        this.throwable = th;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {

        // Basic reference equality check
        if (this == other) {
            return true;
        }

        // Type check + cast
        if (!(other instanceof TaskResult that)) {
            return false;
        }


        // Each field is compared null-safely, so two results with null failures are equal when
        // their plans match.
        if (!DrawerUtils.equalsNullSafe(this.plan, that.plan)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.nextPlan, that.nextPlan)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.throwable, that.throwable)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines as (31 times the plan hash plus the nextPlan hash) times 31, plus the throwable
        // hash, with null fields counting as 0.
        int i = this.plan.hashCode() * 31;
        Object obj2 = this.nextPlan;
        int i2 = (i + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.throwable;
        return i2 + (th != null ? th.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ')';
    }

    public TaskResult(RoutePlanner.Plan plan, Throwable th, int i) {
        // Always leaves nextPlan null. Bit 4 of i drops th: i = 4 stores null, and i = 0 keeps th.
        this(plan, (ConnectPlan) null, (i & 4) != 0 ? null : th);
    }
}
