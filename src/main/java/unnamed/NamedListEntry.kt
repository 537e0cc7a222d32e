package unnamed

/** A list entry shown under another name ([ListEntry.copy]). */
data class NamedListEntry(@JvmField val entry: ListEntry, @JvmField val name: String) : ListEntry
