/*
 * Sets a subscription flag through domainSubscriptions, cast to ApiRepository.
 */
package unnamed

internal suspend fun AccountHolder.setSubscriptionFlag(
    subscription: Subscription,
    flag: Boolean,
) {
    (domainSubscriptions as ApiRepository).setSubscriptionFlag(subscription, flag)
}
