package unnamed

import kotlin.coroutines.Continuation

/**
 * The announcement editor's save on the admin account's announcements area (DispatchingSuspendLambda
 * kind 0), picked by [kind]: 0 creates [announcement], 1 changes the announcement it names.
 */
class DispatchingKind(
    private val announcement: Announcement,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? {
        val area = state.backend.getAnnouncements() ?: error("The server's admin API has no announcements")
        return when (kind) {
            0 -> area.createAnnouncement(announcement)
            1 -> area.updateAnnouncement(announcement)
            else -> throw IllegalArgumentException("DispatchingKind kind $kind")
        }
    }
}
