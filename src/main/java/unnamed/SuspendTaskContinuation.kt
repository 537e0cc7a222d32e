/*
 * Runs one of about two dozen coroutine bodies, chosen by the kind byte, against a receiver object
 * that create() casts to the type that body expects. invoke() builds a fresh copy through create()
 * and starts it, and invokeSuspend() sends kind 23 to the compose-preview body and every other
 * kind through runTask(). Each body is a two-step state machine driven by the shared started flag.
 * The first entry checks the incoming result, sets started, and calls one suspending function with
 * this object as its continuation, returning COROUTINE_SUSPENDED if that call suspends. A later
 * resume rethrows any failure and carries on with the delivered value. Several bodies publish new
 * immutable state through compare-and-set retry loops.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import unnamed.Outcome.Success
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.util.PostFormat
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import social.ree.chudsky.R

/**
 * Runs one of several suspended tasks, chosen by [kind], against its [receiver].
 */
class SuspendTaskContinuation(
    private val kind: Byte,
    completion: Continuation<Any?>?,
    private val receiver: Any?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>?, Any?> {
    /**
     * Tells the first entry of invokeSuspend apart from a resume. It is set just before each
     * body's single suspending call, so a resume skips the setup and only reads the delivered
     * result. One instance runs exactly one body, so one flag is enough. If the call does not
     * suspend, the flag stays true and the body simply continues inline.
     */
    private var started: Boolean = false


    /**
     * Each invocation works on a new instance from create(), so every launch starts with started =
     * false and never shares progress with another run. The scope argument reaches create() only
     * as its ignored result parameter. Kinds 4, 19 and 26 report COROUTINE_SUSPENDED whatever
     * their body returned, and so do kinds outside 0..28. Any other kind returns the body's own
     * value, which may itself be COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>?): Any? {
        val task = create(scope, completion) as SuspendTaskContinuation
        return when (kind.toInt()) {
            // These tasks collect flows that never complete, so they stay suspended.
            4, 19, 26 -> {
                // The body starts the endless collection. Its return value is discarded because
                // the caller is always told the coroutine is suspended.
                task.invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            in 0..28 -> task.invokeSuspend(Unit)
            else -> {
                // Reached by kind 29, which create() produces for unlisted kinds, and by negative
                // bytes, since toInt() keeps the sign. These are treated like the collecting
                // kinds.
                task.invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
        }
    }


    /**
     * The result parameter is ignored; only kind and receiver are carried over. Casting the
     * receiver here makes a mismatched receiver fail with ClassCastException when the copy is
     * made, rather than partway through a body. Kinds 2, 12, 28 and any other unlisted byte fall
     * to the last branch, which builds a kind-29 copy with an EmojiImageBinding receiver.
     */
    override fun create(result: Any?, completion: Continuation<*>?): Continuation<*> {
        return when (kind) {
            0.toByte() -> SuspendTaskContinuation(0, completion as Continuation<Any?>?, receiver as MediaPrefetcher)
            1.toByte() -> SuspendTaskContinuation(1, completion as Continuation<Any?>?, receiver as AccountFilter)
            3.toByte() -> SuspendTaskContinuation(3, completion as Continuation<Any?>?, receiver as AdminInstancesViewModel)
            4.toByte() -> SuspendTaskContinuation(4, completion as Continuation<Any?>?, receiver as AdminAccountsViewModel)
            5.toByte() -> SuspendTaskContinuation(5, completion as Continuation<Any?>?, receiver as ReportsPermission)
            6.toByte() -> SuspendTaskContinuation(6, completion as Continuation<Any?>?, receiver as AccountFilterPolicy)
            7.toByte() -> SuspendTaskContinuation(7, completion as Continuation<Any?>?, receiver as MainViewModel)
            8.toByte() -> SuspendTaskContinuation(8, completion as Continuation<Any?>?, receiver as NotificationsViewModel)
            9.toByte() -> SuspendTaskContinuation(9, completion as Continuation<Any?>?, receiver as StatusViewModel)
            10.toByte() -> SuspendTaskContinuation(10, completion as Continuation<Any?>?, receiver as AccessBlocksViewModel)
            11.toByte() -> SuspendTaskContinuation(11, completion as Continuation<Any?>?, receiver as AdminPermissions)
            13.toByte() -> SuspendTaskContinuation(13, completion as Continuation<Any?>?, receiver as RemoteStore)
            14.toByte() -> SuspendTaskContinuation(14, completion as Continuation<Any?>?, receiver as ReloadingViewModel)
            15.toByte() -> SuspendTaskContinuation(15, completion as Continuation<Any?>?, receiver as RulesViewModel)
            16.toByte() -> SuspendTaskContinuation(16, completion as Continuation<Any?>?, receiver as SettingsViewModel)
            17.toByte() -> SuspendTaskContinuation(17, completion as Continuation<Any?>?, receiver as AdminTrendsActivity)
            18.toByte() -> SuspendTaskContinuation(18, completion as Continuation<Any?>?, receiver as AdminCategoryHolder)
            19.toByte() -> SuspendTaskContinuation(19, completion as Continuation<Any?>?, receiver as DomainStateViewModel)
            20.toByte() -> SuspendTaskContinuation(20, completion as Continuation<Any?>?, receiver as CacheSizeCalculator)
            21.toByte() -> SuspendTaskContinuation(21, completion as Continuation<Any?>?, receiver as ChatPresenter)
            22.toByte() -> SuspendTaskContinuation(22, completion as Continuation<Any?>?, receiver as ComposeRepository)
            23.toByte() -> SuspendTaskContinuation(23, completion as Continuation<Any?>?, receiver as ComposeWorkspace)
            24.toByte() -> SuspendTaskContinuation(24, completion as Continuation<Any?>?, receiver as ConstraintTrackingWorker)
            25.toByte() -> SuspendTaskContinuation(25, completion as Continuation<Any?>?, receiver as CoroutineWorker)
            26.toByte() -> SuspendTaskContinuation(26, completion as Continuation<Any?>?, receiver as EmojiPickerFragment)
            27.toByte() -> SuspendTaskContinuation(27, completion as Continuation<Any?>?, receiver as PollControls)
            else -> SuspendTaskContinuation(29, completion as Continuation<Any?>?, receiver as EmojiImageBinding)
        }
    }


    /**
     * Only the compose preview has its own method here. All other kinds, including 29, go through
     * runTask's dispatch.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            23.toByte() -> composePreviewStatus(result)
            else -> runTask(result)
        }
    }

    /**
     * Waits 350 ms, then builds a throwaway Status from the composer's current text, mentions,
     * media, poll and language. It then launches a PostStatusContinuation job on the view model to
     * render it, replacing any preview job still running.
     */
    private fun composePreviewStatus(result: Any?): Any? {
        val workspace = receiver as ComposeWorkspace
        val content = workspace.content
        if (started) {
            // On resume after the delay, a cancelled wait arrives here as a failure and is
            // rethrown. A cancelled preview therefore never reads the composer or launches a job.
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            // The delay works as a debounce: the snapshot of text and settings below is taken only
            // after the wait. If the delay suspends, this method returns, and the next resume
            // enters the started branch.
            if (CoroutineUtils.delay(350L, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val viewModel = workspace.viewModel
        val text = content.text()
        val subject = content.subject()
        val subjectMode = viewModel.subjectMode
        // The counter is bumped before anything else is read so that both the preview id and the
        // job launched below carry the new number. For example, a stored counter of 4 becomes 5
        // and is written back at once.
        val counter = (viewModel.previewCounter + 1)
        viewModel.previewCounter = counter
        // The older preview job is cancelled before the new one is stored, so at most one preview
        // job launched by this code stays active on the view model.
        val previousJob = viewModel.previewJob
        if (previousJob != null) {
            previousJob.cancel(null)
        }
        // A title is used only in TITLE mode with a non-blank subject, while the content warning
        // is taken in CONTENT_WARNING mode even when blank. Example: in TITLE mode with subject "
        // ", title and warning are both null and spoilerText becomes "".
        val title = if ((subjectMode.value == ContentWarningMode.TITLE) && !StringUtils.isBlank(subject)) subject else null
        val warning = if (subjectMode.value == ContentWarningMode.CONTENT_WARNING) subject else null
        val spoilerText = warning ?: ""
        val media = viewModel.media
        val profile = viewModel.activeAccount()
        // The preview id is built from the just-incremented counter, so successive previews get
        // ids tied to their launch order.
        val previewId = StringFormatter.join(viewModel.previewCounter, "preview-")
        val note = SpannedString("")
        // A missing avatar becomes an empty string because the Account3 constructor below takes a
        // non-null value here.
        val avatar = profile.avatar ?: ""
        val account = Account3(profile.accountId, profile.username, profile.username, profile.displayName, note, "", avatar, "", false, 0, 0, 0, false, profile.emojis, null, null, false, 8371968)
        val inReplyToId = viewModel.inReplyToId
        val statusContent = SpannedString("")
        val now = Date()
        val value = viewModel.mentions.value as Collection<Any?>
        // A null reply-mention list is replaced by an empty one before the two lists are merged.
        val value2 = viewModel.replyMentions.flow.value as List<Any?>?
        val allMentions = CollectionUtils2.plus(value, value2 ?: emptyList())
        // Duplicates are removed by mention id, keeping the first one seen. Example: mentions
        // [A(id1)] plus reply mentions [A'(id1), B(id2)] give [A, B].
        val seen = HashSet<Any?>()
        val mentions = ArrayList<Any?>()
        for (element in allMentions) {
            if (seen.add((element as StatusMention).id())) {
                mentions.add(element)
            }
        }
        // Media must be present for the preview to be sensitive. With no attachments this is false
        // even when the sensitive toggle is on. With media, either the toggle or
        // defaultSensitive() turns it on.
        val markSensitive = !(media.value as Collection<*>).isEmpty() && ((viewModel.sensitive.value as Boolean) || viewModel.defaultSensitive())
        val visibility = viewModel.visibility.value as Status.Visibility
        val attachments = ArrayList<Attachment>()
        for (settingsItem2 in media.value as Iterable<SettingsItem2>) {
            // Items not yet uploaded have no serverId, so their local id converted to a string
            // stands in for the attachment id.
            val id = settingsItem2.serverId ?: settingsItem2.localId.toString()
            val uri = settingsItem2.uri
            // The preview shows local media, so the local uri serves as both the full URL and the
            // preview URL.
            val url = uri.toString()
            val previewUrl = uri.toString()
            val mediaType = settingsItem2.type
            // The media type code maps 0 to image, 1 to video and 2 to audio. Any other code gives
            // UNKNOWN rather than failing.
            val attachmentType = when (mediaType) {
                0 -> Attachment.Type.IMAGE
                1 -> Attachment.Type.VIDEO
                2 -> Attachment.Type.AUDIO
                else -> Attachment.Type.UNKNOWN
            }
            attachments.add(Attachment(id, url, previewUrl, null, attachmentType, settingsItem2.description, null))
        }
        val tags = arrayOf<Status.Tag>()
        val pinned = false
        val pollInfo = viewModel.poll.value as PollInfo?
        val poll = if (pollInfo != null) {
            // The expiry is taken from the current wall-clock time. Example: expiresIn 3600
            // seconds gives a Date one hour from now.
            val expiresAt = Date(System.currentTimeMillis() + pollInfo.expiresIn() * 1000L)
            val multiple = pollInfo.multiple()
            val titles = pollInfo.options()
            // Each option title becomes a PollOption with zero votes, in the same order. The list
            // capacity comes from CollectionSizes.sizeOrDefault.
            val options = ArrayList<PollOption>(CollectionSizes.sizeOrDefault(titles, 10))
            for (optionTitle in titles) {
                options.add(PollOption(optionTitle, 0))
            }
            Poll("preview", expiresAt, false, multiple, 0, 0, options, false)
        } else {
            null
        }
        val language = viewModel.language.value as String?
        val status = Status(previewId, null, null, account, inReplyToId, null, null, statusContent, now, null, mentions, 0, 0, 0, false, false, false, markSensitive, spoilerText, visibility, attachments, tags, null, pinned, poll, null, null, false, null, language, null, null, null, null, null, null, null, null, -67100672, 510)
        val composeOptions = viewModel.composeOptions()
        val domain = viewModel.activeAccount().domain
        val contentType = viewModel.contentType()
        val instanceInfo = viewModel.instanceInfo.value as InstanceInfo2?
        val fmts = instanceInfo?.postFormats
        // The post format is chosen in this order. With no instance info, the composer's content
        // type is parsed. If the instance lists no formats, PLAIN is used. If no content type is
        // set, MARKDOWN is used when the list lacks PLAIN and PLAIN otherwise. In every other case
        // the content type is parsed without checking the list. Example: formats [MARKDOWN, HTML]
        // with a null content type give MARKDOWN.
        val format = if (fmts == null) {
            PostFormatParser.parse(contentType)
        } else {
            if (fmts.isEmpty()) {
                PostFormat.PLAIN
            } else if (contentType == null) {
                if (fmts.isNotEmpty() && !fmts.contains(PostFormat.PLAIN)) {
                    PostFormat.MARKDOWN
                } else {
                    PostFormat.PLAIN
                }
            } else {
                PostFormatParser.parse(contentType)
            }
        }
        // The new job is stored so the next preview run can cancel it. It receives the counter
        // value from this run together with the assembled status.
        viewModel.previewJob = ComposeRepositoryHelper.launch(ComposeEditor.viewModelScope(viewModel), null, null, PostStatusContinuation(text, format, composeOptions, domain, title, status, counter, viewModel, null), 3)
        return Unit
    }

    /**
     * Sends each kind to its body. Any byte not listed here, including 29 from create(), runs the
     * emoji image collector.
     */
    private fun runTask(result: Any?): Any? {
        return when (kind) {
            0.toByte() -> runStart(result)
            1.toByte() -> runRefreshRoles(result)
            3.toByte() -> runAccountRole(result)
            4.toByte() -> runRoleError(result)
            5.toByte() -> runRoleAssign(result)
            6.toByte() -> runAccountBlock(result)
            7.toByte() -> runToggle(result)
            8.toByte() -> runDelayedRefresh(result)
            9.toByte() -> runStatusRole(result)
            10.toByte() -> runRoleEvents(result)
            11.toByte() -> runAccountFlags(result)
            13.toByte() -> runAccountCapabilities(result)
            14.toByte() -> runListState(result)
            15.toByte() -> runRulesReload(result)
            16.toByte() -> runSettingsLoad(result)
            17.toByte() -> runTrendsCreate(result)
            18.toByte() -> runHashtagTabs(result)
            19.toByte() -> runDomainCollect(result)
            20.toByte() -> runPrefetch(result)
            21.toByte() -> runChatSend(result)
            22.toByte() -> runRefreshAfterDelay(result)
            24.toByte() -> runWorkerCall(result)
            25.toByte() -> runCoroutineWorker(result)
            26.toByte() -> runEmojiPicker(result)
            27.toByte() -> runPollControl(result)
            else -> runEmojiImage(result)
        }
    }

    /**
     * Collects the prefetcher view model's events with a Process2 collector. The body returns Unit
     * only once that collection returns.
     */
    private fun runStart(result: Any?): Any? {
        val prefetcher = receiver as MediaPrefetcher
        if (started) {
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val events = prefetcher.viewModel().events
            val collector = Process2(prefetcher, 1)
            started = true
            if (events.collect(collector, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Runs RoleLoadBlock through AdminApi.scope. On success, it copies the loaded role items into
     * the account-filter state.
     */
    private fun runRefreshRoles(result: Any?): Any? {
        val filter = receiver as AccountFilter
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val block = RoleLoadBlock(filter, null, 0)
            started = true
            val loaded2 = AdminApi.scope(block, this)
            if (loaded2 == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded2
        }
        // A failed ResultBox or a null role list leaves the state untouched, with no error
        // recorded.
        val roles = (loaded as ResultBox).getOrNull() as RoleList?
        if (roles != null) {
            val state = filter.state
            // The loop rereads the current value on each try, so a concurrent update made between
            // read and write is not overwritten. It retries until compareAndSet succeeds.
            while (true) {
                val value = state.value
                val current = value as AccountManagementState
                val newValue = AccountManagementState.copy(current, roles.items(), null, null, 6)
                if (state.compareAndSet(value, newValue)) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * Loads the ready account and instance through the view model. It then refreshes capabilities,
     * post visibility and the active-account flag in the view state. A null ReadyState changes
     * nothing.
     */
    private fun runAccountRole(result: Any?): Any? {
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val viewModel = receiver as AdminInstancesViewModel
            started = true
            val loaded2 = viewModel.loadAccount(this)
            if (loaded2 == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded2
        }
        val ready = loaded as ReadyState?
        if (ready != null) {
            val viewModel = receiver as AdminInstancesViewModel
            val state = viewModel.state
            while (true) {
                val value = state.value
                val current = value as AccountViewState
                val capabilities = ReportFactory.create(ready.instance.features(), ready.role)
                // Posts are viewable only when the current state is enabled and the loaded role
                // holds VIEW_POSTS.
                val canViewPosts = current.enabled && ready.role.permissions.contains(Privilege.VIEW_POSTS)
                val activeAccount = viewModel.accountManager.activeAccount
                // The flag is false when no account is active. Otherwise it compares the active
                // account id with the loaded account's id.
                val isActiveAccount = activeAccount != null && activeAccount.id == ready.account.id
                // Capabilities are computed inside the loop, so a retry after a lost compareAndSet
                // works from fresh current state.
                val newValue = AccountViewState.copy(current, canViewPosts, capabilities, null, isActiveAccount, 4)
                if (state.compareAndSet(value, newValue)) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * Collects account updates with RoleStateCollector for as long as the coroutine lives.
     */
    private fun runRoleError(result: Any?): Any? {
        val viewModel = receiver as AdminAccountsViewModel
        if (started) {
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val updates = viewModel.accounts.updates
            val collector = RoleStateCollector(viewModel, 4)
            started = true
            if (updates.flow.collect(collector, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reaching this point means the collection returned, which this body treats as impossible,
        // so it throws KotlinNothingValueException.
        throw KotlinNothingValueException()
    }

    /**
     * Runs ScopeBlock tag 1 for the ReportsPermission receiver. Whatever that block produces
     * becomes this coroutine's result unchanged.
     */
    private fun runRoleAssign(result: Any?): Any? {
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val permission = receiver as ReportsPermission
            val block = ScopeBlock(1, null, permission)
            started = true
            val loaded2 = CollectionFactoryHelper.scope(block, this)
            if (loaded2 == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded2
        }
        return loaded
    }

    /**
     * Same pattern as the previous body, with ScopeBlock tag 2 and an AccountFilterPolicy
     * receiver. The result is returned as is.
     */
    private fun runAccountBlock(result: Any?): Any? {
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val policy = receiver as AccountFilterPolicy
            val block = ScopeBlock(2, null, policy)
            started = true
            val loaded2 = CollectionFactoryHelper.scope(block, this)
            if (loaded2 == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded2
        }
        return loaded
    }

    /**
     * Fetches a pair through the main view model. On success it stores the API type, which may be
     * null, and the active flag. A failure leaves both unchanged.
     */
    private fun runToggle(result: Any?): Any? {
        val mainViewModel = receiver as MainViewModel
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val block = Loaded(2, null, 1)
            started = true
            val fetched = mainViewModel.fetch(block, this)
            if (fetched == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            fetched
        }
        val box = loaded as ResultBox
        if (box is Success) {
            val pair = box.value as Pair<Any?, Any?>
            val apiType = pair.first as ApiType?
            val isActive = pair.second as Boolean
            mainViewModel.apiType.set(apiType)
            mainViewModel.enabled.value = isActive
        }
        return Unit
    }

    /**
     * Waits 500 ms and then refreshes notifications. Cancellation during the wait is rethrown on
     * resume, so no refresh happens.
     */
    private fun runDelayedRefresh(result: Any?): Any? {
        if (started) {
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            if (CoroutineUtils.delay(500L, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        (receiver as NotificationsViewModel).refresh()
        return Unit
    }

    /**
     * Like the account-role body but for RoleState, which has no post-visibility field.
     * Capabilities and the active-account flag are recomputed on each compareAndSet try.
     */
    private fun runStatusRole(result: Any?): Any? {
        val viewModel = receiver as StatusViewModel
        val ready = if (started) {
            ResultKt.throwOnFailure(result)
            result as ReadyState?
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            val loaded = viewModel.loadAccount(this)
            if (loaded == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded as ReadyState?
        }
        if (ready != null) {
            val state = viewModel.state
            while (true) {
                val value = state.value
                val current = value as RoleState
                val capabilities = ReportFactory.create(ready.instance.features(), ready.role)
                val activeAccount = viewModel.accountManager.activeAccount
                val isActiveAccount = activeAccount != null && activeAccount.id == ready.account.id
                val newValue = RoleState.copy(current, capabilities, null, isActiveAccount, 2)
                if (state.compareAndSet(value, newValue)) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * After the account loads, it publishes one NamespaceEntries per namespace in the instance's
     * block settings.
     */
    private fun runRoleEvents(result: Any?): Any? {
        val viewModel = receiver as AccessBlocksViewModel
        val ready = if (started) {
            ResultKt.throwOnFailure(result)
            result as ReadyState?
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            val loaded = viewModel.loadAccount(this)
            if (loaded == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded as ReadyState?
        }
        if (ready != null) {
            val blockSettings = ready.instance.blockSettings()
            // Instances without block settings leave namespaces as they were rather than clearing
            // them.
            if (blockSettings != null) {
                val namespaces = viewModel.namespaces
                val keys = blockSettings.namespaces()
                val entries = ArrayList<NamespaceEntries>(CollectionSizes.sizeOrDefault(keys, 10))
                for (namespace in keys) {
                    entries.add(NamespaceEntries(namespace, blockSettings.entriesFor(namespace)))
                }
                // The whole list is replaced in one assignment, so observers never see a partly
                // built list.
                namespaces.value = entries
            }
        }
        return Unit
    }

    /**
     * Publishes account-settings support, the field list and whether the instance API is PLEROMA.
     * Nothing happens when the account or its account settings are missing.
     */
    private fun runAccountFlags(result: Any?): Any? {
        val viewModel = receiver as AdminPermissions
        val ready = if (started) {
            ResultKt.throwOnFailure(result)
            result as ReadyState?
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            val loaded = viewModel.loadAccount(this)
            if (loaded == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded as ReadyState?
        }
        if (ready != null) {
            val instance = ready.instance
            val accountSettings = instance.accountSettings()
            if (accountSettings != null) {
                val flags = viewModel.flags
                val supported = accountSettings.isSupported()
                val fields = accountSettings.fields()
                val isPleroma = (instance.apiType() == ApiType.PLEROMA)
                flags.value = AccountFlags(supported, fields, isPleroma)
            }
        }
        return Unit
    }

    /**
     * After loading, both capability flags are written every time. They can turn false as well as
     * true.
     */
    private fun runAccountCapabilities(result: Any?): Any? {
        val store = receiver as RemoteStore
        val ready = if (started) {
            ResultKt.throwOnFailure(result)
            result as ReadyState?
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            val loaded = store.loadAccount(this)
            if (loaded == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded as ReadyState?
        }
        if (ready != null) {
            val role = ready.role
            val instance = ready.instance
            val filterPolicy = instance.filterPolicy()
            val roleSupport = instance.roleSupport()
            val canManageRoles = store.canManageRoles
            // False when the instance reports no role support. Otherwise roleSupport is cast to
            // ManageRolesCapable and its isAvailable() decides.
            val manageable = (roleSupport as ManageRolesCapable?)?.isAvailable() == true
            canManageRoles.value = manageable
            val canViewUsers = store.canViewUsers
            // All five conditions must hold: a role checker exists and allows the role, role
            // support exists, a filter policy exists and is enabled, and the role has VIEW_USERS.
            val visible = store.roleChecker?.allows(role) == true && roleSupport != null && filterPolicy != null && filterPolicy.isEnabled() && role.permissions.contains(Privilege.VIEW_USERS)
            canViewUsers.value = visible
        }
        return Unit
    }

    /**
     * Fetches a list and turns the outcome into ListState.
     */
    private fun runListState(result: Any?): Any? {
        val reloading = receiver as ReloadingViewModel
        val state = reloading.state
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val block = FetchBlock(2, null, 0)
            started = true
            val fetched = reloading.fetch(block, this)
            if (fetched == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            fetched
        }
        val box = loaded as ResultBox
        if (box is Success) {
            val items = box.value as List<*>
            // The loaded state records whether the list came back empty. For example, an empty
            // list gives LoadedState(true) with no items.
            val loadedState = LoadedState(items.isEmpty())
            state.value = ListState(items, loadedState)
        }
        // A failure keeps the currently shown items and swaps only the load state to Opened with
        // the error. The current value is read through readonlyState.
        if (box is Failure) {
            val error = box.error as ApiError2?
            val current = reloading.readonlyState.flow.value as ListState
            state.value = ListState.withLoadState(current, Opened(error))
        }
        return Unit
    }

    /**
     * Collects the rules flow with collectLatest using Loaded tag 6. reload() runs only after that
     * collection returns.
     */
    private fun runRulesReload(result: Any?): Any? {
        val rulesViewModel = receiver as RulesViewModel
        if (started) {
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val rules = rulesViewModel.rules
            val block = Loaded(2, null, 6)
            started = true
            if (ServerRole2.collectLatest(rules, block, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        rulesViewModel.reload()
        return Unit
    }

    /**
     * Fetches admin settings. On success, it restores unsaved edits from the saved-state Bundle
     * under "settingsChanges" before publishing the data. On failure, it either keeps the loaded
     * settings and shows the error, or stores the error in state when nothing was loaded yet.
     */
    private fun runSettingsLoad(result: Any?): Any? {
        val settingsViewModel = receiver as SettingsViewModel
        val state = settingsViewModel.state
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val block = FetchBlock(2, null, 2)
            started = true
            val fetched = settingsViewModel.fetch(block, this)
            if (fetched == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            fetched
        }
        val box = loaded as ResultBox
        if (box is Success) {
            val data = box.value as List<AdminSetting>
            val changes = settingsViewModel.savedState.get("settingsChanges") as Bundle?
            val values: Any = if (changes == null) {
                emptyMap<Any?, Any?>()
            } else {
                val changed = ArrayList<AdminSetting>()
                val iterator = data.iterator()
                while (iterator.hasNext()) {
                    val setting = iterator.next()
                    // Only editable settings whose key name has an entry in the saved Bundle can
                    // carry a restored change.
                    if (setting.isEditable() && changes.containsKey(setting.key.name)) {
                        changed.add(setting)
                    }
                }
                val entries = ArrayList<Pair<Any?, Any?>>()
                val iterator2 = changed.iterator()
                while (iterator2.hasNext()) {
                    val setting2 = iterator2.next()
                    val settingKey = setting2.key
                    val currentValue = setting2.value
                    val key = settingKey.name
                    // The setting's current value type decides how the Bundle entry is read: text
                    // via getString, toggles via getBoolean, multi-selects via a string list.
                    // Empty values are restored only when the saved string is "removed" and the
                    // setting is removable. A missing string or list yields no change.
                    val changedValue = when (currentValue) {
                        is TextContent2 -> changes.getString(key)?.let { TextContent2(it) }
                        is ToggleState -> ToggleState(changes.getBoolean(key))
                        is MultiSelectState -> changes.getStringArrayList(key)?.let { MultiSelectState(CollectionUtils2.toList(it)) }
                        is EmptyState -> if (changes.getString(key) == "removed" && setting2.removable) EmptyState(null, null) else null
                        else -> {
                            // An unknown value type ends this body with null, before any change or
                            // state is published.
                            Logging.noWhenBranchMatched()
                            return null
                        }
                    }
                    val entry = if (changedValue != null) {
                        // A restored value equal to the current one is dropped. Example: a toggle
                        // that is currently true with a saved false yields (key,
                        // ToggleState(false)), while a saved true yields nothing.
                        val differing = if (ExceptionUtils.isSame(currentValue, changedValue)) null else changedValue
                        if (differing != null) Pair(setting2.key, differing) else null
                    } else {
                        null
                    }
                    if (entry != null) {
                        entries.add(entry)
                    }
                }
                MapUtils.toMap(entries)
            }
            // Pending changes are published before the new settings and before applyChanges(), so
            // that call sees the restored edits.
            settingsViewModel.changes.value = values
            while (true) {
                val value3 = state.value
                val current = value3 as SettingsState
                // The version counter goes up by one for each successful load, for example 3
                // becomes 4, along with the new settings list.
                val newValue = SettingsState.copy(current, false, data, null, null, current.version + 1, 12)
                if (state.compareAndSet(value3, newValue)) {
                    break
                }
            }
            settingsViewModel.applyChanges()
        }
        if (box is Failure) {
            val error = box.error as ApiError2?
            val current = settingsViewModel.readonlyState.flow.value as SettingsState
            // When settings are already on screen, they are kept and the error goes to
            // showError(). Otherwise the error is stored in state.
            if (current.settings != null) {
                while (true) {
                    val value4 = state.value
                    val newValue2 = SettingsState.copy(value4 as SettingsState, false, null, null, null, 0, 30)
                    if (state.compareAndSet(value4, newValue2)) {
                        break
                    }
                }
                settingsViewModel.showError(error)
            } else {
                while (true) {
                    val value5 = state.value
                    val newValue3 = SettingsState.copy(value5 as SettingsState, false, null, error, null, 0, 26)
                    if (state.compareAndSet(value5, newValue3)) {
                        break
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Waits for the first trends settings value. It then builds one full-size list layout per tab,
     * wires adapters and flow collectors, adds the tab strip, and starts collecting the view
     * model's state, errors, busy tags and events.
     */
    private fun runTrendsCreate(result: Any?): Any? {
        val activity = receiver as AdminTrendsActivity
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val settingsFlow = activity.trendsViewModel().settings
            val f = ProviderFn(settingsFlow, 1)
            started = true
            val first = ServerRole2.first(f, this)
            if (first == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            first
        }
        val settings = loaded as AdminSettings
        // The progress bar is hidden and the options menu rebuilt only after settings arrive,
        // because the menu depends on trendsSettings.
        activity.binding().progressBar.visibility = View.GONE
        activity.trendsSettings = settings
        activity.invalidateOptionsMenu()
        val tabs = settings.tabs
        for (tab in tabs) {
            val adminListLayout = AdminListLayout(activity, null, 6)
            adminListLayout.onReauthorize = { activity.startReauthorization() }
            adminListLayout.onRefresh = AdminTrendsActionTask(activity, tab, 0)
            val emptyRes = when (tab) {
                AdminTrendsTab.LINKS -> R.string.admin_server_trends_links_empty
                AdminTrendsTab.POSTS -> R.string.admin_server_trends_posts_empty
                AdminTrendsTab.TAGS -> R.string.admin_server_trends_tags_empty
                AdminTrendsTab.PUBLISHERS -> R.string.admin_server_trends_publishers_empty
                AdminTrendsTab.HASHTAGS -> R.string.admin_server_trends_hashtags_empty
            }
            adminListLayout.emptyIcon = R.drawable.elephant_friend_empty
            adminListLayout.emptyText = activity.getString(emptyRes)
            // -1 for both width and height is MATCH_PARENT, so each tab's layout fills the
            // container.
            activity.binding().container.addView(adminListLayout, -1, -1)
            val trends = activity.layouts
            trends.put(tab, adminListLayout)
            // The hashtags tab is paged and gets a paging adapter fed from the view model. Every
            // other tab gets a trends adapter merged with its listener's footer adapter.
            if (tab == AdminTrendsTab.HASHTAGS) {
                val hashtagAdapter = AdminListAdapter(activity)
                adminListLayout.setPagingAdapter(hashtagAdapter)
                activity.collectPaging(activity.trendsViewModel().hashtags.pagingData, hashtagAdapter)
            } else {
                val trendsAdapter = AdminTrendsAdapter(activity, settings.canReview)
                activity.adapters[tab] = trendsAdapter
                val retryTask = AdminTrendsActionTask(activity, tab, 1)
                val listener = TrendsListener(retryTask)
                activity.listeners[tab] = listener
                adminListLayout.getRecyclerView().adapter = MergeAdapter(arrayOf<PagingIgnoringAdapterOrAbstractAdapter<*>>(trendsAdapter, listener.footerAdapter))
                val recyclerView = adminListLayout.getRecyclerView()
                listener.recyclerView = recyclerView
                recyclerView.addOnScrollListener(ScrollListener(listener, 1))
                val flow = when (tab) {
                    AdminTrendsTab.LINKS -> activity.trendsViewModel().links.items
                    AdminTrendsTab.POSTS -> activity.trendsViewModel().posts.items
                    AdminTrendsTab.TAGS -> activity.trendsViewModel().tags.items
                    AdminTrendsTab.PUBLISHERS -> activity.trendsViewModel().publishers.items
                    // This branch only runs for non-hashtag tabs, so this arm exists to keep the
                    // when exhaustive. It logs a failure and ends the body with null.
                    AdminTrendsTab.HASHTAGS -> {
                        Logger2.fail("All hashtags are paged")
                        return null
                    }
                }
                val busyTags = activity.trendsViewModel().busyTags
                val combineBlock = CombineBlock(3, null, 1)
                // Each tab's items are combined with the busy-tag set, so rows update when either
                // changes.
                val adminTrendsItem = CombinedFlow(flow, busyTags, combineBlock)
                val collectBlock = CollectBlock(10, null, activity, tab)
                activity.collectFlow(adminTrendsItem, collectBlock)
            }
        }
        // The tab strip is shown only when there is more than one tab. A single tab needs no
        // switcher.
        activity.binding().tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        for (tab2 in tabs) {
            val tabLayout = activity.binding().tabLayout
            val newTab = activity.binding().tabLayout.newTab()
            newTab.setText(AdminTrendsActivity.tabTitle(tab2))
            newTab.tag = tab2
            // Tabs are added without selecting them. Selection is not set anywhere in this body.
            tabLayout.addTab(newTab, false)
        }
        val listener2 = TabSelectedListener(activity, 5)
        activity.binding().tabLayout.addOnTabSelectedListener(listener2)
        val selectedBlock = CollectBlock(11, null, activity, settings)
        activity.collectFlow(activity.trendsViewModel().state, selectedBlock)
        val errorsBlock = TrendsBlock(activity, null, 0)
        activity.collectFlow(activity.trendsViewModel().errors, errorsBlock)
        // Busy-tag updates are sent to the activity's showTagBusy method through a function
        // reference.
        val busyBlock = FunctionRefBlock(2, activity, AdminTrendsActivity::class.java, "showTagBusy", "showTagBusy(Ljava/util/Set;)V", 4, 5)
        activity.collectFlow(activity.trendsViewModel().busyTags, busyBlock)
        val eventsBlock = TrendsBlock(activity, null, 1)
        activity.collectFlow(activity.trendsViewModel().events, eventsBlock)
        return Unit
    }

    /**
     * Derives the trends tab list from the instance's trend categories and publishes
     * AdminSettings. It starts loading every non-hashtag tab and picks the selected tab.
     */
    private fun runHashtagTabs(result: Any?): Any? {
        val holder = receiver as AdminCategoryHolder
        val ready = if (started) {
            ResultKt.throwOnFailure(result)
            result as ReadyState?
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            val loaded = holder.loadAccount(this)
            if (loaded == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded as ReadyState?
        }
        if (ready != null) {
            val trends = ready.instance.trends()
            if (trends != null) {
                val categories = (trends as Features).categories()
                // Tabs are always listed in the fixed order LINKS, POSTS, TAGS, PUBLISHERS,
                // HASHTAGS, whatever order the categories come in.
                val builder = CollectionUtils3.createListBuilder<AdminTrendsTab>()
                if (categories.contains(AdminCategory.LINKS)) {
                    builder.add(AdminTrendsTab.LINKS)
                }
                if (categories.contains(AdminCategory.POSTS)) {
                    builder.add(AdminTrendsTab.POSTS)
                }
                if (categories.contains(AdminCategory.TAGS)) {
                    builder.add(AdminTrendsTab.TAGS)
                }
                if (categories.contains(AdminCategory.PUBLISHERS)) {
                    builder.add(AdminTrendsTab.PUBLISHERS)
                }
                if (categories.contains(AdminCategory.HASHTAGS)) {
                    builder.add(AdminTrendsTab.HASHTAGS)
                }
                val tabs = CollectionUtils3.build(builder)
                val settingsState = holder.settings
                // The three flags are read straight from the categories. Example: categories
                // {TAGS, LINKS, REVIEW} give tabs [LINKS, TAGS] with review allowed and the other
                // two flags off.
                val settings = AdminSettings(tabs, categories.contains(AdminCategory.REVIEW), categories.contains(AdminCategory.EDIT_TAGS), categories.contains(AdminCategory.FIND_HASHTAGS))
                settingsState.value = settings
                // Hashtags are not loaded here. Each other tab is recorded in loadedTabs before
                // its load starts.
                for (tab in tabs.filter { it != AdminTrendsTab.HASHTAGS }) {
                    holder.loadedTabs.add(tab)
                    holder.load(tab)
                }
                // The current selection is kept if it is still offered. Otherwise the first tab is
                // selected, and nothing is selected when the list is empty.
                val currentTab = holder.selectedTab.value as AdminTrendsTab?
                if (currentTab != null && tabs.contains(currentTab)) {
                    holder.select(currentTab)
                } else {
                    val firstTab = CollectionUtils2.firstOrNull(tabs) as AdminTrendsTab?
                    if (firstTab != null) {
                        holder.select(firstTab)
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Collects the domain list from the view model's current DomainState. This body always reports
     * itself suspended after starting the collection.
     */
    private fun runDomainCollect(result: Any?): Any? {
        val domainViewModel = receiver as DomainStateViewModel
        if (started) {
            ResultKt.throwOnFailure(result)
            // A resume means the collection ended, which this body treats as impossible, so it
            // throws.
            throw KotlinNothingValueException()
        } else {
            ResultKt.throwOnFailure(result)
            val domains = (domainViewModel.viewModel.value as DomainState).domains
            val collector = DomainStateCollector(domainViewModel, 9)
            started = true
            domains.flow.collect(collector, this)
        }
        return COROUTINE_SUSPENDED
    }

    /**
     * Adds up the storage used by the database, the image cache directory, the disk cache, the
     * memory cache and the optional media cache, and returns them as CacheSizes.
     */
    private fun runPrefetch(result: Any?): Any? {
        val calculator = receiver as CacheSizeCalculator
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val database = calculator.database
            val dispatcher = database.dispatcher
            val block = CacheQueryBlock(database, null, 1)
            started = true
            // The database query runs on the database's own dispatcher. Its numeric result is read
            // as a Long once the query resumes.
            val counted = ComposeRepositoryHelper.withContext(dispatcher, block, this)
            if (counted == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            counted
        }
        val databaseSize = (loaded as Number).toLong()
        val cacheDir = calculator.glide.context.cacheDir
        val imageCacheDir = if (cacheDir == null) {
            null as File?
        } else {
            val imageDir = File(cacheDir, "image_manager_disk_cache")
            // The image cache directory is created if it is missing, so measuring can leave an
            // empty directory behind. If creation fails, the size counts as 0.
            if (imageDir.isDirectory || imageDir.mkdirs()) {
                imageDir
            } else {
                null as File?
            }
        }
        val imageCacheSize = if (imageCacheDir == null) {
            0L
        } else {
            var total = 0L
            // Sums the lengths of the walked files accepted by FilePredicate(26).
            for (file in imageCacheDir.walk().filter(FilePredicate(26))) {
                total += file.length()
            }
            total
        }
        val diskCache = calculator.diskCache
        // An IOException while reading the disk cache size counts as 0 rather than failing the
        // whole calculation. The media cache below is treated the same way.
        val diskCacheSize = try {
            diskCache.size()
        } catch (e: IOException) {
            0L
        }
        val memoryCacheSize = calculator.memoryCache.currentSize()
        val mediaCache = calculator.mediaCache
        val mediaCacheSize = if (mediaCache == null) {
            0L
        } else {
            try {
                mediaCache.size()
            } catch (e: IOException) {
                0L
            }
        }
        return CacheSizes(databaseSize, imageCacheSize, diskCacheSize, memoryCacheSize, mediaCacheSize)
    }

    /**
     * Waits 750 ms as a debounce, then passes the current search text and selected accounts to the
     * listener. If no listener is set, nothing is sent.
     */
    private fun runChatSend(result: Any?): Any? {
        val presenter = receiver as ChatPresenter
        if (started) {
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            if (CoroutineUtils.delay(750L, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val listener = presenter.listener
        if (listener != null) {
            val text = presenter.binding.searchField.text.toString()
            val value = presenter.viewModel.selectedAccounts.value as List<*>
            listener.onSearch(text, value)
        }
        return Unit
    }

    /**
     * Waits 750 ms, then refreshes the compose repository. A cancelled wait is rethrown on resume,
     * so no refresh happens.
     */
    private fun runRefreshAfterDelay(result: Any?): Any? {
        if (started) {
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            if (CoroutineUtils.delay(750L, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        (receiver as ComposeRepository).refresh()
        return Unit
    }

    /**
     * On first entry, it returns the call's value directly, including COROUTINE_SUSPENDED, which
     * tells the caller to wait. On resume, it returns the delivered result.
     */
    private fun runWorkerCall(result: Any?): Any? {
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val worker = receiver as ConstraintTrackingWorker
            started = true
            worker.f(this)
        }
        return loaded
    }

    /**
     * Returns the call's value on first entry and the delivered result on resume. No continuation
     * is passed to the call.
     */
    private fun runCoroutineWorker(result: Any?): Any? {
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val worker = receiver as CoroutineWorker
            started = true
            worker.d()
        }
        return loaded
    }

    /**
     * Collects the picker view model's emojis with EmojiStateCollector. A resume means the
     * collection ended, and that throws.
     */
    private fun runEmojiPicker(result: Any?): Any? {
        val fragment = receiver as EmojiPickerFragment
        if (started) {
            ResultKt.throwOnFailure(result)
            throw KotlinNothingValueException()
        } else {
            ResultKt.throwOnFailure(result)
            val emojis = fragment.viewModel().emojis
            val collector = EmojiStateCollector(fragment, 2)
            started = true
            emojis.flow.collect(collector, this)
        }
        return COROUTINE_SUSPENDED
    }

    /**
     * Calls the controls' stored block as a two-argument suspend function, with a null first
     * argument and this object as its continuation. Its value, or the later resumed value, is
     * returned unchanged.
     */
    private fun runPollControl(result: Any?): Any? {
        val loaded = if (started) {
            ResultKt.throwOnFailure(result)
            result
        } else {
            ResultKt.throwOnFailure(result)
            val controls = receiver as PollControls
            val block = controls.block as Function2<Any?, Continuation<Any?>?, Any?>
            started = true
            block.invoke(null, this)
        }
        return loaded
    }

    /**
     * Collects the emoji list obtained for the image view's context and feeds it to
     * EmojiImageCollector. A resume means the collection ended, and that throws.
     */
    private fun runEmojiImage(result: Any?): Any? {
        val binding = receiver as EmojiImageBinding
        if (started) {
            ResultKt.throwOnFailure(result)
            throw KotlinNothingValueException()
        } else {
            ResultKt.throwOnFailure(result)
            // The emoji source is looked up through the shared LogFeatures instance using the
            // image view's context, so no separate context is needed.
            val features = LogFeatures.instance
            val context = binding.imageView.context
            val emojis = features.get(context).emojis
            val collector = EmojiImageCollector(binding, 0)
            started = true
            emojis.flow.collect(collector, this)
        }
        return COROUTINE_SUSPENDED
    }
}
