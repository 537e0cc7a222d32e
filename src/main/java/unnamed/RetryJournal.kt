/*
 * Saves and restores a JSON retry journal for one queued request, kept under a key in the
 * repository. writeJournal records a PendingPost's start and last-attempt times, its delivery flag
 * and any created result, plus a SHA-256 fingerprint of the request's canonical JSON, and then
 * updates the stored row. readJournal finds the row, checks each field and rebuilds the
 * PendingPost. Because of the fingerprint, a journal only loads for the same request. A missing
 * row is logged and gives null, while most bad content ends as IOException.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.reflect.TypeToken
import java.io.IOException

class RetryJournal<Post>(
    private val context: RetryJournalContext,
    private val key: String,
    private val type: Class<*>,
    private val delay: Long
) {
    /**
     * Returns null when the row is gone or holds no journal, and the Created the caller asks for
     * must match the class in type.
     */
    suspend fun <Created> readJournal(request: Post): PendingPost<Created>? {
        val gson = context.gson as Gson
        val entry = (context.repository as TranslationRepository).find(key) ?: run {
            Logger2.error("The queued request was removed")
            return null
        }
        val json = entry.json ?: return null
        try {
            val journal = JsonParser.parseString(json).asJsonObject
            // A missing or non-numeric version becomes 0 through readLong, so it is rejected here
            // too.
            if (readLong(journal, "version") != 1L) throw IOException("Unsupported retry journal version")
            // A missing startedAt is logged and read as 0, which passes the check below.
            val startedAt = readLong(journal, "startedAt")
            if (startedAt < 0) throw IOException("Invalid retry journal start time")
            val lastAttemptAt = journal.takeIf { it.has("lastAttemptAt") }?.let { readLong(it, "lastAttemptAt") }
            if (lastAttemptAt != null && lastAttemptAt < 0) {
                throw IOException("Invalid retry journal attempt time")
            }
            // Unlike the numeric fields, a missing or non-boolean flag is fatal.
            val mayReached = (journal.get("mayHaveReached") as? JsonPrimitive)
                ?.takeIf { it.isBoolean }
                ?.asBoolean
                ?: throw IOException("Invalid retry journal delivery state")
            // A journal with no fingerprint skips the request comparison.
            val fingerprint = journal.get("fingerprint")?.let {
                if (it !is JsonPrimitive || !it.isString) throw IOException("Invalid retry journal fingerprint")
                it.asString
            }
            // The stored fingerprint must match a hash of the request's canonical JSON.
            if (fingerprint != null &&
                fingerprint != Bytes.fromUtf8(RetryJournalContext.canonicalize(gson.toJsonTree(request)).toString())
                    .digest("SHA-256")
                    .encoded()
            ) {
                throw IOException("The queued request changed since its earlier attempt")
            }
            // An absent field and an explicit JSON null both give a null created value.
            val created = journal.get("created")
                ?.takeUnless { it is JsonNull }
                ?.let { gson.fromJson(it, TypeToken.get(type)) }
            @Suppress("UNCHECKED_CAST")
            return PendingPost(startedAt, mayReached, created as Created?, lastAttemptAt)
        } catch (error: RuntimeException) {
            // Parsing and Gson errors are runtime exceptions, and wrapping them means callers only
            // have to handle IOException.
            throw IOException("Unreadable retry journal", error)
        }
    }

    suspend fun writeJournal(
        request: Post,
        state: PendingPost<*>
    ) {
        val gson = context.gson as Gson
        val journal = JsonObject().apply {
            // Version 1 is the only one readJournal accepts.
            addProperty("version", 1)
            addProperty(
                "fingerprint",
                Bytes.fromUtf8(RetryJournalContext.canonicalize(gson.toJsonTree(request)).toString())
                    .digest("SHA-256")
                    .encoded()
            )
            addProperty("startedAt", state.startedAt)
            addProperty("mayHaveReached", state.mayHaveReached)
            // Optional fields are left out instead of being written as null.
            state.lastAttemptAt?.let { addProperty("lastAttemptAt", it) }
            // created is serialized with the declared type, the same one readJournal uses to
            // decode it.
            state.created?.let { remote ->
                add("created", JsonTreeWriter().apply { gson.toJson(remote, type, this) }.get())
            }
        }
        val repository = context.repository as TranslationRepository
        val updated = runOnDatabase(
            repository.database,
            false,
            true,
            SendRequestAction(journal.toString(), key, delay)
        )
        // Any result other than 1 is treated as the row having been removed, and it is only
        // logged.
        if (updated != 1) Logger2.error("The queued request was removed")
    }

    companion object {
        /**
         * Takes only JSON numbers whose text parses as a Long, so 1.0 or 1e3 fall back to a logged
         * 0.
         */
        private fun readLong(
            journal: JsonObject,
            name: String
        ): Long {
            val primitive = journal.get(name) as? JsonPrimitive
            return primitive?.takeIf { it.isNumber }
                ?.asString
                ?.toLongOrNull()
                ?: run {
                    Logger2.error("Invalid retry journal $name")
                    0L
                }
        }
    }
}
