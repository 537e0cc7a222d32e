package unnamed

import kotlin.coroutines.Continuation

/** The dashboard's space section ([MisskeyAdminDashboards.loadSection]): the drive's space usage. */
class SpaceSectionLoader(
    private val dashboards: MisskeyAdminDashboards,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = dashboards.fetchSpaceUsage()
}
