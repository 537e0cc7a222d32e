package unnamed

import android.os.Bundle
import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sets the recreated compose screen up again from its saved state: the saved snapshot, else the
 * intent's options.
 */
class RestoreStateCoroutine(
    private val activity: ComposeActivity,
    private val savedState: Bundle,
    private val account: Account,
    private val snapshot: ComposeDraft?,
    private val intentOptions: ComposeDraft?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setupDraft(snapshot ?: intentOptions, account, savedState)
    }
}
