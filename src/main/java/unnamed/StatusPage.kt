package unnamed

import com.fenbevex.tusky.entity.Status

/** One page of statuses as the server's admin API gives it: the posts and how many there are in all. */
class StatusPage(@JvmField val total: Int?, @JvmField val activities: List<Status>?)
