@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.entity.Attachment
import java.security.SecureRandom
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** An item of the set whose tasks ReplySendCoroutine's variant 0 runs side by side. */
typealias RequestItem = Any

/** What variant 0 runs for each item: the item's result, which goes into the map under the item. */
fun interface TaskSource {
    suspend fun run(item: RequestItem?): Any?
}

/** The async body of one item's task: [source] run on [request]. */
class ItemTaskLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    private val request: RequestItem?,
    private val source: TaskSource,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    private var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ItemTaskLambda(2, completion as Continuation<Any?>, request, source) as Continuation<Unit>

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as ItemTaskLambda).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        if (started) {
            return result
        }
        started = true
        return (suspend { source.run(request) }).startCoroutineUninterceptedOrReturn(this)
    }
}

/** Random letters and digits, as a send's one-off key. */
object RandomStrings {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    @JvmStatic
    fun ofLength(length: Int): String = buildString(length) {
        repeat(length) { append(ALPHABET[random.nextInt(ALPHABET.length)]) }
    }
}

/**
 * A chat message to send as the quick reply builds it: [content] with [attachment] (none), as the
 * stored account [accountId], to [chatId]. SendTootService gives each send its outbox row, whose id
 * is the key that keeps a resend from posting twice and which counts its tries, so [key] and
 * [retries] are not carried.
 */
@Suppress("UNUSED_PARAMETER")
fun OutgoingStatus(content: String, attachment: Attachment?, accountId: Long, chatId: String, key: String, retries: Int): ChatMessageDraft =
    ChatMessageDraft(chatId, content, attachment, accountId)
