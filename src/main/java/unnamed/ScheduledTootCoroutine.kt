/*
 * Drives four coroutine bodies for a ScheduledTootActivity, chosen by the variant byte. Variant 2
 * runs a variant-1 lambda as the block of repeatOnLifecycle at STARTED and returns Unit once that
 * call finishes. Variant 1 collects the view model's activityEvents into an ActivityCollector.
 * Variants 0 and 3 collect itemUpdates and itemEvents into ScheduledTootCallback instances built
 * with 0 and 1. Every branch has one suspension point, and the started flag records whether that
 * point has been passed, so a resume only rethrows a failure carried in the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity

class ScheduledTootCoroutine(
  val activity: ScheduledTootActivity,
  completion: Continuation<Any?>?,
  val variant: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * This is set just before the collection or the repeatOnLifecycle call starts. Once it is true,
   * invokeSuspend treats the entry as a resume and goes straight to the failure check.
   */
  var started = false

  /**
   * For variants 0, 1 and 3 the fresh body either suspends or throws, so its return value is
   * dropped and the suspension marker is returned. Only variant 2 can finish, and it passes its
   * own result through.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    val unit = UnitValue.INSTANCE
    val scope = value as CoroutineScope
    val continuation = completion as Continuation<*>
    when (variant.toInt()) {
      0 -> {
        (create(scope, continuation) as ScheduledTootCoroutine).invokeSuspend(unit)
        return suspended
      }
      1 -> {
        (create(scope, continuation) as ScheduledTootCoroutine).invokeSuspend(unit)
        return suspended
      }
      2 -> return (create(scope, continuation) as ScheduledTootCoroutine).invokeSuspend(unit)
      else -> {
        (create(scope, continuation) as ScheduledTootCoroutine).invokeSuspend(unit)
        return suspended
      }
    }
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // A variant byte outside 0 to 2 becomes 3 in the copy, so invokeSuspend's final branch handles
    // it.
    when (variant.toInt()) {
      0 -> return ScheduledTootCoroutine(activity, completion as Continuation<Any?>, 0) as Continuation<Unit>
      1 -> return ScheduledTootCoroutine(activity, completion as Continuation<Any?>, 1) as Continuation<Unit>
      2 -> return ScheduledTootCoroutine(activity, completion as Continuation<Any?>, 2) as Continuation<Unit>
      else -> return ScheduledTootCoroutine(activity, completion as Continuation<Any?>, 3) as Continuation<Unit>
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (variant.toInt()) {
      0 -> {
        val wasStarted = started
        if (wasStarted) {
          if (!wasStarted) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultUtils.throwOnFailure(result)
        } else {
          ResultUtils.throwOnFailure(result)
          val updates = activity.getViewModel().itemUpdates
          val collector = ScheduledTootCallback(activity, 0)
          started = true
          // The collection runs with this object as its continuation. If it suspends, the marker
          // goes up the stack, and a later resume re-enters invokeSuspend with started already
          // true.
          if (suspend { updates.collect { collector.invoke(it) } }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
            return suspended
          }
        }
        // Collecting never completes normally.
        throw KotlinNothingValueException()
      }
      1 -> {
        val wasStarted = started
        if (wasStarted) {
          if (!wasStarted) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultUtils.throwOnFailure(result)
        } else {
          ResultUtils.throwOnFailure(result)
          val events = activity.getViewModel().activityEvents
          val collector = ActivityCollector(activity, 20)
          started = true
          if (suspend { events.collect(collector) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
            return suspended
          }
        }
        throw KotlinNothingValueException()
      }
      2 -> {
        val wasStarted = started
        if (wasStarted) {
          if (!wasStarted) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultUtils.throwOnFailure(result)
        } else {
          ResultUtils.throwOnFailure(result)
          // A separate variant-1 instance with no completion serves as the block. Each time it is
          // called it goes through invoke and create, so every run works on a fresh copy with its
          // own started flag.
          val block = ScheduledTootCoroutine(activity, null, 1)
          started = true
          if (CoroutineBuilders.repeatOnLifecycle(activity, Lifecycle.State.STARTED, block, this) === suspended) {
            return suspended
          }
        }
        // Reached either right after repeatOnLifecycle returns without suspending, or after the
        // resume that follows its completion.
        return UnitValue.INSTANCE
      }
      else -> {
        val wasStarted = started
        if (wasStarted) {
          if (!wasStarted) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultUtils.throwOnFailure(result)
        } else {
          ResultUtils.throwOnFailure(result)
          // Variant 3 differs from variant 0 only in the flow it collects (itemEvents) and in the
          // 1 passed to ScheduledTootCallback.
          val events = activity.getViewModel().itemEvents
          val collector = ScheduledTootCallback(activity, 1)
          started = true
          if (suspend { events.collect { collector.invoke(it) } }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
            return suspended
          }
        }
        throw KotlinNothingValueException()
      }
    }
  }
}
