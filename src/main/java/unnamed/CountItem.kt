package unnamed

/**
 * A section row of the admin hub as its view model keeps it: the section ([kind]), where its count
 * stands ([state]), the status it shows whatever the count ([presetCount]; null for a counted
 * section) and its web admin address.
 */
data class CountItem(
    val kind: AdminSection2,
    val state: CountState,
    val presetCount: StatusType?,
    val url: String?,
) {
    /** The hub's row for this item. */
    fun toRow(): RowHolder = RowHolder(EventData(kind, null, url, presetCount ?: state.toStatus()))
}
