/*
 * Gives a Mitra account its admin features, as an AccountHolder. The constructor builds an
 * AdminService from the connection's Retrofit client and then checks the server's ADMIN_MODERATION
 * capability. Only when that capability is supported does it create the account source and the
 * post deletion feature; otherwise both stay null. The other feature getters return fields this
 * class never assigns, so they stay null here. The nested Companion maps an account's role
 * permissions to AdminPermissions without needing an instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AdminFacade implements AccountHolder {
    /**
     * Each facade owns its own TagDao, created with the instance and returned as is by tagDao().
     */
    private final TagDao tagDao = new TagDao();

    @Override
    public TagDao tagDao() {
        return tagDao;
    }


	/**
	 * Role name that marks a role as ADMIN in permissionsFor; any other name yields a CUSTOM role.
	 */
	@NotNull public static final String MITRA_ADMIN = "admin";
	@NotNull public static final Companion Companion = new Companion(0);

	@NotNull private final AdminConnection connection;
	@Nullable private final AccountFilterPolicy accounts;
	@NotNull private final ApiType api;
	@Nullable private final AdminService server;
	@Nullable private MaintenanceService maintenance;
	@Nullable private final AdminPostsApi posts;
	@Nullable private ModerationLogService moderationLog;
	@Nullable private ServerRuleActions rules;
	/**
	 * Read once at construction, so capability changes after that point are not seen by this
	 * facade.
	 */
	private final boolean moderates;
	@Nullable private InstanceRestrictionsApi federation;
	@Nullable private InvitesService invites;
	@Nullable private AnnouncementDataSource announcements;
	@Nullable private UnsupportedAdminActions accessBlocks;
	@Nullable private ManageRolesCapable userRoles;
	@Nullable private SettingsCallbacks settings;
	@Nullable private EmojisService emojis;
	@Nullable private RelaysService relays;
	@Nullable private DataRepository domainSubscriptions;
	@Nullable private DashboardService dashboard;
	@Nullable private TrendsService trends;
	@Nullable private ReportsPermission reports;

	public AdminFacade(@NotNull AdminConnection connection) {
		this.connection = connection;
		api = ApiType.MITRA;
		// The service is created before the capability check because both moderation features wrap
		// it.
		server = connection.retrofit.create(AdminService.class);
		ServerCapabilities capabilities = connection.capabilities;
		boolean moderates = capabilities.supports(Capability.ADMIN_MODERATION);
		this.moderates = moderates;
		accounts = moderates ? new AdminAccountSource2(server,
			connection.gson, connection.account.domain,
			capabilities.supports(Capability.ADMIN_MITRA_ACCOUNTS)) : null;
		posts = moderates ? new DeleteFeature(server) : null;
	}

	@Override public @NotNull Account getAccount() { return connection.account; }
	@Override public @NotNull ApiType getApi() { return api; }
	@Override public @Nullable AccountFilterPolicy getAccounts() { return accounts; }
	@Override public @Nullable AdminPostsApi getPosts() { return posts; }
	@Override public @Nullable ModerationLogService getModerationLog() {
		return moderationLog;
	}
	@Override public @Nullable ServerRuleActions getRules() { return rules; }
	@Override public @Nullable InstanceRestrictionsApi getFederation() {
		return federation;
	}
	@Override public @Nullable InvitesService getInvites() { return invites; }
	@Override public @Nullable AnnouncementDataSource getAnnouncements() {
		return announcements;
	}
	@Override public @Nullable UnsupportedAdminActions getAccessBlocks() {
		return accessBlocks;
	}
	@Override public @Nullable ManageRolesCapable getUserRoles() { return userRoles; }
	@Override public @Nullable SettingsCallbacks getSettings() { return settings; }
	@Override public @Nullable EmojisService getEmojis() { return emojis; }
	@Override public @Nullable RelaysService getRelays() { return relays; }
	@Override public @Nullable DataRepository getDomainSubscriptions() {
		return domainSubscriptions;
	}
	@Override public @Nullable DashboardService getDashboard() { return dashboard; }
	@Override public @Nullable MaintenanceService getMaintenance() {
		return maintenance;
	}
	@Override public @Nullable TrendsService getTrends() { return trends; }
	@Override public @Nullable ReportsPermission getReports() { return reports; }

	public static final class Companion {

		/**
		 * The int argument is ignored; it only selects this public constructor, which defers to
		 * the private one.
		 */
		public Companion(int marker) {
			this();
		}

		private Companion() {
		}

		/**
		 * Computes the admin permissions of the account from its role. Returns
		 * {@link AdminPermissions#NONE} when there is no role, the server does not
		 * support moderation, or no known permission is granted.
		 */
		public static AdminPermissions permissionsFor(@NotNull Account3 account,
			@NotNull ServerCapabilities capabilities) {
			// A missing role is checked first, then missing server support, and either one returns
			// NONE before any permission names are read.
			@Nullable Role role = account.getRole();
			if (role == null) return AdminPermissions.NONE;
			if (!capabilities.supports(Capability.ADMIN_MODERATION)) return AdminPermissions.NONE;
			List<String> names = role.getPermissionNames();
			// LinkedHashSet keeps insertion order, so permissions come out as MANAGE_POSTS,
			// VIEW_USERS, DELETE_USERS when both names are present; any other permission names are
			// ignored.
			Set<ModerationPermission> permissions = new LinkedHashSet<ModerationPermission>();
			if (names.contains("delete_any_post")) {
				permissions.add(ModerationPermission.MANAGE_POSTS);
			}
			if (names.contains("delete_any_profile")) {
				permissions.add(ModerationPermission.VIEW_USERS);
				permissions.add(ModerationPermission.DELETE_USERS);
			}
			Set<ModerationPermission> set = permissions;
			if (set.isEmpty())
				return AdminPermissions.NONE;
			// For example, a role named "admin" holding only delete_any_profile gives ADMIN with
			// VIEW_USERS and DELETE_USERS, while the same permission under the name "mod" gives
			// CUSTOM.
			Role2 kind = DrawerUtils.equalsNullSafe(role.getName(), AdminFacade.MITRA_ADMIN) ?
					Role2.ADMIN : Role2.CUSTOM;
			return new AdminPermissions(kind, role.getName(), set);
		}
	}
}
