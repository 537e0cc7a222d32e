package unnamed

// The names the Pleroma admin areas give the client's shared pieces.

/** The Pleroma admin API. */
typealias AdminRestService = PleromaAdminApi

/** The cached instance document. */
typealias FederationRepository = TimedCache

/** The cached admin configuration. */
typealias ConfigService = ConfigLoader

/** The Pleroma settings area (its node info read, PleromaNodeInfoCoroutine), the debug name of PleromaInstanceAdmin. */
typealias PleromaSettings = PleromaInstanceAdmin

/** The signed-in account. */
typealias CurrentUser = Account

/** The mapper of the admin API's entities. */
typealias AdminMapper = EntityConverter

/** The nicknames an admin user action applies to. */
typealias PleromaNickname = UserNicknamesRequest

/** A staff role (admin or moderator). */
typealias StaffRole = Role2
