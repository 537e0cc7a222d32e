/*
 * Sends a "stats" admin POST with no parameters through the owner's calls object and returns the
 * raw result.
 */
package unnamed

class LoadStatsCoroutine(
    private val owner: MisskeyStatsApi,
) {
    suspend fun invokeSuspend(): Any? {
        val calls = owner.calls
        val params = emptyArray<Pair<Any?, Any?>>()
        return calls.callApi(AdminPostRequest(calls, "stats", params))
    }
}
