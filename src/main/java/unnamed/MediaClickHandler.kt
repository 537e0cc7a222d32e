package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list's media clicks (MediaChoiceListener): the list, the entries its rows show, and the
 * listener the chosen attachment opens through.
 */
class MediaClickHandler(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val itemSource: TimelineItemSource,
    @JvmField val mediaListener: MediaViewListener,
)

/** The entries of a list by row. */
fun interface TimelineItemSource {
    /** The entry the row shows; null when there is none at that row. */
    fun getEntry(position: Int): DiffItem?
}

/** Opens an entry's attachment in the media viewer. */
fun interface MediaViewListener {
    /** Opens the attachment at [attachmentIndex] of the entry at [position], from [view] when given. */
    fun onViewMedia(view: View?, position: Int, attachmentIndex: Int)
}
