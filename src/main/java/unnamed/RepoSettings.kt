package unnamed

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
     * [load] asks only for the notes whose state is not loaded yet; [invalidate] makes every
     * state stale, so the next [load] asks for all of them again.
     */
    class StateStore {
        private val pending = LinkedHashSet<String>()
        private val loaded = HashSet<String>()
        private val favourited = HashSet<String>()

        /** Tracks each note and the note it renotes. */
        @Synchronized
        fun track(notes: List<MisskeyNote>) {
            for (note in notes) {
                for (id in listOfNotNull(note.id, note.renote?.id)) {
                    if (id !in loaded) pending.add(id)
                }
            }
        }

        @Synchronized
        fun invalidate() {
            pending.addAll(loaded)
            loaded.clear()
        }

        /**
         * Loads the state of the pending notes through [fetch], which gives the IDs of those
         * favourited, and returns the IDs of every favourited note known. When [fetch] fails
         * the notes stay pending.
         */
        suspend fun load(fetch: suspend (List<String>) -> Set<String>): Set<String> {
            val ids = synchronized(this) { pending.toList() }
            if (ids.isNotEmpty()) {
                val favouritedIds = fetch(ids)
                synchronized(this) {
                    pending.removeAll(ids.toSet())
                    loaded.addAll(ids)
                    favourited.removeAll(ids.toSet())
                    favourited.addAll(favouritedIds)
                }
            }
            return synchronized(this) { HashSet(favourited) }
        }
    }
}
