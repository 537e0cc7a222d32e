package unnamed

internal suspend fun AdminApi.dispatchContinuation2(kind: Byte, input: InstanceBlock): Any? = checked().run {
    // Kinds 0 to 2 only update; kind 3 submits a copy without its id
    when (kind.toInt()) {
        0, 1, 2 -> {
            update(input)
            // Update gives no result, so Unit is returned to fill the Any? result.
            Unit
        }
        3 -> submit(input.copy(id = null))
        else -> submit(input)
    }
}
