package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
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
        val end = Date()
        val start = Calendar.getInstance().apply {
            time = end
            add(Calendar.DAY_OF_YEAR, -(period.days - 1))
        }.time
        state.update { it.copy(period = period, loading = !refreshing, refreshing = refreshing, error = null) }
        job = viewModelScope.launch {
            var periodic = false
            val outcome = fetchAccountState { ready ->
                // The hub opens this section only for a client with a dashboard area.
                val area = ready.backend.getDashboard()!!
                periodic = area.isPeriodic()
                outcomeOf { area.loadDashboard(start, end) }
            }
            val error = outcome.errorOrNull()
            state.update {
                if (error != null) {
                    it.copy(loading = false, refreshing = false, error = error)
                } else {
                    it.copy(loading = false, refreshing = false, error = null, hasPeriod = periodic,
                        data = (outcome as Outcome.Success).value as DashboardData, start = start, end = end)
                }
            }
        }
    }
}
