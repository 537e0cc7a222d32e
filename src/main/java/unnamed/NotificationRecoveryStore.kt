package unnamed

import com.fenbevex.tusky.entity.Notification

import android.content.SharedPreferences
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class NotificationRecoveryStore(val prefs: SharedPreferences?) {
  val states = ConcurrentHashMap<String, ConnectionState>()

  // suspends: it shares the cursor lock with recordNotificationId and writes to SharedPreferences
  suspend fun commitCursor(account: Account, position: String): Boolean {
    val state = getRecoveryState(account)
    state.pending.withLock {
      synchronized(state) {
        // Returns false without writing unless position equals the account's current id.
        if (account.lastNotificationId != position) return false
        state.value?.let { previous ->
          if (!state.dirty) {
            // The old value is written to prefs only once. A failed commit throws before dirty is
            // set, so the next call tries again.
            prefs?.edit()?.putString(state.key, previous)?.let { edit ->
              if (!edit.commit()) throw IOException("Could not preserve the notification recovery cursor")
            }
            state.dirty = true
          }
        }
        account.lastNotificationId = position
      }
      return true
    }
  }

  suspend fun recordNotificationId(
    account: Account,
    id: String,
    block: suspend () -> Unit,
  ): Boolean {
    val state = getRecoveryState(account)
    state.pending.withLock {
      // Duplicates skip block. The id is stored only after block returns, so if block throws, the
      // same id can run again.
      if (id in state.listeners) return false
      block()
      state.listeners.add(id)
      // bounds the number of remembered ids
      if (state.listeners.size > 1024) {
        state.listeners.remove(state.listeners.first())
      }
      return true
    }
  }

  fun bumpDeliveryCount(account: Account) {
    val state = getRecoveryState(account)
    synchronized(state) {
      if (state.value == null) {
        state.value = account.lastNotificationId
      }
      state.lastModified += 1L
    }
  }

  /**
   * Takes the state's completed lock, which is separate from the pending lock used by commitCursor and
   * recordNotificationId.
   */
  suspend fun <T> withCursorLock(account: Account, block: suspend () -> T): T =
    getRecoveryState(account).completed.withLock { block() }

  /**
   * Keeps the ids of a page of the account's notifications (fetched at [timestamp]) as handed on,
   * so recordNotificationId (the stream) skips them.
   */
  suspend fun save(account: Account, page: List<Notification>, timestamp: Long) {
    val state = getRecoveryState(account)
    state.pending.withLock {
      synchronized(state) {
        for (notification in page) {
          state.listeners.add(notification.id)
        }
        while (state.listeners.size > 1024) {
          state.listeners.remove(state.listeners.first())
        }
      }
    }
  }

  /** The ids of the account's notifications handed on so far (by the stream or a fetched page). */
  fun handedOn(account: Account): Set<String> {
    val state = getRecoveryState(account)
    synchronized(state) {
      @Suppress("UNCHECKED_CAST")
      return HashSet(state.listeners as Set<String>)
    }
  }

  /** Whether the account's stream went down with an id pinned, so its notifications must be fetched. */
  fun needsSync(account: Account): Boolean = hasCursor(account)

  /**
   * Runs the account's fetch under its cursor lock; once it succeeds the pinned id is let go. Gives
   * whether it succeeded (cancellation still stops).
   */
  suspend fun runSync(account: Account, block: suspend () -> Unit): Boolean =
    withCursorLock(account) {
      try {
        block()
        reset(account)
        true
      } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
      } catch (e: Exception) {
        false
      }
    }

  fun hasCursor(account: Account): Boolean {
    val state = getRecoveryState(account)
    synchronized(state) { return null != state.value }
  }

  fun getRecoveryPosition(account: Account): SnapshotKey {
    val state = getRecoveryState(account)
    synchronized(state) {
      // The first read pins the account's current id. Later reads keep it, paired with the
      // delivery count.
      if (state.value == null) {
        state.value = account.lastNotificationId
      }
      return SnapshotKey(state.lastModified, state.value!!)
    }
  }

  /** Forgets the id pinned for the account (its stream went down or restarts), keeping the delivery count. */
  fun reset(account: Account) {
    val state = getRecoveryState(account)
    synchronized(state) { state.value = null }
  }

  fun getRecoveryState(account: Account): ConnectionState {
    val key = "notificationRecovery:${account.id}:${account.accountKey()}"
    // If callers race, putIfAbsent keeps the first state, so all of them share one set of locks.
    return states[key] ?: ConnectionState(key, prefs?.getString(key, null)).let { fresh ->
      states.putIfAbsent(key, fresh) ?: fresh
    }
  }
}
