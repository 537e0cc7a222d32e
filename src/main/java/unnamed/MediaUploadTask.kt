/*
 * Runs as a hand-built suspend lambda that resumes by state: 0 prepares and starts the upload, 1
 * resumes with the upload's result, and 2 resumes after the result event has been emitted. The
 * prepared media is held in uploadResult and the scope in receiver across each suspension. The
 * temporary file is deleted once the body ends or throws.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import com.fenbevex.tusky.entity.Attachment
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * AttachmentUploader's variant 1, moved out of it (the two bodies only shared its fields): prepares
 * a media item and uploads it, then hands the attachment on to the upload's scope.
 */
class MediaUploadTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Any value other than 0, 1 or 2 makes invokeSuspend fail with Errors.fail.
     */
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
     * receiver stays null until create sets it.
     */
    constructor(
        uploader: MediaUploader,
        media: MediaItem,
        startTime: Long,
        options: MediaOptions,
        api: ApiService,
        completion: Continuation<*>
    ) : super(2, completion as Continuation<Any?>) {
        variant = 1
        target = uploader
        source = media
        this.startTime = startTime
        extra = options
        argument = api
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call gets a fresh copy whose receiver is p1, started at state 0.
        return (create(p1, p2 as Continuation<*>) as MediaUploadTask).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val copy = MediaUploadTask(
                target as MediaUploader,
                source as MediaItem,
                startTime,
                extra as MediaOptions,
                argument as ApiService,
                completion
            )
            copy.receiver = value
            return copy
    }

    override fun invokeSuspend(p: Any?): Any? {
        val uploader = target as MediaUploader
        val scope = receiver as UploadScope?
        val label = state.toInt()
        val prepared: PreparedMedia
        when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(p)
                prepared = try {
                    uploader.prepare(source as MediaItem, startTime, extra as MediaOptions)
                } catch (e: Exception) {
                    // This throw happens before the try block, so no temporary file is deleted for
                    // a failed preparation.
                    throw MediaPreparationException(e)
                }
            }

            // On resume, the prepared media comes back from the field saved before suspending.
            1, 2 -> prepared = uploadResult as PreparedMedia

            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // the prepared temporary file is removed once the upload finishes or fails
        try {
            // At state 1, p is the attachment that the suspended upload resumed with.
            var uploaded: Any? = p
            if (label == 0) {
                val item = prepared.media as MediaItem
                val api = argument as ApiService
                val meta = prepared.meta as MediaMeta?
                val description = meta?.description
                val callback = ProgressCallback(scope, 1)
                receiver = scope
                uploadResult = prepared
                // The state and fields are set before the call so that a later resume reaches the
                // event step.
                state = 1
                uploaded = uploader.upload(item, api, description, callback, this)
                if (uploaded === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                CoroutineSupport.throwOnFailure(p)
            }
            // State 2 means the event was already sent, so only the cleanup remains.
            if (label != 2) {
                val attachment = uploaded as Attachment?
                val event = AttachmentEvent(attachment)
                receiver = null
                uploadResult = prepared
                // The state is set before emitting so that a resume after suspension skips
                // straight to the deletion.
                state = 2
                // A task created with a null scope throws NullPointerException here.
                if (scope!!.events.emit(this, event) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Throwable) {
            (prepared.tempFile as File?)?.delete()
            throw e
        }
        (prepared.tempFile as File?)?.delete()
        return Unit
    }
}
