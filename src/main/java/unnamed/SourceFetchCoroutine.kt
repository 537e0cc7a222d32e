/*
 * Runs one service call for a SourceReference as a two-argument suspending lambda whose first
 * argument is a ServiceHolder. Variant 0 sends a SourceQuery keyed by the source id through query,
 * and any other variant passes the id to fetch. invoke copies the lambda through create, which
 * stores the holder in current, then runs the copy's invokeSuspend. That pass obtains the service
 * from ServiceAccess, starts the call with itself as continuation and returns the value or the
 * suspension marker. On a resume, started is already true, and the delivered result is returned
 * after its failure check.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class SourceFetchCoroutine(
  val source: SourceReference,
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
      0 -> return (create(continuation, holder) as SourceFetchCoroutine).invokeSuspend(unit)
      else -> return (create(continuation, holder) as SourceFetchCoroutine).invokeSuspend(unit)
    }
  }

  /**
   * Unlike the usual create, this one takes completion first and the value second. Any variant
   * other than 0 becomes 1 in the copy.
   */
  fun create(completion: ResultSource?, value: Any?): ResultSource? {
    when (variant.toInt()) {
      0 -> {
        val next = SourceFetchCoroutine(source, completion, 0)
        next.current = value
        return next
      }
      else -> {
        val next = SourceFetchCoroutine(source, completion, 1)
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
        val holder = current as ServiceHolder?
        val wasStarted = started
        if (wasStarted) {
          if (wasStarted) {
            ResultUtils.throwOnFailure(value)
          } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            value = null
          }
        } else {
          // On the first run, the incoming result goes to ServiceAccess.obtain together with the
          // holder, instead of through throwOnFailure as on the resume path.
          val service = ServiceAccess.obtain(value, holder)
          val query = SourceQuery(key = source.id)
          current = null
          started = true
          // query receives this object as its continuation, so a suspended call later re-enters
          // invokeSuspend with started already true.
          value = service.query(query, this)
          if (value === suspended) {
            value = suspended
          }
        }
        return value
      }
      else -> {
        val holder = current as ServiceHolder?
        val wasStarted = started
        if (wasStarted) {
          if (wasStarted) {
            ResultUtils.throwOnFailure(value)
          } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            value = null
          }
        } else {
          val service = ServiceAccess.obtain(value, holder)
          val id = source.id
          current = null
          started = true
          // fetch gets only the id, with no SourceQuery wrapper. Its value, or the suspension
          // marker, is returned as is.
          value = service.fetch(id, this)
          if (value === suspended) {
            value = suspended
          }
        }
        return value
      }
    }
  }
}
