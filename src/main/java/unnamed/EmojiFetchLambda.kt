package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An emoji picker page's watch of what its lists depend on, the kind saying which: 0 (a collection
 * page) the dialog's server emoji state, which decides whether the page may search its server, so
 * its lists are built again; 1 (the federated page) the same state, which decides its empty text;
 * 2 (the federated page, made with the page first) its list's load: the loading bar shows until the
 * list is there.
 */
class EmojiFetchLambda(
    private val dialog: EmojiPickerDialog?,
    private val fragment: EmojiPickerFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: EmojiPickerFragment, dialog: EmojiPickerDialog?, completion: Continuation<*>?) :
        this(dialog, fragment, completion, 2)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> dialog?.serverEmojiFlow?.collect { if (fragment.binding != null) fragment.updateAdapters() }
            1 -> dialog?.serverEmojiFlow?.collect { if (fragment.binding != null) fragment.updateEmptyText() }
            else -> fragment.viewModel.input.collect { input ->
                fragment.binding?.progress?.visibility = if (input == null) View.VISIBLE else View.GONE
            }
        }
    }
}
