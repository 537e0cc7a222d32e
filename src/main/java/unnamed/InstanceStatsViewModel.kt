package unnamed

import androidx.lifecycle.ViewModel

/** The view model of [InstanceStatsFragment], which AdminViewModelCreator resolves from Koin. */
class InstanceStatsViewModel : ViewModel()
