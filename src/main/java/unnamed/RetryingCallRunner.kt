/*
 * Groups account calls: checking that the server answers successfully, marking an item read or
 * unread by id, listing notification types for the server's software, and testing whether a
 * status-sync record exists since a time for a filter key.
 */
package unnamed

class RetryingCallRunner(
  val api: AppContext,
  val client: CacheRepository,
  val store: FeatureFlags,
) {
  val dispatcher = Defaults2.DEFAULT

  suspend fun requireSuccess() {
    val response = api.verify()
    // Any non-2xx response becomes an HttpException carrying that response.
    if (response.raw.isSuccessful) return
    throw HttpException(response)
  }

  suspend fun updateReadState(id: String, read: Boolean) {
    if (read) {
      api.markRead(id)
      return
    }
    api.markUnread(id)
  }

  /** The notification types the account's server reports (its software's). */
  suspend fun loadTypes(account: Account): List<com.fenbevex.tusky.entity.Notification.Type> =
    com.fenbevex.tusky.entity.Notification.Type.b(account.serverType)

  suspend fun isCompleteAfter(since: Long, filterKey: NotificationFilterKey): Boolean {
    val key = filterKey.getKey()
    return client.statusSync.find(since, key).value != null
  }
}
