/*
 * When invoked, changes the stored status's visibility through the account holder's posts, using
 * its actionable id.
 */
package unnamed

import com.fenbevex.tusky.entity.Status

class StatusVisibilityContinuation(
    private val status: Status,
    private val visibility: Status.Visibility,
) {
    suspend operator fun invoke(accountHolder: AccountHolder) {
        accountHolder.posts.changeVisibility(status.actionableId, visibility)
    }
}
