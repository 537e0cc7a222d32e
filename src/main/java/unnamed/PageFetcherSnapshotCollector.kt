/*
 * Reads holder state between mutex.a() and h(null), builds an rr2 from its j or k ids, then passes
 * it to t with the matching LoadType.
 */
package unnamed

import androidx.paging.LoadType

public class PageFetcherSnapshotCollector(
    public val t: nu5,
    public val o: Byte,
  ) {
  public suspend operator fun `invoke`() {
    val holder = t.i
    val mutex = holder.a
    // Only 0 selects prepend; every other value of o appends.
    val prepend = o.toInt() == 0
      mutex.a()
          val flow: rr2 = try {
              val state = holder.b
              val ids = xr6.n(if (prepend) state.j else state.k)
              val onStart = qu5(state, if (prepend) 1.toByte() else 0.toByte())
              rr2(onStart, ids)
          } finally {
              mutex.h(null)
          }
      t.a(flow, if (prepend) LoadType.PREPEND else LoadType.APPEND)
  }
}
