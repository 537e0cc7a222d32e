package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * What the Misskey adapters keep across clients (one instance for the app): for each account,
 * which notes it met and which of them it favourited.
 */
class RepoSettings {
    @JvmField
    val stateStores = StateStores()

    /** For each account, the cache of its pure renotes (MisskeyStatusCacheRepository's entry). */
    @JvmField
    val renoteCaches = RenoteCaches()

    /** The notes posted or scheduled under each caller's key. */
    @JvmField
    val postRequests = PostRequestStore()

    /** The clock of the renote bookkeeping. */
    @JvmField
    val scope: java.util.function.Supplier<Long> = java.util.function.Supplier { System.currentTimeMillis() }

    /** When each retried request (keyed by its first attempt) last created a renote. */
    @JvmField
    val client = RetryMarks()

    /** One [FederationCache] for each host and user ID. */
    class RenoteCaches {
        private val caches = HashMap<String, FederationCache>()

        @Synchronized
        fun forAccount(host: String, userId: String): FederationCache =
            caches.getOrPut("${host.lowercase()} $userId") { FederationCache(Clock(5), host) }
    }

    /** The time each retried request, keyed by its first attempt, last went on to create a post. */
    class RetryMarks {
        private val marks = HashMap<Long, Long>()

        @Synchronized
        fun touch(firstAttemptAt: Long, at: Long) {
            marks[firstAttemptAt] = at
        }
    }

    /** One [StateStore] for each host and user ID. */
    class StateStores {
        private val stores = HashMap<String, StateStore>()

        @Synchronized
        fun forAccount(host: String, userId: String): StateStore =
            stores.getOrPut("${host.lowercase()} $userId") { StateStore() }
    }

    /**
     * The notes an account met ([track]) and the IDs of those it favourited, as last loaded.
     * [load] asks only for the notes the same thread's last [track] named (a page's, as
     * applyRelations calls the two one after the other) whose state is not loaded yet, and not
     * those another [load] is fetching, whose fetch it waits on; [invalidate] makes every state
     * stale, so each note is asked again by the next [load] of a page that holds it.
     */
    class StateStore {
        private val pending = LinkedHashSet<String>()
        private val loaded = HashSet<String>()
        private val favourited = HashSet<String>()
        /** The notes whose state a [load] is fetching, each to the end of its fetch. */
        private val fetching = HashMap<String, CompletableDeferred<Unit>>()
        /** The notes the thread's last [track] named, for its next [load]. */
        private val tracked = ThreadLocal<List<String>>()

        /** Tracks each note and the note it renotes. */
        @Synchronized
        fun track(notes: List<MisskeyNote>) {
            val ids = ArrayList<String>()
            for (note in notes) {
                for (id in listOfNotNull(note.id, note.renote?.id)) {
                    if (id !in loaded) pending.add(id)
                    ids.add(id)
                }
            }
            tracked.set(ids)
        }

        @Synchronized
        fun invalidate() {
            pending.addAll(loaded)
            loaded.clear()
        }

        /**
         * Loads the state of the tracked notes (without a [track], of all pending ones) through
         * [fetch], which gives the IDs of those favourited, and returns the IDs of every
         * favourited note known. When [fetch] fails the notes stay pending; when another load's
         * fetch of some of them fails, this one asks for them.
         */
        suspend fun load(fetch: suspend (List<String>) -> Set<String>): Set<String> {
            val wanted = tracked.get() ?: synchronized(this) { pending.toList() }
            tracked.remove()
            while (true) {
                val done = CompletableDeferred<Unit>()
                val (ids, others) = synchronized(this) {
                    val ids = wanted.filter { it in pending && it !in fetching }.distinct()
                    val others = wanted.mapNotNull { fetching[it] }.distinct()
                    for (id in ids) fetching[id] = done
                    ids to others
                }
                if (ids.isNotEmpty()) {
                    try {
                        val favouritedIds = fetch(ids)
                        synchronized(this) {
                            pending.removeAll(ids.toSet())
                            loaded.addAll(ids)
                            favourited.removeAll(ids.toSet())
                            favourited.addAll(favouritedIds)
                        }
                    } finally {
                        synchronized(this) { fetching.keys.removeAll(ids.toSet()) }
                        done.complete(Unit)
                    }
                }
                if (others.isEmpty()) break
                for (other in others) other.await()
            }
            return synchronized(this) { HashSet(favourited) }
        }
    }
}
