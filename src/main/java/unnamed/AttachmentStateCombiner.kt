package unnamed

/** Whether media may be added: fewer than four files queued, no poll, and a limit known. */
object AttachmentStateCombiner : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(media: Any?, poll: Any?, limits: Any?): Any? =
        (media as List<*>).size < MediaController.MAX_MEDIA && poll == null && limits != null
}
