/*
 * Runs one of several suspending view-model actions, picked by `kind`: branches 0 to 28, plus a
 * fallback for every other value. Each branch casts `receiver` and `argument` to the types it
 * expects, so a mismatched pair throws ClassCastException. Most branches send a call through the
 * receiver's `execute` and read the result as an Outcome. On Success they patch the receiver's
 * state flows with `update` and emit an event; on Failure they pass the AppError to `handleError`
 * and return Unit. A few branches skip that handling and return the delegated call's result as is.
 */
package unnamed

import unnamed.Outcome.Success
import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

// Suspending actions started by the view models; `kind` selects the action,
// `receiver` is the owning view model and `argument` its input.
class SuspendingAction(
    private val kind: Byte,
    private val receiver: Any?,
    private val argument: Any?
) : suspend () -> Any? {

    /**
     * The `when` is the value of `invoke`; branches that end in Unit return Unit, the rest return
     * what their last expression yields.
     */
    override suspend fun invoke(): Any? {
        return when (kind) {
            0.toByte() -> {
                // Because this runs inside `coroutineScope`, it suspends until that block and any
                // coroutines it starts have finished.
                val ra = coroutineScope(SetupCall(receiver as SetupViewModel, null, 1.toByte())) as Outcome
                val q = receiver as SetupViewModel
                val r = argument as Profile
                // A failed setup returns a fresh Failure carrying the same error, and the profile
                // is not looked at.
                if (ra is Failure) {
                    Failure(ra.error)
                } else {
                    val current = q.session.current
                    // Only the profile that is currently active gets refreshed.
                    val selected = if (current != null && current.id == r.id) q.profiles.refresh(r) else q.session.current
                    Success(ProfileSelected(selected))
                }
            }
            1.toByte() -> {
                val api = (receiver as SetupViewModel).api
                // The argument must be a Success whose value is a String; whatever `verify`
                // returns is passed back unchanged.
                api.verify(VerifyRequest((argument as Success).value as String))
            }
            2.toByte() -> {
                val a = FileUnreadable
                val q = receiver as SetupViewModel
                val s = try {
                    // The read runs on the view model's IO dispatcher; the three exception types
                    // below become typed Failures instead of propagating.
                    withContext(q.ioDispatcher, ReadUriCall(q, argument as Uri, null, 1.toByte())) as String
                } catch (e: UnsupportedFileException) {
                    // `return` leaves `invoke` at once, so no line counting or state change
                    // happens.
                    return Failure(FileUnsupported)
                } catch (e: IOException) {
                    return Failure(a)
                } catch (e: SecurityException) {
                    return Failure(a)
                }
                // The lines are only counted; the raw text `s` is what gets kept. If mapping and
                // filtering leave nothing, the size is 0 and the file is reported as empty.
                val lines = TextSequence(s, 5.toByte())
                    .map(LineFunction(3.toByte()))
                    .filter(LineFunction(4.toByte()))
                    .distinctBy(LineFunction(5.toByte()))
                    .toList()
                val size = lines.size
                if (size == 0) {
                    return Failure(FileEmpty)
                }
                // Only a pending import is recorded, with the full text and its distinct line
                // count; nothing is written elsewhere here.
                q.mutableState.update { it.copy(pendingImport = PendingImport(s, size)) }
                Success(null)
            }
            3.toByte() -> {
                val r = argument as Folder
                val q = receiver as LibraryViewModel
                val ra = q.execute(RepositoryCall(6.toByte(), null, r)) as Outcome
                if (ra is Success) {
                    // The deleted folder is removed from the local list by id rather than by
                    // reloading; `update` may rerun this lambda under contention, so it has no
                    // side effects.
                    q.folders.update { uz -> uz.copy(items = uz.items.filter { it.id != r.id }) }
                    // `tryEmit` never suspends; when the flow cannot take the event without
                    // suspending, it returns false and the event is not delivered.
                    q.events.tryEmit(FolderDeleted)
                }
                // Error values are cast to AppError before being handed on, so any other error
                // type throws here.
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            4.toByte() -> {
                val r = argument as Source
                // The URL is captured before the call so that both the filter and the event use
                // the deleted source's value.
                val b = r.url
                val q = receiver as LibraryViewModel
                val ra = q.execute(SourceCall(r, null, 1.toByte())) as Outcome
                if (ra is Success) {
                    q.sources.update { uz ->
                        uz.copy(items = uz.items.filter { Keys.normalize(it.url) != Keys.normalize(b) })
                    }
                    q.events.tryEmit(SourceDeleted(b))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            5.toByte() -> {
                val q = receiver as ComposerViewModel
                val ra = q.execute(AttachmentCall(argument as Attachment, null, 3.toByte())) as Outcome
                if (ra is Success) {
                    val a = ra.value as Attachment
                    q.mutableState.update { hb1 ->
                        hb1.copy(attachments = listOf(a) + (hb1.attachments ?: emptyList()))
                    }
                    q.events.tryEmit(AttachmentAdded(a))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            6.toByte() -> {
                val q: BaseViewModel = receiver as ComposerViewModel
                val s = ComposerCall(10.toByte(), null, argument as Draft, q)
                // The result of `execute` is returned without any success or failure handling
                // here.
                q.execute(s)
            }
            7.toByte() -> {
                val r = argument as FeedItem
                val q = receiver as FeedViewModel
                val ra = q.execute(FeedCall(r, null, 2.toByte())) as Outcome
                if (ra is Success) {
                    val t = q.feed
                    val keyOf = t.keyOf
                    // The key is computed once from the removed item and compared against each
                    // item's key.
                    val key = keyOf(r)
                    t.state.update { tz ->
                        val list = tz.items.filter { keyOf(it) != key }
                        // Status is rebuilt only after a first load: removing the last item of a
                        // loaded list of one gives LoadedStatus(true); before loading, the old
                        // status stays.
                        tz.copy(items = list, status = if (tz.loaded) LoadedStatus(list.isEmpty()) else tz.status)
                    }
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            8.toByte() -> {
                val q = receiver as ProjectViewModel
                val ra = q.execute(RepositoryCall(14.toByte(), null, argument as ProjectDraft)) as Outcome
                if (ra is Success) {
                    val a = ra.value as ProjectDraft
                    // The list is refreshed as a whole instead of inserting the created project
                    // locally.
                    q.projects.refresh()
                    q.events.tryEmit(ProjectCreated(a))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            9.toByte() -> {
                val r = argument as Project
                val q = receiver as ProjectViewModel
                val ra = q.execute(RepositoryCall(15.toByte(), null, r)) as Outcome
                if (ra is Success) {
                    q.recent.remove(r)
                    q.events.tryEmit(ProjectDeleted(r.name))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            10.toByte() -> {
                val r = argument as ProjectRef
                val q = receiver as ProjectViewModel
                val ra = q.execute(DetailCall(r, null, 0.toByte())) as Outcome
                if (ra is Success) {
                    val a = ra.value as ProjectDetails
                    // The detail state holds the requested ref next to the loaded details,
                    // replacing any earlier pair.
                    q.detail.value = DetailState(r, a)
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            11.toByte() -> {
                val q = receiver as PreviewViewModel
                val r = q.downloader
                val r1 = argument as LinkItem
                val c1 = q.settings.value.maxBytes
                // Without a configured limit, 16777216 bytes (16 × 1024 × 1024) is used.
                val l = c1 ?: 16777216L
                val uri = Uri.parse(r1.url())
                val s = r1.url()
                val url = s.toHttpUrlOrNull()
                // Links that are no valid http(s) URLs are handed over as they are.
                val result: Any? = if (url == null) {
                    ExternalPreview(uri)
                } else {
                    // The limit is clamped: 0 or a negative value becomes 1, and 50 MiB becomes 16
                    // MiB.
                    val l1 = l.coerceIn(1L, 16777216L)
                    // The coroutine suspends until the download callback resumes the continuation.
                    suspendCancellableCoroutine<Any?> { continuation ->
                        val request = Request.Builder().url(url).build()
                        val call = r.client.newCall(request)
                        // The handler is registered before the call is enqueued, so it runs if the
                        // waiting coroutine is cancelled.
                        continuation.invokeOnCancellation(CancelCallHandler(call, 0.toByte()))
                        // All callback fields are set before `enqueue`, since the response can
                        // arrive on an OkHttp thread right afterwards.
                        val callback = DownloadCallback(0)
                        callback.continuation = continuation
                        callback.uri = uri
                        callback.maxBytes = l1
                        call.enqueue(callback)
                    }
                }
                // Both branches must yield a PreviewResult, or this cast throws.
                val my = result as PreviewResult
                // A result that arrives after the view model was closed is dropped.
                if (!q.closed) {
                    q.show(my)
                }
                Unit
            }
            12.toByte() -> {
                val r = argument as Group
                val b = r.name
                val q = receiver as LabelsViewModel
                val ra = q.execute(GroupCall(r, null, 1.toByte())) as Outcome
                if (ra is Success) {
                    q.groups.update { uz ->
                        uz.copy(items = uz.items.filter { Keys.normalize(it.name) != Keys.normalize(b) })
                    }
                    q.events.tryEmit(GroupRemoved(b))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            13.toByte() -> {
                val r = argument as Tag
                val b = r.name
                val q = receiver as LabelsViewModel
                val ra = q.execute(TagCall(r, null, 0.toByte())) as Outcome
                if (ra is Success) {
                    q.tags.update { uz ->
                        uz.copy(items = uz.items.filter { Keys.normalize(it.name) != Keys.normalize(b) })
                    }
                    q.events.tryEmit(TagRemoved(b))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            14.toByte() -> {
                val r = argument as Group
                val q = receiver as GroupViewModel
                val ra = q.execute(GroupCall(r, null, 2.toByte())) as Outcome
                if (ra is Success) {
                    q.mutableState.update { it.copy(selected = null) }
                    q.events.tryEmit(GroupDeleted(r.name))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            15.toByte() -> {
                val q = receiver as ImportViewModel
                val ra = q.execute(RepositoryCall(21.toByte(), null, argument as ImportRequest)) as Outcome
                if (ra is Success) {
                    val a = ra.value as List<*>
                    q.entries.refresh()
                    q.events.tryEmit(EntriesImported(a))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            16.toByte() -> {
                val r = argument as ShareRequest
                val a = r.target
                val q = receiver as ShareViewModel
                // Any earlier ready or failed state for this target is cleared first, so none
                // shows while the request runs.
                q.links.update { it - a }
                val ra = q.execute(RepositoryCall(22.toByte(), null, r)) as Outcome
                if (ra is Success) {
                    val link = ra.value as String
                    // The map is keyed by target, so a new link replaces that target's entry.
                    q.links.update { it + (a to LinkReady(link)) }
                }
                if (ra is Failure) {
                    val error = ra.error as AppError
                    q.links.update { it + (a to LinkFailed(error)) }
                    // A failure is recorded per target and also emitted, without calling
                    // `handleError`.
                    q.errors.tryEmit(error)
                }
                Unit
            }
            17.toByte() -> {
                val r = argument as String
                val q = receiver as ContactsViewModel
                val v = q.events
                val ra = q.execute(LookupCall(r, null, 3.toByte())) as Outcome
                if (ra is Success) {
                    val a = ra.value as Contact
                    // An existing contact with the same id is replaced, and the new one is
                    // appended last.
                    q.mutableState.update { uz -> uz.copy(items = uz.items.filter { it.id != a.id } + a) }
                    v.tryEmit(ContactAdded(a))
                }
                if (ra is Failure) {
                    val a = ra.error as AppError
                    // Conflict and validation errors go back as a rejection with the trimmed
                    // input; every other error takes the general path.
                    if (a !is ConflictError && a !is ValidationError) {
                        q.handleError(a)
                    } else {
                        v.tryEmit(ContactRejected(r.trim(), a))
                    }
                }
                Unit
            }
            18.toByte() -> {
                val r = argument as Contact
                val q = receiver as ContactsViewModel
                val ra = q.execute(RepositoryCall(25.toByte(), null, r)) as Outcome
                if (ra is Success) {
                    q.mutableState.update { uz -> uz.copy(items = uz.items.filter { it.id != r.id }) }
                    q.events.tryEmit(ContactRemoved(r))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            19.toByte() -> {
                val q = receiver as SearchViewModel
                val ra = q.execute(ListCall(argument as String, null, 25.toByte())) as Outcome
                val r = argument as String
                if (ra is Success) {
                    val a = ra.value as List<*>
                    q.events.tryEmit(SearchResults(r, a))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            20.toByte() -> {
                val r = argument as Tag
                val q = receiver as TagDetailViewModel
                val ra = q.execute(TagCall(r, null, 1.toByte())) as Outcome
                if (ra is Success) {
                    q.send(TagDeleted(r.name))
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            21.toByte() -> {
                val r = argument as TaskInput
                val q = receiver as TaskListViewModel
                val s = q.state
                val options = s.value.options ?: emptySet()
                val title = r.title.trim()
                val hint = r.hint.trim()
                // A hint is kept only when the HINT option is on and the trimmed text is not
                // empty.
                val hintOrNull = if (options.contains(TaskOption.HINT) && hint.length > 0) hint else null
                var priority: Int? = if (!options.contains(TaskOption.PRIORITY)) {
                    null
                } else {
                    r.priority.trim().toIntOrNull()
                }
                // Without a typed priority the new task goes to the end of the list.
                if (priority == null) {
                    val size = s.value.items.size
                    // Example: with PRIORITY on, typed "abc" parses to null, so a list of 3 tasks
                    // gives priority 3; with PRIORITY off, the priority stays null.
                    priority = if (options.contains(TaskOption.PRIORITY)) size else null
                }
                val task = Task(title = title, hint = hintOrNull, priority = priority)
                val ra = q.execute(TaskCall(task, null, 0.toByte())) as Outcome
                if (ra is Success) {
                    val a = ra.value as Task
                    // The saved task is appended and the list is reordered through `ordered`.
                    q.setItems(TaskListViewModel.ordered(s.value.items + a))
                    q.events.tryEmit(a)
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            22.toByte() -> {
                val q = receiver as TaskListViewModel
                val s = q.state
                val param = argument as Task
                val class_ = param.id

                val ra = q.execute(TaskCall(param, null, 1.toByte())) as Outcome
                if (ra is Success) {
                    val fii = s.value.items
                    val xxx = mutableListOf<Task>()
                    // Every task with the deleted id is dropped from the current items.
                    for (b in fii) {
                        if (b.id != class_) xxx.add(b)
                    }
                    q.setItems(xxx)
                    val extOptKey = s.value.options
                    // Renumbering happens only when PRIORITY is off and the id parses as an
                    // integer: "12" triggers it, "abc" or a null id does not.
                    if (!(extOptKey ?: emptySet()).contains(TaskOption.PRIORITY) && class_?.toIntOrNull() != null) {
                        q.renumber()
                    }
                }

                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            23.toByte() -> {
                val q = receiver as TaskListViewModel

                val ra = q.execute(TaskListCall(argument as List<*>, null, 0.toByte())) as Outcome
                if (ra is Success) {
                    // On success the server's list replaces the items.
                    q.setItems(ra.value as List<Task>)
                }

                if (ra is Failure) {
                    val error = ra.error as AppError
                    // On failure the items are reset to `savedItems` before the error is handled.
                    q.mutableState.value = q.state.value.copy(items = q.savedItems)
                    q.handleError(error)
                }
                Unit
            }
            24.toByte() -> {
                val q = receiver as SettingsViewModel
                val s = q.mutableState
                val map2 = argument as Map<*, *>

                val ra = q.execute(SettingsCall(map2, null, 0.toByte())) as Outcome
                val d = Unit
                if (ra is Success) {
                    val list = ra.value as List<Setting>
                    val t = q.state
                    val u_map = q.overrides
                    // Keep only the overrides that still differ from what was saved.
                    val changes = ArrayList<Pair<SettingKey, SettingValue>>()
                    // Example: override v2, saved v1, result v1: since v2 ≠ v1, the override stays
                    // unless `SettingValues.matches(v1, v2)` holds. Keys absent from the result
                    // are dropped.
                    for (setting in t.value.settings ?: emptyList()) {
                        val homes = u_map.value as Map<*, *>
                        val uid = setting.key
                        val fallback = setting.value
                        // Keys without an override or a saved entry fall back to the setting's
                        // current value, which then compares equal and is skipped.
                        val _home = homes[uid] as SettingValue? ?: fallback
                        val pref = map2[uid] as SettingValue? ?: fallback
                        val contact = list.find { it.key == uid } ?: continue
                        if (_home == pref) continue
                        if (SettingValues.matches(contact.value, _home)) continue
                        changes.add(Pair(uid, _home))
                    }
                    // The override map is replaced as a whole, so entries not re-added in the loop
                    // are gone.
                    u_map.value = changes.toMap()
                    q.recompute()

                    // New settings replace the old, field errors clear, and the revision goes up
                    // by one.
                    s.update { it.copy(settings = list, fieldErrors = null, revision = it.revision + 1) }

                    q.save()
                    // `trySend` does not suspend; the Unit value only signals that saving
                    // finished.
                    q.events.trySend(d)
                }

                if (ra is Failure) {
                    val error = ra.error as AppError
                    s.update {
                        // Only a ValidationError supplies field errors; any other failure clears
                        // them to null.
                        val validations = if (error is ValidationError) error.fieldErrors else null
                        it.copy(fieldErrors = validations)
                    }
                    q.handleError(error)
                }
                d
            }
            25.toByte() -> {
                val q = receiver as ApprovalViewModel
                val param = argument as ApprovalRequest
                val aVar = Decision(DecisionType.APPROVE)
                // The request is always decided as an approval, and the result of `decide` is
                // returned.
                q.decide(param, aVar)
            }
            26.toByte() -> {
                val r = argument as ProjectRef
                val q = receiver as ProjectDetailViewModel
                val ra = q.execute(DetailCall(r, null, 2.toByte())) as Outcome
                if (ra is Success) {
                    val a = ra.value as ProjectDetails
                    q.detail.value = DetailState(r, a)
                }
                if (ra is Failure) q.handleError(ra.error as AppError)
                Unit
            }
            27.toByte() -> {
                val param = argument as String
                val slg = receiver as InviteViewModel
                val y = slg.events
                val ra = slg.execute(LookupCall(param, null, 7.toByte())) as Outcome
                if (ra is Success) {
                    val a = ra.value as Invite
                    // The invite is cached before the event goes out.
                    slg.inviteCache.store(a)
                    y.tryEmit(InviteAccepted(a))
                }
                if (ra is Failure) {
                    val a = ra.error as AppError
                    // NotFoundError is matched by equality and reported as a missing invite with
                    // the original parameter.
                    if (a == NotFoundError) {
                        y.tryEmit(InviteMissing(param))
                    } else {
                        slg.handleError(a)
                    }
                }
                Unit
            }
            28.toByte() -> {
                val q = receiver as DocumentLoader
                val xg3 = (argument as DocumentRequest).source
                // The loader's result is returned directly.
                q.load(xg3)
            }
            else -> {
                // Every kind not listed above lands here, including negative values; the argument
                // must be a Success holding a String.
                val api = (receiver as RedeemViewModel).api
                api.redeem(RedeemRequest((argument as Success).value as String))
            }
        }
    }
}
