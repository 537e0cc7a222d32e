package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PollTimer {
    public final dt7 deps;
    public final int sourceType;
    public boolean pending;
    public Object lastItem;
    public int lastWindowIndex;
    public int lastPeriodIndex;
    public long lastPosition;
    public long startTime;

    public PollTimer(dt7 connectionDeps, int i) {
        this.deps = connectionDeps;
        this.sourceType = i;
    }

    /**
     * Watches for progress that stops. Message 2 is rescheduled every sourceType milliseconds
     * while state keeps changing.
     */
    public final void poll() {
        fw7 messagePool = this.deps.f;
        xi2 connection = this.deps.a;
        // Without a connection, any scheduled check is cancelled and tracking resets.
        if (!connection.x()) {
            if (this.pending) {
                messagePool.f(2);
            }
            this.pending = false;
            return;
        }
        e18 timeline = connection.m();
        Object item = timeline.p() ? null : timeline.l(connection.j());
        int windowIndex = connection.g();
        int periodIndex = connection.h();
        long rawPosition = connection.k();
        // When windowIndex is -1, the raw position is reduced by the current item's converted
        // offset from the timeline.
        long position = item != null && windowIndex == -1 ? rawPosition - od8.Q(timeline.g(item, this.deps.e).e) : rawPosition;
        this.deps.d.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Nothing changed since the last poll. After sourceType milliseconds an error with code
        // 1003 is raised once, and no further check is scheduled.
        if (this.pending && Objects.equals(item, this.lastItem) && windowIndex == this.lastWindowIndex && periodIndex == this.lastPeriodIndex && position == this.lastPosition) {
            if (elapsedRealtime - this.startTime >= ((long) this.sourceType)) {
                si2 playerEmsgHandler = this.deps.c;
                et7 exception = new et7(2, this.sourceType);
                playerEmsgHandler.n.Q(new gi2(2, exception, 1003));
                return;
            }
            return;
        }
        // Any change restarts the clock and replaces the scheduled check.
        this.pending = true;
        this.startTime = elapsedRealtime;
        this.lastItem = item;
        this.lastWindowIndex = windowIndex;
        this.lastPeriodIndex = periodIndex;
        this.lastPosition = position;
        messagePool.f(2);
        messagePool.a.sendEmptyMessageDelayed(2, this.sourceType);
    }
}
