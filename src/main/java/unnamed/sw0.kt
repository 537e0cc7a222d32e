package unnamed

class sw0(
    val r: suspend (tb6) -> Unit,
    context: kk1,
    capacity: Int,
    onBufferOverflow: bt0
) : zy0(r, context, capacity, onBufferOverflow) {
    override fun g(context: kk1, capacity: Int, onBufferOverflow: bt0): yy0 {
        return sw0(r, context, capacity, onBufferOverflow)
    }

    /**
     * Passes only when z() holds for the channel after the block returns; otherwise the block
     * ended without awaitClose.
     */
    override suspend fun f(scope: tb6) {
        super.f(scope)
        val channel = scope.r
        if (channel.z()) {
            return
        }
        throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }
}
