package unnamed

import android.content.DialogInterface
import com.fenbevex.tusky.TabPreferenceActivity

/**
 * A pick in the tab preferences' list (kind 0: [items] is the ListPickerAdapter) or group (kind 1:
 * [items] is the loaded groups) dialog: adds that list's or group's tab, with its id and title.
 */
class TabItemClickListener(
    private val items: Any,
    private val activity: TabPreferenceActivity,
    private val kind: Byte,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val tab = if (kind == 0.toByte()) {
            val list = (items as ListPickerAdapter).getItem(which) ?: return
            SliderTabHelpers.createTab("List", listOf(list.id, list.title))
        } else {
            val group = (items as List<*>).getOrNull(which) as Account3? ?: return
            SliderTabHelpers.createTab("Group", listOf(group.id, group.name))
        }
        activity.currentTabs.add(tab)
        activity.currentTabsAdapter.notifyItemInserted(activity.currentTabs.size - 1)
        activity.updateAvailableTabs()
        activity.saveTabs()
    }
}
