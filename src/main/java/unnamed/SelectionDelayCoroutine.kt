/*
 * Runs one of two drawer updates for an account, chosen by kind. Kind 0 waits one second, then
 * calls refreshOnPause only if the context lifecycle is still at least RESUMED and the account is
 * still active. Any other kind reads the account's cached PermissionCache value and sets drawer
 * item 40 to its formatted count, or to a null text when nothing is cached or the value is not
 * above zero.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SelectionDelayCoroutine(
    val drawer: DrawerMenu,
    val account: Account,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                delay(1000L)
                if (drawer.context.lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                    val current = (drawer.context.accountModel.value as AccountManager).activeAccount
                    // Reference equality, so a different Account object does not match, and
                    // switching accounts during the delay skips the refresh.
                    if (current === account) {
                        drawer.refreshOnPause(account)
                    }
                }
            }
            else -> {
                val cached = (drawer.`lazyAdmin$delegate`.value as PermissionCache).getCached(account.id)
                val current = (drawer.context.accountModel.value as AccountManager).activeAccount
                if (current === account) {
                    val slider: MaterialDrawerSliderView = drawer.drawer.slider
                    val formatted = if (cached != null) {
                        val visible = if (cached.value > 0) cached else null
                        visible?.let { it -> CountFormatter.formatCount(it) }
                    } else {
                        null
                    }
                    SliderTabHelpers.updateDrawerItem(
                        slider,
                        40L,
                        StringHolder(formatted)
                    )
                }
            }
        }
    }
}
