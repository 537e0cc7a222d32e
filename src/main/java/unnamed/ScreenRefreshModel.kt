package unnamed

import androidx.lifecycle.ViewModel

/** The view model behind the screens' refreshes; RegistryBuilder kind 22 is its initializer. */
class ScreenRefreshModel : ViewModel()
