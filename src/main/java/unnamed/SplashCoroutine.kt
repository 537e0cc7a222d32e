/*
 * Collects the splash view model's state into a SplashStateCollector, restarting on each move to
 * STARTED and stopping on STOP.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.SplashActivity

internal suspend fun SplashActivity.observeUserState() {
    val userFlow = viewModel.state
    userFlow.collect(SplashStateCollector(this, 8))
}

internal suspend fun SplashActivity.observeUserStateWhileStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeUserState()
    }
}
