/*
 * Holds the settled states of a host lookup as two fixed instances, each named by toString.
 */
package unnamed;

/** The settled states of a DnsHostLookup. */
public final class LookupState implements HostLookupState {
    public static final LookupState INITIAL = new LookupState("INITIAL");
    public static final LookupState RESOLVED = new LookupState("RESOLVED");

    private final String name;

    private LookupState(String name) {
        this.name = name;
    }

    /**
     * Gives the state's name, INITIAL or RESOLVED.
     */
    @Override
    public String toString() {
        return name;
    }
}
