/*
 * Fetches the "active-users" chart from the stats API for the given end date and limit.
 */
package unnamed

import java.util.Date

internal class ActiveUsersLoadJob(
  private val stats: MisskeyStatsApi,
  private val end: Date,
  private val limit: Int,
) {

  internal suspend operator fun invoke(): Any? {
    return stats.fetchChart("active-users", end, limit)
  }
}
