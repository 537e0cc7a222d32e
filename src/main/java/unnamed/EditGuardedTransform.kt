package unnamed

import android.text.Spanned
import com.fenbevex.tusky.entity.Status

/**
 * A filter of the search's chain (SearchResultsViewModel.addStatusFilter) that holds for one version
 * of a status: kind 11 runs [transform] on a status' pair while the status still has [content] and
 * was last edited at [editedAt] (ms, null for never), and leaves the pair of a status edited since
 * as it is.
 */
class EditGuardedTransform(
    private val content: Spanned,
    private val editedAt: Long?,
    private val transform: Function1,
    private val kind: Int,
) : Function1 {
    override fun invoke(value: Any?): Any? {
        if (kind != 11) throw IllegalArgumentException("EditGuardedTransform kind $kind")
        val status = (value as kotlin.Pair<*, *>).first as Status
        return if (status.content.toString() == content.toString() && status.editedAt?.time == editedAt) transform(value) else value
    }
}
