package unnamed;

/** A DnsHostLookup state waiting on the lookup; the lookup's end moves it to LookupState.RESOLVED. */
public final class PendingLookup implements HostLookupState {
}
