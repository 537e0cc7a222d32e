/*
 * Runs one of five suspending view-model actions, picked by kind, as a hand-built state machine. a
 * builds a fresh copy bound to the same receiver and argument with a new completion, and u drives
 * that copy. The label field records which suspending call is pending: when a call returns the
 * suspend marker the body exits, and the next u, carrying that call's result, continues at the
 * matching branch. Kinds 0 and 1 make one fetch and pass a Success or Failure on to the receiver.
 * Kinds 2, 3 and 4 chain two calls, and the second starts only after the first has produced its
 * result.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.ListsViewModel
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * receiver and argument are cast inside a and u to the types the kind expects, so pairing a kind
 * with the wrong receiver or argument type fails there with a ClassCastException.
 */
class DispatchingSuspendLambda(
  @JvmField val receiver: ViewModel,
  @JvmField val argument: Any?,
  completion: uh1?,
  @JvmField val kind: Byte,
) : BaseSuspendLambda(1, completion), fz2 {
  /**
   * 0 means not started; 1 and 2 name the suspending call whose result the next u carries; any
   * other value ends in the illegal-state branch.
   */
  @JvmField var label: Byte = 0

  /**
   * A new instance is created instead of reusing this one, so label restarts at 0 and each
   * invocation keeps its own state. The body is started with KotlinUnit.a as its first result. Any
   * kind above 3 is rebuilt as kind 4, matching the else branch in u.
   */
  override fun a(p1: Any?): Any? {
    val completion = p1 as uh1?
    when (kind.toInt()) {
      0 -> return DispatchingSuspendLambda(
              receiver as AnnouncementViewModel,
              argument as Announcement,
              completion,
              0,
            ).u(KotlinUnit.a)

      1 -> return DispatchingSuspendLambda(
              receiver as EmojiEditViewModel,
              argument as EmojiDraft,
              completion,
              1,
            ).u(KotlinUnit.a)

      2 -> return DispatchingSuspendLambda(
              receiver as DomainStateViewModel,
              argument as String,
              completion,
              2,
            ).u(KotlinUnit.a)

      3 -> return DispatchingSuspendLambda(
              receiver as ListsViewModel,
              argument as String,
              completion,
              3,
            ).u(KotlinUnit.a)

      else -> return DispatchingSuspendLambda(
              receiver as AccountStatusPoller,
              argument as String,
              completion,
              4,
            ).u(KotlinUnit.a)
    }
  }

  /**
   * Runs one suspending call of a kind with this lambda as its continuation: its result, or the
   * suspend marker, in which case the result comes back through u.
   */
  private fun step(call: suspend () -> Any?): Any? = call.startCoroutineUninterceptedOrReturn(this)

  /**
   * On every entry, each live label branch first passes the incoming result to
   * CoroutineFunctions.x, then label decides where to continue.
   */
  override fun u(result: Any?): Any? {
    var outcome = result
    when (kind.toInt()) {
      0 -> {
        val receiver = receiver as AnnouncementViewModel
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        val received: Outcome?
        when (label.toInt()) {
          0 -> {
            CoroutineFunctions.x(outcome)
            val id = receiver.announcement?.id
            val argument = argument as Announcement
            // With no current announcement id, the DispatchingKind request gets 0 as its last
            // argument, otherwise 1. Both paths store their result the same way.
            if (id == null) {
              // label is set before the call so that, if the fetch suspends, the resume enters the
              // 1, 2 branch and reads the fetch result from outcome.
              label = 1
              outcome = step { receiver.fetch(DispatchingKind(argument, null, 0)) }
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as Outcome?
            } else {
              label = 2
              outcome = step {
                receiver.fetch(
                  DispatchingKind(argument, null, 1),
                )
              }
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as Outcome?
            }
          }
          // Resumed after either fetch suspended; the two labels only record which call was made.
          1, 2 -> {
            CoroutineFunctions.x(outcome)
            received = outcome as Outcome?
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // Success sends the announcement and Failure sends the error event. Any other state,
        // including null, sends nothing, and the body still ends with KotlinUnit.a.
        if (received is Outcome.Success) {
          receiver.eventChannel4.trySend(received.value as Announcement)
        }
        if (received is Outcome.Failure) {
          receiver.sendEvent(received.value)
        }
        return KotlinUnit.a
      }

      1 -> {
        val receiver = receiver as EmojiEditViewModel
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        val received: Outcome?
        when (label.toInt()) {
          0 -> {
            CoroutineFunctions.x(outcome)
            val adminEmoji = receiver.adminEmoji
            val argument = argument as EmojiDraft
            // No adminEmoji sends an EmojiAreaRequest with 16 and a null emoji; an existing one
            // sends 14 together with that emoji.
            if (adminEmoji == null) {
              label = 1
              outcome = step { receiver.fetch(EmojiAreaRequest(16, null, argument)) }
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as Outcome?
            } else {
              label = 2
              outcome = step {
                receiver.fetch(
                  EmojiAreaRequest(14, adminEmoji, argument),
                )
              }
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as Outcome?
            }
          }
          1, 2 -> {
            CoroutineFunctions.x(outcome)
            received = outcome as Outcome?
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // Same handling as kind 0, except the emoji goes out on eventChannel2.
        if (received is Outcome.Success) {
          receiver.eventChannel2.trySend(received.value as Emoji)
        }
        if (received is Outcome.Failure) {
          receiver.sendEvent(received.value)
        }
        return KotlinUnit.a
      }

      2 -> {
        val receiver = receiver as DomainStateViewModel
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            CoroutineFunctions.x(outcome)
            // A missing account or domain becomes an empty string, not null.
            val name = receiver.arguments.activeAccount?.domain ?: ""
            val client = receiver.repository
            val argument = argument as String
            // If lookupByEmail suspends, the resume takes the label 1 branch and then reaches the
            // same result check as the direct path.
            label = 1
            outcome = step { lookupByEmail(client, argument, name) }
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> CoroutineFunctions.x(outcome)
          2 -> {
            CoroutineFunctions.x(outcome)
            return outcome as ApiResult<*>?
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // A Failure is rewrapped in a new Failure and the second request is skipped. Anything that
        // is neither Failure nor Success goes to BranchErrors.throwUnsupported.
        val value = outcome as ApiResult<*>?
        if (value is ApiResult.Failure) {
          return ApiResult.Failure(value.error)
        }
        if (value !is ApiResult.Success<*>) {
          BranchErrors.throwUnsupported()
        }
        // Set before the second request so that, if it suspends, the resume returns its result
        // through the label 2 branch. For a lookup that gives Success("x"), TextFetchJob runs with
        // "x" and 1, and executeRequest's result becomes this body's result.
        label = 2
        outcome = step {
          executeRequest {
            TextFetchJob(receiver, value.value as String, 1).invoke() as ApiResponse<*>
          }
        }
        if (outcome === suspended) {
          return suspended
        }
        return outcome as ApiResult<*>?
      }

      3 -> {
        val argument = argument as String
        val receiver = receiver as ListsViewModel
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            CoroutineFunctions.x(outcome)
            val client = receiver.api
            label = 1
            // Only whether deleteList suspended is checked; its returned value is not kept.
            if (step {
                client.deleteList(
                  argument,
                )
              } === suspended
            ) {
              return suspended
            }
          }
          1 -> CoroutineFunctions.x(outcome)
          2 -> {
            CoroutineFunctions.x(outcome)
            return outcome
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // After the delete, the snapshot keyed by receiver.accountId and
        // ListMembershipManager.LISTS_KEY is updated with an InstanceOperation built from the list
        // id. That call's result, or the suspend marker, is returned as it is; on resume label 2
        // returns the resumed value.
        val database = receiver.membershipManager
        val limit = receiver.accountId
        label = 2
        return step {
          database.session.notificationSync.withSnapshotUpdate<Any?>(
            limit,
            ListMembershipManager.LISTS_KEY,
            InstanceOperation(
                argument,
                23,
              ),
          )
        }
      }

      else -> {
        val argument = argument as String
        val receiver = receiver as AccountStatusPoller
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            CoroutineFunctions.x(outcome)
            label = 1
            outcome = step { receiver.fetchLatestId(argument) }
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> CoroutineFunctions.x(outcome)
          2 -> {
            CoroutineFunctions.x(outcome)
            return outcome
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // A non-null result sets refreshing and copies it into following. A null result skips
        // the UI update, but the hashtag fetch still runs.
        val latestId = outcome as Boolean?
        if (latestId != null) {
          receiver.refreshing = true
          val current = receiver.uiState
          current.value = current.value.copy(following = latestId)
        }
        // The hashtag call's result is the body's result; if it suspends, label 2 returns the
        // resumed value unchanged.
        val api = receiver.api
        label = 2
        return step { api.hashtag(argument) }
      }
    }
  }
}
