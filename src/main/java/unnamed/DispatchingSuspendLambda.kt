package unnamed

/**
 * One class carries five suspend bodies. kind picks the receiver and argument casts and the state
 * machine in u, so receiver and argument must have the types that kind expects or the casts throw
 * ClassCastException.
 */
class DispatchingSuspendLambda(
  @JvmField val receiver: lh8,
  @JvmField val argument: Any?,
  completion: uh1?,
  @JvmField val kind: Byte,
) : mv7(1, completion), fz2 {
  /**
   * Resume point within the current kind. Each step stores the next label before its suspending
   * call, because the result comes back through u again and the label decides where it continues.
   */
  @JvmField var label: Byte = 0

  /**
   * Builds a fresh instance with the given completion and the same receiver, argument and kind,
   * then starts it at label 0. kind 4 and any unlisted value both run the AccountStatusPoller
   * body.
   */
  override fun a(p1: Any?): Any? {
    val completion = p1 as uh1?
    when (kind.toInt()) {
      0 -> return DispatchingSuspendLambda(
              receiver as AnnouncementViewModel,
              argument as Announcement,
              completion,
              0,
            ).u(ca8.a)

      1 -> return DispatchingSuspendLambda(
              receiver as EmojiEditViewModel,
              argument as EmojiDraft,
              completion,
              1,
            ).u(ca8.a)

      2 -> return DispatchingSuspendLambda(
              receiver as DomainStateViewModel,
              argument as String,
              completion,
              2,
            ).u(ca8.a)

      3 -> return DispatchingSuspendLambda(
              receiver as InstanceViewModel,
              argument as String,
              completion,
              3,
            ).u(ca8.a)

      else -> return DispatchingSuspendLambda(
              receiver as AccountStatusPoller,
              argument as String,
              completion,
              4,
            ).u(ca8.a)
    }
  }

  override fun u(result: Any?): Any? {
    var outcome = result
    when (kind.toInt()) {
      0 -> {
        val receiver = receiver as AnnouncementViewModel
        // A callee returning this marker has suspended. It is passed straight up, and u is called
        // again later with the real result.
        val suspended = uk1.COROUTINE_SUSPENDED
        val received: PreviewState?
        when (label.toInt()) {
          0 -> {
            x88.x(outcome)
            val id = receiver.announcement?.id
            val argument = argument as Announcement
            if (id == null) {
              label = 1
              outcome = receiver.fetch(DispatchingKind(argument, null, 0), this)
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as PreviewState?
            } else {
              label = 2
              outcome = receiver.fetch(
                  DispatchingKind(argument, null, 1),
                  this,
                )
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as PreviewState?
            }
          }
          // Both fetch branches resume here and share the handling below.
          1, 2 -> {
            x88.x(outcome)
            received = outcome as PreviewState?
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // Success sends the announcement and Failure sends the error event. Any other state,
        // including null, sends nothing, and the body still ends with ca8.a.
        if (received is PreviewSuccess) {
          receiver.eventChannel4.send(received.value as Announcement)
        }
        if (received is Failure) {
          receiver.sendEvent(received.value as ApiError2)
        }
        return ca8.a
      }

      1 -> {
        val receiver = receiver as EmojiEditViewModel
        val suspended = uk1.COROUTINE_SUSPENDED
        val received: PreviewState?
        when (label.toInt()) {
          0 -> {
            x88.x(outcome)
            val adminEmoji = receiver.adminEmoji
            val argument = argument as EmojiDraft
            if (adminEmoji == null) {
              label = 1
              outcome = receiver.fetch(RequestBlock(16, null, argument), this)
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as PreviewState?
            } else {
              label = 2
              outcome = receiver.fetch(
                  EditBlock(14, null, adminEmoji, argument),
                  this,
                )
              if (outcome === suspended) {
                return suspended
              }
              received = outcome as PreviewState?
            }
          }
          1, 2 -> {
            x88.x(outcome)
            received = outcome as PreviewState?
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        if (received is PreviewSuccess) {
          receiver.eventFlow2.send(received.value as Tag)
        }
        if (received is Failure) {
          receiver.sendEvent(received.value as ApiError2)
        }
        return ca8.a
      }

      2 -> {
        val receiver = receiver as DomainStateViewModel
        val suspended = uk1.COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            x88.x(outcome)
            // A missing account or name becomes an empty string, not null.
            val name = receiver.arguments.account?.name ?: ""
            val client = receiver.client
            val argument = argument as String
            label = 1
            outcome = DomainRequests.lookupByEmail(client, argument, name, this)
            if (outcome === suspended) {
              return suspended
            }
          }
          // Resuming after the lookup falls through to the second request below.
          1 -> x88.x(outcome)
          2 -> {
            x88.x(outcome)
            return outcome as PreviewState?
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // A Failure is rewrapped in a new Failure and the second request is skipped. Anything that
        // is neither Failure nor PreviewSuccess goes to BranchErrors.noMatch and yields null.
        val value = outcome as PreviewState?
        if (value is Failure) {
          return Failure(value.value)
        }
        if (value !is PreviewSuccess) {
          BranchErrors.noMatch()
          return null
        }
        // Runs only after a successful lookup. Its result is returned as is, and resuming at label
        // 2 returns it unchanged.
        label = 2
        outcome = DomainRequests.executeRequest(
            JobState(29, null, receiver, value),
            this,
          )
        if (outcome === suspended) {
          return suspended
        }
        return outcome as PreviewState?
      }

      3 -> {
        val argument = argument as String
        val receiver = receiver as InstanceViewModel
        val suspended = uk1.COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            x88.x(outcome)
            val client = receiver.client
            label = 1
            // Only the suspend marker is checked here; the returned value itself is not used.
            if (client.checkInstance(
                  argument,
                  this,
                ) === suspended
            ) {
              return suspended
            }
          }
          1 -> x88.x(outcome)
          2 -> {
            x88.x(outcome)
            return outcome
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        val database = receiver.database
        val limit = receiver.limit.value
        label = 2
        // Tail call with no post-processing. Whatever fetch returns, the suspend marker included,
        // goes straight back, and label 2 returns the resumed value.
        return database.api.pool.fetch(
            limit,
            ListMembershipManager.LISTS_KEY,
            InstanceOperation(
                argument,
                23,
              ),
            this,
          )
      }

      else -> {
        val argument = argument as String
        val receiver = receiver as AccountStatusPoller
        val suspended = uk1.COROUTINE_SUSPENDED
        when (label.toInt()) {
          0 -> {
            x88.x(outcome)
            label = 1
            outcome = receiver.fetchLatestId(argument, this)
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> x88.x(outcome)
          2 -> {
            x88.x(outcome)
            return outcome
          }
          else -> {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // A non-null result sets refreshing and copies it into latestStatusId. A null result skips
        // the UI update, but fetchAccount still runs.
        val latestId = outcome as Boolean?
        if (latestId != null) {
          receiver.refreshing = true
          val current = receiver.uiState
          current.o(null, (current.value as UiState).copy(latestStatusId = latestId))
        }
        val api = receiver.api
        label = 2
        return api.fetchAccount(argument, this)
      }
    }
  }
}
