package unnamed;

/**
 * A federation message naming no domain: what the screen asked for is enabled (its text admin_federation_enabled).
 */
public final class Enabled implements DomainFilter {
    public static final Enabled instance = new Enabled();

    private Enabled() {
    }
}
