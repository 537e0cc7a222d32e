/*
 * Exposes a GoToSocial server's admin features as one AccountHolder. The constructor creates a
 * single Retrofit AdminApi from the connection and builds each service from it, configured by the
 * server's capability flags. Relays and domain subscriptions stay null when their capability is
 * missing. Trends, posts, user roles, announcements, moderation log and invites are not assigned
 * here, so their getters return null. The companion maps an account's role to admin permissions.
 */
package unnamed;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.SetsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class GoToSocialAdminClient implements AccountHolder {
    private final TagDao tagDao = new TagDao();

    @Override
    public TagDao tagDao() {
        return tagDao;
    }

    private static final long ADMINISTRATOR_BIT = 1L;
    public static final Companion Companion = new Companion(0);
    private final ApiType api;
    private TrendsService trends;
    private AdminPostsApi posts;
    private ManageRolesCapable userRoles;
    private AnnouncementDataSource announcements;
    private ModerationLogService moderationLog;
    private final AdminConnection connection;
    private final ServerRuleActions rules;
    private InvitesService invites;
    private final DataRepository domainSubscriptions;
    private final AdminApi server;
    private final MaintenanceService maintenance;
    private final ReportsPermission reports;
    private final RelaysService relays;
    private final InstanceRestrictionsApi federation;
    private final UnsupportedAdminActions accessBlocks;
    private final SettingsCallbacks settings;
    private final DashboardService dashboard;
    private final EmojisService emojis;
    private final AccountFilterPolicy accounts;
    @Override
    public final AdminPostsApi getPosts() {
        return this.posts;
    }
    @Override
    public final EmojisService getEmojis() {
        return this.emojis;
    }
    @Override
    public final Account getAccount() {
        return this.connection.getAccount();
    }

    /**
     * Every isFeatureEnabled call reads the connection's capabilities, so the connection must
     * already know them when this runs.
     */
    public GoToSocialAdminClient(AdminConnection connection) {
      this.connection = connection;
        this.api = ApiType.GOTOSOCIAL;
        retrofit2.Retrofit client = connection.retrofit;
        this.server = (AdminApi) client.create(AdminApi.class);
        final AdminConnection connection2 = this.connection;
        this.reports = new GoToSocialAdminAccounts(this.server, connection2.gson, isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_REPORT_FILTER_FLAGS));
        this.accounts = new AdminAccountSource(this.server, connection2.gson, connection2.getAccount().domain, connection2.getAccount().accountId, this.isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_ACCOUNTS));
        this.federation = new InstanceRestrictions(this.server, connection2.gson, isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_EDIT_DOMAIN_PERMISSIONS), isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_DOMAIN_LIMITS), isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_INSTANCES), isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_PURGE_MEDIA));
        // Null when the server lacks domain subscriptions; callers of getDomainSubscriptions must
        // handle that.
        this.domainSubscriptions = this.isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_DOMAIN_SUBSCRIPTIONS) ? new ApiRepository(server, connection2.gson, isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_REMOVE_RETRACTED)) : null;
        this.accessBlocks = new HeaderFilterFeature(server);
        final AdminApi server = this.server;
        this.emojis = new EmojiAdminRepository(server);
        this.rules = new RuleRepository(server);
        // Null when relays are unsupported, matching the MANAGE_RELAYS right that resolveRole
        // grants only under the same capability.
        this.relays = isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_RELAYS) ? new MisskeyRelayRepository(this.server) : null;
        final AdminApi server2 = this.server;
        this.dashboard = new InstanceStatsProvider(server2);
        this.settings = new AdminRestrictionsUpdater(server2, isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_CUSTOM_CSS), this.isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_ACCOUNTS));
        this.maintenance = new AdminTaskExecutor(this.server, this.isFeatureEnabled(Capability.ADMIN_GOTOSOCIAL_PURGE_MEDIA));
    }

   @Override
    public final ReportsPermission getReports() {
        return this.reports;
    }
    @Override
    public final AccountFilterPolicy getAccounts() {
        return this.accounts;
    }
    @Override
    public final InstanceRestrictionsApi getFederation() {
        return this.federation;
    }
    @Override
    public final DashboardService getDashboard() {
        return this.dashboard;
    }
    @Override
    public final TrendsService getTrends() {
        return this.trends;
    }
    @Override
    public final UnsupportedAdminActions getAccessBlocks() {
      return this.accessBlocks;
    }
    @Override
    public final ServerRuleActions getRules() {
        return this.rules;
    }
    @Override
    public final ApiType getApi() {
        return this.api;
    }
    @Override
    public final ManageRolesCapable getUserRoles() {
        return this.userRoles;
    }
    @Override
    public final ModerationLogService getModerationLog() {
      return this.moderationLog;
    }
    @Override
    public final DataRepository getDomainSubscriptions() {
        return this.domainSubscriptions;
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
    public final SettingsCallbacks getSettings() {
        return this.settings;
    }
    @Override
    public final AnnouncementDataSource getAnnouncements() {
      return announcements;
    }
    @Override
    public final InvitesService getInvites() {
      return this.invites;
    }
    /**
     * Delegates to the connection's current capability set on each call.
     */
    public final boolean isFeatureEnabled(final Capability capability) {
        return this.connection.getCapabilities().supports(capability);
    }

    public static final class Companion {

       public Companion(int i) {
           this();
       }

       private Companion() {}

       /**
        * An account with no role gets NONE. It counts as an admin if the role name, lowercased in
        * the root locale, is "admin". It also counts as one if the permissions are a JSON
        * primitive that parses as base 10 with the lowest bit set, so "3" qualifies while "2" does
        * not. A role named "moderator" gets the moderator role with an empty permission set.
        */
       public static AdminPermissions resolveRole(final Account3 account, final ServerCapabilities serverCapabilities) {
            final Role role = account.getRole();
            if (role != null) {
                final String name = role.getName();
                String lowerCase;
                if (name != null) {
                    lowerCase = name.toLowerCase(Locale.ROOT);
                }
                else {
                    lowerCase = null;
                }
                JsonElement permissions = role.getPermissions();
                boolean has_permission_admin = false;
                if (permissions != null) {
                    // Only a primitive such as a number or string is read; arrays and objects are
                    // treated as no permissions.
                    if (!(permissions instanceof JsonPrimitive)) {
                        permissions = null;
                    }
                    if (permissions != null) {
                        final String asString = permissions.getAsString();
                        if (asString != null) {
                            final Number parseRadix = NumberParser.parseRadix(10, asString);
                            if (parseRadix != null && (parseRadix.longValue() & 0x1L) != 0x0L) {
                                has_permission_admin = true;
                            }
                        }
                    }
                }
                if (EqualityUtils.equalsNullSafe(lowerCase, "admin") || has_permission_admin) {
                    final String name2 = role.getName();
                    // Admin rights are gathered in a set builder; approving users and managing
                    // relays are added only if the server supports them.
                    Set permissionSet = SetsKt.createSetBuilder();
                    permissionSet.add(ModerationPermission.VIEW_DASHBOARD);
                    permissionSet.add(ModerationPermission.MANAGE_REPORTS);
                    permissionSet.add(ModerationPermission.VIEW_USERS);
                    permissionSet.add(ModerationPermission.MANAGE_USER_STATE);
                    if (serverCapabilities.supports(Capability.ADMIN_GOTOSOCIAL_ACCOUNTS)) {
                        permissionSet.add(ModerationPermission.APPROVE_USERS);
                    }
                    permissionSet.add(ModerationPermission.MANAGE_FEDERATION);
                    permissionSet.add(ModerationPermission.MANAGE_BLOCKS);
                    permissionSet.add(ModerationPermission.MANAGE_CUSTOM_EMOJIS);
                    permissionSet.add(ModerationPermission.MANAGE_RULES);
                    permissionSet.add(ModerationPermission.MANAGE_SETTINGS);
                    // The maintenance tasks (AdminTaskExecutor): the hub's row for them needs this right.
                    permissionSet.add(ModerationPermission.VIEW_DEVOPS);
                    if (serverCapabilities.supports(Capability.ADMIN_GOTOSOCIAL_RELAYS)) {
                        permissionSet.add(ModerationPermission.MANAGE_RELAYS);
                    }
                    Set builtPermissions = SetsKt.build(permissionSet);
                    // The role's original name is kept, with "admin" as a fallback when it has
                    // none.
                    return new AdminPermissions(Role2.ADMIN, (name2 != null) ? name2 : "admin", builtPermissions);
                }
                else if (EqualityUtils.equalsNullSafe(lowerCase, "moderator")) {
                    return new AdminPermissions(Role2.MODERATOR, role.getName(), Collections.emptySet());
                }
            }
            return AdminPermissions.NONE;
        }
    }
}
