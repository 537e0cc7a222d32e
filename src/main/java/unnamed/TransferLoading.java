package unnamed;

/** The settings transfer screen's state while a file is written, read or applied. */
public final class TransferLoading implements SettingsTransferState {
    public static final TransferLoading INSTANCE = new TransferLoading();

    private TransferLoading() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
