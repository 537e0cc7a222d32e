package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Publishes whether a user is signed in, for the splash screen to route on. */
class SplashViewModel(val accounts: AccountManager) : ViewModel() {
    val state = MutableStateFlow(UserState.LOADING)

    init {
        state.value = if (accounts.activeAccount != null) UserState.USER else UserState.NO_USER
    }
}
