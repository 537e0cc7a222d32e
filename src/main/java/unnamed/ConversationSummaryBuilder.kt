package unnamed

class ConversationSummaryBuilder(
   private val store: CacheRepository,
   private val cutoffTime: Long,
) {

   suspend fun build(): List<ConversationSummary> {
      // Untracked cutoff times yield no summaries without querying.
      if (!StringUtils.isTracked(cutoffTime, store.accountIds)) return emptyList()

      // Insertion order keeps the first-seen conversation order in the result; local and remote
      // accounts for one id share a list.
      val userAccounts = LinkedHashMap<String, MutableList<Account3>>()

      // Collect accounts associated with local profiles.
      val localRows = CoroutineRunner.performQuery(store.statusDao.database, true, false) {
         StoredProfileEntryLoader.load(it, cutoffTime)
      }
      for (row in localRows) {
         val entry = row.deletedAt
         // Rows with a deletion time are skipped.
         if (entry != null) continue
         // A row that fails to decode counts as having no accounts; null entries are dropped.
         val accounts = runCatching {
            (store.serializer.decodeProfile(row.json).accounts ?: emptyList()).filterNotNull()
         }.getOrDefault(emptyList())
         if (accounts.isNotEmpty()) {
            userAccounts
               .getOrPut(row.conversationId) { ArrayList() }
               .addAll(accounts)
         }
      }

      // Collect accounts for remote (host-owned) ids.
      val remoteRows = CoroutineRunner.performQuery(store.statusDao.database, true, false) {
         AccountRowLoader.load(it, cutoffTime)
      }
      for (row in remoteRows) {
         val accounts = runCatching {
            (store.serializer.decodeConversation(row.json).accounts ?: emptyList()).filterNotNull()
         }.getOrDefault(emptyList())
         if (accounts.isNotEmpty()) {
            userAccounts
               .getOrPut(row.conversationId) { ArrayList() }
               .addAll(accounts)
         }
      }

      // Fetch summaries in batches.
      val ids = userAccounts.keys.toList()
      val summaries = ArrayList<Timestamped<ConversationInfo>>()
      for (batch in CollectionUtils2.batched(ids)) {
         summaries.addAll(store.conversationDao.loadByIds(cutoffTime, batch).values)
      }
      val summariesById = summaries.associateBy { it.value.id }

      // Only conversations with a known summary are returned.
      return userAccounts.mapNotNull { (id, accounts) ->
         val info = summariesById[id]?.value ?: return@mapNotNull null
         // With no latest entry, both the value and the timestamp stay null.
         val latest = store.conversationDao.loadLatest(cutoffTime, id)
         ConversationSummary(
            id,
            info.title ?: "",
            accounts.distinctBy { Pair(it.id, it.url) },
            latest?.value,
            latest?.timestamp,
         )
      }
   }
}
