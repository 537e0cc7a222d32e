package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * Changes the visibility of [status] to [visibility] through the holder's posts API.
 */
class UpdateVisibilityCoroutine(private val status: Status, private val visibility: Status.Visibility) {
    suspend fun invoke(holder: AccountHolder) {
        val posts = holder.posts
        // Only the status id is sent; the status object itself is left unchanged.
        posts.changeVisibility(this.status.id, this.visibility)
    }
}
