/*
 * Collects view state once per instance. Mode 1 collects the host's state flow while the lifecycle
 * is resumed and starts a fresh mode-0 collector inside. Mode 0 conflates a flow built from the
 * root view and passes the latest values to a BlockCollector wrapping block.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate

import android.view.View

internal class ViewStateCollector2(
  private val mode: Byte,
  private val block: BinaryOperation,
  private val controller: ViewStateHost,
) : suspend (CoroutineScope) -> Unit {

  constructor(controller: ViewStateHost, block: BinaryOperation, completion: Continuation<Unit>?, mode: Byte) : this(mode, block, controller)

  /**
   * Set on the first run; later invokes on the same instance return at once.
   */
  private var started: Boolean = false

  override suspend operator fun invoke(scope: CoroutineScope) {
    if (mode.toInt() == 0) {
      if (started) {
        if (started) {
          return
        }
      } else {
        started = true
        val root: View = controller.rootView()
        val flow = callbackFlowOf(ViewFlowProducer(6, null, root, controller)).conflate()
        flow.collectLatest(BlockCollector(block, null))
      }
    } else {
      if (started) {
        return
      }
      started = true
      val flow = controller.stateFlow()
      // The collector started here always runs in mode 0.
      flow.collectWhileResumed(Lifecycle.State.RESUMED) { inner: CoroutineScope ->
        ViewStateCollector2(0, block, controller).invoke(inner)
      }
    }
  }
}
