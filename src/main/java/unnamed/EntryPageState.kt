package unnamed

/**
 * A list's loaded entries and the cursor of the page they start at (DeferredOperation's kind 0
 * makes them a FetchResult from that offset).
 */
class EntryPageState(@JvmField val entries: List<Any?>, @JvmField val cursor: EntryCursor) {
    fun entryList(): ArrayList<Any?> = ArrayList(entries)
}

/** Where a page starts: the id of the entry before it, or null for the first page. */
class EntryCursor(@JvmField val id: Long?)

/** The filter a list is shown under (DeferredOperation's kind 0 hands it to ResultBuilder). */
class FilterInput

/** Builds what DeferredOperation's kind 0 shows: the fetched page, with its filter and the server's federation state. */
object ResultBuilder {
    @JvmStatic
    fun buildResult(page: FetchResult?, input: FilterInput, federation: FederationState): kotlin.Triple<FetchResult?, FilterInput, FederationState> =
        kotlin.Triple(page, input, federation)
}

/** An entry that can be picked by its id while [enabled]; DeferredOperation's kind 3 names a list entry after it. */
class ListActionItem(@JvmField val id: Long, @JvmField val name: String, @JvmField val enabled: Boolean)
