/*
 * An event for a relay just followed. Equality and hash go by the carried info alone.
 */
package unnamed;

/** A relay followed (RelaysViewModel.add): the relay as the server answered it. */
public final class RelayAdded implements RelayEvent {
    public final RelayInfo2 info;

    public RelayAdded(RelayInfo2 info) {
        this.info = info;
    }

    @Override
    public final boolean equals(Object other) {
        // info is dereferenced without a check, so it must be non-null for equals and hashCode.
        return this == other || (other instanceof RelayAdded && this.info.equals(((RelayAdded) other).info));
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public final String toString() {
        return "Added(info=" + this.info + ")";
    }
}
