/*
 * Hands a SourceEntry to a store reached through a ServiceHolder, as a two-argument suspending
 * lambda. Variant 0 calls submit and yields Unit; any other variant calls resolve and yields its
 * result. invoke goes through create, which builds a new instance for the same entry and keeps the
 * holder in current, then runs that copy once. The first pass clears current, sets started and
 * starts the store call with this object as its continuation. A resume only rethrows a failure and
 * returns.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class SourceLoadCoroutine(
  val source: SourceEntry,
  completion: ResultSource?,
  val variant: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var started = false
  var current: Any? = null

  override fun invoke(value: Any?, completion: Any?): Any? {
    val unit = UnitValue.INSTANCE
    val holder = value as ServiceHolder
    val continuation = completion as ResultSource?
    when (variant.toInt()) {
      0 -> return (create(continuation, holder) as SourceLoadCoroutine).invokeSuspend(unit)
      else -> return (create(continuation, holder) as SourceLoadCoroutine).invokeSuspend(unit)
    }
  }

  /**
   * This takes completion first and the value second. Variants other than 0 become 1 in the copy.
   */
  fun create(completion: ResultSource?, value: Any?): ResultSource? {
    when (variant.toInt()) {
      0 -> {
        val next = SourceLoadCoroutine(source, completion, 0)
        next.current = value
        return next
      }
      else -> {
        val next = SourceLoadCoroutine(source, completion, 1)
        next.current = value
        return next
      }
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    var value = result
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (variant.toInt()) {
      0 -> {
        // The cast is non-null, so a null holder throws before the store is reached.
        val holder = current as ServiceHolder
        val wasStarted = started
        if (wasStarted) {
          if (!wasStarted) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultUtils.throwOnFailure(value)
        } else {
          ResultUtils.throwOnFailure(value)
          val store = holder.store()
          current = null
          started = true
          // submit runs with this object as its continuation. Only the suspension marker is passed
          // up; any other value submit returns is ignored.
          if (store.submit(source, this) === suspended) {
            return suspended
          }
        }
        // Variant 0 completes with Unit both when submit returns directly and after a resume.
        return UnitValue.INSTANCE
      }
      else -> {
        val holder = current as ServiceHolder
        val wasStarted = started
        if (wasStarted) {
          if (wasStarted) {
            ResultUtils.throwOnFailure(value)
          } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            value = null
          }
        } else {
          ResultUtils.throwOnFailure(value)
          val store = holder.store()
          current = null
          started = true
          // resolve's result becomes the lambda's result. If resolve suspends, the value delivered
          // on the resume is returned through the started branch instead.
          value = store.resolve(source, this)
          if (value === suspended) {
            value = suspended
          }
        }
        return value
      }
    }
  }
}
