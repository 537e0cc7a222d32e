package unnamed

/** Hands each item state update on to its sink. */
class StateForwarder(val sink: Sink) {
    fun interface Sink {
        fun publish(state: ItemState)
    }
}
