package unnamed;

/** A relay follow that failed (RelaysViewModel.add), with the error it failed with. */
public final class RelayFailed implements RelayEvent {
    public final ReportError error;

    public RelayFailed(ReportError error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof RelayFailed && this.error.equals(((RelayFailed) other).error));
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
