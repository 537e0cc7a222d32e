/*
 * Sends a Pleroma-style EmojiReact activity for a post through the account's federated emoji
 * outbox, then returns the post fetched again. reactWithEmoji gets the reaction name from
 * pleromaEmojiReactionName and resolves the outbox capability through the ActivityPubClient. It
 * loads the target with fetchStatus, which turns a URL into a status on this server through
 * search. The Mutex lets only one reaction run at a time on a given sender. If the post already
 * carries the caller's reaction with that name, nothing is sent and the fetched status is
 * returned.
 */
package unnamed

import kotlin.text.Regex
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.coroutines.coroutineContext
import kotlin.run

class EmojiReactSender(
    retrofitConfig: RetrofitConfig,
    featureFlags: ServerInfoRepository,
    requestFactory: InstanceInfoRepository,
    connectionPool: ConnectionUsagePool,
) {
    /**
     * Holds the connection pool; it differs from reactWithEmoji's account parameter, which is why
     * the touch below goes through this.account.
     */
    private val account = connectionPool
    /**
     * Supplies the millisecond time passed to the pool touch.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    val client = ActivityPubClient(
        retrofitConfig,
        featureFlags,
        requestFactory,
        Defaults2.DEFAULT,
    )
    /**
     * Serializes calls on this sender, so the existing-reaction check and the post that follows it
     * never interleave with another call.
     */
    private val lock = Mutex()

    suspend fun reactWithEmoji(
        account: Account,
        context: AppContext,
        statusUrl: String,
        shortcode: String,
        url: String,
    ): Status {
        return lock.withLock {
            val outboxAccount = Account.copyOf(account)
            val emojiName = shortcode.substringBefore('@')
            val reactionName = pleromaEmojiReactionName(shortcode, url)
                ?: throw IllegalArgumentException(
                    "This emoji's shortcode or image URL is not supported by Pleroma",
                )
            // This throws if url is not an http or https address, which can still happen after the
            // name check when the server came from the shortcode.
            val emojiUrl = url.toHttpUrlOrNull()!!

            // A null result means the account lacks the capability, and the call ends here.
            val outboxInfo = client.resolveAccount(
                account = outboxAccount,
                capability = Capability.FEDERATED_EMOJI_OUTBOX,
                force = true,
            ) ?: throw IllegalStateException(
                "Federated emoji reactions are unavailable for this account",
            )

            val status = context.fetchStatus(statusUrl).actionableStatus
            val reactions = status.reactions.orEmpty()
            // The match uses the full name with its server, so the same shortcode from another
            // server counts as a different reaction.
            val existingReaction = reactions.firstOrNull { reaction ->
                reaction.isMe() && reaction.getName() == reactionName
            }
            if (existingReaction != null) {
                return@withLock status
            }

            // If the coroutine context carries a PoolKeyElement, its pool entry is marked used
            // now; otherwise nothing is touched.
            coroutineContext[PoolKeyElement.Key]?.let { element ->
                this.account.touch(element.poolKey, clock())
            }

            val objectUrl = status.activityUrl
                ?: throw IllegalArgumentException("The post has no ActivityPub object URL")
            // Object URLs carrying user credentials are rejected
            require(objectUrl.toHttpUrlOrNull()?.run { username.isEmpty() && password.isEmpty() } == true) {
                "The post has no ActivityPub object URL"
            }

            val recipientsTo = JsonArray()
            val recipientsCc = JsonArray()
            // Only public and unlisted posts get addressing; for other visibilities both to and cc
            // stay empty.
            if (status.visibility == Status.Visibility.PUBLIC ||
                status.visibility == Status.Visibility.UNLISTED
            ) {
                recipientsTo.add(outboxInfo.actor.toString())
                recipientsCc.add("https://www.w3.org/ns/activitystreams#Public")
            }

            val activity = JsonObject().apply {
                addProperty("type", "EmojiReact")
                addProperty("object", objectUrl)
                addProperty("content", ":$emojiName:")
                add("to", recipientsTo)
                add("cc", recipientsCc)
                add(
                    "tag",
                    JsonArray().apply {
                        add(
                            JsonObject().apply {
                                addProperty("type", "Emoji")
                                addProperty("name", ":$emojiName:")
                                addProperty("id", emojiUrl.toString())
                                add(
                                    "icon",
                                    JsonObject().apply {
                                        addProperty("type", "Image")
                                        addProperty("url", emojiUrl.toString())
                                    },
                                )
                            },
                        )
                    },
                )
            }

            // Checks for cancellation right before posting, so a cancelled caller sends nothing.
            coroutineContext.ensureActive()
            client.postAction(
                account = outboxAccount,
                resolved = outboxInfo,
                capability = Capability.FEDERATED_EMOJI_OUTBOX,
                body = activity,
                readBody = false,
            )
            // Refetches by the actionable status's id so the result reflects the new reaction.
            context.fetchStatus(status.id)
        }
    }

    companion object {
        /**
         * The whole name must match and be non-empty, so "blob cat" or "" fails.
         */
        val SHORTCODE_PATTERN = Regex("[A-Za-z0-9_-]+")
    }
}

/**
 * The name Pleroma gives a reaction with a custom emoji of another server: the shortcode and the
 * emoji's server, as in "blobcat@example.com". The server is the part of [shortcode] after '@',
 * else the host of [url]; null when the shortcode is not a plain one or no server is known.
 */
fun pleromaEmojiReactionName(shortcode: String, url: String): String? {
    val name = shortcode.substringBefore('@')
    if (!EmojiReactSender.SHORTCODE_PATTERN.matches(name)) return null
    val server = if ('@' in shortcode) shortcode.substringAfter('@') else url.toHttpUrlOrNull()?.host
    // "blobcat@" gives an empty server, and so returns null.
    return if (server.isNullOrEmpty()) null else "$name@$server"
}

/**
 * The status at [idOrUrl]: an http or https address is looked up through search with resolve, so
 * a post of another server is fetched to this one; anything else is a status id.
 */
internal suspend fun ApiService.fetchStatus(idOrUrl: String): Status {
    // Anything that does not parse as an http or https URL is treated as a status id.
    if (idOrUrl.toHttpUrlOrNull() == null) return getStatus(idOrUrl)
    // Only the first search hit is used; no hit throws.
    return search(idOrUrl, type = "statuses", resolve = true, limit = 1).statuses.firstOrNull()
        ?: throw IllegalArgumentException("No post found at $idOrUrl")
}
