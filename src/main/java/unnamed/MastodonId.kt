package unnamed

/** IDs as Mastodon-style callers give them, turned into IDs a Misskey server takes. */
object MastodonId {
    /**
     * The ID itself when it holds only ASCII letters and digits. Otherwise every character is
     * mapped: ASCII letters and digits are kept, '`' and '@' become "9", ':' becomes "A", and
     * anything else becomes "zz" (the mapping of the app's sanitizeIdentifier).
     */
    @JvmStatic
    fun toMisskeyId(id: String): String {
        if (id.all { it.code < 128 && it.isLetterOrDigit() }) return id
        val sb = StringBuilder()
        for (ch in id) {
            sb.append(
                when {
                    ch.code < 128 && ch.isLetterOrDigit() -> ch.toString()
                    ch == '`' || ch == '@' -> "9"
                    ch == ':' -> "A"
                    else -> "zz"
                },
            )
        }
        return sb.toString()
    }
}

/** The Misskey id of a Mastodon id, as the repositories write it. */
fun String.sanitizeIdentifier(): String = MastodonId.toMisskeyId(this)
