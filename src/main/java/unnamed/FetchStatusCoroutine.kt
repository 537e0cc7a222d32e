/*
 * Turns a post draft into a server call and wraps the returned status in a successful Retrofit
 * response. A non-null edit id sends the draft through the client's editPost. Otherwise the filter
 * repository submits it with the draft's reply target, media ids and schedule, the visibility
 * given to the constructor, and three helper coroutines that share the same client, account and
 * session.
 */
package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * Edits the post when the draft has a remote URL, otherwise submits it as a new post.
 */
internal class FetchStatusCoroutine(private val statusSource: PostDraft, private val client: FederatedEmojiPostService, private val account: Account, private val session: ApiService, private val statusTarget: PostRepository, private val visibilityTarget: String) {
    suspend fun invoke(): Response2 {
        // Holds the draft's edit id, not a URL; non-null selects the edit path.
        val remoteUrl = this.statusSource.editStatusId
        val status: Status = if (remoteUrl != null) {
            this.client.editPost(this.account, this.session, this.statusSource) as Status
        } else {
            val filterRepository = this.statusTarget.filterRepository
            val inReplyToId = this.statusSource.inReplyToId
            val mediaIds = this.statusSource.mediaIds
            val scheduledAt = this.statusSource.scheduledAt
            val findCreatedPost = FindCreatedPostCoroutine(this.client, this.account, this.session, this.statusSource)
            val apiCall = ApiCallCoroutine2(this.client, this.account, this.session, this.statusSource, null, 3.toByte())
            val findByUri = FindPostByUriCoroutine(this.client, this.account, this.session, this.statusSource, null, 11.toByte())
            filterRepository.submitStatus(this.account, this.session, inReplyToId, this.visibilityTarget, mediaIds, scheduledAt, findCreatedPost, apiCall, findByUri) as Status
        }
        return retrofit2.Response.success(status)
    }
}
