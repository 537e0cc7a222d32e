package unnamed

suspend fun StreamingStateMachine.StreamingStateMachine(
    variant: Byte,
    collector: EmitCollector,
    value: Any?,
) {
    // Zero forwards the value to transform; any other variant launches collection from source.
    when (variant) {
        0.toByte() -> transform.g(collector, value)
        else -> {
            // here value is the scope the collected items are handed on in
            val previous = CursorRef()
            source.b(ScopedFlowLauncher(previous, value as tk1, this, collector))
        }
    }
}
