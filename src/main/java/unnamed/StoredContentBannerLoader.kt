/*
 * Collects one of the thread view model's flows, and load stays suspended for as long as that
 * collect does. Case 0 feeds bannerState into a StateCollector bound to the binding's fourth view.
 * Any other case feeds events into an ActionRunnable2 that holds the fragment and the binding.
 */
package unnamed

import com.fenbevex.tusky.view.StoredContentBanner

class StoredContentBannerLoader(private val viewModel: ThreadFragment, private val bannerHolder: LayoutBinding2, private val caseIndex: Byte) {
    suspend fun load() {
        when (caseIndex) {
            0.toByte() -> {
                val noPosition = ThreadFragment.NO_POSITION
                val commentViewModel = viewModel.getViewModel()
                val bannerState = commentViewModel.bannerState
                // The cast throws if fourthView is not a StoredContentBanner.
                val root = bannerHolder.fourthView as StoredContentBanner
                val collector = StateCollector(root, 24)
                bannerState.collect(collector)
            }

            else -> {
                val noPosition = ThreadFragment.NO_POSITION
                val commentViewModel = viewModel.getViewModel()
                val events = commentViewModel.events
                val collector = ActionRunnable2(viewModel, bannerHolder, 28)
                events.collect(collector)
            }
        }
    }
}
