/*
 * Loads dashboard measures for the period that has as many days as `from` through `to` and ends
 * the day before `from`. The instance is a suspend function object that is invoked with a
 * coroutine scope. Both dates are cut to local midnight and the days between them are counted.
 * That count moves the start back from `from`, and the resulting range goes to the owner's API as
 * JSON parameters. The reports come back keyed by measure key.
 */
package unnamed

import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonObject
import unnamed.ApiUtils.toJsonArray

internal class DashboardBeforeRangeLoader(
    private val owner: MastodonAdminDashboard,
    private val from: Date,
    private val to: Date,
) : suspend (CoroutineScope) -> Map<String, MastodonMeasure> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, MastodonMeasure> {
        val cal = Calendar.getInstance()
        cal.setTime(from)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        var daysDiff = 0L
        val cal2 = Calendar.getInstance()
        cal2.setTime(to)
        cal2.set(Calendar.HOUR_OF_DAY, 0)
        cal2.set(Calendar.MINUTE, 0)
        cal2.set(Calendar.SECOND, 0)
        cal2.set(Calendar.MILLISECOND, 0)
        // Number of days from `from` through `to`, both included
        var iterStart = cal.clone() as Calendar
        // Each pass adds one day, so from Monday through Wednesday gives 3 passes. If `to` is
        // before `from`, there are no passes and daysDiff stays 0.
        while (!iterStart.after(cal2)) {
            iterStart.add(Calendar.DAY_OF_YEAR, 1)
            daysDiff++
        }
        // The period of the same length that ends the day before `from`
        val cal3 = cal.clone() as Calendar
        // With daysDiff 3 and `from` on a Monday, startAt is the Friday before and endAt is the
        // Sunday. With daysDiff 0, startAt equals `from`.
        cal3.add(Calendar.DAY_OF_YEAR, -daysDiff.toInt())
        val startAt = cal3.time
        val endAt = cal.clone() as Calendar
        endAt.add(Calendar.DAY_OF_YEAR, -1)

        val p = JsonObject()
        p.addProperty("start_at", ApiMapper.formatDate(startAt))
        p.addProperty("end_at", ApiMapper.formatDate(endAt.time))
        p.add("keys", toJsonArray(MastodonAdminDashboard.dashboardKeys()))
        // The measures call is the API's getMeasures (the first commit called it loadDashboard).
        val reports = owner.api.getMeasures(p)
        // LinkedHashMap keeps the API's report order. A repeated key keeps the position of its
        // first report but holds the last report's value.
        val out = LinkedHashMap<String, MastodonMeasure>()
        for (report in reports) {
            out[report.key] = report
        }
        return out
    }
}
