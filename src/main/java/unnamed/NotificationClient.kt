package unnamed

import java.io.Serializable
import retrofit2.Response

class NotificationClient(val context: MastodonClient) {
    /**
     * Fetches notification pages starting at [maxId], stores their records and returns a
     * [Pair] of the items accepted by [accept] and the cursor of the last fetched item.
     *
     * The page size is [limit], or 20 when it is null, kept within 1..100.
     */
    suspend fun collectPaged(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        accept: (Any?) -> Boolean
    ): Serializable {
        // A value of `null` defaults to 20, and any other input is coerced
        // into the range [1, 100].
        val desiredSize = (limit ?: 20).coerceIn(1, 100)

        var cursor: String? = maxId

        // Up to five pages are fetched while a full page yields no accepted item.
        var attempt = 0
        // Each attempt fetches one page; after five full pages with no accepted item, an empty
        // list is returned with the cursor reached.
        while (attempt < 5) {
            val page = context.fetchPage(
                cursor,
                sinceId,
                desiredSize,
                PageKeys.DEFAULT,
                PageFetchHandler(21.toByte(), null, this)
            )
            val primaryRecords = page.mapNotNull { it.note }
            context.storeAndCache(primaryRecords)
            val secondaryRecords = page.mapNotNull { it.user }
            for (record in secondaryRecords) {
                cache.putUser(context.domain, record)
            }
            val key = context.resolveId()
            if (primaryRecords.isNotEmpty()) {
                context.refreshState(key)
            }
            val loaded = context.runBatch(PageQuery(page, this, key, 9.toByte()))
            val results = loaded.filter { accept(it) }
            val nextCursor = page.lastOrNull()?.id
            // Paging continues only past a full page that has a cursor; a shorter page or one
            // without a cursor ends the search, and a request with sinceId but no maxId never
            // pages further.
            if (results.isEmpty() && page.size >= desiredSize && nextCursor != null &&
                (sinceId == null || maxId != null)
            ) {
                cursor = nextCursor
                attempt++
                continue
            }
            // Accepted items, or the end of the pages, return here with the last fetched item's
            // cursor, which is null on an empty page.
            return Pair(results, nextCursor)
        }

        return Pair(emptyList<Any?>(), cursor)
    }

    suspend fun searchWithFilters(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        filterTypesOut: Set<Any>?,
        filterTypesIn: List<Any>?
    ): Any? {
        val page = collectPaged(
            maxId,
            sinceId,
            limit,
            NotificationTypeFilter(filterTypesOut, filterTypesIn, 1.toByte())
        ) as Pair<*, *>
        // first holds the accepted items and second the cursor.
        return context.buildResponse(page.second as String?, page.first as List<*>)
    }

    suspend fun countMatches(
        maxId: String,
        sinceId: String,
        limit: Int,
        filterTypesOut: Set<Any>,
        filterTypesIn: List<Any>
    ): Any? = (collectPaged(
        maxId,
        sinceId,
        limit,
        NotificationTypeFilter(filterTypesOut, filterTypesIn, 0.toByte())
    ) as Pair<*, *>).first

    /**
     * Passing 100 requests the largest page collectPaged allows.
     */
    suspend fun fetchNotifications(sinceId: String, filterTypesIn: List<Any>): Any? = (collectPaged(
        maxId = null,
        sinceId = sinceId,
        limit = 100,
        accept = NotificationTypeFilter(null, filterTypesIn, 3.toByte())
    ) as Pair<*, *>).first

    suspend fun markAllAsRead(): Serializable {
        client.request("notifications/mark-all-as-read")
        // The empty answer, as Kotlin's (serializable) empty map.
        return emptyMap<String, Any>() as Serializable
    }

    suspend fun flushNotifications(): Any {
        client.request("notifications/flush")
        return Response.success(ResponseBodies.create("", null))
    }

    val client = context.api

    // val repository = context.repository (MastodonClient has no repository member; nothing reads it)

    val cache = context.accountCache
}
