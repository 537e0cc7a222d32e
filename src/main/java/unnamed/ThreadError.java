package unnamed;

/** The thread pane's last load failed, for this reason (FailureReason.fromException). */
public final class ThreadError implements HostState {
    public final FailureReason error;

    public ThreadError(FailureReason error) {
        this.error = error;
    }

    public final FailureReason getError() {
        return error;
    }
}
