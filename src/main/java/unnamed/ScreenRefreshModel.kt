package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory

/** The view model behind the screens' refreshes; RegistryBuilder kind 22 is its initializer. */
class ScreenRefreshModel : ViewModel() {
    companion object {
        /** Makes the model through RegistryBuilder kind 22 (getScreenRefreshModel's factory). */
        @JvmField
        val factory: ViewModelProvider.Factory = viewModelFactory {
            addInitializer(ScreenRefreshModel::class) {
                RegistryBuilder(22.toByte()).invoke(this) as ScreenRefreshModel
            }
        }
    }
}
