package unnamed;

/** A buffer of statuses that is marked for an update once its read time has run long enough (ReadTimer). */
public final class StatusBuffer {
    public boolean needsUpdate;
}
