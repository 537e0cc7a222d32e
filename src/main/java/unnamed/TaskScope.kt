package unnamed

/** Where a running load reports how many of its bytes it has [done] out of [total]. */
fun interface TaskScope {
    fun progress(done: Long, total: Long)
}
