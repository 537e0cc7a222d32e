package unnamed

/**
 * The admin hub's rows and counts (NotificationsViewModel builds its state from these): a row
 * per section the role may use, the two counted sections (open reports, waiting sign-ups), the
 * header and title, and the alert kinds the role can be told about.
 */

/** The right each section needs (a choice: the code names no pairing). */
val SECTION_PERMISSIONS: Map<AdminSection2, ModerationPermission> = mapOf(
    AdminSection2.REPORTS to ModerationPermission.MANAGE_REPORTS,
    AdminSection2.SIGN_UPS to ModerationPermission.APPROVE_USERS,
    AdminSection2.ACCOUNTS to ModerationPermission.VIEW_USERS,
    AdminSection2.INSTANCES to ModerationPermission.MANAGE_FEDERATION,
    AdminSection2.FEDERATION to ModerationPermission.MANAGE_FEDERATION,
    AdminSection2.DOMAIN_SUBSCRIPTIONS to ModerationPermission.MANAGE_FEDERATION,
    AdminSection2.ACCESS_BLOCKS to ModerationPermission.MANAGE_BLOCKS,
    AdminSection2.RELAYS to ModerationPermission.MANAGE_RELAYS,
    AdminSection2.DASHBOARD to ModerationPermission.VIEW_DASHBOARD,
    AdminSection2.TRENDS to ModerationPermission.MANAGE_TAXONOMIES,
    AdminSection2.MODERATION_LOG to ModerationPermission.VIEW_AUDIT_LOG,
    AdminSection2.ANNOUNCEMENTS to ModerationPermission.MANAGE_ANNOUNCEMENTS,
    AdminSection2.EMOJIS to ModerationPermission.MANAGE_CUSTOM_EMOJIS,
    AdminSection2.RULES to ModerationPermission.MANAGE_RULES,
    AdminSection2.ROLES to ModerationPermission.MANAGE_ROLES,
    AdminSection2.INVITES to ModerationPermission.MANAGE_INVITES,
    AdminSection2.SETTINGS to ModerationPermission.MANAGE_SETTINGS,
    AdminSection2.MAINTENANCE to ModerationPermission.VIEW_DEVOPS,
)

/** Whether the role may see the section's count: reports need report handling, sign-ups viewing and approving users (as the drawer's count cache checks). */
fun countAllowed(section: AdminSection2, role: AdminPermissions): Boolean = when (section) {
    AdminSection2.REPORTS -> role.permissions.contains(ModerationPermission.MANAGE_REPORTS)
    AdminSection2.SIGN_UPS -> role.permissions.contains(ModerationPermission.VIEW_USERS) &&
        role.permissions.contains(ModerationPermission.APPROVE_USERS)
    else -> false
}

/**
 * The hub's section rows for the role: counted sections start without a count (null
 * [CountItem.presetCount]), the others show none. [urlFor] gives a section's web admin address.
 */
fun buildCountItems(capabilities: ServerCapabilities, filter: AdminPermissions, urlFor: (AdminSection2) -> String?): List<CountItem> =
    AdminSection2.values()
        .filter { section -> SECTION_PERMISSIONS[section]?.let { filter.permissions.contains(it) } == true }
        .map { section ->
            CountItem(section, CountIdle, if (countAllowed(section, filter)) null else NoneStatus.a, urlFor(section))
        }

/**
 * A section's web admin address, for a section whose area the account's admin client lacks (the
 * hub's row then opens the server's web admin instead of a screen); null where the client has it.
 * The instances section needs a federation area that lists the servers it knows ([InstanceRestrictionsApi.instances]).
 */
fun sectionUrl(state: ReadyState, section: AdminSection2): String? {
    val served = areaOf(state.backend, section) != null
    return if (served) null else ChannelFlows.formatItem(state.account().server, state.config(), section, null)
}

/**
 * Whether the section is the role's on this server: the role holds the section's right and the
 * admin client has its area. The hub shows a row for such a section, or for one the server has a web
 * admin page for; a section with neither has no row.
 */
fun AdminSection2.appliesTo(role: AdminPermissions, backend: AccountHolder): Boolean =
    SECTION_PERMISSIONS[this]?.let { role.permissions.contains(it) } == true && areaOf(backend, this) != null

/** The section's area in the admin client; null where the client has none. */
fun areaOf(backend: AccountHolder, section: AdminSection2): Any? {
    val area: Any? = when (section) {
        AdminSection2.REPORTS -> backend.getReports()
        AdminSection2.SIGN_UPS, AdminSection2.ACCOUNTS -> backend.getAccounts()
        AdminSection2.INSTANCES -> backend.getFederation()?.takeIf { it.instances }
        AdminSection2.FEDERATION -> backend.getFederation()
        AdminSection2.DOMAIN_SUBSCRIPTIONS -> backend.getDomainSubscriptions()
        AdminSection2.ACCESS_BLOCKS -> backend.getAccessBlocks()
        AdminSection2.RELAYS -> backend.getRelays()
        AdminSection2.DASHBOARD -> backend.getDashboard()
        AdminSection2.TRENDS -> backend.getTrends()
        AdminSection2.MODERATION_LOG -> backend.getModerationLog()
        AdminSection2.ANNOUNCEMENTS -> backend.getAnnouncements()
        AdminSection2.EMOJIS -> backend.getEmojis()
        AdminSection2.RULES -> backend.getRules()
        AdminSection2.ROLES -> backend.getUserRoles()
        AdminSection2.INVITES -> backend.getInvites()
        AdminSection2.SETTINGS -> backend.getSettings()
        AdminSection2.MAINTENANCE -> backend.getMaintenance()
    }
    return area
}

/** The header: the admin account and its role. */
fun headerFor(account: Account, role: AdminPermissions): HeaderItem {
    val kind = role.kind
    val name = role.name ?: kind?.name?.lowercase() ?: ""
    return HeaderItem(account, ServerRole(kind?.name ?: "", name, null, null, null,
        kind == Role2.ADMIN, kind == Role2.MODERATOR, false, null, false))
}

/** The screen's subtitle: the server and the role's name. */
fun titleFor(domain: String, role: AdminPermissions): String =
    role.name?.let { "$domain · $it" } ?: domain

/** The alerts the role can be told about: reports and sign-ups it may count. */
fun actionsFor(filter: AdminPermissions, role: AdminPermissions): Set<AccountInfo2> = buildSet {
    if (countAllowed(AdminSection2.REPORTS, filter) && countAllowed(AdminSection2.REPORTS, role)) add(AccountInfo2.REPORTS)
    if (countAllowed(AdminSection2.SIGN_UPS, filter) && countAllowed(AdminSection2.SIGN_UPS, role)) add(AccountInfo2.SIGN_UPS)
}

/** One count of the counted sections together (the account's cached badge): their sum, at least if any is. */
fun mergeCounts(counts: List<AdminCount>): AdminCount =
    AdminCount(counts.sumOf { it.value }, counts.any { it.atLeast })
