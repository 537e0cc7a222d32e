package unnamed

import com.fenbevex.tusky.TabPreferenceActivity

/** A page of the groups the server lists, and the key of the next page (null after the last). */
class GroupPage(@JvmField val nextKey: String?, @JvmField val groups: List<Account3>)

/**
 * The group picker's pages (the tab preferences' group dialog): the key is the offset as decimal
 * text, null for the first page; a full page of 200 means more may follow.
 */
class GroupPageSource(private val activity: TabPreferenceActivity) {
    suspend fun load(key: String?): GroupPage {
        val offset = key?.toInt() ?: 0
        val groups = activity.api.groups(offset, 200)
        val nextKey = if (groups.size >= 200) (groups.size + offset).toString() else null
        return GroupPage(nextKey, groups)
    }
}
