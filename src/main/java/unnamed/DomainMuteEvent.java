/*
 * Event value naming one instance, compared and hashed by that string alone.
 */
package unnamed;

public final class DomainMuteEvent implements AppEvent {
    public final String instance;

    public DomainMuteEvent(String instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DomainMuteEvent)) {
            return false;
        }
        DomainMuteEvent domainMuteEvent = (DomainMuteEvent) other;
        return DrawerUtils.equalsNullSafe(this.instance, domainMuteEvent.instance);
    }

    @Override
    public final int hashCode() {
        // Assumes instance is non-null, although equals compares it null-safely.
        return this.instance.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as DomainMuteEvent(instance=x) for an instance x.
        return StringUtils.concat("DomainMuteEvent(instance=", this.instance, ")");
    }
}
