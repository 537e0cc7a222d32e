/*
 * Holds three coroutine bodies. One collects a source flow into a shared flow according to a
 * SharingStarted policy. One registers a broadcast receiver and refreshes relative times in a list
 * every minute while a gate allows it. One runs a scoped block while holding a mutex.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

internal class SharingLauncher(
    private val policy: SharingStarted,
    private val source: Flow<Any?>,
    private val target: MutableSharedFlow<Any?>,
    private val initial: Any?
) {

    suspend fun run() {
        // Eagerly collects at once, and any other custom policy is driven by its command stream.
        if (policy === SharingStarted.Eagerly) {
            source.collect(target)
            return
        }
        if (policy !== SharingStarted.Lazily) {
            val signals = policy.command(target.subscriptionCount).distinctUntilChanged()
            // distinctUntilChanged drops repeated commands, and collectLatest cancels the
            // handler's previous work whenever a new command arrives.
            signals.collectLatest(SharingCommandHandler(source, target, initial, null))
            return
        }
        // Waits on the target's subscriber count before collecting the source into it.
        target.subscriptionCount.first(HasSubscribersPredicate())
        source.collect(target)
    }
}

internal class RelativeTimePollingJob(
    private val context: Context,
    private val receiver: PowerStateReceiver,
    private val provider: Provider2<*>
) {

    suspend fun run() {
        val filter = RelativeTimeRefresher.filter
        // Chooses the registration call by API level; below 26 the plain registerReceiver is used.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistrationApi33.register(context, receiver, filter)
        } else if (Build.VERSION.SDK_INT >= 26) {
            ReceiverRegistrationApi26.register(context, receiver, filter)
        } else {
            context.registerReceiver(receiver, filter, null, null)
        }
        try {
            ResumeGate.await()
            while (true) {
                val recyclerView = provider.get() as RecyclerView?
                if (recyclerView != null) {
                    RelativeTimeRefresher.refresh(recyclerView)
                }
                // Waits one minute between refreshes, then waits on ResumeGate again before the
                // next one.
                delay(60000L)
                ResumeGate.await()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends. Other exceptions end the loop
            // quietly, and finally unregisters the receiver on every exit.
            throw e
        } catch (th: Exception) {
            if (Result.failure<Any?>(th).exceptionOrNull() != null) {
                EmptyHolder.instance.javaClass
            }
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
}

internal class LockedScopeRunner(
    private val lock: Mutex,
    private val block: TwoArgFunction
) {

    suspend fun run() {
        // The lock is taken outside try, so unlock runs only after a successful lock.
        lock.lock()
        try {
            coroutineScope(ScopeBlock(10, null, block))
        } finally {
            lock.unlock(null)
        }
    }
}
