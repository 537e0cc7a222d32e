/*
 * Runs one of two subscription calls against the holder's domainSubscriptions, cast to
 * ApiRepository: kind 1 creates the subscription, and any other kind tests it.
 */
package unnamed

class BackgroundTaskCoroutine(
    private val subscription: Subscription,
    private val kind:Byte
): suspend (AccountHolder) -> Any? {
    override suspend fun invoke(holder: AccountHolder): Any? {
        return when (kind.toInt()) {
            1 -> {
                (holder.domainSubscriptions as ApiRepository).createSubscription(subscription)
            }
            else -> {
                (holder.domainSubscriptions as ApiRepository).testSubscription(subscription)
            }
        }
    }
}
