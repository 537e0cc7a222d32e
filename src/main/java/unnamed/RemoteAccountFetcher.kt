package unnamed

import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Fetches extra data for an account.
 *
 * - [fetchSummary] — the account's summary, or [AdminNotificationActions.NONE] when the
 *   request fails or gives no stats.
 * - [fetchDisplayName] — the cached text for [Account] and a key, trimmed; null when it fails,
 *   takes longer than five seconds or is empty.
 *
 * Exceptions other than cancellations are logged and not thrown.
 */
class RemoteAccountFetcher(
    private val client: StatsRepository,
    private val cache: AccountTextCache,
    private val logger: Logging,
    private val database: EventHub,
) {
    suspend fun fetchSummary(account: Account): AdminNotificationActions {
        // A result that is not ReadyState maps to null, like a failure, and falls back to EMPTY.
        val summary = try {
            (client.fetchAccount(account.id) as? ReadyState)?.toSummary()
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller is not logged as a failed load.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to load the summary of account %d", account.id)
            null
        }
        return summary ?: AdminNotificationActions.NONE
    }

    suspend fun fetchDisplayName(account: Account, key: String): String? {
        val name = try {
            withTimeoutOrNull(5000L) { cache.getCached(account.id, key) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to load the display name")
            null
        }
        // Whitespace-only text trims to empty and is returned as null, like a failure.
        return name
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }
}
