package unnamed

/** The GoToSocial admin dashboard: the server's measures through the admin API that its loaders call. */
class InstanceStatsProvider(val api: AdminApi) : DashboardService
