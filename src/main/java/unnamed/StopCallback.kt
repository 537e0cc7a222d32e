package unnamed

/**
 * A gap fetch's page listener (kind 0, RetryingRequestSuspend): the page the server gave for the gap
 * of [viewModel]'s list stops the fill once it is short of a full page (nothing older is left).
 */
class StopCallback(
    private val outcome: StopFlag,
    private val viewModel: NotificationsViewModel2,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        if ((page as List<*>).size < viewModel.notificationLimit) outcome.value = true
        return null
    }
}

/** The gap a page was last loaded into ([value], its key), and the version of it a reader has seen. */
class LastGapLoad {
    @JvmField var value: Long? = null
    @JvmField var version: Int = 0
    @JvmField var seenVersion: Int = 0
}
