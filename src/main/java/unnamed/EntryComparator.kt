package unnamed

/** Orders lists by title, ignoring case (kind 0). */
class EntryComparator(private val kind: Byte) : Comparator<MastodonList> {
    override fun compare(a: MastodonList, b: MastodonList): Int = a.title.compareTo(b.title, ignoreCase = true)
}
