package unnamed

private class MuteStatusCleaner(
   private val store: CacheRepository,
   private val accountDbId: Long,
   private val postId: String,
   private val postTimestamp: Long,
   private val conversationId: String?,
) {

   suspend fun clean() {
      val statusDao = store.statusDao

      // Store mute states for this account.
      val mutedPost = MuteRecord(
         owner = accountDbId,
         type = "muted-post",
         statusId = postId,
         createdAt = postTimestamp,
      )
      val mutedConversation = if (conversationId != null) {
         MuteRecord(
            owner = accountDbId,
            type = "muted-conversation",
            statusId = conversationId,
            createdAt = postTimestamp,
         )
      } else {
         null
      }
      // The conversation mute is stored only when a conversation id is given.
      statusDao.insertAll(listOfNotNull(mutedPost, mutedConversation))

      // The muted post plus the statuses of its conversation.
      val conversationStatusIds = if (conversationId != null) {
         CoroutineRunner.performQuery(
            statusDao.database, true, false,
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
      for (subList in CollectionUtils2.batched(statusIds)) {
         // Related ids are looked up once for the direct ids, not for the ids found here.
         relatedIds.addAll(statusDao.findRelatedIds(accountDbId, subList))
      }
      // Status entries are removed only from the default timeline.
      store.timelineCache.removeEntries(
         accountDbId,
         EntryType.STATUS,
         (statusIds + relatedIds).toSet().toList(),
         listOf(TimelineId.DEFAULT.value)
      )

      // Collect mention notifications that refer to these statuses.
      val notificationIds = ArrayList<String>()
      for (subList in CollectionUtils2.batched(statusIds)) {
         // The owner is bound first, then the ids of this batch.
         val query = StringUtils.buildInQuery(
            ") AND type = 'mention'",
            StringBuilder("SELECT id FROM StoredNotification WHERE owner = ? AND statusId IN ("),
            subList
         )
         notificationIds.addAll(
            CoroutineRunner.performQuery(
               statusDao.database, true, false,
               NotificationQuery(query, accountDbId, subList)
            )
         )
      }
      store.timelineCache.removeEntries(accountDbId, EntryType.NOTIFICATION, notificationIds, null)
   }
}
