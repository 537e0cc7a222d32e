package unnamed

import com.google.gson.JsonObject

/**
 * A page fetch of the Misskey clients, chosen by kind: 21 is NotificationClient's page of the
 * account's Misskey notifications ([owner] the NotificationClient).
 */
class PageFetchHandler(private val kind: Byte, private val first: Any?, private val owner: Any?) :
    suspend (NotesQuery) -> List<MisskeyNotification> {
    override suspend fun invoke(query: NotesQuery): List<MisskeyNotification> = when (kind.toInt()) {
        21 -> {
            val client = (owner as NotificationClient).client
            @Suppress("UNCHECKED_CAST")
            val raw = client.getNotifications(query) as List<JsonObject>? ?: emptyList()
            raw.map { client.gson.fromJson(it, MisskeyNotification::class.java) }
        }
        else -> throw IllegalArgumentException("PageFetchHandler kind $kind is not written yet")
    }
}
