/*
 * Bundles four coroutine bodies behind one suspend entry point: a call whose failures are cached,
 * a block run in a channel scope, opening the releases account, and loading two banners while a
 * lifecycle is started. Constructors store their arguments in three untyped fields plus a selector
 * byte. Each body casts those fields back, so the order in which a constructor stores them must
 * match the casts in the dispatch.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

class StatusMuteCoroutine(
    private var PlaceholderDayViewHolder: Any?,
    private val animational: Any?,
    private val functionException: Any?,
    private val wip: Byte
) {

    /**
     * Stores vm first, accountId second and account third, which is the order the case-3 dispatch
     * casts them back.
     */
    constructor(accountId: String?, vm: AppUpdatesPreferenceFragment, account: Account) : this(vm, accountId, account, 3)

    /**
     * Leaves the first field null; case 2 reads the channel from the second field and the block
     * from the third.
     */
    constructor(channel: EventChannel, block: suspend (ChannelScope) -> Unit) : this(null, channel, block, 2)

    // Runs one of several coroutine bodies, chosen by [wip].
    suspend operator fun invoke(scope: CoroutineScope): Any? = when (wip.toInt()) {
        // Case 1 and the default case can only be reached through the primary constructor, which
        // takes the selector directly.
        1 -> invoke(PlaceholderDayViewHolder as Qualifiers, animational, functionException as suspend () -> Any?)
        2 -> invoke(scope, animational as EventChannel, functionException as suspend (ChannelScope) -> Unit)
        3 -> invoke(PlaceholderDayViewHolder as AppUpdatesPreferenceFragment, functionException as Account, animational as String?)
        else -> invoke(PlaceholderDayViewHolder as LifecycleOwner, animational as ThreadFragment, functionException as LayoutBinding2)
    }

    /**
     * Runs block and wraps its outcome in a Result, recording each failure against key with its
     * time so repeated calls within the window fail fast. Successes are never cached.
     */
    private suspend operator fun invoke(cache: Qualifiers, key: Any?, block: suspend () -> Any?): Result<Any?> {
        var cachedError: Throwable? = null
        // A failure cached less than a minute ago is returned without running the block again
        synchronized(cache) {
            val entry = cache.errors[key]
            if (entry != null) {
                // Example: an entry stored at clock 1000 is reused up to clock 60999 and removed
                // at 61000 or later.
                if (cache.clock() - entry.time < 60000L) {
                    cachedError = entry.error
                } else {
                    cache.errors.remove(key)
                }
            }
        }
        cachedError?.let { return Result.failure(it) }
        val result: Result<Any?> = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // The lock is taken again only after block has finished, so block never runs while the
            // cache monitor is held.
            synchronized(cache) {
                cache.errors[key] = CacheEntry2(error, cache.clock())
                // Keep at most 128 cached failures, dropping the oldest first
                while (cache.errors.size > 128) {
                    cache.errors.remove(cache.errors.keys.first())
                }
            }
        }
        return result
    }

    private suspend operator fun invoke(scope: CoroutineScope, channel: EventChannel, block: suspend (ChannelScope) -> Unit) {
        block(ChannelScope(scope, channel))
    }

    /**
     * Uses the given account id, or else looks it up on the IO dispatcher. It then opens that
     * account's screen, or shows a toast when no id is available.
     */
    private suspend operator fun invoke(vm: AppUpdatesPreferenceFragment, account: Account, accountId: String?) {
        val releasesAccountId = accountId ?: run {
            val result: Result<String> = try {
                val viewModel = vm.subscriptionManager
                Result.success(withContext(Dispatchers.IO, IoTaskCoroutine(22, null, viewModel, account)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            // Any lookup failure becomes null here, so it leads to the toast branch instead of
            // propagating.
            result.getOrNull()
        }
        if (releasesAccountId == null) {
            // The toast is skipped when the fragment has no context.
            vm.context?.let {
                Toast.makeText(it, vm.getString(R.string.app_updates_releases_failed, "maintainer@mail.example"), Toast.LENGTH_LONG).show()
            }
        } else {
            vm.startActivity(AccountActivity.getIntent(vm.requireContext(), releasesAccountId))
        }
    }

    private suspend operator fun invoke(wounds: LifecycleOwner, wound: ThreadFragment, binding: LayoutBinding2) {
        // Both loaders start each time the owner reaches STARTED and are cancelled when it drops
        // below that state, so the banners reload on every restart.
        wounds.repeatOnLifecycle(Lifecycle.State.STARTED, {
            // Loaders 0 and 1 run concurrently as children of the same block.
            launch { StoredContentBannerLoader(wound, binding, 0).load() }; launch { StoredContentBannerLoader(wound, binding, 1).load() }
        })
    }
}
