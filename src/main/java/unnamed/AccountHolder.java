package unnamed;

/**
 * An admin backend (Mastodon, Pleroma, GoToSocial, ...) as the admin screens see it: the objects for
 * each admin area.
 */
public interface AccountHolder {
    /** The federation area: the domains the server restricts or allows; null where it has none. */
    InstanceRestrictionsApi getFederation();

    /** The reports area (its count of open reports); null where the server has none. */
    ReportsPermission getReports();

    /** The accounts area (its count of waiting sign-ups); null where the server has none. */
    AccountFilterPolicy getAccounts();
}
