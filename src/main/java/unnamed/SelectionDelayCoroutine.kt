package unnamed

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

class SelectionDelayCoroutine(
    val drawer: DrawerMenu,
    val account: Account,
    val kind: Byte
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        when (kind.toInt()) {
            0 -> {
                // After one second, refresh only while the screen is at least RESUMED and this
                // same account instance is still current.
                CoroutineUtils.delay(1000L)
                if (drawer.context.lifecycle.currentState.compareTo(ScreenState.RESUMED) >= 0) {
                    val current = drawer.context.lazyAccountManager.value.current
                    if (current === account) {
                        drawer.refreshOnPause(account)
                    }
                }
            }
            else -> {
                val cached = drawer.lazyAdmin.value.getCached(account.id)
                val current = drawer.context.lazyAccountManager.value.current
                // Skip the update if another account became current.
                if (current === account) {
                    val slider: MaterialDrawerSliderView = drawer.drawer.slider
                    val formatted = if (cached != null) {
                        // Counts of zero or less leave the badge text empty.
                        val visible = if (cached.value > 0) cached else null
                        visible?.let { it -> CountFormatter.format(it) }
                    } else {
                        null
                    }
                    SliderTabHelpers.updateDrawerItem(
                        slider,
                        40L,
                        TextOrHeapQueue(formatted)
                    )
                }
            }
        }
    }
}
