package unnamed

import com.fenbevex.tusky.entity.Status
import okhttp3.RequestBody
import okio.Buffer

// The names AccountRepository gives members of the stored account, the Misskey user and OkHttp's
// request body.

/** The stored account's default post visibility, sensitivity and language. */
val Account.defaultVisibility: Status.Visibility get() = defaultPostPrivacy
val Account.defaultSensitive: Boolean get() = defaultMediaSensitivity
val Account.defaultLanguage: String? get() = defaultPostLanguage

/** The user's id, which the client keeps as the signed-in user's. */
val MkUser.cacheId: String get() = id

/** "username@host", or the bare username for a user of the client's own server. */
val MkUser.fullUsername: String get() = host?.let { "$username@$it" } ?: username

/** The user as an account, by the mapper of [domain]. */
fun MkUser.toAccount(domain: String): Account3 = EntityMapper(domain).toAccount(this)

/** The user as a credential account, its source holding the given post defaults. */
fun MkUser.toAccount(domain: String, visibility: Status.Visibility, sensitive: Boolean, language: String?): Account3 =
    EntityMapper(domain).load(this, visibility, sensitive, language)

/** The body's content as UTF-8 text. */
fun RequestBody.bufferToString(): String = Buffer().also { writeTo(it) }.readUtf8()
