package unnamed

import kotlin.coroutines.Continuation

/** Hands the blocked emojis to the autocomplete, which then leaves them out. */
class AutoCompleteCollector(
    private val adapter: ComposeAutoCompleteAdapter,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        adapter.blocked = (value as Set<*>).filterIsInstance<String>().toSet()
    }
}
