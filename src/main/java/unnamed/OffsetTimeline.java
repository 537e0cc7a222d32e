/*
 * Cue timeline that shifts a delegate timeline by offset. Times passed in have the offset
 * subtracted before they reach the delegate, and event times come back with it added. It is also a
 * poolable buffer. The no-argument constructor makes variant 0, which on release clears itself and
 * rejoins a host's freeBuffers list. The pool constructor makes variant 1, which hands itself to
 * the owner's releaseOutputBuffer.
 */
package unnamed;

import java.util.List;

public final class OffsetTimeline extends PoolableBase implements CueTimeline {
    // 0: handed back to a host's free buffer list, 1: released through an owner
    public final byte variant;
    public CueTimeline delegate;
    /**
     * With offset 1,000,000 us, getCues(1,500,000) asks the delegate for 500,000, and an event the
     * delegate places at 200,000 reports 1,200,000.
     */
    public long offset;
    public Object pool;

    public OffsetTimeline(OutputBufferOwner pool) {
        super((byte) 1);
        this.variant = 1;
        this.pool = pool;
    }

    @Override public final int getNextEventIndex(long presentationTimeUs) {
        CueTimeline delegate = this.delegate;
        // delegate must be set before any query; after clear it is null, and getClass throws
        // NullPointerException.
        delegate.getClass();
        return delegate.getNextEventIndex(presentationTimeUs-this.offset);
    }

    @Override public final long getEventTime(int index) {
        CueTimeline delegate = this.delegate;
        delegate.getClass();
        return delegate.getEventTime(index)+this.offset;
    }

    @Override public final List getCues(long timeUs) {
        CueTimeline delegate = this.delegate;
        delegate.getClass();
        return delegate.getCues(timeUs-this.offset);
    }

    @Override public final int getEventCount() {
        CueTimeline delegate = this.delegate;
        delegate.getClass();
        return delegate.getEventCount();
    }

    @Override public final void clear() {
        switch (this.variant) {
            case 0:
            this.flags = 0;
            this.timeUs = 0L;
            this.skipped = false;
            this.delegate = null;
            break;
            case 1:
            this.flags = 0;
            this.timeUs = 0L;
            this.skipped = false;
            this.delegate = null;
        }
    }

    @Override public final void release() {
        switch (this.variant) {
            case 0:
            BufferQueueHost owner = (BufferQueueHost) ((HostReference)this.pool).host;
            // Clearing comes before re-adding, so a reused buffer carries no stale delegate, flags
            // or time.
            this.clear();
            owner.freeBuffers.add(this);
            break;
            case 1:
            ((OutputBufferOwner)this.pool).releaseOutputBuffer(this);
        }
    }

    public OffsetTimeline() {
        super((byte) 1);
        this.variant = 0;
    }
}
