@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.entity.Attachment
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two unrelated bodies share these fields. Variant 0 saves an account and adds it to a list.
 * Variant 1 prepares and uploads media. `state` is the resume label, and the other fields hold
 * values that must survive a suspension.
 */
class AttachmentUploader : SuspendLambda, Function2<Any?, Any?, Any?> {

    var state: Byte = 0
    var uploadResult: Any? = null
    val variant: Byte
    var receiver: Any? = null
    val source: Any?
    val argument: Any?
    var target: Any? = null
    var startTime: Long = 0
    var extra: Any? = null

    /**
     * `receiver` stays null here. create fills it with the first invoke argument, which is later
     * read as a nullable UploadScope.
     */
    constructor(
        uploader: MediaUploader,
        media: MediaItem,
        startTime: Long,
        options: MediaOptions,
        api: ApiService,
        completion: Continuation<*>
    ) : super(2, completion) {
        variant = 1
        target = uploader
        source = media
        this.startTime = startTime
        extra = options
        argument = api
    }

    constructor(
        viewModel: RelationshipViewModel2,
        account: Account3,
        listId: String,
        completion: Continuation<*>
    ) : super(2, completion) {
        variant = 0
        receiver = viewModel
        source = account
        argument = listId
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<*>, p1) as AttachmentUploader).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return if (variant.toInt() == 0) {
            AttachmentUploader(
                receiver as RelationshipViewModel2,
                source as Account3,
                argument as String,
                completion
            )
        } else {
            val copy = AttachmentUploader(
                target as MediaUploader,
                source as MediaItem,
                startTime,
                extra as MediaOptions,
                argument as ApiService,
                completion
            )
            copy.receiver = value
            copy
        }
    }

    override fun invokeSuspend(p: Any?): Any? {
        if (variant.toInt() == 0) {
            var account = source as Account3
            // 0 is the first run, 1 is resumed after withContext, and 2 is resumed after
            // addToList. Any other label fails.
            val label = state.toInt()
            var time = 0L
            lateinit var viewModel: RelationshipViewModel2
            lateinit var listId: String
            when (label) {
                0 -> {
                    CoroutineSupport.throwOnFailure(p)
                    viewModel = receiver as RelationshipViewModel2
                    listId = argument as String
                }

                // Restores what was saved before the first suspension: viewModel from
                // uploadResult, account from target, listId from extra, and time from startTime.
                1 -> {
                    time = startTime
                    listId = extra as String
                    account = target as Account3
                    viewModel = uploadResult as RelationshipViewModel2
                }

                2 -> {}

                else -> {
                    Errors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val outcome: Any? = try {
                if (label == 0) {
                    // The time is taken once, before the save, and the same value is passed to
                    // addToList.
                    time = viewModel.services.clock.now()
                    val context = AccountContext(viewModel.account.id)
                    val task = SaveTask(viewModel, listId, account, null, 4)
                    uploadResult = viewModel
                    target = account
                    extra = listId
                    startTime = time
                    state = 1
                    if (CoroutineBuilders.withContext(context, task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    CoroutineSupport.throwOnFailure(p)
                }
                if (label != 2) {
                    viewModel.putRelationship(account.id, account)
                    val membership = viewModel.listMembership
                    val ownerId = viewModel.account.id
                    val accountId = account.id
                    // Nothing is restored after label 2, so the saved references are dropped
                    // before suspending.
                    uploadResult = null
                    target = null
                    extra = null
                    startTime = time
                    state = 2
                    if (membership.addToList(ownerId, listId, accountId, account, time, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultFailure(e)
            }
            // An exception from either step other than cancellation ends the block normally with
            // Unit.
            if (ResultBox.exceptionOrNull(outcome) != null) {
                // only the logger is touched; the failure itself is dropped
                Logging.tree.javaClass
            }
            return Unit
        }

        val uploader = target as MediaUploader
        val scope = receiver as UploadScope?
        val label = state.toInt()
        val prepared: PreparedMedia
        when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(p)
                // Preparation failures are wrapped. They occur before the cleanup try below, so no
                // temporary file is deleted for them.
                prepared = try {
                    uploader.prepare(source as MediaItem, startTime, extra as MediaOptions)
                } catch (e: Exception) {
                    throw MediaPreparationException(e)
                }
            }

            // The prepared media stays in uploadResult at both labels so the temporary file can
            // still be deleted after the resumption.
            1, 2 -> prepared = uploadResult as PreparedMedia

            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // the prepared temporary file is removed once the upload finishes or fails
        try {
            // On resumption, `p` holds the upload result at label 1 or the emit result at label 2.
            var uploaded: Any? = p
            if (label == 0) {
                val item = prepared.media as MediaItem
                val api = argument as ApiService
                val meta = prepared.meta as MediaMeta?
                val description = meta?.description
                val callback = ProgressCallback(scope, 1)
                receiver = scope
                uploadResult = prepared
                state = 1
                uploaded = uploader.upload(item, api, description, callback, this)
                // Returning COROUTINE_SUSPENDED skips both deletions, so the file stays until the
                // resumed run ends.
                if (uploaded === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                CoroutineSupport.throwOnFailure(p)
            }
            if (label != 2) {
                val attachment = uploaded as Attachment?
                val event = AttachmentEvent(attachment)
                receiver = null
                uploadResult = prepared
                state = 2
                // A null scope throws NullPointerException here, and that still reaches the
                // deletion below.
                if (scope!!.events.emit(this, event) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Throwable) {
            (prepared.tempFile as File?)?.delete()
            // Any throwable, including cancellation, deletes the file first and then propagates.
            throw e
        }
        (prepared.tempFile as File?)?.delete()
        return Unit
    }
}
