package unnamed

import android.content.Context
import android.content.Intent

private const val ADMIN_UI = "com.fenbevex.tusky.components.admin.ui"

/**
 * The screen of [section] for the admin account [accountId]: the section's list, or the item's own
 * screen where the section has one and [item] names an item. The item id (when given) and the
 * section travel as extras. Screens are named by class name, resolved within this app's package.
 */
fun buildAdminIntent(context: Context, accountId: Long, section: AdminSection2, item: String?): Intent {
    val screen = when (section) {
        AdminSection2.REPORTS -> if (item != null) "reports.AdminReportActivity" else "reports.AdminReportsActivity"
        AdminSection2.SIGN_UPS -> "accounts.AdminSignUpsActivity"
        AdminSection2.ACCOUNTS -> if (item != null) "accounts.AdminAccountActivity" else "accounts.AdminAccountsActivity"
        AdminSection2.INSTANCES -> if (item != null) "federation.AdminInstanceActivity" else "federation.AdminInstancesActivity"
        AdminSection2.FEDERATION -> "federation.AdminFederationActivity"
        AdminSection2.DOMAIN_SUBSCRIPTIONS -> "federation.AdminDomainSubscriptionsActivity"
        AdminSection2.ACCESS_BLOCKS -> "access.AdminAccessBlocksActivity"
        AdminSection2.RELAYS -> "federation.AdminRelaysActivity"
        AdminSection2.DASHBOARD -> "server.dashboard.AdminDashboardActivity"
        AdminSection2.TRENDS -> "server.trends.AdminTrendsActivity"
        AdminSection2.MODERATION_LOG -> "server.log.AdminModerationLogActivity"
        AdminSection2.ANNOUNCEMENTS -> "server.announcements.AdminAnnouncementsActivity"
        AdminSection2.EMOJIS -> "server.emojis.AdminEmojisActivity"
        AdminSection2.RULES -> "server.rules.AdminRulesActivity"
        AdminSection2.ROLES -> "server.roles.AdminRolesActivity"
        AdminSection2.INVITES -> "server.invites.AdminInvitesActivity"
        AdminSection2.SETTINGS -> "server.settings.AdminSettingsActivity"
        AdminSection2.MAINTENANCE -> "server.maintenance.AdminMaintenanceActivity"
    }
    val intent = Intent().setClassName(context, "$ADMIN_UI.$screen")
        .putExtra("adminAccountId", accountId)
        .putExtra("adminSection", section.name)
    if (item != null) intent.putExtra("adminItemId", item)
    return intent
}
