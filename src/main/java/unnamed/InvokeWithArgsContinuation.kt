/*
 * Both functions emit into collector the result of calling block with span's leading elements:
 * four for block.invokeWithArgs, and five for block.invoke, which also receives the current
 * continuation.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun `invokeWithArgs`(collector: FlowCollector<Any?>, span: Array<Any?>, block: FourArgSuspendFunction) {
  val a = span[0]
  val b = span[1]
  val c = span[2]
  val d = span[3]
  collector.emit(block.invokeWithArgs(a, b, c, d))
}

internal suspend fun `invokeWithArgsSix`(collector: FlowCollector<Any?>, span: Array<Any?>, block: SixArgFunction) {
  val a = span[0]
  val b = span[1]
  val c = span[2]
  val d = span[3]
  val e = span[4]
  collector.emit(kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(a, b, c, d, e, cont) })
}
