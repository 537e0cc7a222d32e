package unnamed

import androidx.core.text.HtmlCompat
import androidx.room.util.performSuspending
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale

/**
 * The translations TranslationManager keeps in the account's cache (the StoredTranslation table; the
 * first commit's SnapshotRepository, left out for its snapshot half, reads and writes them so): by
 * account, status, target language and provider, for the status as last edited. Without an account
 * nothing is kept; a row that cannot be read, or a failed write, counts as none.
 */
class TranslationStore(private val cache: CacheRepository) {
    suspend fun getTranslation(accountId: Long?, statusId: String, locale: Locale, provider: String, editedAt: Long?): StatusTranslation? {
        if (accountId == null) return null
        val json = performSuspending(cache.database, true, false) { connection ->
            connection.prepare("SELECT json FROM StoredTranslation WHERE owner = ? AND statusId = ? AND language = ? AND service = ? AND editedAt IS ?").use {
                it.bindLong(1, accountId)
                it.bindText(2, statusId)
                it.bindText(3, locale.toLanguageTag())
                it.bindText(4, provider)
                if (editedAt == null) it.bindNull(5) else it.bindLong(5, editedAt)
                if (it.step()) it.getText(0) else null
            }
        } ?: return null
        return try {
            val obj = JsonParser.parseString(json).asJsonObject
            fun text(name: String) = obj.get(name)?.takeUnless { it.isJsonNull }?.asString
            fun spanned(name: String) = text(name)?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            StatusTranslation(spanned("content") ?: return null, text("spoilerText"),
                obj.get("pollOptions")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString },
                obj.getAsJsonObject("mediaDescriptions")?.entrySet()?.associate { it.key to it.value.asString }.orEmpty(),
                text("sourceLanguage"), text("provider"), spanned("quote"))
        } catch (e: RuntimeException) {
            null
        }
    }

    suspend fun saveTranslation(accountId: Long?, statusId: String, locale: Locale, provider: String, editedAt: Long?, translation: StatusTranslation) {
        if (accountId == null) return
        val obj = JsonObject()
        obj.addProperty("content", HtmlCompat.toHtml(translation.content, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE))
        obj.addProperty("spoilerText", translation.spoilerText)
        translation.pollOptions?.let { options -> obj.add("pollOptions", JsonArray().apply { options.forEach { add(it.toString()) } }) }
        obj.add("mediaDescriptions", JsonObject().apply { translation.mediaDescriptions.forEach { (k, v) -> addProperty(k.toString(), v.toString()) } })
        obj.addProperty("sourceLanguage", translation.sourceLanguage)
        obj.addProperty("provider", translation.provider)
        translation.quote?.let { obj.addProperty("quote", HtmlCompat.toHtml(it, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)) }
        try {
            performSuspending(cache.database, false, true) { connection ->
                connection.prepare("INSERT OR REPLACE INTO StoredTranslation (owner, statusId, language, service, editedAt, json, fetchedAt) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
                    it.bindLong(1, accountId)
                    it.bindText(2, statusId)
                    it.bindText(3, locale.toLanguageTag())
                    it.bindText(4, provider)
                    if (editedAt == null) it.bindNull(5) else it.bindLong(5, editedAt)
                    it.bindText(6, obj.toString())
                    it.bindLong(7, System.currentTimeMillis())
                    it.step()
                }
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Keeping it is best effort, as the first commit's store does.
        }
    }
}
