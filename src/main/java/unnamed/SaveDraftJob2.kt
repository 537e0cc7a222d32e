/*
 * Saves the compose screen's draft as a suspend job. It locks the view model's draftMutex and
 * skips the save when savingDisabled is set. Otherwise it collects the queued media and the
 * model's current settings and passes them, with the captured fields, to
 * CommentsUseCase2.saveDraft. The returned number becomes the model's draftId, which the next run
 * reads back and passes to saveDraft. u is a state machine over label: state 0 starts and locks,
 * state 1 resumes after the lock and state 2 resumes after saveDraft.
 */
package unnamed

import android.widget.Toast
import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex
import social.ree.chudsky.R

/**
 * requestId must hold only QueuedMedia items, because every element is cast to QueuedMedia when
 * the attachment lists are built.
 */
class SaveDraftJob2(
    @JvmField val vm: ComposeViewModel,
    @JvmField val requestId: List<*>,
    @JvmField val accountId: Long,
    @JvmField val spoiler_holder: String?,
    @JvmField val channel: String?,
    @JvmField val sensitive: Boolean,
    @JvmField val channel2: Status.Visibility?,
    @JvmField val pollInfo: DraftPoll?,
    @JvmField val content: String?,
    @JvmField val text: String?,
    @JvmField val extraText: String?,
    @JvmField val maxLength: Int?,
    @JvmField val visibility: String?,
    @JvmField val token: String?,
    @JvmField val verificationKey: List<*>?,
    continuation: uh1?
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    /**
     * The saved fields carry the inputs across suspension points. State 0 copies them in; just
     * before saveDraft they are read into locals and set to null. savedTarget holds the media list
     * first and the view model afterwards.
     */
    @JvmField var savedToken: String? = null
    @JvmField var savedVerificationKey: List<*>? = null
    @JvmField var savedAccountId: Long = 0L
    @JvmField var savedSensitive: Boolean = false
    /**
     * Resume point of u: 0 before the first run, 1 while waiting for the lock, 2 while waiting for
     * saveDraft.
     */
    @JvmField var label: Byte = 0
    lateinit var savedLock: Mutex
    lateinit var savedVm: ComposeViewModel
    @JvmField var savedTarget: Any? = null
    @JvmField var savedSpoiler: String? = null
    @JvmField var savedChannel: String? = null
    @JvmField var savedChannel2: Status.Visibility? = null
    @JvmField var savedPoll: DraftPoll? = null
    @JvmField var savedContent: String? = null
    @JvmField var savedText: String? = null
    @JvmField var savedExtra: String? = null
    @JvmField var savedMaxLength: Int? = null
    @JvmField var savedVisibility: String? = null

    override fun n(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as tk1
        // Runs on a fresh copy made by q, so the captured arguments never meet a label that has
        // already advanced.
        return (q(completion as uh1, coroutineScope) as SaveDraftJob2).u(KotlinUnit.a)
    }

    /**
     * value is ignored; every copy starts with label 0 and with its saved fields unset.
     */
    override fun q(completion: uh1?, value: Any?): uh1 {
        return SaveDraftJob2(
            vm, requestId, accountId, spoiler_holder, channel, sensitive, channel2, pollInfo, content, text,
            extraText, maxLength, visibility, token, verificationKey, completion
        )
    }

    override fun u(result: Any?): Any? {
        val state = label.toInt()
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        val mutex: Mutex
        val model: ComposeViewModel
        // Starts as the constructor list. State 1 replaces it with the stored copy, and state 2
        // never reads it.
        var media: List<*> = requestId
        lateinit var target: ComposeViewModel
        when (state) {
            0 -> {
                CoroutineFunctions.x(result)
                model = vm
                val draftMutex = model.draftMutex
                savedLock = draftMutex
                savedVm = model
                savedTarget = requestId
                savedSpoiler = spoiler_holder
                savedChannel = channel
                savedChannel2 = channel2
                savedPoll = pollInfo
                savedContent = content
                savedText = text
                savedExtra = extraText
                savedMaxLength = maxLength
                savedVisibility = visibility
                savedToken = token
                savedVerificationKey = verificationKey
                savedAccountId = accountId
                savedSensitive = sensitive
                // label is set before the lock call so that a suspended lock resumes into state 1.
                // If the lock is acquired at once, the code falls through with mutex set below.
                label = 1
                if (suspend { draftMutex.lock(null) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                    return suspended
                }
                mutex = draftMutex
            }
            1 -> {
                media = savedTarget as List<*>
                model = savedVm
                mutex = savedLock
                CoroutineFunctions.x(result)
            }
            2 -> {
                target = savedTarget as ComposeViewModel
                model = savedVm
                mutex = savedLock
            }
            else -> {
                // A label outside 0 to 2 is reported through Logger2.fail, and u returns null.
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // The draft lock is held from here on; every way out releases it once.
        try {
            // When resuming in state 2 the save has already started, so savingDisabled is not
            // checked again.
            if (state == 2 || !model.savingDisabled) {
                try {
                    val saveResult: Any?
                    if (state == 2) {
                        CoroutineFunctions.x(result)
                        saveResult = result
                    } else {
                        val helper = model.draftHelper
                        val draftId = model.draftId
                        val inReplyToId = model.inReplyToId
                        // The five lists are built from the same media in the same order, so
                        // position i in each one describes the same attachment; with two queued
                        // items, every list has two entries.
                        val mediaUris = ArrayList<Any?>(IterableHelpers.H(media, 10))
                        for (item in media) {
                            mediaUris.add((item as QueuedMedia).uri.toString())
                        }
                        val mediaDescriptions = ArrayList<Any?>(IterableHelpers.H(media, 10))
                        for (item in media) {
                            mediaDescriptions.add((item as QueuedMedia).description)
                        }
                        val mediaFocus = ArrayList<Any?>(IterableHelpers.H(media, 10))
                        for (item in media) {
                            mediaFocus.add((item as QueuedMedia).focus)
                        }
                        val mediaConverted = ArrayList<Any?>(IterableHelpers.H(media, 10))
                        for (item in media) {
                            mediaConverted.add(DraftAttachmentTypes.typeOf(item as QueuedMedia))
                        }
                        val mediaIds = ArrayList<Any?>(IterableHelpers.H(media, 10))
                        for (item in media) {
                            mediaIds.add((item as QueuedMedia).id)
                        }
                        val scheduledAt = model.scheduledAt.value
                        val language = model.language.value
                        val statusId = model.editedStatusId
                        val quoteId = model.quotedStatusId
                        val contentType = model.contentType.value
                        val spoiler = savedSpoiler
                        val channelValue = savedChannel
                        val visibilityValue = savedChannel2
                        val poll = savedPoll
                        val contentValue = savedContent
                        val textValue = savedText
                        val extraValue = savedExtra
                        val maxLengthValue = savedMaxLength
                        val visibilityText = savedVisibility
                        val tokenValue = savedToken
                        val keys = savedVerificationKey
                        val account = savedAccountId
                        val sensitiveValue = savedSensitive
                        // savedTarget is pointed at the model so that state 2 can write the id
                        // there. The input fields are cleared because saveDraft has already
                        // received their values as arguments.
                        savedLock = mutex
                        savedVm = model
                        savedTarget = model
                        savedSpoiler = null
                        savedChannel = null
                        savedChannel2 = null
                        savedPoll = null
                        savedContent = null
                        savedText = null
                        savedExtra = null
                        savedMaxLength = null
                        savedVisibility = null
                        savedToken = null
                        savedVerificationKey = null
                        label = 2
                        saveResult = CommentsUseCase2.saveDraft(
                            helper, draftId, account, inReplyToId, spoiler, channelValue, sensitiveValue,
                            visibilityValue, mediaUris, mediaDescriptions, poll, contentValue, scheduledAt,
                            textValue, language, statusId, quoteId, null, null, extraValue, contentType,
                            maxLengthValue, mediaFocus, mediaConverted, visibilityText, tokenValue, keys,
                            mediaIds, this, 393216
                        )
                        // A suspended save returns with the lock still held; the result arrives
                        // later through state 2.
                        if (saveResult === suspended) {
                            return suspended
                        }
                        target = model
                    }
                    // The result of saveDraft must be a Number. Anything else throws
                    // ClassCastException here, which the toast branch below reports.
                    target.draftId = (saveResult as Number).toInt()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure leaves draftId unchanged and shows error_save_draft, using
                    // the helper's context localized by LocaleUtils. The job then still ends
                    // normally with Unit.
                    val context = model.draftHelper.context
                    Toast.makeText(
                        context,
                        LocaleUtils.localizedContext(context).getString(R.string.error_save_draft),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
        return KotlinUnit.a
    }
}
