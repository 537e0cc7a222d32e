/*
 * Loads the space section through loadSection, using a SpaceSectionLoader bound to this dashboard.
 */
package unnamed

private suspend fun MisskeyAdminDashboards.loadDashboardSpace(): Any? =
    loadSection(SpaceSectionLoader(this, null))
