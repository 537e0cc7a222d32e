package unnamed

class MuteStatusCleaner(
   private val store: CacheRepository,
   private val accountDbId: Long,
   private val postId: String,
   private val postTimestamp: Long,
   private val conversationId: String?,
   @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Any? {

   /** AccountFetchCoroutine's variant 1 runs the cleaner as a block of no argument. */
   override suspend fun invoke(): Any? {
      clean()
      return Unit
   }

   suspend fun clean() {
      val statusDao = store.statusDao

      // Store mute states for this account.
      val mutedPost = DeletionRecord(
         owner = accountDbId,
         kind = "muted-post",
         id = postId,
         deletedAt = postTimestamp,
      )
      val mutedConversation = if (conversationId != null) {
         DeletionRecord(
            owner = accountDbId,
            kind = "muted-conversation",
            id = conversationId,
            deletedAt = postTimestamp,
         )
      } else {
         null
      }
      // The conversation mute is stored only when a conversation id is given.
      statusDao.insertDeletions(listOfNotNull(mutedPost, mutedConversation))

      // The muted post plus the statuses of its conversation.
      val conversationStatusIds = if (conversationId != null) {
         CoroutineRunner.performQuery(
            statusDao.db, true, false,
            ConversationStatusQuery(accountDbId, conversationId)
         )
      } else {
         null
      }
      // The post may reappear among the conversation ids; duplicates are removed before the
      // timeline entries are deleted.
      val statusIds = listOf(postId) + (conversationStatusIds ?: emptyList())

      // Collect related status ids in chunks.
      val relatedIds = ArrayList<String>()
      for (subList in SqlBatches.chunk(statusIds)) {
         // Related ids are looked up once for the direct ids, not for the ids found here.
         relatedIds.addAll(statusDao.getRelatedIds(accountDbId, subList))
      }
      // Status entries are removed only from the default timeline.
      store.statusWriter.refreshPages(
         accountDbId,
         ContentKind.STATUS,
         (statusIds + relatedIds).toSet().toList(),
         listOf(TimelineType.HOME.route)
      )

      // Collect mention notifications that refer to these statuses.
      val notificationIds = ArrayList<String>()
      for (subList in SqlBatches.chunk(statusIds)) {
         // The owner is bound first, then the ids of this batch.
         val query = Outlined.finishInClause(
            ") AND type = 'mention'",
            StringBuilder("SELECT id FROM StoredNotification WHERE owner = ? AND statusId IN ("),
            subList
         )
         notificationIds.addAll(
            CoroutineRunner.performQuery(
               statusDao.db, true, false,
               RowIdQuery(query, accountDbId, subList, 9)
            )
         )
      }
      store.statusWriter.refreshPages(accountDbId, ContentKind.NOTIFICATION, notificationIds, null)
   }
}
