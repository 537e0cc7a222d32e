/*
 * Runs one of five coroutine bodies against a PlaybackSession, chosen by the variant byte. Variant
 * 0 fetches data for the session's account and then clears the loading flag, signals the mutex and
 * publishes UI state. Variant 1 collects the buffered page request state into a StateCollector.
 * Variant 2 maps the join state, drops repeats and passes each value to a JoinStateHandler.
 * Variant 3 runs a SessionTask under an AccountContext and may update maxLength. Any other variant
 * collects the retry channel. As in the other coroutines here, invoke works on a fresh copy, and
 * the invoked flag separates the first entry from a resume.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FetchCoroutine(
    val session: PlaybackSession,
    completion: Continuation<*>,
    val variant: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var invoked = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create takes the continuation first, so p2 goes in front of p1.
        return (create(p2 as Continuation<*>, p1) as FetchCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> = when (variant.toInt()) {
        0 -> FetchCoroutine(session, completion, 0)
        1 -> FetchCoroutine(session, completion, 1)
        2 -> FetchCoroutine(session, completion, 2)
        3 -> FetchCoroutine(session, completion, 3)
        else -> FetchCoroutine(session, completion, 4)
    }

    override fun invokeSuspend(p: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(p)
                }
                val r: Any? = try {
                    // On resume p holds the fetch result; a failure is rethrown and caught below.
                    val fetched = if (invoked) {
                        CoroutineSupport.throwOnFailure(p)
                        p
                    } else {
                        val serviceHub = session.serviceHub
                        val accountId = session.accountId
                        // Set before fetch so that a resume after suspension takes the branch
                        // above.
                        invoked = true
                        val value = serviceHub.api.client.fetch(accountId, ServiceHub.defaultOptions, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        value
                    }
                    // A value of the wrong type throws ClassCastException inside the try and
                    // becomes a ResultFailure.
                    fetched as TimedResult
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultFailure(e)
                }
                if (ResultBox.exceptionOrNull(r) != null) {
                    // only the logger is touched; the failure itself is dropped
                    Logging.tree.javaClass
                }
                // A failure yields null, so the session fields keep their old values.
                val result = (if (r !is ResultFailure) r else null) as TimedResult?
                if (result != null) {
                    val info = result.value as ResultWrapper
                    session.statusText = info.text
                    // A null age keeps the current maxLength; an age of 500 would replace it.
                    session.maxLength = info.age ?: session.maxLength
                    session.lastSyncTime = result.epoch
                }
                // Runs whether the fetch succeeded or failed, so the session never stays in
                // loading after this body finishes.
                session.isLoading = false
                session.mutex.onFetched(Unit)
                session.publishUiState()
                return Unit
            }

            1 -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(p)
                } else {
                    CoroutineSupport.throwOnFailure(p)
                    val st = session.pageRequestState
                    val flow = CoroutineSupport.buffer(FlowSource(st, 1), -1)
                    val collector = StateCollector(session, 13)
                    invoked = true
                    // This coroutine is the continuation of collect, so the loop's suspension goes
                    // straight to the caller.
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            2 -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(p)
                } else {
                    CoroutineSupport.throwOnFailure(p)
                    // distinctUntilChanged drops consecutive equal values, so the handler only
                    // sees changes in the mapped join state.
                    val flow = FlowFilters.distinctUntilChanged(
                        ResultEmitter.create(session.joinState, JoinStateTransform(3, null))
                    )
                    val handler = JoinStateHandler(session, null)
                    invoked = true
                    if (FlowCollection.collectLatest(flow, handler, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            3 -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(p)
                }
                val r: Any? = try {
                    val fetched = if (invoked) {
                        CoroutineSupport.throwOnFailure(p)
                        p
                    } else {
                        // SessionTask is wrapped in a TaskRunner and run through withContext with
                        // the session's AccountContext.
                        val task = SessionTask(13, null, session)
                        invoked = true
                        val value = CoroutineBuilders.withContext(
                            AccountContext(session.accountId),
                            TaskRunner(1, null, task),
                            this
                        )
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        value
                    }
                    fetched as Int?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultFailure(e)
                }
                if (r !is ResultFailure) {
                    val r2 = r as Int?
                    if (r2 != null && r2 > 0 && r2 != session.maxLength) {
                        session.maxLength = r2
                        session.publishMessages()
                    }
                }
                // A failure skips the update above and is otherwise dropped.
                if (ResultBox.exceptionOrNull(r) != null) {
                    // only the logger is touched; the failure itself is dropped
                    Logging.tree.javaClass
                }
                return Unit
            }

            else -> {
                if (invoked) {
                    if (!invoked) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(p)
                } else {
                    CoroutineSupport.throwOnFailure(p)
                    val channel = session.retryChannel
                    invoked = true
                    // The channel is collected with this coroutine as its continuation.
                    if (channel.collect(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
