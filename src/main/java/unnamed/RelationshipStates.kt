package unnamed

import retrofit2.Response

/** A Misskey relation as the Mastodon relationship the app shows. */
fun MkRelation.toPreferences(): Relationship = EntityMapper.toRelationship(this)

/** The relationship with its note (Misskey's memo) replaced. */
fun Relationship.copy(memo: String): Relationship =
    Relationship(id, following, followedBy, blocking, muting, mutingNotifications, requested, showingReblogs, subscribing, blockingDomain, memo, notifying, languages)

/** The relationship repository's names for a relationship's states. */
val Relationship.hasPendingFollowRequestFromYou: Boolean
    get() = requested

val Relationship.isMuted: Boolean
    get() = muting

/** One page that is the whole list: no link to a next page. */
fun <T> singlePage(items: List<T>): Response<List<T>> = Response.success(items)

/** Runs [block]; a Misskey API error with [code] counts as done. */
suspend fun ignoreApiError(code: String, block: suspend () -> Any?): Any? = ApiErrors.ignoreCode(code, block)
