package unnamed

import java.io.InputStream

/**
 * Downloads custom-emoji images once per key: every request for a key that is loading waits on
 * the key's [LoadTicket], and the download's result goes to all of them. Finished images are kept
 * in [diskCache].
 */
class EmojiLoader(@JvmField val diskCache: DiskCache) {
    private val tickets = HashMap<String, LoadTicket>()

    /** The ticket of [key]'s download, and whether this call started it. */
    fun ticketFor(key: String, callback: Callback): Pair<LoadTicket, Boolean> = synchronized(tickets) {
        val running = tickets[key]
        if (running != null) {
            running.callbacks.add(callback)
            return running to false
        }
        val ticket = LoadTicket()
        ticket.callbacks.add(callback)
        tickets[key] = ticket
        ticket to true
    }

    /** Ends [ticket]'s download of [key] and hands back the requests that waited on it. */
    fun takeCallbacks(key: String, ticket: LoadTicket): List<Callback> = synchronized(tickets) {
        if (tickets[key] === ticket) {
            tickets.remove(key)
        }
        val callbacks = ArrayList(ticket.callbacks)
        ticket.callbacks.clear()
        callbacks
    }

    /** One request for an emoji image. */
    abstract class Callback {
        @Volatile
        @JvmField
        var cancelled: Boolean = false

        abstract fun onLoaded(input: InputStream)

        abstract fun onFailed(e: Exception)
    }

    /** Where downloaded images are kept: [commit] finishes a key's entry, [get] reads it. */
    interface DiskCache {
        fun commit(key: String)

        fun get(key: String): Snapshot?
    }

    class Snapshot(@JvmField val inputStream: InputStream)
}
