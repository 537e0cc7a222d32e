package unnamed;

/**
 * How the restriction editor's edit ended when the restriction was lifted; get() returns its domain.
 */
public final class LiftedEvent implements StringSupplier {
    public final String domain;

    public LiftedEvent(String domain) {
        this.domain = domain;
    }

    @Override
    public final String get() {
        return domain;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LiftedEvent && domain.equals(((LiftedEvent) other).domain));
    }

    @Override
    public final int hashCode() {
        return domain.hashCode();
    }

    @Override
    public final String toString() {
        return "Lifted(domain=" + domain + ")";
    }
}
