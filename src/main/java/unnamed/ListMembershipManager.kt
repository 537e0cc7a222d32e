package unnamed

class ListMembershipManager(
    val session: CacheRepository,
    val listRepository: ApiService,
) {
    suspend fun addToList(listId: Long, listKey: String, accountId: String, account: Account3?, now: Long) {
        // With no account object, a placeholder keyed by accountId still records the membership.
        val cacheItem: CacheItem = if (account != null) {
            WrappedValue(account = account)
        } else {
            PlaceholderItem2(accountKey = accountId)
        }
        session.statusSync.saveStatuses(
            listId,
            ThemeUtils.listMembersTimeline(listKey),
            listOf(cacheItem),
            now,
        )
        // listKey is added to the set of lists holding this account, keeping that reverse index in
        // step with the member timeline.
        session.notificationSync.withSnapshotUpdate(
            accountKey = listId,
            snapshotKey = AppUtils2.createListsHoldingFilter(accountId),
            metadata = { listIds -> listIds + listKey },
        )
    }

    suspend fun removeFromList(listId: Long, listKey: String, accountId: String) {
        session.statusSync.refreshPages(
            listId,
            ContentKind.ACCOUNT,
            listOf(accountId),
            listOf(ThemeUtils.listMembersTimeline(listKey).route),
        )
        // This mirrors addToList, so both views stay consistent after removal.
        session.notificationSync.withSnapshotUpdate(
            accountKey = listId,
            snapshotKey = AppUtils2.createListsHoldingFilter(accountId),
            metadata = { listIds -> listIds - listKey },
        )
    }

    suspend fun fetchLists(listId: Long): List<Any?> {
        // The time is read before the fetch, so the snapshot is stamped with when the request
        // began.
        val now = session.dispatcherHelper.nowMillis()
        val lists = fetchOnce(
            key = ListIdRequest(id = listId),
            request = FetchListsCallback(null, this),
        )
        session.notificationSync.updateSnapshot(listId, LISTS_KEY, lists, now, null)
        return lists
    }

    suspend fun fetchListAccounts(listId: Long, listKey: String): List<Account> {
        val now = session.dispatcherHelper.nowMillis()
        val response = fetchOnce(
            key = ListIdRequest(id = listId),
            request = FetchAccountsCallback(null, this, listKey = listKey),
        )
        // A failed response throws before the snapshot is touched, so the cached accounts stay as
        // they were.
        if (!response.raw.isSuccessful) {
            throw HttpException(response)
        }
        // A missing body counts as an empty list and replaces the snapshot with no accounts.
        val accounts = (response.body ?: emptyList()).map(ApiResponse::toAccount)
        session.notificationSync.updateSnapshot(
            listId,
            AppUtils2.createListsHoldingFilter(listKey),
            accounts,
            now,
            null,
        )
        return accounts
    }

    companion object {
        val LISTS_KEY = SavedStateHolder(
            key = "lists",
            filter = ListKeyBuilder().groupId(),
        )
    }
}
