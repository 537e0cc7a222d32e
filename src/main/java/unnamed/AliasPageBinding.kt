package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import social.ree.chudsky.R

/** The alias page's view model, held lazily: the state holder ViewStateCollector reads. */
val AliasSource.stateHolder: Lazy<*> get() = viewModel

/** The owner of the page's view lifecycle, on whose STARTED state ViewStateCollector binds. */
fun AliasSource.lifecycleOwner(): LifecycleOwner = viewLifecycleOwner

/** While the page is started, its rows follow the view model's state (AliasesStateCollector). */
@Suppress("UNUSED_PARAMETER")
suspend fun AliasSource.bindStarted(view: View) {
    (viewModel.value as DomainStateViewModel).state.collect(AliasesStateCollector(this))
}

/** A failed alias job (the view model's event) shows on the view in a snackbar. */
fun View.handleViewEvent(event: Any?) {
    val text = when (event) {
        is ApiErrorResult -> event.message ?: context.getString(R.string.error_generic)
        NetworkErrorResult -> context.getString(R.string.error_network)
        else -> context.getString(R.string.error_generic)
    }
    Snackbar.make(this, text, Snackbar.LENGTH_LONG).show()
}
