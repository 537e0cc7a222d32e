/*
 * Assembles the admin feature set for one Misskey account from an AdminConnection. The constructor
 * builds one HTTP client from the connection's Retrofit, Gson, domain and access token. It then
 * hands a shared calls object, entity mapper, report mapper and MetaStore to each service. The
 * getters only return what the constructor stored. The Companion works out an account's
 * AdminPermissions from its role data and the server's capabilities, ranking it as admin,
 * moderator, custom or none.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Builds every admin service for one account on a single shared MisskeyAdminCalls. The optional services
 * stay null when the server lacks the matching capability.
 */
public final class MisskeyAdminApi implements AccountHolder {
    /**
     * Created with this object and returned by tagDao, so each MisskeyAdminApi has its own TagDao.
     */
    private final TagDao tagDao = new TagDao();

    @Override
    public TagDao tagDao() {
        return tagDao;
    }

    private final AdminConnection connection;
    private final ServerCapabilities capabilities;
    private final MisskeyAdminCalls calls;
    private final AccountFilterPolicy accounts;
    private final AdminPostsApi posts;
    private final InstanceRestrictionsApi federation;
    private DataRepository domainSubscriptions;
    private TrendsService trends;
    private final SettingsCallbacks settings;
    private final MaintenanceService maintenance;
    private final EmojisService emojis;
    private final InvitesService invites;
    private final ManageRolesCapable userRoles;
    private final RelaysService relays;
    private final ServerRuleActions rules;
    private final UnsupportedAdminActions accessBlocks;
    private final ModerationLogService moderationLog;
    private final AnnouncementDataSource announcements;
    private final ReportsPermission reports;
    private final DashboardService dashboard;
    private final ApiType api;
    private final MisskeyClient client;
    private final MetaStore meta;
    private final EntityMapper mapper;
    private final AbuseReportMapper mapping;
    public static final Companion Companion = new Companion(0);

    /**
     * Order matters: calls, mapper, mapping and meta are passed into the later constructors, so
     * they must be assigned before the services that use them.
     */
    public MisskeyAdminApi(AdminConnection ctx) {
        super();
        this.connection = ctx;
        this.api = ApiType.MISSKEY;
        this.capabilities = ctx.capabilities;
        InstanceApi httpClient = (InstanceApi) ctx.retrofit.create(InstanceApi.class);
        // The client gets the account's domain and access token, the default coroutine dispatcher
        // and a new MisskeyRequestCache, so the cache lives only as long as this object.
        this.client = new MisskeyClient(httpClient, ctx.gson, ctx.account.domain, ctx.account.accessToken, Dispatchers.getDefault(), new MisskeyRequestCache());

        // Every service built below receives this same calls object, so they all share one client
        // and its cache.
        this.calls = new MisskeyAdminCalls(this.client);
        this.mapper = new EntityMapper(ctx.account.domain);
        // The report mapper reuses the entity mapper built just above. It is passed on to the
        // report, account, federation, emoji, announcement, invite, relay, moderation-log and role
        // services.
        this.mapping = new AbuseReportMapper(ctx.account.domain, this.capabilities, this.mapper);
        // One MetaStore is shared by the federation service, the banned-domain repository and the
        // settings service.
        this.meta = new MetaStore(this.calls);
        this.reports = new AbuseReportRepository(this.calls, this.mapping, this.capabilities, this.mapper);
        // MisskeyAdminAccounts is AdminAccountRepository.
        this.accounts = new AdminAccountRepository(this.calls, this.mapping, this.capabilities, ctx.account.username);
        this.posts = new MisskeyNoteSensitivityHandler(this.calls);
        this.federation = new MisskeyInstanceAdmin(this.calls, this.meta, this.mapping, this.capabilities);
        BannedDomainRepository bannedDomains = new BannedDomainRepository(this.meta);
        // The repository is built either way but kept only when ADMIN_MISSKEY_BANNED_EMAIL_DOMAINS
        // is supported; otherwise accessBlocks stays null. The rules, invites and userRoles
        // assignments below follow the same pattern with their own capabilities.
        this.accessBlocks = !this.capabilities.supports(Capability.ADMIN_MISSKEY_BANNED_EMAIL_DOMAINS) ? null : bannedDomains;
        this.emojis = new EmojiAdminApi(this.calls, this.mapping, this.capabilities);
        this.announcements = new MisskeyAdminAnnouncements(this.calls, this.mapping, this.capabilities);
        ServerRulesRepository serverRulesService = new ServerRulesRepository(this.calls);
        this.rules = !this.capabilities.supports(Capability.ADMIN_MISSKEY_SERVER_RULES) ? null : serverRulesService;
        InviteCalls inviteCalls = new InviteCalls(this.calls, this.mapping);
        this.invites = !this.capabilities.supports(Capability.ADMIN_MISSKEY_INVITE_CODES) ? null : inviteCalls;
        this.relays = new RelayAdmin(this.calls, this.mapping);
        this.moderationLog = new MisskeyModerationLogs(this.calls, this.mapping, this.capabilities);
        RolesApi rolesApi = new RolesApi(this.calls, this.mapping, this.capabilities);
        this.userRoles = this.capabilities.supports(Capability.ADMIN_MISSKEY_ROLES) ? rolesApi : null;
        // MisskeyAdminDashboards is MisskeyStatsApi.
        this.dashboard = new MisskeyStatsApi(this.calls, this.capabilities);
        this.settings = new MisskeyInstanceSettings(this.calls, this.capabilities, this.meta);
        this.maintenance = new AdminCleanupHandler(this.calls, this.capabilities);
    }

    @Override
    public final ApiType getApi() {
        return this.api;
    }

    @Override
    public final Account getAccount() {
        // Read from the connection on each call rather than copied into a field.
        return this.connection.account;
    }

    /**
     * Null when the server lacks banned e-mail domain support, so callers must check before use.
     */
    @Override
    public final UnsupportedAdminActions getAccessBlocks() {
        return this.accessBlocks;
    }

    @Override
    public final InstanceRestrictionsApi getFederation() {
        return this.federation;
    }

    @Override
    public final AdminPostsApi getPosts() {
        return this.posts;
    }

    @Override
    public final AccountFilterPolicy getAccounts() {
        return this.accounts;
    }

    /**
     * Null unless ADMIN_MISSKEY_SERVER_RULES is supported.
     */
    @Override
    public final ServerRuleActions getRules() {
        return this.rules;
    }

    @Override
    public final ReportsPermission getReports() {
        return this.reports;
    }

    @Override
    public final ModerationLogService getModerationLog() {
        return this.moderationLog;
    }

    @Override
    public final AnnouncementDataSource getAnnouncements() {
        return this.announcements;
    }

    @Override
    public final DashboardService getDashboard() {
        return this.dashboard;
    }

    @Override
    public final EmojisService getEmojis() {
        return this.emojis;
    }

    @Override
    public final RelaysService getRelays() {
        return this.relays;
    }

    @Override
    public final MaintenanceService getMaintenance() {
        return this.maintenance;
    }

    @Override
    public final TrendsService getTrends() {
        return this.trends;
    }

    @Override
    public final SettingsCallbacks getSettings() {
        return this.settings;
    }

    /**
     * Null unless ADMIN_MISSKEY_ROLES is supported.
     */
    @Override
    public final ManageRolesCapable getUserRoles() {
        return this.userRoles;
    }

    /**
     * Null unless ADMIN_MISSKEY_INVITE_CODES is supported.
     */
    @Override
    public final InvitesService getInvites() {
        return this.invites;
    }

    @Override
    public final DataRepository getDomainSubscriptions() {
        return this.domainSubscriptions;
    }

    public static final class Companion {
        /**
         * The int argument is ignored; it only delegates to the private no-argument constructor,
         * and the static Companion field passes 0.
         */
        public Companion(int marker) {
            this();
        }

        /**
         * Builds the permission set shared by admins and moderators. Ten permissions are always
         * present. Each conditional slot is null when its feature is unavailable, and setOfNotNull
         * drops those nulls while keeping the listed order.
         */
        public static Set adminPermissions(ServerCapabilities capabilities, boolean canManageCustomEmojis) {
            boolean supportsRoles = capabilities.supports(Capability.ADMIN_MISSKEY_ROLES);
            ModerationPermission var10000;
            ModerationPermission var10001;
            ModerationPermission var10002;
            ModerationPermission var10003;
            ModerationPermission var10004;
            label60: {
                var10000 = !capabilities.supports(Capability.ADMIN_MISSKEY_ADMINS_READ_LOG) ? ModerationPermission.VIEW_AUDIT_LOG : null;
                var10002 = capabilities.supports(Capability.ADMIN_MISSKEY_APPROVE_SIGNUPS) ? ModerationPermission.APPROVE_USERS : null;
                var10001 = supportsRoles ? ModerationPermission.MANAGE_ROLES : null;
                var10003 = capabilities.supports(Capability.ADMIN_MISSKEY_INVITE_CODES) ? ModerationPermission.MANAGE_INVITES : null;
                // Custom emoji management is granted when the caller allows it, or whenever the
                // server lacks role support. For example, with supportsRoles false and
                // canManageCustomEmojis false it is still included.
                if (canManageCustomEmojis || !supportsRoles) {
                    var10004 = ModerationPermission.MANAGE_CUSTOM_EMOJIS;
                    break label60;
                }
                var10004 = null;
            }

            return SetsKt.setOfNotNull(new ModerationPermission[]{ModerationPermission.VIEW_DASHBOARD, ModerationPermission.VIEW_DEVOPS, var10000, ModerationPermission.MANAGE_REPORTS, ModerationPermission.VIEW_USERS, ModerationPermission.MANAGE_USER_STATE, var10002, ModerationPermission.MANAGE_USER_ACCESS, var10001, ModerationPermission.MANAGE_POSTS, ModerationPermission.MANAGE_FEDERATION, ModerationPermission.MANAGE_RELAYS, var10003, ModerationPermission.MANAGE_ANNOUNCEMENTS, var10004});
        }

        /**
         * Checks in a fixed order: an admin flag wins over a moderator flag, which wins over a
         * bare emoji permission; anything else yields AdminPermissions.NONE.
         */
        public static AdminPermissions resolveRole(Account3 dto, ServerCapabilities capabilities) {
            Role role = dto.getRole();
            ModerationPermission noPermission = null;
            List permissionNames;
            if (role != null) {
                permissionNames = role.getPermissionNames();
            } else {
                permissionNames = null;
            }

            // A missing role or a null permission list counts as empty, which makes
            // canManageCustomEmojis false.
            boolean canManageCustomEmojis = (permissionNames == null ? CollectionsKt.emptyList() : permissionNames).contains("canManageCustomEmojis");
            Role dtoRole = dto.getRole();
            String roleName = dtoRole != null ? dtoRole.getName() : null;
            PleromaAccount details = dto.getPleromaAccount();
            // The flag must equal Boolean.TRUE; a missing PleromaAccount or a null flag falls
            // through to the moderator check.
            if (details != null ? Objects2.equalsNullSafe(details.getIsAdmin(), Boolean.TRUE) : false) {
                // Passing true gives admins emoji management whatever their role lists contain.
                Set permissions = adminPermissions(capabilities, true);
                ModerationPermission manageBlocks = capabilities.supports(Capability.ADMIN_MISSKEY_BANNED_EMAIL_DOMAINS) ? ModerationPermission.MANAGE_BLOCKS : null;
                ModerationPermission manageRules = capabilities.supports(Capability.ADMIN_MISSKEY_SERVER_RULES) ? ModerationPermission.MANAGE_RULES : noPermission;
                // plus forms a set union, so an entry already present, such as MANAGE_ROLES on a
                // server with roles, appears once. listOfNotNull drops the blocks and rules
                // entries when their capabilities are missing.
                Set allPermissions = SetsKt.plus(permissions,
                        CollectionsKt.listOfNotNull(new ModerationPermission[]{ModerationPermission.VIEW_AUDIT_LOG, ModerationPermission.DELETE_USERS, ModerationPermission.MANAGE_ROLES, ModerationPermission.MANAGE_SETTINGS, manageBlocks, manageRules}));
                return new AdminPermissions(Role2.ADMIN, roleName, allPermissions);
            }

            PleromaAccount moderatorDetails = dto.getPleromaAccount();
            if (moderatorDetails != null ? Objects2.equalsNullSafe(moderatorDetails.getIsModerator(), Boolean.TRUE) : false) {
                // Moderators get the shared set, and emoji management follows their role
                // permission or the lack of role support as in adminPermissions.
                return new AdminPermissions(Role2.MODERATOR, roleName, adminPermissions(capabilities, canManageCustomEmojis));
            }

            if (canManageCustomEmojis) {
                // Reached only by accounts with neither flag; the emoji permission alone makes
                // them CUSTOM with a single-entry set.
                return new AdminPermissions(Role2.CUSTOM, roleName, SetsKt.setOf(ModerationPermission.MANAGE_CUSTOM_EMOJIS));
            }

            return AdminPermissions.NONE;
        }

        private Companion() {

        }
    }
}
