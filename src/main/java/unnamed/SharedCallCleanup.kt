package unnamed

/**
 * Runs when a shared call of [StatusViewHolder.runShared] completes: the holder's entry for [key] is
 * dropped if it is still [entry], so a newer call under the same key keeps its own.
 */
class SharedCallCleanup(
    @JvmField val holder: StatusViewHolder,
    @JvmField val key: Any?,
    @JvmField val entry: SourceCounter,
) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        synchronized(holder) {
            val calls = holder.quaternary as HashMap<Any?, SourceCounter>
            if (calls[key] === entry) {
                calls.remove(key)
            }
        }
    }
}
