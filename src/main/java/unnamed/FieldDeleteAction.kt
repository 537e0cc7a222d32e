package unnamed

/** The action SuspendDispatcher's kind 4 runs on each emitted endpoint, once its view has drawn. */
fun interface FieldDeleteAction {
    suspend fun perform(value: String)
}
