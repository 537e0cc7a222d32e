package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Extends the pagination cursor past the page that holds statusId, stopping at a StopMarker, at a
 * status shouldContinue accepts, or after 19 extra pages.
 */
internal class PagedStatusFetcher(
   private val config: PagingController,
   private val statusId: String,
   private val requestFactory: (ListWindow) -> Flow<*>?,
   private val pageKey: ListWindow,
   private val response: FilterState,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) = fetch()

   suspend fun fetch() {
      val windowSize = config.pageSize
      val timeline = config.type
      var targetKey = statusId
      val repo = config.dispatcher
      val interval = config.delayMillis

      var cursor = loadCursor(repo, interval, timeline, targetKey, windowSize)

      var shouldContinue = config.source.invoke() as ((Status) -> Boolean)?
      var attempt = 0
      // Follow the cursor for at most 19 further pages.
      while (shouldContinue != null && cursor != null && ++attempt < 20) {
         val window = ListWindow(windowSize + 1, cursor)
         val page = (requestFactory(window)!!.first() as FilterState).items

         // Keep the items that precede the target status in this page.
         val items = ArrayList<ByteSourceReader>()
         for (item in page) {
            // If the target is not on this page, every item on it is kept.
            if (item is KeywordFilter && item.text == targetKey) {
               break
            }
            items.add(item)
         }

         if (items.isNotEmpty()) {
            var reachedCutoff = false
            for (item in items) {
               when {
                  item !is KeywordFilter -> { reachedCutoff = true; break }
                  item is KeywordFilter && shouldContinue(item.status) -> { reachedCutoff = true; break }
               }
            }
            if (reachedCutoff) break
         }

         // Continue paginating from where we left off.
         targetKey = cursor
         cursor = loadCursor(repo, interval, timeline, targetKey, windowSize)
         // Re-read every pass, so clearing it stops the loop after the current page.
         shouldContinue = config.source.invoke() as ((Status) -> Boolean)?
      }

      // Update the pagination state with the resolved cursor, if still current.
      if (config.stateView.value == pageKey) {
         // Example: loadSize 30, windowSize 20, 15 response items gives max(30, 35) = 35, then
         // capped by maxItems.
         val maxOffset = maxOf(pageKey.limit, windowSize + response.items.size)
         config.setState(ListWindow(minOf(maxOffset, config.maxItems.toInt()), cursor))
         // A null cursor means no further page, so nothing stays pending.
         if (cursor == null) config.autoLoad = false
      }
   }

   private suspend fun loadCursor(
      loader: StoredTimelineCache,
      interval: Long,
      timeline: TimelineType,
      cursor: String,
      pageSize: Int,
   ): String? {
      // A page size of zero or less throws IllegalArgumentException.
      require(pageSize > 0)
      return withContext(loader.database.dispatcher) {
         ConversationTailFinder(loader, interval, timeline, cursor, pageSize)()
      }
   }
}
