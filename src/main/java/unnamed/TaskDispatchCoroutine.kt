/*
 * Runs one of thirteen small suspending tasks chosen by kind. first, second and third hold that
 * task's arguments, and their types depend on the branch. Each branch marks started before
 * starting its suspending call, so a resume after suspension skips the call and uses the resumed
 * value. Five branches then check an ApiResult2, acting on ApiSuccess and reporting the error on
 * ApiFailure. invoke builds a fresh instance for each call, so started is never carried between
 * runs.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1
import android.net.Uri
import com.bumptech.glide.Glide
import com.fenbevex.tusky.ViewMediaActivity
import com.fenbevex.tusky.entity.Status
import java.io.File
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.fenbevex.tusky.db.AppDatabase

class TaskDispatchCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    continuation: Continuation<Unit>?,
    val kind: Byte
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Continuation<Unit>, Any?> {
    /**
     * Set just before each suspending call, so the next invokeSuspend after a suspension reads the
     * call's result from p0 instead of repeating it.
     */
    var started: Boolean = false

    override fun invokeSuspend(p0: Any?): Any? {
        // Values outside 0..11 fall through to the media download branch. The three arguments must
        // match the casts of the chosen branch, or a ClassCastException is thrown.
        when (kind.toInt()) {
            0 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val viewModel = first as MainViewModel
                    val block = TaskLambda(second as ActionTarget, viewModel, third as Date, null, 1)
                    started = true
                    // The request's return value, whether a result or the suspension marker, is
                    // passed straight back; a resume returns p0 the same way.
                    result = suspend { viewModel.request(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                }
                return result
            }
            1 -> {
                val viewModel = first as AdminRelationshipModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val block = StringPairLambda(second as String, third as String, null, 0)
                    started = true
                    result = suspend { viewModel.request(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Either the immediate result or the resumed value reaches this point, and both
                // are treated as an ApiResult2.
                val outcome = result as ApiResult2<*>
                if (outcome is ApiSuccess) {
                    val payload = outcome.value as RelationshipPayload
                    viewModel.loadingState.reset()
                    viewModel.postEvent(RelationshipLoaded(payload.data))
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error)
                }
                return Unit
            }
            2 -> {
                val viewModel = first as ItemsViewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val block = ItemsLambda(17, null, second as InstanceDetails, third as String)
                    started = true
                    result = suspend { viewModel.request(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult2<*>
                if (outcome is ApiSuccess) {
                    val item = outcome.value as InstanceDetails
                    val state = viewModel.state
                    // This is a compare-and-set retry loop. If another writer changes the state
                    // between the read and the write, the copy is rebuilt from the newer value, so
                    // neither update is lost.
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value, (value as ItemsState).copy(item = item))) break
                    }
                    viewModel.postEvent(ItemSaved)
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error)
                }
                return Unit
            }
            3 -> {
                val code = second as String
                val viewModel = first as InvitesViewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val block = StringPairLambda(code, third as String, null, 1)
                    started = true
                    result = suspend { viewModel.request(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult2<*>
                if (outcome is ApiSuccess) {
                    // The event carries the code from second, read before the request, not
                    // anything taken from the response.
                    viewModel.postEvent(EmailedTarget(code))
                    viewModel.loadingState.reset()
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error)
                }
                return Unit
            }
            4 -> {
                val status = second as Status
                if (!started) {
                    // The status is saved first; the StatusChangedEvent below is posted on both
                    // the immediate and the resumed path, but only after saveStatus has finished.
                    val dao = ((first as CacheRepository).database as AppDatabase).conversationDao()
                    started = true
                    if (suspend { dao.saveStatus(status) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val eventHub = (third as PostActions).eventHub
                val event = StatusChangedEvent(status)
                // The cast only checks the hub's type; the event is posted through the shared
                // EventHubImpl.events.
                eventHub as EventHubImpl
                EventHubImpl.events.post(event)
                return Unit
            }
            5 -> {
                val form = third as RuleForm
                val original = second as Repository
                val viewModel = first as RulesViewModel
                val store = viewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val fields: Set<*> =
                        ((store.state as MutableStateFlow<*>).value as RulesUiState).features ?: emptySet<Any>()
                    val text = form.text.trim().toString()
                    val hint: String?
                    if (fields.contains(SortMode.HINT)) {
                        val entered = form.hint.trim().toString()
                        // A hint that is blank after trimming becomes null; for example "  " gives
                        // null and " a " gives "a".
                        hint = if (entered.length == 0) null else entered
                    } else {
                        hint = original.hint
                    }
                    // Priority comes from the form only when PRIORITY is enabled. Text that is not
                    // an integer, such as "3x", parses to null, so the original priority is kept.
                    val parsed: Int? = if (!fields.contains(SortMode.PRIORITY)) {
                        null
                    } else {
                        form.priority.trim().toString().toIntOrNull()
                    }
                    val priority = parsed ?: original.priority
                    // The id is always the original's, so the saved rule replaces that same entry
                    // in the list below.
                    val updated = Repository(original.id, text, hint, priority)
                    val block = RuleSaveLambda(updated, null, 2)
                    started = true
                    result = suspend { viewModel.request(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult2<*>
                if (outcome is ApiSuccess) {
                    val saved = outcome.value as Repository
                    // The rules are read from the state after the request, so changes made to
                    // other entries in the meantime are kept.
                    val items = ((store.state as MutableStateFlow<*>).value as RulesUiState).rules
                    // Only the entry whose id matches is swapped for the saved rule; the list is
                    // then sorted if needed.
                    val list = items.map { rule -> if ((rule as Repository).id == original.id) saved else rule }
                    viewModel.setRules(RulesViewModel.sortIfNeeded(ArrayList(list)))
                }
                if (outcome is ApiFailure) {
                    // Unlike the other branches, a failure here goes to sendEvent, not showError.
                    viewModel.sendEvent(outcome.error)
                }
                return Unit
            }
            6 -> {
                val request = third as AccountActionRequest
                val target = second as Account2
                val viewModel = first as SelectionViewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    started = true
                    result = suspend { viewModel.postAccountUpdate(target, request) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult2<*>
                if (outcome is ApiSuccess) {
                    val action = request.action
                    // A deleted account is reported as rejected
                    val shown = if (action == AdminAction.DELETE) AdminAction.REJECT else action
                    // For example, a DELETE request produces AccountActionDone(target, REJECT);
                    // any other action is passed through unchanged.
                    viewModel.postEvent(AccountActionDone(target, shown))
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error)
                }
                return Unit
            }
            7 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val service = first as MiAuthService
                    started = true
                    result = suspend { service.fetchMiAuth(second as String, third as String) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null token becomes a 403 error response with a plain body, and a token becomes
                // a success wrapping an AccessToken. Callers therefore always get a
                // retrofit2.Response.
                val token = result as String?
                return if (token != null) {
                    retrofit2.Response.success(AccessToken(token))
                } else {
                    retrofit2.Response.error<Any>(403, ErrorBodies.plain("MiAuth session not allowed", null))
                }
            }
            8 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val cache = first as LinkPreviewCache
                    val request = second as PendingPreview
                    val settings = (third as PreviewOptions).settings
                    started = true
                    // loadPreview gets the pending request's account, url and key and the options'
                    // settings; its result or the suspension marker is returned as it is.
                    result = suspend { cache.loadPreview(request.account, request.url, request.key, settings) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                }
                return result
            }
            9 -> {
                if (!started) {
                    // The mute duration is given in seconds. null, zero or a negative value means
                    // no expiry, so expiresAt is sent as null. For example, 60 at now = 1,000,000
                    // ms gives 1,060,000.
                    var seconds = first as Int?
                    var expiresAt: Long? = null
                    if (seconds != null) {
                        if (seconds <= 0) {
                            seconds = null
                        }
                        if (seconds != null) {
                            // Multiplying by 1000L widens to Long before the product, so a large
                            // number of seconds does not overflow Int.
                            expiresAt = seconds * 1000L + System.currentTimeMillis()
                        }
                    }
                    val client = (second as RelationshipRepository).client
                    val params = arrayOf<Pair<String, Any?>>(
                        Pair("userId", third as String),
                        Pair("expiresAt", expiresAt)
                    )
                    started = true
                    if (suspend { client.post("mute/create", params) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The result of the post is not read; this branch returns Unit once the post
                // completes.
                return Unit
            }
            10 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    // Branches 10 and 11 differ only in where the updater and the status come
                    // from; here the status is the first element of a Pair in second.
                    val updater = (first as StatusEditSession).updater
                    val status = (second as Pair<*, *>).first as Status
                    val attachments = third as ArrayList<*>
                    started = true
                    result = suspend { (updater as StatusUpdaterImpl).update(status, attachments) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                }
                return result
            }
            11 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    // Here the updater is obtained by calling updater() on the owner, and the
                    // status is second itself.
                    val updater = (first as StatusUpdaterOwner).updater()
                    val status = second as Status
                    val attachments = third as ArrayList<*>
                    started = true
                    result = suspend { (updater as StatusUpdaterImpl).update(status, attachments) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                }
                return result
            }
            else -> {
                val url = second as String
                val activity = first as ViewMediaActivity
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    // The Glide download-only request is submitted at once. The resulting future
                    // is shared by FutureLambda and by DownloadLambda, which also gets the url and
                    // the target file. Interruptibles.run then runs them on the activity's
                    // ioContext.
                    val request = Glide.with(activity.applicationContext).downloadOnly()
                    val uri = Uri.parse(url)
                    val future = request.load(uri).submit()
                    val context = activity.ioContext
                    val cancel = FutureLambda(future, 13)
                    val file = third as File
                    val download = DownloadLambda(future, url, file, 11)
                    started = true
                    result = suspend { Interruptibles.run(TaskLambda(context, cancel, download, null, 27)) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                }
                return result
            }
        }
    }

    /**
     * Each invoke starts from a new instance with started false, so the same task can run again
     * with no state left over.
     */
    override operator fun invoke(p1: Continuation<Unit>): Any? =
        TaskDispatchCoroutine(first, second, third, p1, kind).invokeSuspend(Unit)
}
