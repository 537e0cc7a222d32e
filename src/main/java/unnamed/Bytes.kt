package unnamed

import java.security.MessageDigest
import okio.ByteString.Companion.toByteString

/** Bytes to hash and write out as text (RetryJournal's fingerprint of a request). */
class Bytes(private val data: ByteArray) {
    fun digest(algorithm: String): Bytes = Bytes(MessageDigest.getInstance(algorithm).digest(data))

    /** Base64. */
    fun encoded(): String = data.toByteString().base64()

    companion object {
        @JvmStatic
        fun fromUtf8(text: String): Bytes = Bytes(text.toByteArray(Charsets.UTF_8))
    }
}
