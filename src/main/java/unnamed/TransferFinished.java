package unnamed;

/** The settings transfer screen's state after an export (imported false) or an applied import. */
public final class TransferFinished implements SettingsTransferState {
    public final boolean imported;

    public TransferFinished(boolean imported) {
        this.imported = imported;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TransferFinished && ((TransferFinished) obj).imported == imported;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(imported);
    }

    @Override
    public String toString() {
        return "Finished(imported=" + imported + ")";
    }
}
