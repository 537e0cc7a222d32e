package unnamed

class BackgroundTaskCoroutine(
    private val subscription: Subscription,
    private val kind:Byte
): suspend (AccountHolder) -> Any? {
    override suspend fun invoke(holder: AccountHolder): Any? {
        // Kind 1 creates the subscription; any other value only tests it.
        return when (kind.toInt()) {
            1 -> {
                (holder.api() as SubscriptionApi).createSubscription(subscription)
            }
            else -> {
                (holder.api() as SubscriptionApi).testSubscription(subscription)
            }
        }
    }
}
