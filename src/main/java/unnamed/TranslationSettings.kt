package unnamed

import android.content.SharedPreferences
import com.fenbevex.tusky.entity.Quote
import java.util.Locale
import kotlin.enums.EnumEntries

/**
 * Who translates a post (the translation settings' "translationService" row, whose entries come in
 * this order: the account's server, DeepL, a LibreTranslate server, the on-device translator, off).
 * The row's default key is "server"; the other keys are this file's choice. TranslationManager
 * names it TranslationProvider.
 */
enum class TranslationService(@JvmField val key: String) {
    SERVER("server"),
    DEEPL("deepl"),
    LIBRETRANSLATE("libretranslate"),
    ON_DEVICE("on_device"),
    NONE("off");

    companion object {
        @JvmField
        val ALL: EnumEntries<TranslationService> = entries
    }
}

typealias TranslationProvider = TranslationService

/** The translation API a server offers, as TranslationManager names it. */
typealias TranslationSupport = TranslationApi

/**
 * The translation settings TranslationManager reads, from the rows of the translation settings
 * screen: the provider (an unknown key is the server, as the screen reads it), the target language
 * ("default", the row's default, is the app's language) and the LibreTranslate server's address.
 */
class TranslationSettings(@JvmField val preferences: SharedPreferences) {
    val provider: TranslationProvider
        get() = MediaCodecFactory.findByKey(preferences.getString("translationService", null))

    val targetLanguage: Locale
        get() = preferences.getString("translationTargetLanguage", "default")
            .let { if (it == null || it == "default") Locale.getDefault() else Locale.forLanguageTag(it) }

    /** The LibreTranslate server's address as set (no trailing slash), or null when none is set. */
    val libreTranslateUrl: String?
        get() = preferences.getString("translationLibreTranslateUrl", null)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
}

/** The account a translation is asked for and the server API that speaks for it. */
class TranslationAccount(val account: Account?, val client: AppContext)

/**
 * Gives the server API that speaks for an account (TranslationManager's accountMapper). The app's
 * ApiService speaks for the active account, which is the only one the manager translates for.
 */
fun interface TranslationClientFactory {
    fun create(account: Account): AppContext
}

/** The reply preview TranslationManager.translatePreview translates (the preview StatusCache keeps). */
typealias PostListKind = LoadedPostState

/** The preview keeps no poll, so it has no options to translate. */
val LoadedPostState.pollOptions: List<String>? get() = null

fun LoadedPostState.copy(content: android.text.Spanned, spoilerText: String?): LoadedPostState =
    LoadedPostState.copy(this, content, spoilerText, 0)

/** The post a status quotes, if any (its translation goes with the status'). */
fun quoteOf(status: com.fenbevex.tusky.entity.Status): Quote? = status.quote

val Quote.statusId: String get() = id

/** The translation with another content or quoted post's content (StatusTranslation.copy$default keeps the rest). */
fun StatusTranslation.copy(content: android.text.Spanned = this.content, quotedContent: android.text.Spanned? = quote): StatusTranslation =
    StatusTranslation.`copy$default`(this, content, quotedContent, 0)
