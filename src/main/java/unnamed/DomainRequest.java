package unnamed;

/** The e-mail domain dialog's entry (AdminAccessBlocksHandler's kind 1): the domain to block, and whether sign-ups from it may still be approved. */
public class DomainRequest {
    public final String domain;
    public final boolean enabled;

    public DomainRequest(String domain, boolean enabled) {
        this.domain = domain;
        this.enabled = enabled;
    }
}
