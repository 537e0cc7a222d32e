package unnamed

/**
 * The trends a server's admin API lets moderators see and review: links, their publishers, posts
 * and hashtags. [features] tells which sections the server offers.
 */
interface TrendsService {
    val features: Set<AdminSection>

    /** How many trends wait for review (approximate when only a part was scanned). */
    suspend fun countPendingReview(): AdminCount

    suspend fun getLinksPage(cursor: String?): AdminPage

    suspend fun getPublishersPage(cursor: String?): AdminPage

    suspend fun getPostsPage(cursor: String?): AdminPage

    suspend fun getTagsPage(cursor: String?): AdminPage

    suspend fun getHashtagsPage(cursor: String?): AdminPage

    suspend fun lookupHashtag(name: String): AdminTrendItem?

    suspend fun updateHashtagFlags(hashtag: AdminTrendItem, trendable: Boolean, usable: Boolean, listable: Boolean): AdminTrendItem

    suspend fun reviewPublisher(publisher: TrendPublisher, approve: Boolean): TrendPublisher

    suspend fun reviewTrendingLink(link: ReviewLinkData, approve: Boolean): ReviewLinkData

    suspend fun reviewTrendingPost(post: StatusContent, approve: Boolean): StatusContent

    suspend fun reviewTrendingHashtag(hashtag: AdminTrendItem, approve: Boolean): AdminTrendItem
}
