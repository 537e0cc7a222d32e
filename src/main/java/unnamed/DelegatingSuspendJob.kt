package unnamed

internal class DelegatingSuspendJob(
  private val mode: Byte,
  private val delegate: SuspendFunction2,
) {

  // Both modes run the delegate the same way; the argument is not used.
  internal suspend operator fun invoke(scope: LaunchContext): Any? {
    val result: Any? = delegate.invoke()
    return result
  }
}
