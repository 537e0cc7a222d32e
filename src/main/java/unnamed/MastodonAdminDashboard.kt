package unnamed

/** The Mastodon admin dashboard: the server's measures through the admin API that its loaders call. */
class MastodonAdminDashboard(val api: AdminReportApi) : DashboardService
