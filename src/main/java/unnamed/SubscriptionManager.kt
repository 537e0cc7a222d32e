/*
 * Subscribes or unsubscribes an account to a releases account on that account's server, using the
 * routing API chosen for the account. updateSubscription resolves the releases account id, reads
 * the account's capabilities and its current relationship, and returns early when nothing needs
 * doing. Otherwise it issues follow, push and delete calls, then re-reads the relationship to
 * confirm the change. Any failure other than cancellation is wrapped, together with a freshly read
 * state, in SubscriptionUpdateException. currentState performs the same read that confirms an
 * update.
 */
package unnamed

import java.util.concurrent.CancellationException

class SubscriptionManager(
    val client: InstanceRoutingApi,
    val relationshipStore: ServerInfoRepository,
) {
    val lock = ComposeSource()

    suspend fun updateSubscription(account: Account, subscribe: Boolean): RelationshipState {
        val api = client.instanceFor(account)
        val releaseAccount = resolveReleaseAccount(api)
        val capabilities = relationshipStore.capabilitiesFor(account)
        val canNotify = capabilities.hasCapability(Capability.POST_NOTIFICATIONS)
        val initialState = findRelationship(api, releaseAccount, canNotify)

        // Already in the wanted state: return without any write call.
        if (subscribe && initialState.isSubscribed || !subscribe && initialState.isUnsubscribed) {
            return initialState
        }

        // The try either returns the confirmed state or evaluates to the caught exception, which
        // is kept for the throw at the end.
        val actualFailure = try {
            val relationship = initialState.entity
            if (!subscribe) {
                if (canNotify && capabilities.hasPushSubscription) {
                    api.clearPushSubscription(releaseAccount)
                }
                // Delete runs when a follow or request exists, or when no push subscription
                // exists. For example, not following, not requested and push present means only
                // the push subscription is cleared.
                if (relationship.isFollowing || (relationship.requested) || !capabilities.hasPushSubscription) {
                    api.deleteSubscription(releaseAccount)
                }
            } else {
                val needsFollow = !relationship.isFollowing && !relationship.requested
                val needsPush = canNotify && !capabilities.hasPushSubscription

                // When a follow already exists, its showingReblogs value is sent again so a
                // refollow keeps it; a new follow sends null. The notify flag is true only when
                // push is missing, and a push-only follow is skipped while a request is pending.
                if (needsFollow || (needsPush && !initialState.isPending)) {
                    api.followAccount(
                        releaseAccount,
                        relationship.takeIf { !needsFollow }?.showingReblogs,
                        true.takeIf { needsPush },
                    )
                }
                if (canNotify && capabilities.hasPushSubscription && !initialState.isPending) {
                    api.ensurePushSubscription(releaseAccount)
                }
            }

            val refreshed = findRelationship(api, releaseAccount, canNotify)
            // If the server answers without error but keeps the old state, check throws
            // IllegalStateException, which the catch below keeps as the failure.
            check(if (subscribe) refreshed.isSubscribed else refreshed.isUnsubscribed) {
                "Server did not apply the subscription choice"
            }
            return refreshed
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            exception
        }

        // Best-effort reload of the current state to report alongside the failure
        val refreshedState = try {
            findRelationship(api, releaseAccount, canNotify)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        throw SubscriptionUpdateException(refreshedState, actualFailure)
    }

    /** The account's subscription to the releases account as the server has it now (the page's check). */
    suspend fun currentState(account: Account): RelationshipState {
        val api = client.instanceFor(account)
        val canNotify = relationshipStore.capabilitiesFor(account).hasCapability(Capability.POST_NOTIFICATIONS)
        return findRelationship(api, resolveReleaseAccount(api), canNotify)
    }

    private suspend fun resolveReleaseAccount(api: InstanceRoutingApi): String {
        var lastError: Exception? = null
        // Queries run in order and the first release account found wins; an error from one query
        // does not stop the next.
        for (query in listOf("releases@social.example", "https://social.example/users/releases")) {
            try {
                val account = api.lookupAccount(query, true, 10, null).firstOrNull {
                    ReleaseFeedFetcher.isReleaseAccount(it)
                }
                if (account != null) {
                    return account.id
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                lastError = e
            }
        }
        // Only the last error is thrown; if there are no errors and no match, an
        // IllegalStateException is thrown instead.
        throw lastError ?: IllegalStateException("Release account could not be resolved")
    }

    suspend fun findRelationship(
        api: InstanceRoutingApi,
        account: String,
        hasPostNotifications: Boolean,
    ): RelationshipState {
        // The reply must contain the requested id; otherwise error throws IllegalStateException.
        val relationship = api.fetchAccounts(listOf(account)).firstOrNull { it.id == account }
            ?: error("Release account relationship was not returned")
        return RelationshipState(relationship, hasPostNotifications)
    }
}
