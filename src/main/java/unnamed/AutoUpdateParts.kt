package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Told when the automatic-updates setting ("appUpdatesAutomatic") is set (AutoUpdateViewModel.setAutoUpdates). */
fun interface AutoUpdateListener {
    fun onChanged(enabled: Boolean)
}

/**
 * The account's relationship with the releases account (SubscriptionManager). Subscribed: followed
 * (or asked to be) and, where the server notifies of an account's posts, notified of them.
 */
class RelationshipState(val entity: Relationship, private val hasPostNotifications: Boolean) {
    val isPending: Boolean get() = entity.requested && !entity.isFollowing
    val isSubscribed: Boolean get() = (entity.isFollowing || entity.requested) && (!hasPostNotifications || entity.notifying == true)
    val isUnsubscribed: Boolean get() = !entity.isFollowing && !entity.requested
}

/** A subscription change that failed, with the state the server gave after it (null if that read failed too). */
class SubscriptionUpdateException(val state: RelationshipState?, cause: Throwable) : Exception(cause)

/** What the account's server offers (its capabilities) and whether the account has the app's push subscription. */
class AccountCapabilities(private val server: ServerCapabilities, val hasPushSubscription: Boolean) {
    fun hasCapability(capability: Capability): Boolean = server.supports(capability)
}

fun ServerInfoRepository.capabilitiesFor(account: Account): AccountCapabilities =
    AccountCapabilities(getCapabilities(account.domain), account.unifiedPushUrl.isNotEmpty())

/**
 * AutoUpdateViewModel's save: subscribes the account to the releases account or ends that, then keeps
 * the server's relationship (saved), or the failure with the relationship read after it (failed).
 */
class SetAutoUpdatesTask(
    private val viewModel: AutoUpdateViewModel,
    private val account: Account,
    private val subscribe: Boolean,
    @Suppress("unused") private val automatic: Boolean?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A subscription whose read failed is not saved as the switch shows it (that could end it).
        val known = viewModel.state.value as ProfileRelationshipState
        if (known.relationship == null) {
            viewModel.stateFlow.value = ProfileRelationshipState.copy(known, false, null, false, false, false, null, 34)
            return
        }
        val state = try {
            viewModel.repository.updateSubscription(account, subscribe)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val current = viewModel.state.value as ProfileRelationshipState
            val read = (e as? SubscriptionUpdateException)?.state?.entity ?: current.relationship
            viewModel.stateFlow.value = ProfileRelationshipState.copy(current, false, read, false, false, true, null, 32)
            return
        }
        val current = viewModel.state.value as ProfileRelationshipState
        viewModel.stateFlow.value = ProfileRelationshipState.copy(current, false, state.entity, false, true, false, null, 32)
    }
}
