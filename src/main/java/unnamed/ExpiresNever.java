package unnamed;

/** The expiry choice of a rule that never expires. */
public final class ExpiresNever implements TimeKey {
    public static final ExpiresNever INSTANCE = new ExpiresNever();

    private ExpiresNever() {
    }
}
