package unnamed;

/**
 * The time accumulated on a status buffer (in milliseconds): RunnableTask kind 20 marks the buffer
 * for an update, and starts the count again, once five minutes have accumulated.
 */
public final class ReadTimer {
    public long accumulated;
    public final BufferRef holder;

    public ReadTimer(StatusBuffer buffer) {
        this.holder = new BufferRef(buffer);
    }

    /** The buffer the time is counted for. */
    public static final class BufferRef {
        public final Object target;

        public BufferRef(Object target) {
            this.target = target;
        }
    }
}
