package unnamed

import androidx.room.util.performSuspending
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/*
 * What DeferredResultHolder names that no file held: the lookups it belongs to, the store of link
 * previews it reads, the row it reads, and the parts it starts.
 */

/** Lookups of stored link previews (DeferredResultHolder's cache): each started in [scope], reading [session], null while no store is open. */
class PreviewLookups(@JvmField val scope: CoroutineScope, @JvmField val session: PreviewSession?)

/** The app [database]'s stored link previews (StoredLinkPreview), read on [dispatcher]; a row's json is a Card as [gson] writes it. */
class PreviewSession(@JvmField val database: AccountRepository2, @JvmField val dispatcher: CoroutineContext, @JvmField val gson: Gson) {
    /** The row stored for [url]: its card (null for a link known to have none) and when it was fetched; null when none is stored. */
    suspend fun find(url: String): CacheEntry? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT json, fetchedAt FROM StoredLinkPreview WHERE url = ?").use { statement ->
            statement.bindText(1, url)
            if (!statement.step()) {
                null
            } else {
                val card = if (statement.isNull(0)) null else gson.fromJson(statement.getText(0), Card::class.java)
                CacheEntry(card, statement.getLong(1))
            }
        }
    }
}

/** A stored value and when it was fetched. */
class CacheEntry(@JvmField val value: Any?, @JvmField val time: Long)

/** Kind 20: reads the stored row of [key] from [session]. */
class SessionQuery(val kind: Byte, val completion: Any?, val session: PreviewSession, val key: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = session.find(key)
}

/** Kind 13: the lookup a DeferredResultHolder starts, its stored preview. */
class HolderTask(val kind: Byte, val completion: Any?, val holder: DeferredResultHolder, val cache: PreviewLookups) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = holder.fetchResult()
}

/** Kind 11: marks the holder's lookup ended, however it ended. */
class HolderCompletion(val holder: DeferredResultHolder, val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        holder.completed = true
    }
}

/** A DeferredResultHolder's pending signal (nothing reads it yet); INSTANCE is a timeline's load running (StateReporter.state). */
class PendingState {
    companion object {
        @JvmField
        val INSTANCE = PendingState()
    }
}
