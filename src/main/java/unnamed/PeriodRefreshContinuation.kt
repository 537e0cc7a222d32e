/*
 * Runs one of three suspending jobs chosen by the kind byte that each constructor fixes:
 * refreshing a dashboard's date range and state, running a status action with error reporting, or
 * rewriting one value of a stored record. The private constructor packs each job's inputs into the
 * same generic slots, and invoke casts them back by kind, so what a slot holds depends on which
 * constructor built the object.
 */
package unnamed

import androidx.room.util.performSuspending
import com.fenbevex.tusky.entity.Status
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class PeriodRefreshContinuation private constructor(
	private val kind: Byte,
	private val arg0: Any?,
	private val arg1: Any?,
	private val arg2: Any?,
	private val arg3: Int,
	private val target: Any?
) : suspend (CoroutineScope) -> Any? {

	constructor(viewModel: DashboardSource) : this(0, null, null, null, 0, viewModel)

	constructor(
		action: suspend (Status) -> Any?,
		status: Status,
		actionContext: StatusActionsViewModel,
		handler: StatusActionHandler,
		position: Int
	) : this(1, action, status, actionContext, position, handler)

	/**
	 * Kind 2 leaves arg0 unused; the repository, record, index and new value sit in arg1, arg2,
	 * arg3 and target.
	 */
	constructor(repository: RecordRepository, record: Record, index: Int, value: String) : this(2, null, repository, record, index, value)

	override suspend fun invoke(scope: CoroutineScope): Any? {
		when (kind.toInt()) {
			0 -> {
				return postRefreshData(this.target as DashboardSource)
			}
			
			1 -> {
				return processStatusData(this.arg1 as Status)
			}
			
			else -> {
				val repository = this.arg1 as RecordRepository
				val record = this.arg2 as Record
				// The row is reread by id so the change applies to the stored copy; if it is gone
				// nothing is written and the result is null.
				val entity = repository.database.recordDao().findById(record.id)
				if (entity != null) {
					val updated = repository.toRecord(entity).withValue(arg3, this.target as String)
					val dao = repository.database.recordDao()
					val id = entity.id
					val json = repository.serializer.encode(updated)
					performSuspending(dao.db, false, true, RecordStatement(json, id, 4))
					return updated
				} else {
					return null
				}
			}
		}
	}
	
	private suspend fun postRefreshData(viewModel: DashboardSource): Any? {
		val state = viewModel.mutableState
		val accountInfo = viewModel.fetchAdminAccount()
		val capabilities = if (accountInfo != null) accountInfo.backend.getDashboard() else null
		val periodsSupported = capabilities != null && capabilities.isPeriodic()
		val period = viewModel.t.value.period
		// Without an admin account or periodic dashboard support the range covers one day,
		// whatever period is selected.
		val days: Int = if (periodsSupported) period.days.toInt() else 1
		val calendar = Calendar.getInstance()
		calendar.setTimeInMillis(System.currentTimeMillis())
		// Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so this
		// truncates to local midnight.
		calendar.set(11, 0)
		calendar.set(12, 0)
		calendar.set(13, 0)
		calendar.set(14, 0)
		val midnightDate = calendar.getTime()
		// The range ends at the start of today and spans the given number of days
		calendar.add(6, -(days - 1).coerceAtLeast(0))
		val date = calendar.getTime()
		val refresh = viewModel.request(DashboardRequest(11, null, date, midnightDate))
		if (refresh is ApiSuccess) {
			val data = refresh.value as DashboardData
			state.update {
				it.copy(
					loading = false,
					refreshing = false,
					hasPeriod = periodsSupported,
					start = date,
					end = midnightDate,
					data = data,
					actualPeriod = period
				)
			}
		}
		if (refresh is ApiFailure) {
			val error = refresh.error as ReportError
			val previous = viewModel.t.value.actualPeriod
			// With earlier data and its period present, the failed choice is undone by restoring
			// that period and sending the error as an event, keeping old data shown; otherwise the
			// error is stored in state.
			if (viewModel.t.value.data != null && previous != null) {
				viewModel.savePeriod(previous)
				state.update {
					it.copy(loading = false, refreshing = false, period = previous)
				}
				viewModel.sendEvent(error)
			} else {
				state.update {
					it.copy(loading = false, refreshing = false, hasPeriod = periodsSupported, error = error)
				}
			}
		}
		return Unit
	}
	
	@Suppress("UNCHECKED_CAST")
	private suspend fun processStatusData(status: Status): Any? {
		try {
			val action = this.arg0 as suspend (Status) -> Any?
			action(status)
			return Unit
		} catch (e: CancellationException) {
			throw e
		} catch (_: SilentFailureException) {
			return Unit
		} catch (_: Exception) {
			val handler = this.target as StatusActionHandler
			handler.errors.emit(StatusActionError(status.actionableId, arg3))
		}
		return Unit
	}
}
