package unnamed;

/** Where a DnsHostLookup stands: LookupState's INITIAL or RESOLVED, or a PendingLookup. */
public interface HostLookupState {
}
