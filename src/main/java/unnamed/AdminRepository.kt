/*
 * Serves trend listings, review actions and hashtag administration through the admin API. Links,
 * posts and tags are paged by numeric offset, and the next cursor is the offset plus the item
 * count. Publishers and the hashtag list use the server's own cursor through page.nextCursor. The
 * constructor flags fix the features set and gate the review and hashtag operations, which
 * otherwise go to fetchFailure. countPendingReview runs the companion helper once per offset
 * section, and every run adds to one shared counter and one approximate flag.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.fenbevex.tusky.entity.Status

/**
 * [TrendsService] backed by the server's admin API.
 *
 * The constructor flags pick which sections are reported and populated at all.
 */
class AdminRepository(
    val api: AdminReportApi,
    private val gson: Gson,
    private val review: Boolean,
    private val adminTags: Boolean,
    private val tagIds: Boolean,
) : TrendsService {

    /**
     * Links, posts and tags are always present. tagIds has an effect only together with adminTags,
     * because FIND_HASHTAGS is added only inside the adminTags branch.
     */
    override val features: Set<AdminSection> = buildSet {
        add(AdminSection.LINKS)
        add(AdminSection.POSTS)
        add(AdminSection.TAGS)
        if (review) {
            add(AdminSection.REVIEW)
            add(AdminSection.PUBLISHERS)
        }
        if (adminTags) {
            add(AdminSection.EDIT_TAGS)
            add(AdminSection.HASHTAGS)
            if (tagIds) add(AdminSection.FIND_HASHTAGS)
        }
    }

    /**
     * With review off, the result is an exact zero and the API is never called. Otherwise the
     * total is the sum over links, posts and tags. It is approximate if any one section filled
     * every counted page.
     */
    override suspend fun countPendingReview(): AdminCount {
        if (!review) return AdminCount(0, false)
        // Ref holders let the static helper keep adding to the same totals across the three
        // section calls.
        val count = kotlin.jvm.internal.Ref.IntRef()
        val isApproximate = kotlin.jvm.internal.Ref.BooleanRef()

        // This local wrapper binds the shared holders, so each section supplies only its page
        // size, its fetcher and its predicate.
        suspend fun <T> countMatchingPages(pageSize: Int, page: suspend (Int) -> List<T>, matches: (T) -> Boolean) =
            countPendingReviewPages(count, isApproximate, pageSize, page, matches)

        countMatchingPages(LINKS_PAGE, { offset: Int ->
            api.getLinks(offset, LINKS_PAGE).map { ApiMapper.toFilter(it, null) }
        }) { it.requiresReview }
        // Posts arrive as raw JSON, so each one is parsed with toStatusResult only to read its
        // review flag.
        countMatchingPages(POSTS_PAGE, { offset: Int ->
            api.getPosts(offset, POSTS_PAGE)
        }) { toStatusResult(it).requiresReview }
        countMatchingPages(TAGS_PAGE, { offset: Int ->
            api.getTags(offset, TAGS_PAGE).map { ApiMapper.toPreferences(it) }
        }) { it.requiresReview }
        return AdminCount(count.element, isApproximate.element)
    }

    override suspend fun getLinksPage(cursor: String?): AdminPage {
        // A missing, non-numeric or negative cursor starts the listing at offset 0.
        val offset = cursor.parseNonNegativeInt()
        val items = api.getLinks(offset, LINKS_PAGE).map { ApiMapper.toFilter(it, null) }
        // A next cursor is given only for a full page. For example, cursor "20" with 20 links
        // gives "40", and 7 links give null, which ends paging.
        return AdminPage(items, if (items.size >= LINKS_PAGE) (offset + items.size).toString() else null)
    }

    override suspend fun getPublishersPage(cursor: String?): AdminPage {
        checkReviewSupported("review publishers")
        // The server cursor is passed through unchanged. nextCursor receives the item count, the
        // page size and the last publisher's id.
        val page = api.getPublishers(cursor, PUBLISHERS_PAGE)
        val publishers = page.items
        val items = publishers.map { ApiMapper.toFilterEntry(it) }
        return AdminPage(items, page.nextCursor(publishers.size, PUBLISHERS_PAGE, publishers.lastOrNull()?.id))
    }

    /** A page of trending posts, under the name its continuation (MastodonTrendsPostsContinuation) calls. */
    suspend fun posts(cursor: String?): AdminPage = getPostsPage(cursor)

    override suspend fun getPostsPage(cursor: String?): AdminPage {
        val offset = cursor.parseNonNegativeInt()
        val items = api.getPosts(offset, POSTS_PAGE).map { toStatusResult(it) }
        return AdminPage(items, if (items.size >= POSTS_PAGE) (offset + items.size).toString() else null)
    }

    override suspend fun getTagsPage(cursor: String?): AdminPage {
        val offset = cursor.parseNonNegativeInt()
        val items = api.getTags(offset, TAGS_PAGE).map { ApiMapper.toPreferences(it) }
        return AdminPage(items, if (items.size >= TAGS_PAGE) (offset + items.size).toString() else null)
    }

    override suspend fun getHashtagsPage(cursor: String?): AdminPage {
        if (!adminTags) return fetchFailure("The server's admin API doesn't list hashtags")
        val page = api.listTags(cursor, TAGS_LIST_PAGE)
        val tags = page.items
        val items = tags.map { ApiMapper.toPreferences(it) }
        return AdminPage(items, page.nextCursor(tags.size, TAGS_LIST_PAGE, tags.lastOrNull()?.id))
    }

    override suspend fun lookupHashtag(name: String): AdminTrendItem? {
        // This checks features rather than the flags directly, so both adminTags and tagIds must
        // be set.
        if (AdminSection.FIND_HASHTAGS !in features) return fetchFailure("The server's admin API doesn't look up hashtags")
        // Surrounding spaces and one leading '#' are stripped, so "  #kotlin " becomes "kotlin". A
        // null or blank id raises notFoundException. Otherwise a second request fetches the full
        // tag.
        val id = api.searchTag(name.trim().removePrefix("#")).id
            ?.takeIf { it.isNotBlank() }
            ?: throw notFoundException()
        return ApiMapper.toPreferences(api.getTag(id))
    }

    override suspend fun updateHashtagFlags(
        hashtag: AdminTrendItem,
        trendable: Boolean,
        usable: Boolean,
        listable: Boolean,
    ): AdminTrendItem {
        if (!adminTags) return fetchFailure("The server's admin API doesn't change hashtags")
        // All three flags are always sent, so callers must pass the current values for the flags
        // they leave unchanged.
        val body = JsonObject().apply {
            addProperty("trendable", trendable)
            addProperty("usable", usable)
            addProperty("listable", listable)
        }
        return ApiMapper.toPreferences(api.updateTag(hashtag.id, body))
    }

    override suspend fun reviewPublisher(publisher: TrendPublisher, approve: Boolean): TrendPublisher {
        checkReviewSupported("review publishers")
        return ApiMapper.toFilterEntry(api.reviewPublisher(publisher.id, if (approve) "approve" else "reject"))
    }

    override suspend fun reviewTrendingLink(link: ReviewLinkData, approve: Boolean): ReviewLinkData {
        checkReviewSupported("review trending links")
        // The decision is passed to toFilter, whereas listings pass null there.
        return ApiMapper.toFilter(api.reviewLink(link.id, if (approve) "approve" else "reject"), approve)
    }

    override suspend fun reviewTrendingPost(post: StatusContent, approve: Boolean): StatusContent {
        checkReviewSupported("review trending posts")
        // The copy records the decision in isApproved on the parsed post.
        return toStatusResult(api.reviewPost(post.status.id, if (approve) "approve" else "reject")).copy(isApproved = approve)
    }

    override suspend fun reviewTrendingHashtag(hashtag: AdminTrendItem, approve: Boolean): AdminTrendItem {
        checkReviewSupported("review trending hashtags")
        return ApiMapper.toPreferences(api.reviewTag(hashtag.id, if (approve) "approve" else "reject"))
    }

    /**
     * A trending post as it comes back from the admin API: the stock status plus the
     * `requires_review` flag the same endpoint attaches.
     */
    private fun toStatusResult(json: JsonObject): StatusContent {
        val status: Status = gson.fromJson(json, Status::class.java)
        // A missing field, or one that is not a primitive (such as JSON null), counts as false. A
        // string "true" counts as true, and a number counts as false.
        val requiresReview = json.get("requires_review")?.let {
            it is JsonPrimitive && it.asBoolean
        } ?: false
        return StatusContent(status, requiresReview, null)
    }

    private fun checkReviewSupported(operation: String) {
        if (review) return
        fetchFailure("The server's admin API doesn't $operation")
    }

    /**
     * A null, unparsable or negative value becomes 0.
     */
    private fun String?.parseNonNegativeInt(): Int =
        this?.toIntOrNull()?.takeIf { it >= 0 } ?: 0

    companion object {
        /**
         * Counts matching items over at most COUNT_PAGES pages of one section into count, setting
         * approximate when every page was full.
         */
        @JvmStatic
        suspend fun <T> countPendingReviewPages(
            count: kotlin.jvm.internal.Ref.IntRef,
            approximate: kotlin.jvm.internal.Ref.BooleanRef,
            pageSize: Int,
            page: suspend (Int) -> List<T>,
            matches: (T) -> Boolean,
        ) {
            // With a page size of 20, up to five requests are made, at offsets 0, 20, 40, 60 and
            // 80. If the third page returns 12 items, counting stops there and the count stays
            // exact.
            var pageIndex = 0
            while (pageIndex < COUNT_PAGES) {
                val items = page(pageIndex * pageSize)
                count.element += items.count(matches)
                // A short page ends this section without touching approximate, so a value set by
                // an earlier section is kept.
                if (items.size < pageSize) return
                pageIndex++
            }
            // All COUNT_PAGES were full: there may be more pending items, so the count is approximate.
            approximate.element = true
        }

        /** Maximum number of pages fetched per section when counting items pending review. */
        const val COUNT_PAGES = 5

        /**
         * Each size is both the request limit and the full-page threshold. When counting, this
         * caps each section at COUNT_PAGES times the size: 100 links, 200 posts and 100 tags.
         */
        private const val LINKS_PAGE = 20
        private const val POSTS_PAGE = 40
        private const val TAGS_PAGE = 20
        private const val PUBLISHERS_PAGE = 200
        private const val TAGS_LIST_PAGE = 100
    }
}
