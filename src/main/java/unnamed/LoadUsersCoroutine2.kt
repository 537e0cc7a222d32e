package unnamed

import java.util.Date

/**
 * Loads the users part of the admin dashboard up to [end], at most [limit] of them.
 */
class LoadUsersCoroutine2(private val statsApi: MisskeyStatsApi, private val end: Date, private val limit: Int) {
    suspend fun invokeSuspend(): Any? {
        val api = statsApi
        val load = LoadUsersCoroutine(statsApi, end, limit)
        val maxDays = MisskeyStatsApi.MAX_DAYS
        // The result of LoadUsersCoroutine, run through runSafely on the same api, is returned as
        // is.
        return api.runSafely(load)
    }
}
