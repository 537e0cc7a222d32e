package unnamed;

/** A server (domain) was hidden. */
public final class DomainBlockEvent implements AppEvent {
    public final String domain;

    public DomainBlockEvent(String domain) {
        this.domain = domain;
    }
}
