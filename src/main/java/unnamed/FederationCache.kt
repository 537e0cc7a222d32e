package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex

/**
 * Caches the ids of the pure renotes made on [host], grouped by the id they renote.
 * The cache counts as stale ten minutes after the last successful fetch.
 */
class FederationCache(
	val clock: Clock,
	val host: String
) {
	/** Map of renote id -> ids of the pure renotes of it. */
	val domainIds = LinkedHashMap<String, MutableSet<String>>()

	val mutex = Mutex()
	var lastFetchTime: Long? = null
	/**
	 * Never fetched counts as stale; otherwise stale once 600,000 ms (ten minutes) have passed.
	 */
	@Synchronized fun isStale() = lastFetchTime?.let { clock.now() - it >= 600_000 } ?: true

	/**
	 * Adds the notes that are pure renotes made on [host].
	 */
	fun indexByDomain(timeline: List<MisskeyNote>) {
		timeline.forEach { note -> note.renoteId?.let { re: String ->
			if (note.user.host == host && note.isPureRenote()) {
				domainIds.getOrPut(re) { LinkedHashSet() }.add(note.id)
			}
		}}
	}

	@Synchronized fun removeId(id: String) {
		domainIds.values.forEach { it.remove(id) }
		// Emptied sets are dropped so refresh() only returns ids still renoted.
		domainIds.values.removeAll { it.isEmpty() }
	}

	suspend fun refresh(api: suspend (Int) -> List<MisskeyNote>): Set<String> {
		if (isStale()) {
			mutex.lock()
			try {
				// Another caller may have refreshed while this one waited on the mutex, so
				// staleness is checked again.
				if (isStale()) { // recheck
					val timeline = try {
						// Request up to 100 notes.
						api(100)
					} catch (e: CancellationException) {
						// Cancellation is rethrown so the coroutine still stops; any other failure
						// becomes null.
						throw e
					} catch (e: Exception) {
						null
					}

					synchronized(this) {
						if (timeline == null) {
							// Backdating by 540,000 ms leaves 60,000 ms until isStale() is true
							// again.
							lastFetchTime = clock.now() - 540_000 // retry in 1 min
						} else {
							// Cleared first so renotes absent from the new timeline drop out.
							domainIds.clear()
							indexByDomain(timeline)
							lastFetchTime = clock.now()
						}
					}
				}
			} finally {
				mutex.unlock()
			}
		}

		return synchronized(this) {
			domainIds.keys.toSet()
		}
	}

	@Synchronized fun getIds(domain: String): Set<String> {
		return domainIds[domain]?.toSet() ?: emptySet()
	}
}
