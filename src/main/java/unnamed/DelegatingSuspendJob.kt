package unnamed

import kotlinx.coroutines.CoroutineScope

internal class DelegatingSuspendJob(
  private val mode: Byte,
  private val delegate: suspend () -> Any?,
) {

  // Both modes run the delegate the same way; the argument is not used.
  internal suspend operator fun invoke(scope: CoroutineScope): Any? {
    val result: Any? = delegate.invoke()
    return result
  }
}
