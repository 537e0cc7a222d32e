/*
 * Event reporting that a relay was removed; two events are equal when their relays are equal, and
 * the hash code and text form come from the relay.
 */
package unnamed;

public final class RelayRemoved implements RelayEvent {
    public final RelayInfo2 relay;

    public RelayRemoved(RelayInfo2 relayInfo2) {
        this.relay = relayInfo2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof RelayRemoved) && this.relay.equals(((RelayRemoved) other).relay);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.relay.hashCode();
    }

    @Override
    public final String toString() {
        return "Removed(relay=" + this.relay + ")";
    }
}
