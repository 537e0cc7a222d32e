package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Kind 1: the account's notices under [key] go, the thread they tell of being open. */
class StatusAccountTask(
    private val context: Context,
    private val account: Account,
    private val key: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Notifications.dismiss(context, account.id, key)
}
