package unnamed

import com.fenbevex.tusky.FiltersActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * The add-filter dialog's OK (FilterDialogListener's kind 13): creates the filter [phrase] in the
 * screen's context ([wholeWord]: whole words only) and adds it to the screen's list.
 */
class FilterCreateJob(
    private val activity: FiltersActivity,
    private val phrase: String,
    private val wholeWord: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { activity.createFilter(phrase, wholeWord) }
    }
}
