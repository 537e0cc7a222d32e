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
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One class serves many tasks. kind picks the branch, and first, second and third are cast
 * differently in each branch, so a caller must pass them in the order that branch expects.
 */
class TaskDispatchCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    continuation: Continuation<Unit>?,
    val kind: Byte
) : SuspendLambda(1, continuation), Function1<Continuation<Unit>, Any?> {
    /**
     * False on first entry. Once set, the request has already run and its result arrives in p0 on
     * resume.
     */
    var started: Boolean = false

    override fun invokeSuspend(p0: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val viewModel = first as MainViewModel
                    val block = TaskLambda(second as ActionTarget, viewModel, third as Date, null, 1)
                    started = true
                    // The result is returned as is, including COROUTINE_SUSPENDED, so no further
                    // work follows the request here.
                    result = viewModel.request(block, this)
                }
                return result
            }
            1 -> {
                val viewModel = first as RelationshipViewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val block = StringPairLambda(second as String, third as String, null, 0)
                    started = true
                    result = viewModel.request(block, this)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult
                if (outcome is ApiSuccess) {
                    val payload = outcome.value as RelationshipPayload
                    viewModel.loadingState.reset()
                    viewModel.events.post(RelationshipLoaded(payload.data))
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error as ApiError)
                }
                return Unit
            }
            2 -> {
                val viewModel = first as ItemsViewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val block = ItemsLambda(17, null, second as Item, third as String)
                    started = true
                    result = viewModel.request(block, this)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult
                if (outcome is ApiSuccess) {
                    val item = outcome.value as Item
                    val state = viewModel.state
                    // Retries the compare-and-set until it wins, so a concurrent state change is
                    // not overwritten by a stale copy.
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value, (value as ItemsState).copy(item = item))) break
                    }
                    viewModel.events.post(ItemSaved)
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error as ApiError)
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
                    result = viewModel.request(block, this)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult
                if (outcome is ApiSuccess) {
                    viewModel.events.post(InviteEvent(code))
                    viewModel.loadingState.reset()
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error as ApiError)
                }
                return Unit
            }
            4 -> {
                val status = second as Status
                if (!started) {
                    val dao = ((first as PostsService).database as AppDatabase).statusDao()
                    started = true
                    // The status is saved before the change event is published, so listeners that
                    // reload it see the saved copy.
                    if (StatusDao.save(dao, status, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val eventHub = (third as PostActions).eventHub
                val event = StatusChangedEvent(status.statusId)
                eventHub as EventHubImpl
                EventHubImpl.events.publish(event)
                return Unit
            }
            5 -> {
                val form = third as RuleForm
                val original = second as Rule
                val viewModel = first as Repository
                val store = viewModel.store
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val fields: Set<RuleField> =
                        ((store.flow as MutableStateFlow<*>).value as RuleListState).supportedFields ?: emptySet()
                    val text = form.text.trim().toString()
                    val hint: String?
                    if (fields.contains(RuleField.HINT)) {
                        val entered = form.hint.trim().toString()
                        // A blank or whitespace-only hint is sent as null and clears it.
                        hint = if (entered.length == 0) null else entered
                    } else {
                        hint = original.hint
                    }
                    val parsed: Int? = if (!fields.contains(RuleField.PRIORITY)) {
                        null
                    } else {
                        // Text that is not an integer, such as "abc", parses to null, and the
                        // original priority is kept.
                        form.priorityText.trim().toString().toIntOrNull()
                    }
                    val priority = parsed ?: original.priority
                    val updated = Rule(original.id, text, hint, priority)
                    val block = RuleSaveLambda(updated, null, 2)
                    started = true
                    result = viewModel.request(block, this)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult
                if (outcome is ApiSuccess) {
                    val saved = outcome.value as Rule
                    val items = ((store.flow as MutableStateFlow<*>).value as RuleListState).items
                    // Only the rule with the edited id is replaced. The list is then sorted again
                    // because the priority may have changed.
                    val list = items.map { rule -> if (rule.id == original.id) saved else rule }
                    viewModel.setItems(Repository.sortRules(list))
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error as ApiError)
                }
                return Unit
            }
            6 -> {
                val request = third as AccountActionRequest
                val target = second as ModerationTarget
                val viewModel = first as SelectionViewModel
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    started = true
                    result = viewModel.postAccountUpdate(target, request, this)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val outcome = result as ApiResult
                if (outcome is ApiSuccess) {
                    val action = request.action
                    // A deleted account is reported as rejected
                    val shown = if (action == AccountAction.DELETE) AccountAction.REJECT else action
                    viewModel.events.post(AccountActionDone(target, shown))
                }
                if (outcome is ApiFailure) {
                    viewModel.showError(outcome.error as ApiError)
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
                    result = service.fetchMiAuth(second as String, third as String, this)
                    if (result === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val token = result as String?
                return if (token != null) {
                    Response2.success(TokenResponse(token))
                } else {
                    // A null token becomes a 403 error response, not an exception.
                    Response2.error(403, ErrorBodies.plain("MiAuth session not allowed", null))
                }
            }
            8 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val cache = first as LinkPreviewCache
                    val request = second as PreviewRequest
                    val settings = (third as PreviewOptions).settings
                    started = true
                    result = cache.fetchPreview(request.account, request.url, request.key, settings, this)
                }
                return result
            }
            9 -> {
                if (!started) {
                    var seconds = first as Int?
                    var expiresAt: Long? = null
                    if (seconds != null) {
                        // Zero or negative seconds means no expiry, and expiresAt stays null.
                        if (seconds <= 0) {
                            seconds = null
                        }
                        if (seconds != null) {
                            // For example, 60 seconds gives the current time plus 60000 ms.
                            expiresAt = seconds * 1000L + System.currentTimeMillis()
                        }
                    }
                    val client = (second as RelationshipRepository).client
                    val params = arrayOf<Pair<String, Any?>>(
                        Pair("userId", third as String),
                        Pair("expiresAt", expiresAt)
                    )
                    started = true
                    // The post result is not used. Only its completion matters.
                    if (client.post("mute/create", params, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            10 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val updater = (first as StatusEditSession).updater
                    // Only the first element of the pair is used.
                    val status = (second as Pair<*, *>).first as Status
                    val attachments = third as ArrayList<*>
                    started = true
                    result = (updater as StatusUpdaterImpl).update(status, attachments, this)
                }
                return result
            }
            11 -> {
                val result: Any?
                if (started) {
                    result = p0
                } else {
                    val updater = (first as StatusActions).updater()
                    val status = second as Status
                    val attachments = third as ArrayList<*>
                    started = true
                    result = (updater as StatusUpdaterImpl).update(status, attachments, this)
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
                    // The Glide download is submitted before suspending. Its future is given to
                    // both lambdas that run under Interruptibles on the activity's IO context.
                    val request = Glide.with(activity.applicationContext).downloadOnly()
                    val uri = Uri.parse(url)
                    val future = request.load(uri).submit()
                    val context = activity.ioContext
                    val cancel = FutureLambda(future, 13)
                    val file = third as File
                    val download = DownloadLambda(future, url, file, 11)
                    started = true
                    result = Interruptibles.run(TaskLambda(context, cancel, download, null, 27), this)
                }
                return result
            }
        }
    }

    override operator fun invoke(p1: Continuation<Unit>): Any? =
        TaskDispatchCoroutine(first, second, third, p1, kind).invokeSuspend(Unit)
}
