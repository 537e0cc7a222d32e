package unnamed

// Refreshes an entry from the network when the stored copy is missing or
// older than ten minutes.
internal class AccountCacheRefresher(
  private val mode: Byte,
  private val store: StatusCache,
  private val account: Account,
  private val query: String,
) {

  suspend operator fun invoke() {
    if (mode.toInt() == 0) {
      run(store.database.clearHomeTimeline(account.id, query))
    } else {
      run(store.database.clearNotifications(account.id, query))
    }
  }

  private suspend fun run(fetch: FetchResult?) {
    // 600000 ms is ten minutes: an entry stamped at 1000 is refetched once the clock reads 601000
    // or later.
    if (fetch == null || (store.dispatcher.get() as Number).toLong() - fetch.timestamp >= 600000L) {
      if (mode.toInt() == 0) {
        val init = store.api.forAccount(account)
        init.fetchStatusesById(listOf(query))
      } else {
        store.fetchStatus(account, query)
      }
    }
  }
}
