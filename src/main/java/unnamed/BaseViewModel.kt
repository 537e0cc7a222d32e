package unnamed

import androidx.lifecycle.ViewModel

/** The app's view models: an androidx ViewModel, whose viewModelScope runs their work. */
abstract class BaseViewModel : ViewModel()
