package unnamed;

/**
 * A hub row that shows no count.
 */
public final class NoneStatus implements StatusType {
    public static final NoneStatus a = new NoneStatus();

    private NoneStatus() {
    }

    @Override
    public String toString() {
        return "None";
    }
}
