package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Mastodon admin surface; every adapter built in the constructor shares one AdminReportApi and the
 * connection's capabilities.
 */
public final class MastodonAdminApi implements AccountHolder {
    public static final Companion Companion = new Companion(0);
    private AnnouncementDataSource announcements;
    private DataRepository domainSubscriptions;
    private EmojiRepository2 emojis;
    private DomainApi invites;
    private MaintenanceService maintenance;
    private ModerationLogService moderationLog;
    private AdminPostsApi posts;
    private RelayApi relays;
    private ServerRuleActions rules;
    private SettingsCallbacks settings;
    private ManageRolesCapable userRoles;
    private final AdminConnection connection;
    private final AdminReportApi adminApi;
    private final AdminApiScope api;
    private final ReportsPermission reports;
    private final AccountFilterPolicy accounts;
    private final InstanceRestrictionsApi federation;
    private final UnsupportedAdminActions accessBlocks;
    private final TrendsApi trends;
    private final VisibilityInfo dashboard;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Without a role the account gets NONE. Permissions are passed on only when the serialized
         * value is an sp3; anything else, or none, gives null.
         */
        public static AdminPermissions resolveAccount(Account3 account3, ServerCapabilities serverCapabilities) {
            JsonElement serializedValue;
            Role role = account3.getRole();
            if (role == null) {
                return AdminPermissions.NONE;
            }
            MastodonRole mastodonRole = new MastodonRole(role.getId(), ((serializedValue = role.getPermissions()) == null || !(serializedValue instanceof JsonPrimitive)) ? null : serializedValue.getAsString());
            return RolePermissions.fromRole(mastodonRole);
        }

        public Companion(int i) {
            this();
        }
    }

    public MastodonAdminApi(AdminConnection adminConnection) {
        this.connection = adminConnection;
        // The service created here must exist first, because every repository below is built
        // around it.
        Object created = adminConnection.retrofit.b(AdminReportApi.class);
        this.adminApi = (AdminReportApi) created;
        // getApi always reports MASTODON for this class.
        this.api = AdminApiScope.MASTODON;
        ServerCapabilities capabilities = adminConnection.capabilities;
        this.reports = new MastodonReportAdapter(adminApi, capabilities);
        Account account = adminConnection.account;
        // Moderation is tied to the signed-in account's id and domain as they are at construction.
        this.accounts = new AccountModerator(adminApi, account.accountId, account.domain);
        this.federation = new DomainBlockRepository(adminApi);
        // IP blocks and reports also receive the capabilities, unlike domain blocks and the
        // dashboard.
        this.accessBlocks = new MastodonIpBlockRepository(adminApi, capabilities);
        // Trends features are decided by three capability checks made once, here, and passed on as
        // booleans.
        this.trends = new MastodonTrendsRepository(adminApi, adminConnection.storage,
                capabilities.supports(Capability.ADMIN_MASTODON_TRENDS_REVIEW),
                capabilities.supports(Capability.ADMIN_MASTODON_TAGS),
                capabilities.supports(Capability.ADMIN_MASTODON_TAG_IDS));
        this.dashboard = new MastodonAdminDashboard(adminApi);
    }

    @Override
    public AccountFilterPolicy accounts() {
        return this.accounts;
    }

    @Override
    public AnnouncementDataSource announcements() {
        return this.announcements;
    }

    @Override
    public UnsupportedAdminActions blocks() {
        return this.accessBlocks;
    }

    @Override
    public VisibilityInfo dashboard() {
        return this.dashboard;
    }

    @Override
    public EmojiRepository2 emoji() {
        return this.emojis;
    }

    @Override
    public Account account() {
        // Read from the connection on each call rather than kept in this class.
        return this.connection.account;
    }

    @Override
    public MaintenanceService maintenance() {
        return this.maintenance;
    }

    @Override
    public ModerationLogService moderationLog() {
        return this.moderationLog;
    }

    @Override
    public SettingsCallbacks settings() {
        return this.settings;
    }

    @Override
    public DataRepository domainSubscriptions() {
        return this.domainSubscriptions;
    }

    @Override
    public AdminPostsApi posts() {
        return this.posts;
    }

    @Override
    public RelayApi relays() {
        return this.relays;
    }

    @Override
    public InstanceRestrictionsApi federation() {
        return this.federation;
    }

    @Override
    public DomainApi invites() {
        return this.invites;
    }

    @Override
    public ManageRolesCapable userRoles() {
        return this.userRoles;
    }

    @Override
    public ReportsPermission reports() {
        return this.reports;
    }

    @Override
    public ServerRuleActions rules() {
        return this.rules;
    }

    @Override
    public TrendsApi trends() {
        return this.trends;
    }

    @Override
    public AdminApiScope getApi() {
        return this.api;
    }
}
