package unnamed

import com.google.gson.JsonObject
import java.util.Date

/** The new-users chart up to [end], [limit] points, as the dashboard's users part loads it. */
internal class LoadUsersCoroutine(
    private val stats: MisskeyStatsApi,
    private val end: Date,
    private val limit: Int,
) : suspend () -> JsonObject {
    override suspend fun invoke(): JsonObject = stats.fetchChart("users", end, limit)
}
