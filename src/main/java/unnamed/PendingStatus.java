package unnamed;

/**
 * A hub row whose count is still being loaded.
 */
public final class PendingStatus implements StatusType {
    public static final PendingStatus a = new PendingStatus();

    private PendingStatus() {
    }

    @Override
    public String toString() {
        return "Pending";
    }
}
