/*
 * Runs one of thirty suspend blocks, chosen by the byte tag, as a hand-written coroutine state
 * machine. invoke calls create to make a fresh task with the same tag and arguments, then drives
 * it through invokeSuspend. On the first pass a branch sets resumed, calls a suspending API with
 * the task itself as the last argument, and returns the COROUTINE_SUSPENDED marker if that call
 * suspends. When invokeSuspend runs again, result is treated as the callee's return value. Both
 * passes read arg1, arg2 and thisRef, so a branch that needs a value after resuming keeps it in
 * one of those fields.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import social.ree.chudsky.R

/**
 * Suspend block shared by several call sites; [tag] selects which block runs.
 * [resumed] is set once the block has suspended, so the next call continues with its result.
 */
class SuspendTask : ArityFunctionBase, BinaryOperation {
    /**
     * False until a branch has made its suspending call. Each branch sets it just before that
     * call, so the next invokeSuspend takes result as the call's value instead of calling again.
     * create never copies it, so every task made by create starts at false.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Selects the branch in both create and invokeSuspend. create passes it through unchanged,
     * except that any tag outside 0 to 28 becomes 29.
     */
    @JvmField
    val tag: Byte

    /**
     * Fixed at construction and read again on both passes, like arg2. Its type depends on the tag,
     * as the casts in create and invokeSuspend show, and an argument of the wrong type fails there
     * with ClassCastException.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    var thisRef: Any? = null

    /**
     * Used for blocks that need a receiver from the start: tags 0, 12, 14 to 16, 18, 21, 24, 25,
     * 27, 28 and 29. The receiver is stored in thisRef, which, unlike arg1 and arg2, is mutable
     * and may later be cleared or replaced by a branch.
     */
    constructor(thisRef: Any?, arg1: Any?, arg2: Any?, completion: CoroutineFrame?, tag: Byte) : super(2, completion) {
        this.tag = tag
        this.thisRef = thisRef
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Used for tags 19 and 20. The account lands in arg1 and the view model in arg2, the reverse
     * of the parameter order. thisRef stays null here and is filled later, either by create for
     * tag 20 or by invokeSuspend for tag 19.
     */
    constructor(viewModel: NotificationsViewModel?, account: Account?, completion: CoroutineFrame?, tag: Byte) : super(2, completion) {
        this.tag = tag
        this.arg2 = viewModel
        this.arg1 = account
    }

    /**
     * Used for blocks whose receiver arrives later. create sets thisRef on the new task to the
     * value given to invoke, and tag 23 stores its holder there itself. Tag 27 also builds a
     * tag-26 task with this constructor and a null completion.
     */
    constructor(tag: Byte, completion: CoroutineFrame?, arg1: Any?, arg2: Any?) : super(2, completion) {
        this.tag = tag
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Each call builds a fresh task through create, so repeated calls never share a resumed flag.
     * p is the value that create may store as the receiver, c is the completion, and the first
     * pass always starts with UnitValue as its result.
     */
    override fun invoke(p: Any?, c: Any?): Any? {
        return (create(c as CoroutineFrame?, p) as SuspendTask).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Copies tag, arg1 and arg2 into a new task with the given completion, casting each argument
     * to the type its branch expects. Branches that read a receiver either copy this task's
     * thisRef through the five-argument constructor or take value, the first argument of invoke;
     * tags 19 and 23 take neither. For example, invoke(api, c) on a tag-1 task yields a tag-1 task
     * whose thisRef is api, which invokeSuspend then reads as a NetworkApi.
     */
    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        val tag = this.tag
        val arg2 = this.arg2
        val arg1 = this.arg1
        return when (tag.toInt()) {
            // Tags built with the five-argument constructor keep this task's receiver and ignore
            // value.
            0 -> SuspendTask(thisRef as StatusFragment, arg1 as Account, arg2 as FilterViewModelState, completion, 0.toByte())
            1 -> {
                // For tags 1 to 11, 13, 17, 20, 22 and 26, the value given to invoke becomes the
                // new task's receiver.
                val task = SuspendTask(1.toByte(), completion, arg1 as String, arg2 as ReportRequest)
                task.thisRef = value
                task
            }
            2 -> {
                val task = SuspendTask(2.toByte(), completion, arg1 as String, arg2 as FilterRequest)
                task.thisRef = value
                task
            }
            3 -> {
                val task = SuspendTask(3.toByte(), completion, arg1 as String, arg2 as ListRequest)
                task.thisRef = value
                task
            }
            4 -> {
                val task = SuspendTask(4.toByte(), completion, arg1 as String, arg2 as DomainBlockRequest)
                task.thisRef = value
                task
            }
            5 -> {
                val task = SuspendTask(5.toByte(), completion, arg1 as String, arg2 as FollowRequest)
                task.thisRef = value
                task
            }
            6 -> {
                val task = SuspendTask(6.toByte(), completion, arg1 as String, arg2 as MuteRequest)
                task.thisRef = value
                task
            }
            7 -> {
                val task = SuspendTask(7.toByte(), completion, arg1 as String, arg2 as NoteRequest)
                task.thisRef = value
                task
            }
            8 -> {
                val task = SuspendTask(8.toByte(), completion, arg1 as String, arg2 as VoteRequest)
                task.thisRef = value
                task
            }
            9 -> {
                val task = SuspendTask(9.toByte(), completion, arg1 as PageQuery, arg2 as PageQuery)
                task.thisRef = value
                task
            }
            10 -> {
                val task = SuspendTask(10.toByte(), completion, arg1 as String, arg2 as TagRequest)
                task.thisRef = value
                task
            }
            11 -> {
                val task = SuspendTask(11.toByte(), completion, arg1 as ClientHolder, arg2 as String)
                task.thisRef = value
                task
            }
            12 -> SuspendTask(thisRef as SearchState, arg1 as SearchRepository, arg2 as String, completion, 12.toByte())
            13 -> {
                val task = SuspendTask(13.toByte(), completion, arg1 as FormRepository, arg2 as String)
                task.thisRef = value
                task
            }
            14 -> SuspendTask(thisRef as TextInputFragment, arg1 as Account, arg2 as ActionDialog, completion, 14.toByte())
            15 -> SuspendTask(thisRef as Paginator, arg1 as String, arg2 as AccountEditor, completion, 15.toByte())
            16 -> SuspendTask(thisRef as AccountEditor, arg1 as Map<*, *>, arg2 as ActionDialog, completion, 16.toByte())
            17 -> {
                val task = SuspendTask(17.toByte(), completion, arg1 as AccountEditor, arg2 as AccountEntry)
                task.thisRef = value
                task
            }
            18 -> SuspendTask(thisRef as AdminAction, arg1 as String, arg2 as AdminNotificationsFragment, completion, 18.toByte())
            // Tag 19 ignores both thisRef and value. invokeSuspend stores the view model in
            // thisRef itself before it suspends.
            19 -> SuspendTask(arg2 as NotificationsViewModel, arg1 as Account, completion, 19.toByte())
            20 -> {
                // Tag 20 takes value as the lifecycle event it checks on the first pass.
                val task = SuspendTask(arg2 as NotificationsViewModel, arg1 as Account, completion, 20.toByte())
                task.thisRef = value
                task
            }
            21 -> SuspendTask(thisRef as NotificationsViewModel, arg1 as Account, arg2 as NotificationFilter, completion, 21.toByte())
            22 -> {
                val task = SuspendTask(22.toByte(), completion, arg1 as PreferenceStore, arg2 as ScreenController)
                task.thisRef = value
                task
            }
            // Neither thisRef nor value is kept. invokeSuspend sets thisRef to the holder when it
            // starts.
            23 -> SuspendTask(23.toByte(), completion, arg1 as ValueHolder, arg2 as ValueLoader)
            24 -> SuspendTask(thisRef as AdminApi, arg1 as String, arg2 as StaffBadgeController, completion, 24.toByte())
            25 -> SuspendTask(thisRef as StateStream, arg1 as LifecycleFragment, arg2 as StateConsumer, completion, 25.toByte())
            26 -> {
                val task = SuspendTask(26.toByte(), completion, arg1 as String, arg2 as RequestState)
                task.thisRef = value
                task
            }
            27 -> SuspendTask(thisRef as RequestRunner, arg1 as String, arg2 as RequestState, completion, 27.toByte())
            28 -> SuspendTask(thisRef as StatusViewFragment, arg1 as Status, arg2 as String, completion, 28.toByte())
            else -> SuspendTask(thisRef as EditorViewModel, arg1 as EditorRequest, arg2 as Long?, completion, 29.toByte())
        }
    }

    /**
     * Entry point for both passes. When a branch returns the COROUTINE_SUSPENDED marker, it
     * expects to be called again with the callee's outcome as result. Branches with nothing to
     * give back return done. Plain call-through branches return whatever the callee returned,
     * which on the first pass may itself be the marker.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val tag = this.tag
        // Shared empty list, used as the fallback when tag 0's load fails and as tag 12's answer
        // when there is no current query.
        val emptyItems: List<*> = EmptyItems.INSTANCE
        // Default return for blocks that produce no value. Some branches replace it with the
        // suspension marker, or with null on the unexpected-resume path.
        var done: Any? = UnitValue.INSTANCE
        val arg2 = this.arg2
        val arg1 = this.arg1
        // Compared by identity with each callee's return value to tell a real suspension apart
        // from a finished call.
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (tag.toInt()) {
            // Loads items for the account through the fragment's loader and hands them to the
            // fragment's handler. Any exception other than cancellation, whether from the load or
            // from the cast to a list, becomes the shared empty list. The posted runnable
            // therefore receives the loaded list (possibly null) or the empty list, and never the
            // error itself.
            0 -> {
                val fragment = thisRef as StatusFragment
                val resumed = this.resumed
                var fetched: Any? = null
                var error: Exception? = null
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } catch (e: CancellationException) {
                        // CancellationException is rethrown before the generic catch, so
                        // cancelling the coroutine stops it instead of being treated as a failed
                        // load. The same ordering appears in tags 14, 15, 16 and 28.
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val account = arg1 as Account
                    try {
                        val loader = fragment.loader
                        // Set before the call, so that if load suspends, the next invokeSuspend
                        // takes the resumed branch instead of loading again.
                        this.resumed = true
                        fetched = loader.load(account, 16, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                var outcome: Any? = null
                if (error == null) {
                    try {
                        outcome = fetched as List<*>?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                if (error != null) {
                    // Wrapping the error lets the next line choose between the success value and
                    // the fallback with a single type check.
                    outcome = ResultFailure(error)
                }
                // A failure becomes the shared empty list. For example, a network exception from
                // load results in an empty list being posted, so the fragment still receives an
                // update.
                val list = (if (outcome !is ResultFailure) outcome else emptyItems) as List<*>?
                val handler: Handler = fragment.handler
                val state = arg2 as FilterViewModelState
                // Posting moves the update onto the handler's thread, out of this coroutine. The
                // 15 is the runnable's own tag and is passed through as is.
                handler.post(DispatchRunnable(fragment, state, list, 15.toByte()))
                return done
            }

            // Plain call-through: sends the report and returns whatever sendReport returns, either
            // the suspension marker or its value. The caller of invokeSuspend therefore sees the
            // API's result directly. Exceptions from sendReport propagate unchanged, since there
            // is no catch here.
            1 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as ReportRequest
                    // The receiver is read into a local and the field is cleared before the call,
                    // so this task holds no reference to the API object while it waits.
                    thisRef = null
                    this.resumed = true
                    outcome = api.sendReport(id, request, this)
                }
                return outcome
            }

            // Like tag 1, but the update's value is discarded. The branch returns the suspension
            // marker while updateFilter is pending and done once it has finished.
            2 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as FilterRequest
                    thisRef = null
                    this.resumed = true
                    if (api.updateFilter(id, request, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }

            // Same shape as tag 2, for a list update: the result of updateList is dropped and only
            // completion or suspension is reported.
            3 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as ListRequest
                    thisRef = null
                    this.resumed = true
                    if (api.updateList(id, request, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }

            // Same call-through shape as tag 1. Tags 5 to 10 repeat it for follow, mute, note,
            // vote, page and tag requests, each returning the API's own result and clearing
            // thisRef before the call.
            4 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as DomainBlockRequest
                    thisRef = null
                    this.resumed = true
                    outcome = api.blockDomain(id, request, this)
                }
                return outcome
            }

            5 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as FollowRequest
                    thisRef = null
                    this.resumed = true
                    outcome = api.follow(id, request, this)
                }
                return outcome
            }

            6 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as MuteRequest
                    thisRef = null
                    this.resumed = true
                    outcome = api.mute(id, request, this)
                }
                return outcome
            }

            7 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as NoteRequest
                    thisRef = null
                    this.resumed = true
                    outcome = api.updateNote(id, request, this)
                }
                return outcome
            }

            8 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as VoteRequest
                    thisRef = null
                    this.resumed = true
                    outcome = api.vote(id, request, this)
                }
                return outcome
            }

            // Both arguments are page queries, passed to fetchPage in order. Unlike the
            // neighbouring tags, no id string is involved.
            9 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val first = arg1 as PageQuery
                    val second = arg2 as PageQuery
                    thisRef = null
                    this.resumed = true
                    outcome = api.fetchPage(first, second, this)
                }
                return outcome
            }

            10 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as NetworkApi
                    val id = arg1 as String
                    val request = arg2 as TagRequest
                    thisRef = null
                    this.resumed = true
                    outcome = api.updateTag(id, request, this)
                }
                return outcome
            }

            // Here thisRef holds the form body, supplied as invoke's first argument. The client is
            // taken from the holder in arg1 and cast to the admin calls type; a client of any
            // other type fails with ClassCastException before any request is made.
            11 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val body = thisRef as FormBody
                    val client = (arg1 as ClientHolder).client as MisskeyAdminCalls
                    val id = arg2 as String
                    thisRef = null
                    this.resumed = true
                    outcome = client.putForm(id, body, this)
                }
                return outcome
            }

            // Searches only when the search state has a current query. Otherwise it returns the
            // shared empty list at once, without setting resumed or touching the client. Results
            // from either pass are sorted with ItemComparators.DEFAULT and returned as a list.
            12 -> {
                val resumed = this.resumed
                val found: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    found = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    if ((thisRef as SearchState).currentQuery() == null) {
                        return emptyItems
                    }
                    val client = (arg1 as SearchRepository).client
                    val query = arg2 as String
                    this.resumed = true
                    // The query and the number 100 are passed to the client's search as given. Set
                    // resumed first so a suspended search resumes into the sorting step.
                    found = client.search(query, 100, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                return CollectionUtils.toList(CollectionUtils.sortedWith(found as Iterable<*>, ItemComparators.DEFAULT))
            }

            // Posts the form body held in thisRef to the id in arg2 and returns the client's
            // result, in the same call-through shape as tag 11. The difference is that the client
            // needs no cast here.
            13 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val body = thisRef as FormBody
                    val client = (arg1 as FormRepository).client
                    val id = arg2 as String
                    thisRef = null
                    this.resumed = true
                    outcome = client.postForm(id, body, this)
                }
                return outcome
            }

            // Fetches the account's remote settings through a client created for that account,
            // then fills the fragment's text input with the entries, one per line. A null entries
            // list counts as an empty success. Any exception other than cancellation, including a
            // failed cast of the fetched value, shows the network error on the input instead.
            14 -> {
                val fragment = thisRef as TextInputFragment
                val resumed = this.resumed
                var fetched: Any? = null
                var error: Exception? = null
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val account = arg1 as Account
                    try {
                        val client = (fragment.clientFactory.value as ApiClientFactory).create(account)
                        this.resumed = true
                        fetched = client.fetchSettings(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                var outcome: Any? = null
                if (error == null) {
                    try {
                        // A null from entries() is replaced by an empty EntryList, so the success
                        // path below never handles null.
                        outcome = (fetched as RemoteSettings).entries()
                        if (outcome == null) {
                            outcome = EntryList()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                if (error != null) {
                    outcome = ResultFailure(error)
                }
                val dialog = arg2 as ActionDialog
                // On success the input text is replaced, inputLoaded is set, and the dialog's
                // confirm button is enabled when the binding has one. Nothing on the failure path
                // enables the button.
                if (outcome !is ResultFailure) {
                    val entries = outcome as EntryList
                    val view: TextView = fragment.input
                    view.setText(CollectionUtils.joinToString(entries, "\n", null, null, LabelMapper(4.toByte()), 30))
                    fragment.inputLoaded = true
                    val button: View? = dialog.binding.confirmButton
                    if (button != null) {
                        button.setEnabled(true)
                    }
                }
                // When the outcome carries a failure, the network error string is shown as the
                // input's error.
                if (Results.getFailure(outcome) != null) {
                    val view: TextView = fragment.input
                    view.setError(fragment.getString(R.string.error_network))
                }
                return done
            }

            // Loads one page for the paginator starting at the cursor in arg1, appends items not
            // seen before, and derives the next cursor from the Link header. It then notifies the
            // adapter, the listener and the event stream. An unsuccessful HTTP status is turned
            // into HttpStatusException and handled like any other load error.
            15 -> {
                val cursor = arg1 as String
                val paginator = thisRef as Paginator
                val events = paginator.events
                val resumed = this.resumed
                var fetched: Any? = null
                var error: Exception? = null
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val fetcher = paginator.fetcher
                        this.resumed = true
                        // The fetcher receives the cursor and this task. A fetch that suspends
                        // resumes into the branch above with the response as result.
                        fetched = fetcher.invoke(cursor, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                var outcome: Any? = null
                if (error == null) {
                    try {
                        val response = fetched as ApiResponse
                        // A response counts as a success only when the raw response reports
                        // success. Otherwise the exception thrown here is caught just below and
                        // becomes the page's failure.
                        if (!response.raw.isSuccessful) {
                            throw HttpStatusException(response)
                        }
                        outcome = fetched
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                if (error != null) {
                    outcome = ResultFailure(error)
                }
                // The job reference is cleared on every completion, success or failure, before the
                // cancelled check. So a cancelled paginator also ends with no running job.
                paginator.loadJob = null
                // When the paginator has been cancelled, the loaded page and any error are dropped
                // without touching items, adapter, cursors or events.
                if (!paginator.cancelled) {
                    if (outcome !is ResultFailure) {
                        val response = outcome as ApiResponse
                        val items = paginator.items
                        val adapter = paginator.adapter
                        // Emptiness and size are taken before appending, because the adapter
                        // notification below compares against them.
                        val wasEmpty = items.isEmpty()
                        val size = items.size
                        var page: List<*> = emptyItems
                        // A null body counts as an empty page.
                        val body = response.body as List<*>?
                        if (body != null) {
                            page = body
                        }
                        val added = ArrayList<Any?>()
                        for (item in page) {
                            // seenKeys.add returns false for a key already present, so an item
                            // whose key arrived on an earlier page is skipped. For example, a page
                            // of 15 items with 5 keys already known adds only 10.
                            if (paginator.seenKeys.add(paginator.keyProvider.keyOf(item))) {
                                added.add(item)
                            }
                        }
                        MutableCollections.addAll(items, added)
                        paginator.loaded = true
                        // The Link header is parsed, and the max_id query parameter of its next
                        // link becomes the candidate cursor. A missing next link leaves the
                        // candidate null.
                        val nextLink = LinkHeaders.findNext(LinkHeaders.parse(response.raw.headers.get("Link")))
                        val uri: Uri? = nextLink?.uri
                        var nextCursor: String? = uri?.getQueryParameter("max_id")
                        // The cursor is dropped when it is missing, equals the cursor just used,
                        // or was seen before, which stops the paginator from cycling over the same
                        // pages. seenCursors only records it after the first two checks pass,
                        // because || stops at the first true test. For example, a request with
                        // cursor 50 whose next max_id is also 50 ends pagination.
                        if (nextCursor == null || nextCursor == cursor || !paginator.seenCursors.add(nextCursor)) {
                            nextCursor = null
                        }
                        paginator.nextCursor = nextCursor
                        // A null next cursor marks the end of the list, and PageLoadedEvent
                        // carries that flag.
                        val reachedEnd = nextCursor == null
                        paginator.reachedEnd = reachedEnd
                        events.post(PageLoadedEvent(reachedEnd))
                        // A list that was empty before the page gets a full refresh. Otherwise
                        // only the appended range is announced: with 20 items before and 10 added,
                        // the adapter hears of an insert at 20 with count 10. A page made only of
                        // duplicates triggers no adapter call.
                        if (wasEmpty) {
                            adapter.notifyAllChanged()
                        } else if (items.size > size) {
                            adapter.notifyRangeInserted(size, items.size - size)
                        }
                        // The listener is told about the state even when the page added nothing.
                        paginator.listener.onUpdate(paginator.state)
                    }
                    val failure = Results.getFailure(outcome)
                    // A failure marks the paginator as failed and posts the error. Items,
                    // nextCursor and reachedEnd keep their previous values.
                    if (failure != null) {
                        paginator.failed = true
                        events.post(PageErrorEvent(failure))
                    }
                }
                return done
            }

            // Sends the edited fields through the editor's API. On success the dialog is dismissed
            // and the editor reloads. On any failure other than cancellation, a long toast appears
            // and the confirm button is enabled again. A null AccountResult still counts as
            // success.
            16 -> {
                val dialog = arg2 as ActionDialog
                val editor = thisRef as AccountEditor
                val resumed = this.resumed
                var fetched: Any? = null
                var error: Exception? = null
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val fields = arg1 as Map<*, *>
                    try {
                        val api = editor.api
                        this.resumed = true
                        fetched = api.updateFields(fields, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                var outcome: Any? = null
                if (error == null) {
                    try {
                        outcome = fetched as AccountResult?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                if (error != null) {
                    outcome = ResultFailure(error)
                }
                if (outcome !is ResultFailure) {
                    dialog.dismiss()
                    editor.reload()
                }
                if (Results.getFailure(outcome) != null) {
                    Toast.makeText(editor.context, R.string.error_generic, Toast.LENGTH_LONG).show()
                    dialog.binding.confirmButton!!.setEnabled(true)
                }
                return done
            }

            // Looks up accounts matching the query held in thisRef (invoke's first argument),
            // scoped to the account of the entry in arg2, passing 40 through as given. Returns the
            // API's result unchanged. thisRef is cleared before the call.
            17 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val query = thisRef as String
                    val api = (arg1 as AccountEditor).api
                    val accountId = (arg2 as AccountEntry).account().id()
                    thisRef = null
                    this.resumed = true
                    outcome = api.lookup(accountId, query, 40, this)
                }
                return outcome
            }

            // Runs an admin action for the account id in arg1 and updates the fragment. On
            // success, pending records the returned status (or drops the id when the status is
            // null), the tracker and event bus are notified, and a snackbar describes the outcome.
            // On error, the reporter is called, the id leaves pending, and a snackbar shows the
            // error message.
            18 -> {
                val accountId = arg1 as String
                val action = thisRef as AdminAction
                val fragment = arg2 as AdminNotificationsFragment
                // Pending actions are keyed by the account id string from arg1, in both the
                // success and error paths.
                val pending = fragment.pendingActions
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val runner = AdminActionRunner.INSTANCE
                    this.resumed = true
                    outcome = runner.perform(action, accountId, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val actionOutcome = outcome as ActionOutcome
                // A null error selects the success path. The outcome is then read as ActionSuccess
                // to get its status.
                val actionError = actionOutcome.error() as ActionError?
                if (actionError == null) {
                    val status = (actionOutcome as ActionSuccess).status as AdminActionResult?
                    if (status == null) {
                        pending.remove(accountId)
                    } else {
                        pending.put(accountId, status)
                    }
                    // The pending map is updated before refreshPending is called. The tracker and
                    // AdminActionEvent both use the action's own account id rather than arg1.
                    fragment.refreshPending()
                    (fragment.actionTracker.value as ActionTracker).complete(action.account.id)
                    val eventHub = fragment.eventHub.value as EventHub
                    val event = AdminActionEvent(action.account.id)
                    // The hub is cast to EventHubImpl, but the event is posted to the bus held on
                    // that class rather than through the hub instance.
                    eventHub as EventHubImpl
                    EventHubImpl.bus.post(event)
                    val viewModel = fragment.viewModel()
                    val items = viewModel.items
                    val size = items.size
                    var notification: Notification? = null
                    var index = 0
                    // Linear scan for the first notification row whose notification's account id
                    // matches arg1. Rows of other types and rows for other accounts are skipped,
                    // and the loop stops at the first match. With no match, no snackbar is shown.
                    while (index < size) {
                        val item = items[index] as NotificationListItem
                        index++
                        val row = if (item is NotificationRow) item else null
                        var candidate: Notification? = row?.notification
                        if (candidate == null || candidate.account().id() != accountId) {
                            candidate = null
                        }
                        if (candidate != null) {
                            notification = candidate
                            break
                        }
                    }
                    if (notification != null) {
                        val account = notification.account()
                        if (account != null) {
                            // Without a username, no message is shown and the branch ends.
                            val username = account.username() ?: return done
                            // Only APPROVED gets the personalised message with an @-prefixed
                            // username. Every other status, including null, uses the generic
                            // already-handled text. For example, status APPROVED with username ex
                            // formats the approved string with @ex.
                            val message = when (status) {
                                AdminActionResult.APPROVED -> fragment.getString(R.string.admin_notifications_approved_message, "@" + username)
                                else -> fragment.getString(R.string.admin_notifications_already_handled)
                            }
                            val binding = fragment.binding
                            // When the binding is null, the message is built but no snackbar is
                            // shown.
                            if (binding != null) {
                                SnackMessage.make(binding.coordinator as CoordinatorLayout, message, 0).show()
                            }
                            return done
                        }
                    }
                    return done
                }
                (fragment.errorReporter.value as ActionErrorReporter).report(action.account, actionError)
                pending.remove(accountId)
                fragment.refreshPending()
                val binding = fragment.binding
                if (binding != null) {
                    val root: View = binding.coordinator as CoordinatorLayout
                    val context: Context = root.context
                    val snack = SnackMessage.make(root, actionError.message(context), 0)
                    // Only NOT_AUTHORIZED errors offer the authorize action; its listener receives
                    // the fragment and the action.
                    if (actionError == ActionErrors.NOT_AUTHORIZED) {
                        snack.setAction(R.string.admin_authorize_action, AuthorizeClickListener(fragment, action, 15.toByte()))
                    }
                    snack.show()
                }
                return done
            }

            // Loads the account's entries on the repository's dispatcher and stores them in the
            // view model. The view model is saved in thisRef before suspending, because the
            // resumed pass reads it from there rather than from arg2.
            19 -> {
                val resumed = this.resumed
                val viewModel: NotificationsViewModel
                val entries: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    viewModel = thisRef as NotificationsViewModel
                    ResultChecks.throwOnFailure(result)
                    entries = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    viewModel = arg2 as NotificationsViewModel
                    val repository = viewModel.repository
                    val handle = (arg1 as Account).handle
                    thisRef = viewModel
                    this.resumed = true
                    // LoadEntriesBlock, built with the repository and the account's handle, is run
                    // through Coroutines.withContext using the repository's dispatcher, with this
                    // task as the resumption target.
                    entries = Coroutines.withContext(repository.dispatcher, LoadEntriesBlock(repository, handle, null), this)
                    if (entries === suspended) {
                        return suspended
                    }
                }
                // The loaded value replaces the view model's entries. It is cast to a nullable
                // list, so a null is stored as null.
                viewModel.entries = entries as List<*>?
                return done
            }

            // Refreshes the notifications only when the lifecycle event passed to invoke is START;
            // any other event returns at once without touching refreshing. Once a refresh has
            // started, refreshing is set to false when it finishes. It is also cleared when
            // refresh, or a failed resumption, throws, before the exception is rethrown.
            20 -> {
                val viewModel = arg2 as NotificationsViewModel
                val event = thisRef as LifecycleEvent?
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        viewModel.refreshing = false
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (event != LifecycleEvent.START) {
                        return done
                    }
                    try {
                        val account = arg1 as Account
                        // Clearing thisRef drops the event reference; the resumed pass does not
                        // read it.
                        thisRef = null
                        this.resumed = true
                        if (viewModel.refresh(account, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        viewModel.refreshing = false
                        throw e
                    }
                }
                viewModel.refreshing = false
                return done
            }

            // Applies the filter for the account, then rebuilds the list if the view model still
            // has this filter active when applyFilter returns. If a different filter is active by
            // then, nothing is cleared and no state is emitted.
            21 -> {
                val filter = arg2 as NotificationFilter
                val viewModel = thisRef as NotificationsViewModel
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = viewModel.repository
                    val accountId = (arg1 as Account).id
                    this.resumed = true
                    outcome = repository.applyFilter(accountId, filter, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // applyFilter's result is read as a Boolean telling whether the filter was
                // applied.
                val applied = outcome as Boolean
                if (viewModel.activeFilter == filter) {
                    // Items are kept only when the filter was not applied and a notification row is still shown.
                    if (applied || viewModel.items.none { (it as NotificationListItem) is NotificationRow }) {
                        // Clearing the items, resetting the pager with 100 and pushing the filter
                        // into filterUpdates run together, in that order.
                        viewModel.clearItems()
                        viewModel.pager.reset(100)
                        viewModel.filterUpdates.update(filter)
                    }
                    // emitState runs whenever this filter is still active, whether or not the
                    // items were cleared.
                    NotificationsViewModel.emitState(viewModel, 3)
                }
                return done
            }

            // Collects the preference store's changes into a ChangeCollector bound to the screen
            // controller and the task scope held in thisRef. Returns the suspension marker while
            // collection is in progress, and done only after collect returns.
            22 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = thisRef as TaskScope
                    val changes = UiUtils.changes(arg1 as PreferenceStore)
                    val collector = ChangeCollector(arg2 as ScreenController, scope, 23.toByte())
                    this.resumed = true
                    if (changes.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }

            // Loads a value and stores it in the holder. The holder is kept in thisRef across the
            // suspension, because the resumed pass reads it from there.
            23 -> {
                val resumed = this.resumed
                val holder: ValueHolder
                val loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = thisRef as ValueHolder
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    holder = arg1 as ValueHolder
                    val loader = arg2 as ValueLoader
                    thisRef = holder
                    this.resumed = true
                    loaded = loader.load(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // The loaded value goes into holder.value without any type check.
                holder.value = loaded
                return done
            }

            // Loads the moderation profile for the account id and shows staff badges on the host
            // view. With no profile the badge list is empty and the staff row is hidden. Otherwise
            // badges come from role badges, flag badges and, when there are open reports, a
            // warning badge with their count.
            24 -> {
                val controller = arg2 as StaffBadgeController
                val fragment = controller.fragment
                val section = controller.section
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = thisRef as AdminApi
                    val accountId = arg1 as String
                    this.resumed = true
                    outcome = ModerationProfile.loader.load(api, accountId, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val profile = outcome as ModerationProfile?
                val context = fragment.requireContext()
                val empty: List<*> = EmptyItems.INSTANCE
                var badges: List<*>? = null
                if (profile != null) {
                    val builder = ListBuilder.newList()
                    // Role badges are computed from a copy of the profile's account made by
                    // AccountCopies.copy. Flag badges on the next line use the profile's account
                    // directly.
                    builder.addAll(BadgeUtils.roleBadges(context, AccountCopies.copy(profile.account, null, null, false, false, false, empty, null, 2143289343)))
                    builder.addAll(FlagBadges.badges(context, profile.account))
                    val reports = profile.reports
                    if (reports != null) {
                        // A report count of zero or less adds no badge. For example, a count of 3
                        // adds one badge whose text is the plural string chosen for 3, filled with
                        // ReportFormat's count text.
                        val openReports = if (reports.count > 0) reports else null
                        if (openReports != null) {
                            val quantityString = context.resources
                                .getQuantityString(R.plurals.admin_moderation_profile_open_reports, openReports.count,
                                    ReportFormat.countText(openReports))
                            // The badge colour is the resolved warning colour, boxed as an
                            // Integer.
                            builder.add(Badge(Integer.valueOf(context.getColor(R.color.admin_status_warning)), quantityString))
                        }
                    }
                    badges = ListBuilder.build(builder)
                }
                val list: List<*> = badges ?: empty
                val view: View = section.host.binding().staffRow
                // Row visibility follows the list. The icons, content description and click
                // listener are set only when the list is not empty.
                ViewUtils.setVisible(view, !list.isEmpty())
                if (!list.isEmpty()) {
                    BadgeRow.bind(section.host.binding().badgeGroup, list)
                    section.host.binding().staffIcon
                        .setImageDrawable(BadgeUtils.icon(context, GoogleIcon.gmd_admin_panel_settings,
                            context.getColor(R.color.admin_accent_text), 20))
                    section.host.binding().staffChevron
                        .setImageDrawable(BadgeUtils.icon(context, GoogleIcon.gmd_chevron_right,
                            UiUtils.resolveColor(context, android.R.attr.textColorSecondary), 20))
                    // The content description joins the badge labels with commas, each label
                    // produced by LabelMapper with tag 19.
                    view.setContentDescription(fragment.getString(R.string.admin_moderation_profile_staff_description,
                        CollectionUtils.joinToString(list, ", ", null, null, LabelMapper(19.toByte()), 30)))
                    view.setOnClickListener(StaffClickListener(controller, 19.toByte()))
                }
                return done
            }

            // Ties the state stream to the fragment's view lifecycle and collects it into the
            // consumer. ensureCreated is called before owner.lifecycle is read and passed to
            // LifecycleFlows.withLifecycle. Returns done only after collection ends.
            25 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val stream = thisRef as StateStream
                    val owner = (arg1 as LifecycleFragment).viewLifecycle()
                    owner.ensureCreated()
                    val flow = LifecycleFlows.withLifecycle(stream, owner.lifecycle)
                    val collector = StateCollector(arg2 as StateConsumer, 2.toByte())
                    this.resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }

            // Calls the ApiCaller held in thisRef with the id and a ShareCallback wrapping the
            // request state, and returns the call's result unchanged. Unlike tags 1 to 11, thisRef
            // is not cleared before the call.
            26 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val caller: RequestCaller = thisRef as ApiCaller
                    val id = arg1 as String
                    val state = arg2 as RequestState
                    val callback = ShareCallback(state, 25.toByte())
                    this.resumed = true
                    outcome = caller.call(id, callback, this)
                }
                return outcome
            }

            // Builds a tag-26 task with the same id and state and hands it to the runner along
            // with true, returning the runner's result. The inner task has no completion and no
            // receiver yet. Started through invoke, its create step would produce a copy whose
            // thisRef is invoke's first argument, which tag 26 reads as an ApiCaller.
            27 -> {
                val resumed = this.resumed
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val runner = thisRef as RequestRunner
                    val task = SuspendTask(26.toByte(), null, arg1 as String, arg2 as RequestState)
                    this.resumed = true
                    outcome = runner.run(true, task, this)
                }
                return outcome
            }

            // Translates the status and records the result under the status id from arg2. Success
            // stores a TranslationState with the translation, which may be null. A failure clears
            // the translation for that id and, when the fragment returns a context, shows a long
            // toast describing the error.
            28 -> {
                val fragment = thisRef as StatusViewFragment
                val resumed = this.resumed
                var fetched: Any? = null
                var error: Exception? = null
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val status = arg1 as Status
                    try {
                        val service = fragment.translationService.value as TranslationService
                        this.resumed = true
                        fetched = service.translate(status, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                var outcome: Any? = null
                if (error == null) {
                    try {
                        outcome = fetched as TranslationResult?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                if (error != null) {
                    outcome = ResultFailure(error)
                }
                val statusId = arg2 as String
                try {
                    val failure = Results.getFailure(outcome)
                    if (failure == null) {
                        val translation = outcome as TranslationResult?
                        fragment.setTranslation(statusId, TranslationState(translation))
                    } else {
                        fragment.setTranslation(statusId, null)
                        // The toast is skipped when getContext returns null; the translation is
                        // still cleared.
                        val context = fragment.getContext()
                        if (context != null) {
                            Toast.makeText(context, ErrorText.describe(context, failure), Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Failures while showing the result are ignored.
                }
                return done
            }

            else -> {
                // Tag 29, and any tag outside 0 to 28: builds a flow from the view model's store
                // with an UpdateBlock carrying the request and optional id, and collects it into
                // an EditorStateCollector for the view model. Returns done only after collection
                // ends.
                val viewModel = thisRef as EditorViewModel
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = viewModel.store
                    val request = arg1 as EditorRequest
                    val id = arg2 as Long?
                    val flow = FlowFactory.create(store, UpdateBlock(3.toByte(), null, request, id))
                    val collector = EditorStateCollector(viewModel, 21.toByte())
                    this.resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}
