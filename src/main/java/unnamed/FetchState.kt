package unnamed

/**
 * What the admin hub shows: the account's [header], the role it was built for ([filter]), the
 * section rows ([items]), the subtitle, the note on where the admin entries show ([placement]),
 * whether the alerts entry shows ([highlight]) for which alert kinds ([actions]), and whether a
 * pull-to-refresh runs.
 */
data class FetchState(
    val header: HeaderItem? = null,
    val filter: AdminPermissions? = null,
    val items: List<CountItem> = emptyList(),
    val title: String? = null,
    val placement: MenuVisibility? = null,
    val highlight: Boolean = false,
    val actions: Set<*> = emptySet<Any>(),
    val isRefreshing: Boolean = false,
) {
    /**
     * The hub's list: the header, the note, the find-account entry (with the right to view
     * users), the section rows and the alerts entry.
     */
    fun toRows(): List<HubItem> = buildList {
        header?.let { add(it) }
        placement?.let { add(NoteItem2(it)) }
        if (filter?.permissions?.contains(ModerationPermission.VIEW_USERS) == true) add(FindAccountItem.a)
        items.forEach { add(it.toRow()) }
        if (highlight && actions.isNotEmpty()) add(AlertKinds(actions))
    }
}
