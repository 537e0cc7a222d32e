package unnamed

/*
 * Rows DiffCallback tells apart that no file held, each with the members its kind reads.
 */

/** A key and its value (DiffCallback's kind 0: the same row only as the same object). */
data class KeyValuePair(@JvmField val key: Any, @JvmField val value: Any)

/** A row known by its body (DiffCallback's kind 6). */
data class BodyItem(val body: Any?)

/** An account found by a search (DiffCallback's kind 8): the [item] that matched. */
data class AccountSearchResult(@JvmField val item: AccountMatch?)

/** What an account search matched: the [account]. */
data class AccountMatch(@JvmField val account: Any?)

/** A row of the admin announcements list: an announcement ([AnnouncementItem]) or its group's heading ([Section]). */
interface AnnouncementListItem

/** An announcement's row of the admin announcements list. */
data class AnnouncementItem(@JvmField val item: Announcement, @JvmField val busy: Boolean = false) : AnnouncementListItem {
    /** The name AdminItemAdapter reads [item] under. */
    @JvmField
    val announcement: Announcement = item
}

/** The entry a list row shows (ListItem.entry): its text and when it was written. */
data class ListItemEntry(@JvmField val content: TextContent2, @JvmField val timestamp: Any?)

/** A row around its [data] (DiffCallback's kind 24), known by the data's id. */
data class DataRow(@JvmField val data: Record) {
    data class Record(@JvmField val id: Any?)
}
