package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model of the dashboard (AdminDashboardActivity): the admin client's dashboard area for
 * the chosen period (kept in the saved state), the last [DashboardPeriod.days] days up to today.
 * Its state is [t], the name the screen reads.
 */
class DashboardSource(private val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    private val state = MutableStateFlow(DashboardState(savedStateHandle.get<DashboardPeriod>("period") ?: DashboardPeriod.MONTH))

    @JvmField
    val t: StateFlow<DashboardState> = state.asStateFlow()

    /** The state as the period refresh ([PeriodRefreshContinuation]) writes it. */
    val mutableState: MutableStateFlow<DashboardState> get() = state

    /** Keeps [period] as the chosen one (the saved state). */
    fun savePeriod(period: DashboardPeriod) {
        savedStateHandle["period"] = period
    }

    private var job: Job? = null

    init {
        load(false)
    }

    /** Loads again, showing the progress (the retry). */
    fun reload() = load(false)

    /** Loads again under the pull-to-refresh indicator. */
    fun refresh() = load(true)

    /** Shows [period]: loads it where it is not the one shown. */
    fun selectPeriod(period: DashboardPeriod) {
        if (period == state.value.period) return
        savedStateHandle["period"] = period
        load(false, period)
    }

    /** Loads [period] (the one shown by default); the state takes the period as the load starts. */
    private fun load(refreshing: Boolean, period: DashboardPeriod = state.value.period) {
        job?.cancel()
        state.update { it.copy(period = period, loading = !refreshing, refreshing = refreshing, error = null) }
        // The period refresh loads the state's period up to today and writes the outcome into the state.
        job = viewModelScope.launch { PeriodRefreshContinuation(this@DashboardSource).invoke(this) }
    }
}
