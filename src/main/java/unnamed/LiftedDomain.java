package unnamed;

/**
 * A federation message: the restriction of the domain was lifted.
 */
public final class LiftedDomain implements DomainFilter {
    public final String domain;

    public LiftedDomain(String domain) {
        this.domain = domain;
    }
}
