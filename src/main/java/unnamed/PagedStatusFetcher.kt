package unnamed

/**
 * Extends the pagination cursor past the page that holds statusId, stopping at a StopMarker, at a
 * status shouldContinue accepts, or after 19 extra pages.
 */
private class PagedStatusFetcher(
   private val config: PagingController,
   private val statusId: String,
   private val requestFactory: (ListWindow) -> PageSource,
   private val pageKey: ListWindow,
   private val response: StatusPage,
) {

   suspend fun fetch() {
      val windowSize = config.windowSize
      val timeline = config.handler.getTimeline()
      var targetKey = statusId
      val repo = config.repository
      val interval = config.interval

      var cursor = loadCursor(repo, interval, timeline, targetKey, windowSize)

      var shouldContinue = config.shouldContinue
      var attempt = 0
      // Follow the cursor for at most 19 further pages.
      while (shouldContinue != null && cursor != null && ++attempt < 20) {
         val window = ListWindow(windowSize + 1, cursor)
         val page = (CoroutineFlowUtils.first(requestFactory(window)) as StatusPage).items

         // Keep the items that precede the target status in this page.
         val items = ArrayList<FilterItem>()
         for (item in page) {
            // If the target is not on this page, every item on it is kept.
            if (item is StatusMarker && item.statusId == targetKey) {
               break
            }
            items.add(item)
         }

         if (items.isNotEmpty()) {
            var reachedCutoff = false
            for (item in items) {
               when {
                  item is StopMarker -> { reachedCutoff = true; break }
                  item is StatusMarker && shouldContinue(item.status) -> { reachedCutoff = true; break }
               }
            }
            if (reachedCutoff) break
         }

         // Continue paginating from where we left off.
         targetKey = cursor
         cursor = loadCursor(repo, interval, timeline, targetKey, windowSize)
         // Re-read every pass, so clearing it stops the loop after the current page.
         shouldContinue = config.shouldContinue
      }

      // Update the pagination state with the resolved cursor, if still current.
      if (config.pageKeyState.value == pageKey) {
         // Example: loadSize 30, windowSize 20, 15 response items gives max(30, 35) = 35, then
         // capped by maxItems.
         val maxOffset = maxOf(pageKey.loadSize, windowSize + response.items.size)
         config.nextCursor(ListWindow(minOf(maxOffset, config.maxItems.toInt()), cursor))
         // A null cursor means no further page, so nothing stays pending.
         if (cursor == null) config.isPending = false
      }
   }

   private suspend fun loadCursor(
      loader: StoredTimelineCache,
      interval: Long,
      timeline: TimelineId,
      cursor: String?,
      pageSize: Int,
   ): String? {
      // A page size of zero or less throws IllegalArgumentException.
      require(pageSize > 0)
      return loader.executor.execute(
         ConversationTailFinder(loader, interval, timeline, cursor, pageSize, null)
      )
   }
}
