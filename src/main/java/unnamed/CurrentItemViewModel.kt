package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model showing one current item with its entries, as ItemSyncLambda loads and shows it:
 * its state ([ListUiState]) and the id of the item shown.
 */
abstract class CurrentItemViewModel : ViewModel() {
    val uiState: MutableStateFlow<Any?> = MutableStateFlow(ListUiState())

    var currentId: String? = null

    /** Readies the view model before the current item loads. */
    abstract fun prepare()

    /** The current item, or null when there is none. */
    abstract suspend fun loadCurrent(): CurrentItem?

    /** Shows [item] with its [entries]. */
    abstract fun display(item: CurrentItem, entries: List<Any?>, animate: Boolean)

    /** Hands [item] on again (refresh: as a new load). */
    abstract fun submit(item: CurrentItem, refresh: Boolean)
}

/** An item with what identifies it ([info]) and its entries. */
class CurrentItem(@JvmField val info: CurrentItemInfo, @JvmField val entries: List<Any?>)

/** What identifies an item: its id. */
class CurrentItemInfo(@JvmField val id: String)
