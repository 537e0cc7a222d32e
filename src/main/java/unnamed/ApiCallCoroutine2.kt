/*
 * Runs one of five request bodies as a one-argument suspend block, chosen by kind. Kinds 0 and 1
 * save an edited item or create an entry through the view model's runRequest and fold the outcome
 * into its state. Kinds 2 to 4 send a chat message, dispatch a status request or send a status,
 * and pass the call's own result out. invoke copies the four stored values into a fresh instance
 * bound to the given completion and runs it, so each run has its own started flag. invokeSuspend
 * is entered first with started false to start the request, and again with the result if the
 * request suspended.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

// One suspend block for several requests; [kind] selects which request runs.
class ApiCallCoroutine2 : SuspendLambdaBase, UnaryBlock {
    // Set once the request was started; a later call resumes with its result.
    var started: Boolean = false
    /**
     * Values 0 to 3 select their own branch in invoke and invokeSuspend; any other value takes the
     * status-sending branch.
     */
    val kind: Byte
    /**
     * The four slots hold different things for each kind, as the casts in invoke show; for kind 2
     * they are the api, the credentials, the request and the body, in slot order.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        completion: ContinuationHandle?,
        kind: Byte,
    ) : super(1, completion) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Builds a kind-1 block. The arguments land in the slots out of order: text goes to tertiary,
     * firstExtra to quaternary, secondExtra to primary and the view model to secondary. invoke's
     * kind-1 branch reads the slots in matching order, so the copy equals the original.
     */
    constructor(
        text: String?,
        firstExtra: String?,
        secondExtra: String?,
        viewModel: EntryListViewModel?,
        completion: ContinuationHandle?,
    ) : super(1, completion) {
        kind = 1
        tertiary = text
        quaternary = firstExtra
        primary = secondExtra
        secondary = viewModel
    }

    /**
     * receiver is the completion continuation. Each branch rebuilds the block from the slots, cast
     * to the types that kind expects, and runs it at once. It returns the branch's value or the
     * suspension marker.
     */
    override fun invoke(receiver: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val completion = receiver as ContinuationHandle?
        return when (kind.toInt()) {
            0 -> ApiCallCoroutine2(
                primary as ItemEditorViewModel?,
                secondary as EditableItem?,
                tertiary as String?,
                quaternary as String?,
                completion,
                0,
            ).invokeSuspend(unit)
            1 -> ApiCallCoroutine2(
                tertiary as String?,
                quaternary as String?,
                primary as String?,
                secondary as EntryListViewModel?,
                completion,
            ).invokeSuspend(unit)
            2 -> ApiCallCoroutine2(
                primary as ApiService?,
                secondary as AccountCredentials?,
                tertiary as OutboxRequest?,
                quaternary as ChatMessageBody?,
                completion,
                2,
            ).invokeSuspend(unit)
            3 -> ApiCallCoroutine2(
                primary as OutboxDispatcher?,
                secondary as AccountCredentials?,
                tertiary as DispatchOptions?,
                quaternary as StatusOutboxRequest?,
                completion,
                3,
            ).invokeSuspend(unit)
            else -> ApiCallCoroutine2(
                primary as ApiService?,
                secondary as AccountCredentials?,
                tertiary as StatusOutboxRequest?,
                quaternary as StatusBody?,
                completion,
                4,
            ).invokeSuspend(unit)
        }
    }

    /**
     * Each branch switches on started. On first entry it checks value for a failure, sets started,
     * starts the call with this block as continuation and returns the marker if the call
     * suspended. On a later entry, value is the resumed call's result.
     */
    override fun invokeSuspend(value: Any?): Any? {
        val unit: Any = UnitValue.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                val item = secondary as EditableItem?
                val viewModel = primary as ItemEditorViewModel
                val wasStarted = started
                val response: Any?
                if (wasStarted) {
                    if (!wasStarted) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // value is the result runRequest resumed with; it is checked for a failure
                    // before it is read as an Outcome.
                    ResultChecks.throwOnFailure(value)
                    response = value
                } else {
                    ResultChecks.throwOnFailure(value)
                    val block = ItemUpdateBlock(item, tertiary as String?, quaternary as String?, null, 3)
                    // started is set before the call, so a resume from runRequest takes the other
                    // path instead of starting a second request.
                    started = true
                    response = viewModel.runRequest(block, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                // Only RequestSuccess and RequestFailure are acted on; a null or any other outcome
                // ends with Unit and no side effects.
                val outcome = response as Outcome?
                if (outcome is RequestSuccess) {
                    val saved = outcome.value as EditableItem?
                    val editing = viewModel.editingItem
                    var expected: Any?
                    var next: EditableItem?
                    do {
                        // Retry loop: read the item being edited and clear it if it has the saved
                        // item's id, else write it back unchanged. compareAndSet fails if the
                        // value changed in between, and the loop then reads again. item must be
                        // non-null here, because item!! is evaluated on every pass.
                        val snapshot = editing.getValue()
                        expected = snapshot
                        next = snapshot as EditableItem?
                        // The item being edited is done once it was saved.
                        if (next?.id == item!!.id) {
                            next = null
                        }
                    } while (!editing.compareAndSet(expected, next))
                    // The saved event goes out only after the editing state is settled, followed
                    // by the refresh signal and the reload, in that order.
                    viewModel.events.send(ItemSavedEvent(saved))
                    viewModel.refreshSignal.trigger()
                    viewModel.reload()
                }
                if (outcome is RequestFailure) {
                    viewModel.showError(outcome.error as RequestError?)
                }
                unit
            }
            1 -> {
                val viewModel = secondary as EntryListViewModel
                val wasStarted = started
                val response: Any?
                if (wasStarted) {
                    if (!wasStarted) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(value)
                    response = value
                } else {
                    ResultChecks.throwOnFailure(value)
                    val text = tertiary as String?
                    val firstExtra = quaternary as String?
                    val firstValue = if (firstExtra != null && !firstExtra.isBlank()) firstExtra else null
                    val secondExtra = primary as String?
                    val secondValue = if (secondExtra != null && !secondExtra.isBlank()) secondExtra else null
                    val entry = Entry(null, text, firstValue, secondValue, null, 17)
                    val block = EntryCreateBlock(entry, null, 0)
                    started = true
                    response = viewModel.runRequest(block, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val outcome = response as Outcome?
                if (outcome is RequestSuccess) {
                    val created = outcome.value as Entry
                    val state = viewModel.state
                    var expected: Any?
                    var current: EntryListState
                    var kept: ArrayList<Any?>
                    do {
                        // Each pass rebuilds the list from a fresh snapshot. Every entry whose
                        // normalized key differs from the created one is kept, and the created
                        // entry is appended last. Entries keyed x, y, z, where y matches the new
                        // key after normalizing, give x, z, new.
                        val snapshot = state.getValue()
                        expected = snapshot
                        current = snapshot as EntryListState
                        val entries: Iterable<*> = current.entries
                        kept = ArrayList()
                        // Replace an entry with the same normalized key by the created one.
                        for (element in entries) {
                            val key = (element as Entry).key
                            if (Handles.normalize(key) != Handles.normalize(created.key)) {
                                kept.add(element)
                            }
                        }
                    } while (!state.compareAndSet(expected, EntryListState.copy(current, kept + created, false, null, 14)))
                    // The added event carries only the created entry's key and is sent after the
                    // list is updated.
                    viewModel.events.send(EntryAddedEvent(created.key))
                }
                if (outcome is RequestFailure) {
                    viewModel.showError(outcome.error as RequestError?)
                }
                unit
            }
            // Kinds 2 to 4 return what the call gives rather than Unit: the call's return value on
            // first entry, which may be the marker, and value on resume.
            2 -> {
                val request = tertiary as OutboxRequest?
                val credentials = secondary as AccountCredentials
                val wasStarted = started
                val result: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(value)
                        result = value
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    val api = primary as ApiService
                    // The header is "Bearer " followed by the access token, so token abc gives
                    // "Bearer abc".
                    val authorization = "Bearer " + credentials.accessToken
                    val domain = credentials.domain
                    // The request must be a ChatOutboxRequest; any other request type makes this
                    // cast throw.
                    val chat = request as ChatOutboxRequest
                    val chatId = chat.chatId
                    val clientKey = chat.clientKey()
                    val body = quaternary as ChatMessageBody?
                    started = true
                    var sent = api.sendChatMessage(authorization, domain, chatId, clientKey, body, this)
                    if (sent === suspended) {
                        sent = suspended
                    }
                    result = sent
                }
                result
            }
            3 -> {
                val wasStarted = started
                val result: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(value)
                        result = value
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    // The dispatcher gets the credentials, options and request as stored, any of
                    // which may be null here.
                    val dispatcher = primary as OutboxDispatcher
                    val credentials = secondary as AccountCredentials?
                    val options = tertiary as DispatchOptions?
                    val request = quaternary as StatusOutboxRequest?
                    started = true
                    var dispatched = dispatcher.dispatch(credentials, options, request, this)
                    if (dispatched === suspended) {
                        dispatched = suspended
                    }
                    result = dispatched
                }
                result
            }
            else -> {
                val credentials = secondary as AccountCredentials
                val wasStarted = started
                val result: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        ResultChecks.throwOnFailure(value)
                        result = value
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    val api = primary as ApiService
                    val authorization = "Bearer " + credentials.accessToken
                    val domain = credentials.domain
                    // Unlike kind 3, this branch needs a non-null StatusOutboxRequest in tertiary,
                    // because its client key goes into the call.
                    val clientKey = (tertiary as StatusOutboxRequest).clientKey()
                    val body = quaternary as StatusBody?
                    started = true
                    var sent = api.sendStatus(authorization, domain, clientKey, body, this)
                    if (sent === suspended) {
                        sent = suspended
                    }
                    result = sent
                }
                result
            }
        }
    }
}
