package unnamed

/** What SuspendDispatcher's last kind updates with each emitted item, under its cache entry. */
interface AnimationChunk2 {
    fun update(entry: CacheEntry, item: PageAdapterItem)
}

/** An item SuspendDispatcher's last kind hands to an [AnimationChunk2]. */
interface PageAdapterItem
