package unnamed

import kotlin.coroutines.Continuation

/**
 * A group screen loader's request for [accountId] (the active account): kind 0 the group
 * [targetId], kind 1 the account's relationship to it.
 */
class AccountRequestLambda(
    private val loader: GroupSlotLoader,
    private val accountId: Long,
    private val targetId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        0 -> loader.fetch(targetId)
        else -> loader.api.relationships(listOf(targetId))
    }

    override fun toString(): String = "AccountRequestLambda(account=$accountId, target=$targetId, kind=$kind)"
}
