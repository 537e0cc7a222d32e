package unnamed;

/**
 * An admin backend (Mastodon, Pleroma, GoToSocial, Misskey, Mitra) as the admin screens see it: the
 * server family, the signed-in account and the object for each admin area, null where the server has
 * no such area.
 */
public interface AccountHolder extends AdminApiHolder {
    ApiType getApi();

    Account getAccount();

    /** The accounts area (its count of waiting sign-ups); null where the server has none. */
    AccountFilterPolicy getAccounts();


    /** The accounts area, under the name the sign-ups model (SelectionViewModel) calls. */
    default AccountFilterPolicy accounts() {
        return getAccounts();
    }

    /** The server family, under the name the sign-ups model (SelectionViewModel) calls. */
    default ApiType instance() {
        return getApi();
    }

    /** The access-blocks area, under the name the sign-ups model (SelectionViewModel) calls. */
    default UnsupportedAdminActions blocks() {
        return getAccessBlocks();
    }
    AdminPostsApi getPosts();

    /** The reports area (its count of open reports); null where the server has none. */
    ReportsPermission getReports();

    /** The reports area, under the name the report lambdas (SuspendCallLambda) read it by. */
    @Override
    default ReportsPermission getAdmin() {
        return getReports();
    }

    /** The federation area: the domains the server restricts or allows. */
    InstanceRestrictionsApi getFederation();

    /** The federation area, under the name the domain profile's load (ProfileStateLoader) calls. */
    default InstanceRestrictionsApi account() {
        return getFederation();
    }

    /** The posts area, under the name the domain profile's load (ProfileStateLoader) calls. */
    default AdminPostsApi rules() {
        return getPosts();
    }

    /** The accounts area, under the name the domain profile's load (ProfileStateLoader) calls. */
    default AccountFilterPolicy filters() {
        return getAccounts();
    }

    /** The reports area, under the name the domain profile's load (ProfileStateLoader) calls. */
    default ReportsPermission reports() {
        return getReports();
    }

    UnsupportedAdminActions getAccessBlocks();

    /** The access-blocks area, under the name the e-mail domain block lambda (StatusActionCoroutine3) calls. */
    default UnsupportedAdminActions getAdminApi() {
        return getAccessBlocks();
    }

    /** The access-blocks area, under the name the IP block lambda (SuspendAction) calls. */
    default UnsupportedAdminActions getPermission() {
        return getAccessBlocks();
    }

    AnnouncementDataSource getAnnouncements();

    ServerRuleActions getRules();

    InvitesService getInvites();

    RelaysService getRelays();

    ModerationLogService getModerationLog();

    TrendsService getTrends();

    DashboardService getDashboard();

    EmojisService getEmojis();

    SettingsCallbacks getSettings();

    /** The settings area, under the name the settings lambda (MapActionCoroutine) calls. */
    default SettingsCallbacks settingsService() {
        return getSettings();
    }

    ManageRolesCapable getUserRoles();

    /** The roles area, under the name the account's roles lookup (RepositoryLookupCoroutine) calls. */
    default ManageRolesCapable lookupSource() {
        return getUserRoles();
    }

    /** The accounts area, which the account lookup (RepositoryLookupCoroutine) reads an account from by its id. */
    default AccountFilterPolicy lookupStore() {
        return getAccounts();
    }

    DataRepository getDomainSubscriptions();

    /** The domain-subscriptions area, under the name the draft lambda (SessionRefreshLambda) calls. */
    default DataRepository summary() {
        return getDomainSubscriptions();
    }

    MaintenanceService getMaintenance();

    /** The hashtags this backend keeps (SuspendInvokeLambda inserts them). */
    TagDao tagDao();
}
