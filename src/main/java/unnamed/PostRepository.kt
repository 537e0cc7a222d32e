/*
 * Moves outgoing statuses and chat messages from the outbox store to the server. A caller enters
 * through execute or submit, which takes a per-id SendLock and runs submitLocked. That loads or
 * saves the stored request and checks the account, backdating and expiry; it then uploads pending
 * attachments through handleResult and calls publish, which picks the chat, federated-emoji,
 * scheduled-update, create or edit path. A success runs finishSuccess, network and retryable HTTP
 * errors set the state back to pending, and other errors go through markFailed. pendingRequests
 * and mutex are shared by concurrent calls, and timeProvider supplies every clock reading.
 */
package unnamed

import android.content.Context
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Status
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChatOutboxRequest as ChatMessageRequest
import unnamed.HttpResponseException as HttpError
import unnamed.OutboxRequest as StoredRequest
import unnamed.Software as ServerType
import unnamed.StatusOutboxRequest as StatusRequest

/** Sends queued statuses and chat messages and keeps their stored state up to date. */
class PostRepository(
    val context: Context,
    val accountManager: OutboxSender,
    val tuskyDb: AccountManager,
    val api: InstanceRoutingApi,
    val cache: ApiService,
    val eventBus: EventHub,
    val something: DraftHelper,
    val scope: CoroutineScope,
    val filterRepository: SentPostFinder,
    val emojiRepository: ServerInfoRepository,
    val emojiPublisher: FederatedEmojiPublisher?,
    uploadConfig: MediaUploadConfig
) {

    /**
     * Uploads attachments for handleResult and is built from the context and uploadConfig given to
     * the constructor.
     */
    val drafts = MediaUploader(context, uploadConfig)

    /**
     * computeIfAbsent in submit makes concurrent calls for the same id share one SendLock, so they
     * run submitLocked one after the other.
     */
    val pendingRequests = ConcurrentHashMap<String, SendLock>()   // one lock per request id
    /**
     * Read and written only inside synchronized(mutex). submitLocked records an id after a
     * successful response and refuses to store that id again, so resubmitting a finished request
     * returns Dropped.
     */
    val mutex = LruMap()   // ids of requests that were already sent
    /**
     * Every time check (backdating, expiry, the first-attempt stamp) reads this lambda, so it is
     * the one source of the current epoch milliseconds.
     */
    val timeProvider: () -> Long = { System.currentTimeMillis() }

    /** Runs [block]; an [HttpError] that carries a response yields that response instead. */
    suspend fun runCatchingSuspend(block: suspend () -> ApiResponse<*>): PostResponse {
        // Used only around retry lookups and federated emoji publishing, where an HTTP error must
        // reach submitLocked's status-code check instead of its exception branch.
        try {
            return PostResponse(block())
        } catch (e: HttpError) {
            // An HttpError without a response is rethrown, and other exceptions pass through
            // untouched.
            val response = e.response ?: throw e
            return PostResponse(response)
        }
    }

    /**
     * True when a new, non-preview status is scheduled less than five minutes ahead, or in the
     * past, and the server reports BACKDATED_POSTS. Example: now + 120000 ms gives 120000 <
     * 300000, so the capability decides; now + 600000 ms returns false.
     */
    suspend fun isBackdated(acct: Account, data: StatusRequest): Boolean {
        // Edits and previews are never backdated.
        if (data.editStatusId != null || data.isPreview) return false

        // Require a scheduled date; missing, blank or invalid => not backdated.
        val scheduledAt = data.scheduledAt ?: return false
        // A blank string is rejected before parsing, and a null parse result also returns false.
        if (scheduledAt.isBlank()) return false
        val scheduledMs = DateParser.parseMillis(scheduledAt) ?: return false

        // Only dates less than 5 minutes ahead count.
        val thresholdMs = 5L * 60L * 1000L // 5 minutes in ms
        val nowMs = timeProvider()

        // The difference is negative for past dates, which still counts as under the threshold.
        if (scheduledMs - nowMs >= thresholdMs) return false

        // Check capability for backdated posts
        val capabilities = emojiRepository.fetch(acct.domain)
        // The suspending capability fetch, keyed by the account's domain, runs only after the
        // cheap checks pass.
        return capabilities.hasFeature(Capability.BACKDATED_POSTS)
    }

    /** Marks [draft] as failed if it is a backdated status; returns whether it did. */
    suspend fun sendOrRetry(sender: Account, draft: StoredRequest): Boolean {
        // Chat messages never go through the backdating check.
        if (draft !is StatusRequest) return false
        if (isBackdated(sender, draft)) {
            // A backdated status is failed instead of sent; submitLocked returns Failed whenever
            // this reports true.
            markFailed(draft)
            return true
        }
        return false
    }

    /** Mark a request as failed in the store. */
    suspend fun markFailed(draft: StoredRequest) {
        // The state is set to "failed" first; only chat requests post an event, while every failed
        // request gets a failure notification.
        accountManager.database.outboxDao().setState(draft.id, "failed")
        if (draft is ChatMessageRequest) {
            eventBus.post(ChatMessageFailedEvent(draft))
        }
        SendNotifications.showFailed(context, draft)
    }

    /** Sends a status or a chat message. */
    suspend fun publish(sender: Account, draft: StoredRequest, isRetry: Boolean): PostResponse {
        // Statuses go to publishStatus, and anything that is neither a status nor a chat message
        // throws.
        if (draft is StatusRequest) {
            return publishStatus(sender, draft, isRetry)
        }
        if (draft !is ChatMessageRequest) {
            throw IllegalStateException("Unknown outgoing request")
        }
        // The attachment id is the server id set by handleResult; a message without an attachment
        // sends null.
        val body = ChatMessageBody(draft.text, draft.attachment?.uploadedId)
        val send: suspend () -> ApiResponse<*> = {
            api.forAccount(sender).sendChatMessage(draft.chatId, body)
        }
        // On retry the message may already be on the server, so filterRepository looks for it
        // first and send runs only when nothing is found.
        if (isRetry) {
            return runCatchingSuspend {
                filterRepository.findPostedChatMessage(sender, draft, body) ?: send()
            }
        }
        // On a first attempt HTTP errors propagate as exceptions to submitLocked.
        return PostResponse(send())
    }

    /** Posts, reschedules or edits a status. */
    suspend fun publishStatus(
        accountId: Account,
        stored: StatusRequest,
        isRetry: Boolean
    ): PostResponse {
        // An empty language string is sent as null.
        val language = stored.language.takeIf { it.isNotEmpty() }
        val client = api.forAccount(accountId)
        val editStatusId = stored.editStatusId
        // New statuses and any request with federated emojis, even an edit, build a NewStatusBody;
        // only plain edits reach StatusEditBody below.
        if (editStatusId == null || stored.federatedEmojis.isNotEmpty()) {
            // quoteId fills exactly one of two slots, chosen by quoteInline; the preview flag is
            // true or null, never false.
            val body = NewStatusBody(
                stored.text,
                stored.spoilerText,
                stored.visibility,
                stored.inReplyToId,
                stored.sensitive,
                stored.mediaIds,
                stored.scheduledAt,
                stored.expiresIn,
                stored.poll,
                language,
                if (stored.isPreview) true else null,
                if (!stored.quoteInline) stored.quoteId else null,
                stored.replyPolicy,
                stored.contentType,
                stored.subject,
                if (stored.quoteInline) stored.quoteId else null,
                stored.interactionPolicy,
                stored.extras
            )
            if (stored.federatedEmojis.isNotEmpty()) {
                // Federated emoji requests return before the scheduling and retry handling, so
                // they skip updateScheduledStatus and the posted-status lookup.
                if (stored.isPreview) {
                    throw IllegalArgumentException("Federated emoji previews are rendered locally")
                }
                val publisher = emojiPublisher
                    ?: throw IllegalArgumentException("Federated emoji publishing is unavailable")
                return runCatchingSuspend { publisher.publish(accountId, client, stored, body) }
            }
            val scheduledStatusId = stored.scheduledStatusId
            // A scheduled status is updated in place only while the request keeps a non-blank
            // scheduledAt and is not a preview; a null result falls through to creating a new
            // status.
            if (scheduledStatusId != null) {
                val scheduledAt = stored.scheduledAt
                if (scheduledAt != null && !scheduledAt.isBlank() && !stored.isPreview) {
                    val updated = client.updateScheduledStatus(scheduledStatusId, body)
                    if (updated != null) {
                        // the existing scheduled status was changed in place
                        return PostResponse(updated, true)
                    }
                }
            }
            val send: suspend () -> ApiResponse<*> = {
                api.forAccount(accountId).createStatus(stored.id, body)
            }
            // Same retry lookup as for chat messages, using findPostedStatus with the built body.
            if (isRetry) {
                return runCatchingSuspend {
                    filterRepository.findPostedStatus(accountId, client, stored, body) ?: send()
                }
            }
            return PostResponse(send())
        }
        // The edit body has no visibility, reply, schedule or expiry fields, and quoteId is kept
        // only when keepsQuote is set.
        val body = StatusEditBody(
            stored.text,
            stored.spoilerText,
            stored.sensitive,
            stored.mediaIds,
            stored.poll,
            language,
            stored.contentType,
            stored.subject,
            if (stored.keepsQuote) stored.quoteId else null,
            stored.interactionPolicy,
            stored.extras
        )
        // editStatus yields the body itself, so it is wrapped as a success; its HTTP errors
        // propagate even on retry.
        return PostResponse(ApiResponse.success(client.editStatus(editStatusId, body)))
    }

    /** Stores a new outbox request and sends it (ResumeContinuation's frame). */
    suspend fun execute(request: StoredRequest): SendResult = submit(request.id, false, request) { }

    /** Sends the request [requestId] while holding its lock. */
    suspend fun submit(
        requestId: String,
        isRetry: Boolean,
        stored: StoredRequest?,
        block: (UploadProgress) -> Unit
    ): SendResult {
        val handle = pendingRequests.computeIfAbsent(requestId) { SendLock() }
        // lock is taken before try, so the finally block's unlock(null) runs only after the lock
        // is held, on every return and exception, including cancellation.
        handle.lock()
        try {
            return submitLocked(requestId, isRetry, stored, block)
        } finally {
            handle.unlock(null)
        }
    }

    /**
     * Must run with the id's lock held. Returns Dropped when the request or its account is gone,
     * Failed for unreadable, backdated or non-retryable requests, Expired for stale retries, Retry
     * for IO or retryable HTTP errors, and Sent on success.
     */
    suspend fun submitLocked(
        requestId: String,
        isRetry: Boolean,
        stored: StoredRequest?,
        block: (UploadProgress) -> Unit
    ): SendResult {
        // A stored row takes precedence over the stored argument, which is saved only when no row
        // exists.
        var entity = accountManager.database.outboxDao().find(requestId)
        if (entity == null) {
            if (stored == null) return SendResult.Dropped
            // a request that was already sent is not stored again
            val alreadySent = synchronized(mutex) { mutex.containsKey(requestId) }
            if (alreadySent) return SendResult.Dropped
            withContext(accountManager.dispatcher) { accountManager.save(stored, false) }
            entity = accountManager.database.outboxDao().find(requestId) ?: return SendResult.Dropped
        }
        val request = try {
            // A row that cannot be converted returns Failed without changing its stored state.
            accountManager.toRequest(entity)
        } catch (e: RuntimeException) {
            return SendResult.Failed
        }
        val account = tuskyDb.getAccountById(request.accountId)
        if (account == null) {
            // With no account the request is removed instead of retried.
            accountManager.remove(requestId)
            return SendResult.Dropped
        }
        if (sendOrRetry(account, request)) return SendResult.Failed
        // mightBePosted is later passed to publish as isRetry, so the existing-copy lookup happens
        // whenever an earlier attempt could have reached the server.
        val mightBePosted = filterRepository.mightBePosted(account, request, entity)
        // only new posts that can't have reached the server yet expire
        val canExpire = !mightBePosted && account.serverType != ServerType.MISSKEY &&
            (request !is StatusRequest || (request.editStatusId == null && !request.isPreview))
        val firstAttemptAt = request.firstAttemptAt
        // Expiry needs all four conditions. Example: on a retry whose first attempt was 3000001 ms
        // ago the request fails with an expired notification; at 3000000 ms it is still sent.
        if (isRetry && canExpire && firstAttemptAt != null && timeProvider() - firstAttemptAt > 3000000L) {
            accountManager.database.outboxDao().setState(requestId, "failed")
            SendNotifications.showExpired(context, request)
            return SendResult.Expired
        }
        // Set before uploading; later branches overwrite it with pending or failed.
        accountManager.database.outboxDao().setState(requestId, "sending")
        // An upload that stops hands back its Dropped, Retry or Failed result as is.
        var current = when (val upload = handleResult(account, request, block)) {
            is UploadResult.Done -> upload.request
            is UploadResult.Stopped -> return upload.result
        }
        // Repeated after uploads, which take time, so a status scheduled a little further ahead
        // may now fall under the five-minute threshold.
        if (sendOrRetry(account, current)) return SendResult.Failed
        // The first attempt time is stamped once, before the first send of an expirable request,
        // and saved before publishing.
        val setsFirstAttempt = canExpire && firstAttemptAt == null
        if (setsFirstAttempt) {
            val now = timeProvider()
            current = withContext(accountManager.dispatcher) {
                accountManager.updateFirstAttempt(current, now)
            }
        }
        val response = try {
            publish(account, current, mightBePosted)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not recorded as a failure.
            throw e
        } catch (e: Exception) {
            var failed = current
            // When mayHaveReachedServer(e) is false, the stamp set above is reset to null, so this
            // attempt does not start the expiry clock.
            if (setsFirstAttempt && !mayHaveReachedServer(e)) {
                failed = withContext(accountManager.dispatcher) {
                    accountManager.updateFirstAttempt(current, null)
                }
            }
            // IO errors leave the request pending for a retry; any other exception fails it.
            if (e !is IOException) {
                markFailed(failed)
                return SendResult.Failed
            }
            accountManager.database.outboxDao().setState(requestId, "pending")
            return SendResult.Retry(e)
        }
        val result = response.response
        val raw = result.raw
        if (raw.isSuccessful) {
            // The id is recorded before bookkeeping, so a later submit carrying the same request
            // will not store it again.
            synchronized(mutex) { mutex[requestId] = Unit }
            finishSuccess(account, current, response)
            return SendResult.Sent
        }
        // Retryable codes give a Retry that carries an HttpError built from the response; other
        // codes fail the request.
        if (RetryableHttpStatus.fromCode(raw.code) != null) {
            accountManager.database.outboxDao().setState(requestId, "pending")
            return SendResult.Retry(HttpError(result))
        }
        markFailed(current)
        return SendResult.Failed
    }

    /** Bookkeeping after a request was sent successfully. */
    suspend fun finishSuccess(
        account: Account,
        request: StoredRequest,
        response: PostResponse
    ) {
        val result = response.response
        val requestId = request.id
        val preferences = AppPreferences.get(context)
        val active = tuskyDb.activeAccount
        // Status events are posted only for the active account.
        val isActiveAccount = active != null && active.id == account.id
        if (request is StatusRequest) {
            val status = result.body as? Status
            if (!request.isPreview) {
                // Emoji usage covers text, spoiler and subject together; previews record nothing.
                val usedText = request.text + " " + request.spoilerText + " " + (request.subject ?: "")
                EmojiUsage.record(preferences, usedText, status?.emojis ?: emptyList())
            }
            val scheduledStatusId = request.scheduledStatusId
            // A status that replaced a scheduled one by creating a new post deletes the old
            // scheduled status; errors there are ignored once the send has succeeded.
            if (!request.isPreview && scheduledStatusId != null && !response.updatedInPlace) {
                try {
                    api.forAccount(account).deleteScheduledStatus(scheduledStatusId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // ignored
                }
            }
            accountManager.markSent(requestId)
            // A draftId of 0 is skipped, and deletion is launched in scope without waiting.
            if (request.draftId != 0 && !request.isPreview) {
                scope.launch { something.deleteDraft(request.draftId) }
            }
            val notScheduled = request.scheduledAt.isNullOrEmpty()
            if (status != null && isActiveAccount && !request.isPreview) {
                // Edits post StatusEditedEvent, scheduled posts ScheduledStatusPostedEvent, and
                // everything else StatusComposedEvent.
                val event = if (request.editStatusId != null) {
                    StatusEditedEvent(status)
                } else if (!notScheduled) {
                    ScheduledStatusPostedEvent(status)
                } else {
                    StatusComposedEvent(status)
                }
                eventBus.post(event)
            }
            // Only a new immediate post dismisses the notification tagged by
            // NotificationTags.forReply, and only when that returns a tag.
            if (status != null && !request.isPreview && notScheduled && request.editStatusId == null) {
                val tag = NotificationTags.forReply(status, account.username, account.displayName)
                if (tag != null) {
                    Notifications.dismiss(context, account.id, tag)
                }
            }
            SendNotifications.clear(context, request)
            return
        }
        if (request is ChatMessageRequest) {
            val message = result.body as? ChatMessage
            // Chat messages record emoji usage without a preview check, then dismiss the chat's
            // notification.
            EmojiUsage.record(preferences, request.text, message?.emojis ?: emptyList())
            accountManager.markSent(requestId)
            Notifications.dismiss(context, account.id, NotificationTags.forChat(request.chatId))
            if (message != null) {
                eventBus.post(ChatMessageSentEvent(message, account.id))
            }
            SendNotifications.clear(context, request)
            return
        }
        // Requests of any other type only clear their send notification.
        SendNotifications.clear(context, request)
    }

    /** Uploads the attachments that have no server id yet. */
    suspend fun handleResult(
        account: Account,
        request: StoredRequest,
        block: (UploadProgress) -> Unit
    ): UploadResult {
        // Indices of attachments still lacking a server id, so uploads done earlier are skipped.
        // Example: three attachments with only the second missing an id gives [1], reported as
        // Uploading(2, 3, …).
        val pending = request.attachments.indices.filter { request.attachments[it].uploadedId == null }
        if (pending.isEmpty()) return UploadResult.Done(request)
        var current = request
        val client = api.forAccount(account)
        val total = request.attachments.size
        for (index in pending) {
            // stop if the request was removed meanwhile
            if (accountManager.database.outboxDao().find(request.id) == null) {
                return UploadResult.Stopped(SendResult.Dropped)
            }
            // Progress uses a 1-based index over all attachments, including ones already uploaded.
            block(UploadProgress.Uploading(index + 1, total, 0))
            val attachment: Attachment = try {
                drafts.uploadMedia(client, current.attachments[index], current.uploadOptions) { progress ->
                    block(UploadProgress.Uploading(index + 1, total, progress))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // handleError decides whether an upload error becomes Retry or Failed.
                return UploadResult.Stopped(handleError(current, e))
            }
            val attachmentId = attachment.id
            // Each new id is saved right away, so a retry resumes at the next pending attachment;
            // a null result stops with Dropped.
            current = withContext(accountManager.dispatcher) {
                accountManager.setUploadedId(current, index, attachmentId)
            } ?: return UploadResult.Stopped(SendResult.Dropped)
        }
        block(UploadProgress.Complete)
        return UploadResult.Done(current)
    }

    /** Network and retryable HTTP errors leave the request pending; others fail it. */
    suspend fun handleError(stored: StoredRequest, error: Exception): SendResult {
        // An InvalidResponseException is never retried, whatever its type.
        if (error !is InvalidResponseException) {
            if (error is IOException ||
                (error is HttpError && RetryableHttpStatus.fromCode(error.code()) != null)
            ) {
                // HTTP errors retry only when RetryableHttpStatus knows the code, the same rule
                // submitLocked applies to responses.
                accountManager.database.outboxDao().setState(stored.id, "pending")
                return SendResult.Retry(error)
            }
        }
        markFailed(stored)
        return SendResult.Failed
    }
}
