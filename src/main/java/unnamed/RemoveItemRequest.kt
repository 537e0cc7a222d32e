package unnamed

import kotlin.coroutines.Continuation

/** RemoveItemCoroutine's request on the access-blocks area: kind 0 blocks the e-mail address [email], another kind tests it (the blocks that match it). */
class RemoveItemRequest(
    private val email: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? {
        val area = state.backend.getAccessBlocks()!!
        return if (kind == 0) area.blockEmailAddress(email.trim()) else area.blockEmailAddressByName(email.trim())
    }
}
