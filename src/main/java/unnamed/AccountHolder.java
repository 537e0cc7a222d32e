package unnamed;

/**
 * An admin backend (Mastodon, Pleroma, GoToSocial, ...) as the admin screens see it: the objects for
 * each admin area.
 */
public interface AccountHolder {
    /** The federation area: the domains the server restricts or allows; null where it has none. */
    InstanceRestrictionsApi getFederation();
}
