/*
 * Sends a NotesQuery to one of three service.service calls, chosen by the id byte.
 */
package unnamed

class ServiceCallback(
    private val service: TimelineFetcher,
    private val id: Byte
) {
    suspend fun combine(pageRequest: NotesQuery): Any? = when (id) {
        0.toByte() -> service.service.listFavoriteNotes(pageRequest)
        1.toByte() -> service.service.getTimelineNotes(pageRequest)
        else -> service.service.getFollowers(pageRequest)
    }
}
