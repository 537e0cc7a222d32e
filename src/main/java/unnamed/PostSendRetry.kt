package unnamed

import com.fenbevex.tusky.service.SendTootService

/*
 * What SendTootService's retrying send (TootRetryCoroutine's kind 1) names: the post it sends, the
 * state each post is in, and the callbacks it hands on.
 */

/** The sender of outbox requests that the retrying send submits to. */
typealias PostSender = PostRepository

/** An outbox request the service sends, and how many tries it has had. */
class QueuedToot(val request: OutboxRequest, private val count: Int) {
    /** The request's id, under which PostSender.submit finds its outbox row. */
    fun getSource(): String = request.id

    fun getCount(): Int = count

    /** The same request, counting one more try. */
    fun nextTry(): QueuedToot = QueuedToot(request, count + 1)
}

/** What a post the service sends is doing. */
sealed interface PostSendState

/** Being sent; its media upload's [progress], once one is reported. */
class SendingState(val progress: UploadProgress?) : PostSendState

/** A try failed; the next one waits for its delay. */
object RetryWaitState : PostSendState

/** A post's entry in SendTootService.postStates. */
class PostEntry(val state: PostSendState)

/** Kind 1: a send's upload progress, which marks the post [id] as being sent. */
class SendFailureCallback(val service: SendTootService, val id: Int, val kind: Byte) : (UploadProgress) -> Unit {
    override fun invoke(progress: UploadProgress) {
        service.setPostState(id, SendingState(progress))
    }
}

/** Kind 5: a retry's delay ended; the post [id] is sent again. */
class ServiceTask(val service: SendTootService, val id: Int, val kind: Byte) : Runnable {
    override fun run() {
        service.retryPost(id)
    }
}
