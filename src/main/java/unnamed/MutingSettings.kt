package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A muted accounts list's adapter base: each account's muted-notifications flag by account id
 * ([mutedMap]), which MutedNotificationsCollector merges a new map into.
 */
abstract class MutingSettings<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    @JvmField
    val mutedMap = HashMap<String, Boolean>()

    /** Merges [map] into the flags (accounts left out keep theirs) and redraws the list. */
    fun updateMutingNotificationsMap(map: Map<String, Boolean>) {
        mutedMap.putAll(map)
        notifyDataSetChanged()
    }
}
