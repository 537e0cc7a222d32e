package unnamed;

/**
 * What the federation screen may offer for the account's server (AdminFederationActivity reads it
 * once loaded): whether domains can be imported or looked up, whether the server keeps an allow
 * list, whether it gives details of other servers, and the role's right to change restrictions.
 */
public final class DomainInfo {
    public final boolean importSupported;
    public final boolean lookupSupported;
    public final boolean allowsSupported;
    public final boolean detailsSupported;
    public final Role role;

    public DomainInfo(boolean importSupported, boolean lookupSupported, boolean allowsSupported, boolean detailsSupported, Role role) {
        this.importSupported = importSupported;
        this.lookupSupported = lookupSupported;
        this.allowsSupported = allowsSupported;
        this.detailsSupported = detailsSupported;
        this.role = role;
    }

    /** The role's rights on the server's restrictions. */
    public static final class Role {
        public final boolean canManageDomains;

        public Role(boolean canManageDomains) {
            this.canManageDomains = canManageDomains;
        }
    }
}
