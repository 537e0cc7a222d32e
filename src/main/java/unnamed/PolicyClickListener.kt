package unnamed

/**
 * The notification requests dialog's load (a suspend lambda, kind 22): the binder's account's
 * pending notification requests.
 */
class PolicyClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    private val binder: StatusAudienceBinder,
) : suspend () -> List<NotificationRequest> {

    override suspend fun invoke(): List<NotificationRequest> = binder.binder.notificationRequests()
}
