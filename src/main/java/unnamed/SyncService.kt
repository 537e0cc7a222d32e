package unnamed

/** Keeps the store that dispatchSync syncs through; only a [StoreImpl] can sync. */
class SyncService(val store: Any)

/** What a [StoreImpl] syncs values for. */
class SyncTarget

/** Keeps the value last synced for each target and key. */
class StoreImpl {
    private val values = HashMap<Pair<SyncTarget, String>, Long>()

    /** Records [value] as [target]'s value under [key]; gives the value it replaces, null for a first sync. */
    suspend fun sync(target: SyncTarget, key: String, value: Long): Any? = synchronized(values) {
        values.put(Pair(target, key), value)
    }
}
