package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class ResumeAction(
    private val host: AppUpdateConsentDialog,
) {
    internal suspend operator fun invoke() {
        // Collection runs only while RESUMED and restarts on each resume.
        host.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            host.viewModel.checkState.flow.collect { s ->
                host.onCheckState(s)
            }
        }
    }
}
