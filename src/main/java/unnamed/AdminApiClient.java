/*
 * Builds one set of admin feature services from a single admin connection, and maps a staff
 * account's flags and privilege names to a role and permission set. The constructor creates one
 * PleromaAdminApi from the connection's Retrofit instance and gives that same object to every
 * feature service. Those that take them also share one EntityConverter, the server capabilities,
 * one TimedCache and one ConfigLoader, so state held in the cache or loader is seen by all of
 * them. Announcements and rules stay null when the server lacks the matching capability. The
 * Companion's roleFor reads the static privilege tables filled in the static initializer and uses
 * moderationPrivileges for the capability-gated permissions that admins receive.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AdminApiClient implements AccountHolder
{
	private final TagDao tagDao = new TagDao();

	@Override
	public TagDao tagDao() {
		return tagDao;
	}

	public static final Companion Companion;
	/**
	 * Added on top of AKKOMA_STAFF only for moderators on servers with
	 * ADMIN_PLEROMA_PRIVILEGED_STAFF and no privilege list.
	 */
	private static final Set<ModerationPermission> AKKOMA_PRIVILEGED_STAFF;
	/**
	 * The ten-permission base set for moderators on servers with staff tiers. It lacks
	 * DELETE_USERS, VIEW_POSTS and MANAGE_USER_ACCESS, which EVERY_PRIVILEGE has.
	 */
	private static final Set<ModerationPermission> AKKOMA_STAFF;
	private static final Set<ModerationPermission> EVERY_PRIVILEGE;
	/**
	 * Keyed by the privilege names a server reports; roleFor ignores any name that has no entry
	 * here.
	 */
	private static final Map<String, Set<ModerationPermission>> PRIVILEGES;
	private final AdminConnection connection;
	private final ApiType api;
	private final PleromaAdminApi service;
	private final EntityConverter mapper;
	private final ServerCapabilities capabilities;
	/**
	 * The one TimedCache over the service, shared by the account, federation, emoji, dashboard and
	 * settings services.
	 */
	private final TimedCache instance;
	private final ReportsPermission reports;
	private final AccountFilterPolicy accounts;
	private final AdminPostsApi posts;
	/**
	 * The one ConfigLoader, shared by the federation and settings services.
	 */
	private final ConfigLoader config;
	private final InstanceRestrictionsApi federation;
	private final EmojisService emojis;
	private final AnnouncementDataSource announcements;
	private final ServerRuleActions rules;
	private final InvitesService invites;
	private final RelaysService relays;
	private final ModerationLogService moderationLog;
	private final DashboardService dashboard;
	private final SettingsCallbacks settings;
	private final MaintenanceService maintenance;
	/**
	 * These four fields are not assigned in the constructor, so their getters return null and
	 * callers must handle that.
	 */
	private TrendsService trends;
	private DataRepository domainSubscriptions;
	private ManageRolesCapable userRoles;
	private UnsupportedAdminActions accessBlocks;

	public AdminApiClient(AdminConnection connection) {
   this.connection = connection;
   // Every feature service below receives this one proxy instance.
   Object created = connection.retrofit.create(PleromaAdminApi.class);
   this.service = (PleromaAdminApi)created;
   this.mapper = new EntityConverter(connection.gson);
   this.capabilities = connection.capabilities;
   this.instance = new TimedCache(this.service);
   this.api = ApiType.PLEROMA;
   // The connection's account is given to the report and account services, and its domain to the
   // invite service.
   Account account = connection.account;
   this.reports = new ReportService(this.service, this.mapper, this.capabilities, account);
   this.accounts = new AccountAdminService(this.service, this.mapper, account, this.instance);
   this.posts = new AdminStatusRepositoryImpl(this.service, this.mapper);
   this.config = new ConfigLoader(this.service);
   this.federation = new SimplePolicyManager(this.service, this.capabilities, this.instance, this.config);
   this.emojis = new PackManager(this.service, this.instance);
   AnnouncementRepository announcementRepository = new AnnouncementRepository(this.service, this.mapper);
   // The repository is built either way, but getAnnouncements returns null unless the server
   // supports admin announcements.
   this.announcements = !this.capabilities.supports(Capability.ADMIN_PLEROMA_ANNOUNCEMENTS) ? null : (AnnouncementDataSource)announcementRepository;
   NoteRepository ruleRepository = new NoteRepository(this.service, this.mapper);
   // Same gating as announcements: without ADMIN_PLEROMA_RULES, getRules returns null.
   this.rules = this.capabilities.supports(Capability.ADMIN_PLEROMA_RULES) ? (ServerRuleActions)ruleRepository : null;
   this.invites = new ShareLinkRepository(this.service, this.mapper, account.domain);
   this.relays = new ActivityPubRelayRepository(this.service);
   this.moderationLog = new AdminLogFeed(this.service, this.mapper);
   this.dashboard = new ServiceBinding2(this.service, this.capabilities, this.instance);
   this.settings = new PleromaInstanceAdmin(this.service, this.capabilities, this.instance, this.config);
   // Built whatever the capabilities; the task receives the capabilities itself.
   PurgeMediaProxyTask purgeTask = new PurgeMediaProxyTask(this.service, this.capabilities);
   this.maintenance = (MaintenanceService)purgeTask;
	}

	public static final Set akkomaPrivilegedStaff() {
   return AKKOMA_PRIVILEGED_STAFF;
	}

	public static final Set akkomaStaff() {
   return AKKOMA_STAFF;
	}

	public static final Set everyPrivilege() {
   return EVERY_PRIVILEGE;
	}

	/**
	 * The static accessors expose the tables to roleFor in the nested Companion.
	 */
	public static final Map privileges() {
   return PRIVILEGES;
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
	public final RelaysService getRelays() {
   return this.relays;
	}

	@Override
	public final ManageRolesCapable getUserRoles() {
   return this.userRoles;
	}

	@Override
	public final InvitesService getInvites() {
   return this.invites;
	}

	@Override
	public final EmojisService getEmojis() {
   return this.emojis;
	}

	@Override
	public final AccountFilterPolicy getAccounts() {
   return this.accounts;
	}

	@Override
	public final UnsupportedAdminActions getAccessBlocks() {
   return this.accessBlocks;
	}

	@Override
	public final SettingsCallbacks getSettings() {
   return this.settings;
	}

	@Override
	public final ReportsPermission getReports() {
   return this.reports;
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
	public final DataRepository getDomainSubscriptions() {
   return this.domainSubscriptions;
	}

	/**
	 * Read from the connection on each call rather than kept in a field.
	 */
	@Override
	public final Account getAccount() {
   return this.connection.account;
	}

	@Override
	public final AdminPostsApi getPosts() {
   return this.posts;
	}

	@Override
	public final ServerRuleActions getRules() {
   return this.rules;
	}

	@Override
	public final ModerationLogService getModerationLog() {
   return this.moderationLog;
	}

	@Override
	public final InstanceRestrictionsApi getFederation() {
   return this.federation;
	}

	@Override
	public final ApiType getApi() {
   return this.api;
	}

	static {
      // Uses the int constructor, whose argument is ignored.
      Companion = new Companion(0);
      // Thirteen names; users_manage_invites grants two permissions (APPROVE_USERS and
      // MANAGE_INVITES), and each other name grants one.
      PRIVILEGES = MapsKt.mapOf(new Pair[]{new Pair("users_read", SetsKt.setOf(ModerationPermission.VIEW_USERS)), new Pair("users_manage_invites", ArraysKt.toSet(new ModerationPermission[]{ModerationPermission.APPROVE_USERS, ModerationPermission.MANAGE_INVITES})), new Pair("users_manage_activation_state", SetsKt.setOf(ModerationPermission.MANAGE_USER_STATE)), new Pair("users_manage_tags", SetsKt.setOf(ModerationPermission.MANAGE_USER_TAGS)), new Pair("users_manage_credentials", SetsKt.setOf(ModerationPermission.MANAGE_USER_ACCESS)), new Pair("users_delete", SetsKt.setOf(ModerationPermission.DELETE_USERS)), new Pair("messages_read", SetsKt.setOf(ModerationPermission.VIEW_POSTS)), new Pair("messages_delete", SetsKt.setOf(ModerationPermission.MANAGE_POSTS)), new Pair("reports_manage_reports", SetsKt.setOf(ModerationPermission.MANAGE_REPORTS)), new Pair("moderation_log_read", SetsKt.setOf(ModerationPermission.VIEW_AUDIT_LOG)), new Pair("announcements_manage_announcements", SetsKt.setOf(ModerationPermission.MANAGE_ANNOUNCEMENTS)), new Pair("emoji_manage_emoji", SetsKt.setOf(ModerationPermission.MANAGE_CUSTOM_EMOJIS)), new Pair("statistics_read", SetsKt.setOf(ModerationPermission.VIEW_DASHBOARD))});
      // Built from all PRIVILEGES values except MANAGE_ANNOUNCEMENTS. The admin branches of roleFor
      // add MANAGE_ANNOUNCEMENTS on their own, only when the server supports announcements.
      EVERY_PRIVILEGE = SetsKt.minus(CollectionsKt.toSet(CollectionsKt.flatten(PRIVILEGES.values())), ModerationPermission.MANAGE_ANNOUNCEMENTS);
      // Ten permissions; nothing in this class assigns MANAGE_USER_ACCESS to a moderator on a
      // staff-tier server.
      AKKOMA_STAFF = ArraysKt.toSet(new ModerationPermission[]{ModerationPermission.VIEW_USERS, ModerationPermission.MANAGE_USER_STATE, ModerationPermission.APPROVE_USERS, ModerationPermission.MANAGE_USER_TAGS, ModerationPermission.MANAGE_INVITES, ModerationPermission.MANAGE_REPORTS, ModerationPermission.MANAGE_POSTS, ModerationPermission.VIEW_AUDIT_LOG, ModerationPermission.MANAGE_CUSTOM_EMOJIS, ModerationPermission.VIEW_DASHBOARD});
      // With this set added, a privileged moderator gets twelve permissions.
      AKKOMA_PRIVILEGED_STAFF = ArraysKt.toSet(new ModerationPermission[]{ModerationPermission.DELETE_USERS, ModerationPermission.VIEW_POSTS});
	}

	/**
	 * Holds the role-derivation helpers; its only instance is created in the static initializer.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(int unused) {
         this();
      }

		/**
		 * Derives the role and permission set from the staff info and the server's capabilities.
		 * Accounts that are neither admin nor moderator get AdminPermissions.NONE.
		 */
		public static AdminPermissions roleFor(Account3 account, ServerCapabilities capabilities) {
         // Without staff info the account has no admin role at all.
         PleromaAccount staff = account.getPleromaAccount();
         if (staff == null) {
            return AdminPermissions.NONE;
         }
         // Comparing with Boolean.TRUE treats a null flag as false. Because admin is tested first,
         // an account flagged as both admin and moderator becomes ADMIN.
         boolean isAdmin = Intrinsics.areEqual(staff.getIsAdmin(), Boolean.TRUE);
         Role2 role;
         if (isAdmin) {
            role = Role2.ADMIN;
         } else {
            if (!Intrinsics.areEqual(staff.getIsModerator(), Boolean.TRUE)) {
               return AdminPermissions.NONE;
            }
            role = Role2.MODERATOR;
         }

         // Three sources in order: the server's privilege names, then staff tiers, then a plain
         // admin fallback.
         Iterable privilegeNames = staff.getPrivileges();
         Set privileges = SetsKt.emptySet();
         // The name list is used only when the capability is present and the list is non-null. If
         // the capability is present but the list is null, the staff-tier branch decides.
         if (capabilities.supports(Capability.ADMIN_PLEROMA_PRIVILEGES) && privilegeNames != null) {
            ArrayList granted = new ArrayList<>();
            for (String name : (Iterable<String>) privilegeNames) {
               // A name missing from PRIVILEGES adds nothing. Repeated names collapse in the toSet
               // call below.
               Set mapped = (Set) AdminApiClient.privileges().get(name);
               if (mapped == null) {
                  mapped = SetsKt.emptySet();
               }
               CollectionsKt.addAll(granted, mapped);
            }

            Set other = CollectionsKt.toSet(granted);
            // Admins also get the capability-gated set, but not EVERY_PRIVILEGE. For example, an
            // admin listing only users_read on a server with rules and no media proxy ends with
            // VIEW_USERS, MANAGE_ROLES, MANAGE_FEDERATION, MANAGE_RELAYS, MANAGE_SETTINGS and
            // MANAGE_RULES.
            if (isAdmin) {
               privileges = moderationPrivileges(capabilities);
            }

            privileges = SetsKt.plus(other, privileges);
         } else if (capabilities.supports(Capability.ADMIN_PLEROMA_STAFF_TIERS)) {
            if (isAdmin) {
               // Admin on a tiered server: EVERY_PRIVILEGE plus the capability-gated set, plus
               // MANAGE_ANNOUNCEMENTS when the server supports announcements.
               LinkedHashSet allPrivileges = (LinkedHashSet) SetsKt.plus(AdminApiClient.everyPrivilege(), moderationPrivileges(capabilities));
               ModerationPermission announcementPermission = null;
               if (capabilities.supports(Capability.ADMIN_PLEROMA_ANNOUNCEMENTS)) {
                  announcementPermission = ModerationPermission.MANAGE_ANNOUNCEMENTS;
               }

               // privileges is still the empty set here, so without announcement support the union
               // below adds nothing.
               if (announcementPermission != null) {
                  privileges = SetsKt.setOf(announcementPermission);
               }
               privileges = SetsKt.plus(allPrivileges, privileges);
            } else if (capabilities.supports(Capability.ADMIN_PLEROMA_PRIVILEGED_STAFF)) {
               privileges = SetsKt.plus(AdminApiClient.akkomaStaff(), AdminApiClient.akkomaPrivilegedStaff());
            } else {
               privileges = AdminApiClient.akkomaStaff();
            }
         } else if (isAdmin) {
            LinkedHashSet allPrivileges = (LinkedHashSet) SetsKt.plus(AdminApiClient.everyPrivilege(), moderationPrivileges(capabilities));
            ModerationPermission announcementPermission = null;
            if (capabilities.supports(Capability.ADMIN_PLEROMA_ANNOUNCEMENTS)) {
               announcementPermission = ModerationPermission.MANAGE_ANNOUNCEMENTS;
            }

            if (announcementPermission != null) {
               privileges = SetsKt.setOf(announcementPermission);
            }
            privileges = SetsKt.plus(allPrivileges, privileges);
         }

         return new AdminPermissions(role, null, privileges);
      }

		/**
		 * MANAGE_RULES is included only when the server supports rules.
		 * VIEW_DEVOPS (the maintenance section) only when it purges its media proxy cache.
		 */
		public static Set moderationPrivileges(ServerCapabilities capabilities) {
         // With both rules and media proxy supported the result has six permissions. With neither
         // it has four: MANAGE_ROLES, MANAGE_FEDERATION, MANAGE_RELAYS and MANAGE_SETTINGS.
         ModerationPermission ruleCapability;
         if (capabilities.supports(Capability.ADMIN_PLEROMA_RULES)) {
            ruleCapability = ModerationPermission.MANAGE_RULES;
         } else {
            ruleCapability = null;
         }

         // a missing rules permission is left out of the set
         return CollectionsKt.toSet(ArraysKt.filterNotNull(new ModerationPermission[]{ModerationPermission.MANAGE_ROLES, ModerationPermission.MANAGE_FEDERATION, ModerationPermission.MANAGE_RELAYS, ModerationPermission.MANAGE_SETTINGS, ruleCapability,
               capabilities.supports(Capability.ADMIN_PLEROMA_MEDIA_PROXY) ? ModerationPermission.VIEW_DEVOPS : null}));
      }
	}
}
