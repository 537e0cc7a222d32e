package unnamed;

/** The IP block dialog's expiry choice that keeps the edited rule's expiry. */
public final class KeepExpiry implements TimeKey {
    public static final KeepExpiry INSTANCE = new KeepExpiry();

    private KeepExpiry() {
    }
}
