package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value of a store's flow to the emoji picker's view model: kind 0 as another source's
 * emojis ([SearchViewModel2.contacts]), any other kind as the test that leaves emojis out
 * ([SearchViewModel2.selection]).
 */
class ReaderLoad(private val reader: SearchViewModel2, private val variant: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (variant.toInt() == 0) {
            reader.contacts.value = value
        } else {
            reader.selection.value = value
        }
    }
}
