/*
 * Assembles the admin features for one server connection. The constructor builds a Retrofit proxy
 * for AdminReportApi from the connection and wraps it in adapters for reports, accounts,
 * federation, access blocks, trends, dashboard and posts. It passes the server capabilities
 * wherever behaviour depends on server support. The getters return these shared instances, and
 * getAccount reads directly from the connection. Companion.resolveAccount maps an account's role
 * to AdminPermissions.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class MastodonAdminApi implements AccountHolder {
    private final TagDao tagDao = new TagDao();

    @Override
    public TagDao tagDao() {
        return tagDao;
    }

    public static final Companion Companion = new Companion(0);
    /**
     * These ten sections are never assigned in this class, so their getters return null.
     */
    private AnnouncementDataSource announcements;
    private DataRepository domainSubscriptions;
    private EmojisService emojis;
    private InvitesService invites;
    private MaintenanceService maintenance;
    private ModerationLogService moderationLog;
    private AdminPostsApi posts;
    private RelaysService relays;
    private ServerRuleActions rules;
    private SettingsCallbacks settings;
    private ManageRolesCapable userRoles;
    private final AdminConnection connection;
    private final AdminReportApi adminApi;
    private final ApiType api;
    private final ReportsPermission reports;
    private final AccountFilterPolicy accounts;
    private final InstanceRestrictionsApi federation;
    private final UnsupportedAdminActions accessBlocks;
    private final TrendsService trends;
    private final DashboardService dashboard;

    public static final class Companion {
        private Companion() {
        }

        /**
         * A missing role yields AdminPermissions.NONE, and serverCapabilities is not read.
         */
        public static AdminPermissions resolveAccount(Account3 account3, ServerCapabilities serverCapabilities) {
            JsonElement serializedValue;
            Role role = account3.getRole();
            if (role == null) {
                return AdminPermissions.NONE;
            }
            // Permissions are passed on as a string only when the JSON value is a primitive. A
            // missing value, an array or an object all become null. Example: a string primitive is
            // passed through as is, while a JSON object gives RoleSource a null permissions value.
            RoleSource mastodonRole = new RoleSource(role.getName(), ((serializedValue = role.getPermissions()) == null || !(serializedValue instanceof JsonPrimitive)) ? null : serializedValue.getAsString());
            return RolePermissions.resolvePermissions(mastodonRole);
        }

        public Companion(int i) {
            this();
        }
    }

    public MastodonAdminApi(AdminConnection adminConnection) {
        this.connection = adminConnection;
        // One proxy is created here and shared by every adapter built below.
        Object created = adminConnection.retrofit.create(AdminReportApi.class);
        this.adminApi = (AdminReportApi) created;
        this.api = ApiType.MASTODON;
        ServerCapabilities capabilities = adminConnection.capabilities;
        this.reports = new MastodonReportAdapter(adminApi, capabilities);
        Account account = adminConnection.account;
        // Account moderation is bound to the connection's own account id and domain.
        this.accounts = new AccountModerator(adminApi, account.accountId, account.domain);
        this.federation = new DomainBlockRepository(adminApi);
        this.accessBlocks = new MastodonIpBlockRepository(adminApi, capabilities);
        // Trends receives three capability flags read once here; as plain booleans they do not
        // follow any later change to the capabilities.
        this.trends = new AdminRepository(adminApi, adminConnection.gson,
                capabilities.supports(Capability.ADMIN_MASTODON_TRENDS_REVIEW),
                capabilities.supports(Capability.ADMIN_MASTODON_TAGS),
                capabilities.supports(Capability.ADMIN_MASTODON_TAG_IDS));
        this.dashboard = new MastodonAdminDashboard(adminApi);
        this.posts = new MastodonAdminPosts(adminApi);
    }

    @Override
    public AccountFilterPolicy getAccounts() {
        return this.accounts;
    }

    @Override
    public AnnouncementDataSource getAnnouncements() {
        return this.announcements;
    }

    @Override
    public UnsupportedAdminActions getAccessBlocks() {
        return this.accessBlocks;
    }

    @Override
    public DashboardService getDashboard() {
        return this.dashboard;
    }

    @Override
    public EmojisService getEmojis() {
        return this.emojis;
    }

    @Override
    public Account getAccount() {
        return this.connection.account;
    }

    @Override
    public MaintenanceService getMaintenance() {
        return this.maintenance;
    }

    @Override
    public ModerationLogService getModerationLog() {
        return this.moderationLog;
    }

    @Override
    public SettingsCallbacks getSettings() {
        return this.settings;
    }

    @Override
    public DataRepository getDomainSubscriptions() {
        return this.domainSubscriptions;
    }

    @Override
    public AdminPostsApi getPosts() {
        return this.posts;
    }

    @Override
    public RelaysService getRelays() {
        return this.relays;
    }

    @Override
    public InstanceRestrictionsApi getFederation() {
        return this.federation;
    }

    @Override
    public InvitesService getInvites() {
        return this.invites;
    }

    @Override
    public ManageRolesCapable getUserRoles() {
        return this.userRoles;
    }

    @Override
    public ReportsPermission getReports() {
        return this.reports;
    }

    @Override
    public ServerRuleActions getRules() {
        return this.rules;
    }

    @Override
    public TrendsService getTrends() {
        return this.trends;
    }

    @Override
    public ApiType getApi() {
        return this.api;
    }
}
