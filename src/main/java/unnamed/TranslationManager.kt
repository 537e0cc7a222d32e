/*
 * Translates statuses and reply previews into the user's target language, either through the
 * account's own server or through a configured backend (DeepL, LibreTranslate or the on-device
 * translator). translateStatus and translatePreview look in an in-memory LruCache first, then in
 * the persistent SnapshotRepository, and call a provider only when both miss, writing the result
 * back to both. Server translations go through translateWithFallback, which picks a call from the
 * server's feature flags and maps HTTP failures to TranslationErrorCode values. Backend
 * translations go through translateWithBackend, which dispatches on the provider setting and
 * validates the result. CancellationException is rethrown at every catch so cancellation never
 * turns into a fallback result.
 */
package unnamed

import android.util.LruCache
import com.fenbevex.tusky.entity.Status
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * Holds both caches and the per-server language lists, so one instance is meant to serve every
 * translation request; accountRepository and accountMapper may be null, in which case every
 * request uses accountClient with no account attached.
 */
class TranslationManager(
    private val accountClient: AppContext,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val userSettings: TranslationSettings,
    private val translationApi: TranslationApi2,
    @JvmField val offlineTranslator: OfflineTranslatorChecker,
    cacheRepository: CacheRepository,
    val accountRepository: AccountManager?,
    val accountMapper: TranslationClientFactory?,
) {

    companion object {
        /**
         * HTTP status codes from the server translation endpoint, mapped to TranslationErrorCode
         * values in translateWithFallback.
         */
        private const val TRANSLATION_ERROR_HTTP_LIMIT_REACHED = 429
        private const val TRANSLATION_ERROR_HTTP_ALREADY_IN_LANGUAGE = 403
        private const val TRANSLATION_ERROR_HTTP_NOT_SUPPORTED_BY_ACCOUNT = 404
        private const val TRANSLATION_ERROR_HTTP_REFUSED = 422
        private const val TRANSLATION_ERROR_SERVICE_UNAVAILABLE = 503

        /** [requestLibreTranslate] on [manager], as SuspendStateContinuation3 re-enters it (receiver first). */
        @JvmStatic
        suspend fun requestLibreTranslate(manager: TranslationManager, instanceUrl: String, text: List<String>, targetLanguage: String, source: String) =
            manager.requestLibreTranslate(instanceUrl, text, targetLanguage, source)
    }

    /**
     * Yields null when there is no account repository or no active account; that null still
     * becomes part of every cache key.
     */
    private val activeAccountIdProvider: () -> Long? = { accountRepository?.activeAccount?.id }

    /**
     * Persistent store consulted after the in-memory caches miss, so translations survive the
     * LruCache evicting them.
     */
    private val translationStore = SnapshotRepository(cacheRepository)
    /**
     * Up to 200 status translations, each with a flag telling whether it is currently shown or was
     * hidden by the user.
     */
    private val translationCache = LruCache<String, ValueWithFlag>(200)
    /**
     * Reply-preview translations, kept apart from status translations because their keys and
     * stored provider ids differ.
     */
    private val replyPreviewCache = LruCache<String, StatusTranslation>(200)
    /**
     * Language codes per LibreTranslate base URL; only successful non-failing fetches are stored,
     * so a failed fetch is retried on the next call.
     */
    private val languageCache = ConcurrentHashMap<String, List<String>>()

    /**
     * Builds the key from account, status identity, edit time, target language and provider, so a
     * change to any of them misses the cache. Null values are interpolated as the text null:
     * account 7, a status with no uri or url and id 42, never edited, gives 7|42|null|<language
     * tag>|<provider key>.
     */
    fun cacheKey(status: Status, accountId: Long?) = "${accountId}|${
        status.uri
            ?: status.url
            ?: status.id
    }|${
        status.editedAt?.time
    }|${
        userSettings.targetLanguage.toLanguageTag()
    }|${
        userSettings.provider.key
    }"

    /**
     * Returns the cached list when present; otherwise asks the server, and on any non-cancellation
     * failure returns an empty list, which callers treat as "no list available".
     */
    suspend fun fetchLanguages(apiBase: String): List<String> {
        languageCache[apiBase]?.let { return it }

        return try {
            // Every language code offered by the server, as source or as target
            val entries = translationApi.getLanguages("$apiBase/languages")
                .flatMap { entry -> listOf(entry.code) + entry.targets.orEmpty() }
                .distinct()

            // Two concurrent first calls may both fetch; the later write simply replaces the
            // earlier one.
            languageCache[apiBase] = entries
            entries
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The empty result is deliberately not cached.
            emptyList()
        }
    }

    /**
     * Translates again with an explicit source language when the first result
     * was detected as already being in the target language.
     */
    suspend fun resolveSourceLanguage(
        translation: LanguageResult,
        sourceLanguage: String?,
        targetLocale: Locale,
        translate: suspend (String) -> LanguageResult
    ): LanguageResult {
        // Retries only when a source language is known, the first result was detected as the
        // target language, and the known source differs from the target. Example: source fr,
        // target German, first result detected as de, so the request is repeated with fr.
        if (sourceLanguage == null ||
            !isSameLanguage(translation.language, targetLocale) ||
            isSameLanguage(sourceLanguage, targetLocale)
        ) {
            return translation
        }

        return try {
            translate(sourceLanguage)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed retry falls back to the first result instead of failing the whole
            // translation.
            translation
        }
    }

    /** [resolveSourceLanguage] under the name SuspendingCallContinuation2 re-enters. */
    suspend fun ensureTargetLanguage(translation: LanguageResult, sourceLanguage: String?, targetLocale: Locale, translate: suspend (String) -> LanguageResult) =
        resolveSourceLanguage(translation, sourceLanguage, targetLocale, translate)

    /**
     * Resolves which account and client should perform a server translation; without a repository
     * the app-level client is used with no account.
     */
    fun getTranslatingAccount(accountId: Long?): TranslationAccount {
        val accounts = accountRepository ?: return TranslationAccount(null, accountClient)
        if (accountId != null) {
            val account = accounts.getAccountById(accountId)
            if (account != null) {
                return TranslationAccount(account, checkNotNull(accountMapper).create(account))
            }
        }
        // With a repository present, a null id or an id no longer found is reported as
        // cancellation, so callers abort quietly instead of showing an error.
        throw CancellationException("The translating account is no longer logged in")
    }

    /**
     * Keeps the cached translation but marks it not shown, so getCachedTranslation stops returning
     * it while translateStatus can show it again without a new request.
     */
    fun hideTranslation(status: Status) {
        val cacheKey = cacheKey(status, activeAccountIdProvider())
        translationCache.get(cacheKey)?.let {
            translationCache.put(cacheKey, ValueWithFlag(it.translation, false))
        }
    }

    /** The same as [getCachedTranslation] (the thread pane's name). */
    fun getTranslation(status: Status): StatusTranslation? = getCachedTranslation(status)

    /**
     * An empty cache returns null at once without building a key; hidden entries also yield null.
     */
    fun getCachedTranslation(status: Status): StatusTranslation? =
        if (translationCache.size() == 0) { null }
        else translationCache.get(cacheKey(status, activeAccountIdProvider()))
            ?.takeIf { it.shown }?.translation

    /**
     * Order matters: memory cache, then persistent store, then provider; whatever is found is put
     * back into memory as shown.
     */
    suspend fun translateStatus(
        status: Status
    ): StatusTranslation {
        val accountId = activeAccountIdProvider()
        val cacheKey = cacheKey(status, accountId)
        // A cache hit, even a hidden one, is re-marked as shown and returned with no network call.
        translationCache.get(cacheKey)?.let { cached ->
            translationCache.put(cacheKey, ValueWithFlag(cached.translation, true))
            return cached.translation
        }

        val targetLanguage = userSettings.targetLanguage
        val apiId = userSettings.provider.key
        val createdAt = status.editedAt?.time
        // Resolved before the store lookup, so a logged-out account cancels the request even when
        // a stored translation exists.
        val translationAccount = getTranslatingAccount(accountId)

        val result = translationStore.getTranslation(
            accountId,
            status.id,
            targetLanguage,
            apiId,
            createdAt
        ) ?: run {
            val translation = when (userSettings.provider) {
                // The server is asked by status id, and a quoted status, if any, is translated
                // alongside it.
                TranslationProvider.SERVER -> translateWithFallback(
                    text = status.id,
                    status = status,
                    quote = quoteOf(status)?.statusId,
                    accountLanguage = targetLanguage,
                    account = translationAccount
                )
                // The fixed segment flag is true for DeepL and LibreTranslate and false for the
                // on-device translator.
                TranslationProvider.DEEPL,
                TranslationProvider.LIBRETRANSLATE,
                TranslationProvider.ON_DEVICE -> translateWithBackend(
                    segments = segmentsOf(status, userSettings.provider != TranslationProvider.ON_DEVICE),
                    sourceLanguage = status.language,
                    targetLanguage = targetLanguage
                )
                TranslationProvider.NONE -> throw TranslationException(TranslationErrorCode.NOT_SET_UP)
            }

            // Only fresh provider results are saved; a translation read from the store is not
            // written again.
            translationStore.saveTranslation(
                accountId,
                status.id,
                targetLanguage,
                apiId,
                createdAt,
                translation
            )
            translation
        }

        translationCache.put(cacheKey, ValueWithFlag(result, true))
        return result
    }

    /**
     * For servers that publish source and target lists: the target must match a published target
     * code, and the status language is matched against published sources.
     */
    suspend fun translateWithLanguageList(
        appContext: AppContext,
        text: String,
        status: Status?,
        targetLanguage: Locale
    ): StatusTranslation {
        val languages = appContext.getTranslationLanguages()
        val targets = languages.targetLanguages.orEmpty().map { it.code }
        if (targets.isEmpty()) {
            // An empty target list means the server offers no usable translation.
            throw TranslationException(TranslationErrorCode.UNSUPPORTED)
        }
        val target = findSupportedLanguage(targetLanguage, targets)
            ?: throw TranslationException(TranslationErrorCode.LANGUAGE_UNSUPPORTED)

        val sources = languages.sourceLanguages.orEmpty().map { it.code }
        val source = status?.language?.let {
            findSupportedLanguage(Locale.forLanguageTag(it), sources)
        }

        // The first request leaves the source unset so the server detects it; the second, with the
        // matched source, happens only under the same conditions as resolveSourceLanguage.
        val firstAttempt = appContext.translateWithSource(text, target, null)
        val result = if (source == null ||
            !isSameLanguage(firstAttempt.detectedLanguage, targetLanguage) ||
            isSameLanguage(source, targetLanguage)
        ) {
            firstAttempt
        } else {
            try {
                appContext.translateWithSource(text, target, source)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                firstAttempt
            }
        }

        val language = result.detectedLanguage?.lowercase(Locale.ROOT)
        // Still detected as the target language after any retry, so the content is reported as
        // already translated.
        if (isSameLanguage(language, targetLanguage)) {
            throw TranslationException(
                TranslationErrorCode.ALREADY_IN_LANGUAGE,
                detectedSourceLanguage = language
            )
        }
        return StatusTranslation(result.content, null, null, emptyMap(), language, null, null)
    }

    /**
     * Uses the on-device translator, first letting it detect the source language itself.
     */
    @Throws(TimeoutException::class, TranslationException::class)
    suspend fun translateOfflineOrFail(
        texts: List<String>,
        source: String?,
        targetLocale: Locale
    ): LanguageResult {
        val lang = onDeviceLanguageCode(targetLocale)
        return LanguageResult(
            language = null,
            provider = "Offline Translator",
            translationList = try {
                offlineTranslator.translate(texts, lang, null)
            } catch (e: TranslationException) {
                // Only a LANGUAGE_UNKNOWN failure with a known source gets a second try with that
                // source; every other failure is rethrown unchanged.
                if (source == null || e.errorCode != TranslationErrorCode.LANGUAGE_UNKNOWN) { throw e }
                offlineTranslator.translate(
                    texts,
                    lang,
                    onDeviceSourceLanguageCode(source)
                )
            }
        )
    }

    /**
     * Maps a full server translation, including content warning, poll options and attachment
     * descriptions, into a StatusTranslation.
     */
    suspend fun translateStatusText(
        appContext: AppContext,
        text: String,
        status: Status?,
        targetLanguage: Locale
    ): StatusTranslation {
        val result = appContext.translate(text, mastodonLanguageCode(targetLanguage))

        return StatusTranslation(
            result.content,
            // The original content warning decides whether the translated one is kept
            result.spoilerText?.takeIf { (status?.spoilerText ?: it).isNotEmpty() },
            result.poll?.options?.map { it.title },
            result.attachments.orEmpty().mapNotNull { attachment ->
                attachment.description?.let { attachment.id to it }
            }.toMap(),
            result.detectedSourceLanguage?.lowercase(Locale.ROOT),
            result.provider,
            null
        )
    }

    /**
     * For servers that translate only the body: content and detected language are kept and the
     * other fields are left empty.
     */
    @Throws(TranslationException::class)
    suspend fun translateStatusContent(
        appContext: AppContext,
        text: String,
        targetLanguage: Locale
    ): StatusTranslation {
        val result = appContext.translate(text, mastodonLanguageCode(targetLanguage))
        val language = result.detectedSourceLanguage?.lowercase(Locale.ROOT)
        if (isSameLanguage(language, targetLanguage)) {
            throw TranslationException(
                TranslationErrorCode.ALREADY_IN_LANGUAGE,
                detectedSourceLanguage = language
            )
        }
        return StatusTranslation(result.content, null, null, emptyMap(), language, result.provider, null)
    }

    /**
     * The status [statusId] translated through [client] (an account's API) into [locale], as that
     * server's translation support allows (RenderContinuation's frame).
     */
    suspend fun translateUsingAccount(client: AppContext, statusId: String, status: Status?, locale: Locale): StatusTranslation =
        translateWithFallback(statusId, status, null, locale, TranslationAccount(null, client))

    /**
     * Picks the server call from feature flags, translating the status and then, if given, the
     * quoted status; any HTTP failure becomes a TranslationException.
     */
    suspend fun translateWithFallback(
        text: String,
        status: Status?,
        quote: String?,
        accountLanguage: Locale,
        account: TranslationAccount
    ): StatusTranslation =
        try {
            val translatingAccount = account.account
            // Flags are looked up for the translating account when one is attached, otherwise the
            // default flags are used.
            val flags = if (translatingAccount != null) {
                featureFlags.getFlags(translatingAccount, account.client)
            } else {
                featureFlags.getFlags()
            }
            val support = flags.translationApi

            // Local helper so the status and the quote go through the same support type; a missing
            // or NONE support fails as UNSUPPORTED.
            suspend fun translateWith(id: String, target: Status?): StatusTranslation = when (support) {
                TranslationSupport.MASTODON -> translateStatusText(account.client, id, target, accountLanguage)
                TranslationSupport.AKKOMA -> translateWithLanguageList(account.client, id, target, accountLanguage)
                TranslationSupport.CONTENT_ONLY -> translateStatusContent(account.client, id, accountLanguage)
                TranslationSupport.NONE, null -> throw TranslationException(TranslationErrorCode.UNSUPPORTED)
            }

            val translation = translateWith(text, status)
            if (quote == null) {
                translation
            } else {
                // A failed quote translation keeps the status translation
                val quoteTranslation = try {
                    // The quote is translated with no status, so language-list servers translate
                    // it without a known source.
                    translateWith(quote, null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (quoteTranslation != null) {
                    translation.copy(quotedContent = quoteTranslation.content)
                } else {
                    translation
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only HTTP failures are remapped; any other exception, including a
            // TranslationException thrown above, is rethrown as is.
            if (e is HttpException) {
                val errorCode = when (e.code()) {
                    // A 403 counts as already-in-language only when the status's own language
                    // matches the target; otherwise the server is treated as not supporting the
                    // request.
                    TRANSLATION_ERROR_HTTP_ALREADY_IN_LANGUAGE -> if (isSameLanguage(
                            status?.language, accountLanguage
                        )
                    ) { TranslationErrorCode.ALREADY_IN_LANGUAGE }
                    else TranslationErrorCode.UNSUPPORTED

                    TRANSLATION_ERROR_HTTP_LIMIT_REACHED,
                    TRANSLATION_ERROR_SERVICE_UNAVAILABLE -> TranslationErrorCode.LIMIT_REACHED

                    TRANSLATION_ERROR_HTTP_NOT_SUPPORTED_BY_ACCOUNT,
                    TRANSLATION_ERROR_HTTP_REFUSED -> TranslationErrorCode.UNSUPPORTED

                    else -> TranslationErrorCode.UNEXPECTED
                }
                // The status language is attached as the detected source only for the
                // already-in-language case, and null otherwise.
                throw TranslationException(
                    errorCode,
                    e,
                    status?.language.takeIf { errorCode == TranslationErrorCode.ALREADY_IN_LANGUAGE }
                )
            }

            throw e
        }

    /**
     * Translates a reply preview with its own keys: the provider id gets a suffix, so preview
     * translations are stored separately from full status translations in the same store.
     */
    suspend fun translatePreview(
        replyKey: String,
        statusId: String,
        preview: PostListKind
    ): PostListKind {
        val accountId = activeAccountIdProvider()
        val targetLanguage = userSettings.targetLanguage
        val provider = userSettings.provider.key + "/reply-preview-v3"
        // The key also includes replyKey, so the same status can hold separate preview entries for
        // different replies.
        val cacheKey = "$accountId|$replyKey|$statusId|${preview.editedAt}|${targetLanguage.toLanguageTag()}|$provider"
        val translationAccount = getTranslatingAccount(accountId)

        val cached = replyPreviewCache.get(cacheKey)
            ?: translationStore.getTranslation(accountId, statusId, targetLanguage, provider, preview.editedAt)
        // A translation found in the store is promoted into the memory cache before use.
        if (cached != null) {
            replyPreviewCache.put(cacheKey, cached)
            return preview.copy(
                content = cached.content,
                spoilerText = cached.spoilerText ?: preview.spoilerText
            )
        }

        val translation = when (userSettings.provider) {
            TranslationProvider.SERVER -> translateWithFallback(
                text = statusId,
                status = null,
                quote = null,
                accountLanguage = targetLanguage,
                account = translationAccount
            ).let {
                // Server output is post-processed with the preview's mentions and emojis before
                // caching; backend output is built from the preview's own text instead.
                it.copy(content = applyMentions(it.content, preview.mentions.toTypedArray(), preview.emojis))
            }
            else -> translateWithBackend(
                segments = previewSegmentsOf(
                    preview.content,
                    preview.spoilerText,
                    preview.pollOptions,
                    userSettings.provider != TranslationProvider.ON_DEVICE
                ),
                sourceLanguage = preview.language,
                targetLanguage = targetLanguage
            )
        }

        translationStore.saveTranslation(
            accountId,
            statusId,
            targetLanguage,
            provider,
            preview.editedAt,
            translation
        )
        replyPreviewCache.put(cacheKey, translation)
        return preview.copy(
            content = translation.content,
            spoilerText = translation.spoilerText ?: preview.spoilerText
        )
    }

    /**
     * Sends the segment texts to the configured backend and rebuilds a StatusTranslation from the
     * returned strings.
     */
    suspend fun translateWithBackend(
        segments: TranslationSegments,
        sourceLanguage: String?,
        targetLanguage: Locale
    ): StatusTranslation {
        val result = when (userSettings.provider) {
            TranslationProvider.DEEPL -> translateDeepL(segments.texts, sourceLanguage, targetLanguage)
            TranslationProvider.LIBRETRANSLATE -> translateLibreTranslate(segments.texts, sourceLanguage, targetLanguage)
            TranslationProvider.ON_DEVICE -> translateOfflineOrFail(segments.texts, sourceLanguage, targetLanguage)
            TranslationProvider.SERVER,
            TranslationProvider.NONE -> throw TranslationException(TranslationErrorCode.NOT_SET_UP)
        }

        // A result whose length differs from the texts sent is rejected before it reaches
        // toTranslation, so strings are never paired with the wrong segment.
        if (result.translationList.size != segments.texts.size) {
            throw TranslationException(TranslationErrorCode.UNEXPECTED)
        }
        // Checked after the provider's own source-language retry, so only results that are still
        // in the target language fail.
        if (isSameLanguage(result.language, targetLanguage)) {
            throw TranslationException(
                TranslationErrorCode.ALREADY_IN_LANGUAGE,
                detectedSourceLanguage = result.language
            )
        }
        return segments.toTranslation(result.language, result.provider, result.translationList)
    }

    suspend fun translateDeepL(
        text: List<String>,
        source: String?,
        targetLanguage: Locale
    ): LanguageResult {
        // A missing or blank stored key becomes empty and fails as NOT_SET_UP before any request
        // is sent.
        val deeplApiKey = userSettings.preferences.getString("translationDeepLApiKey", null)?.trim().orEmpty()

        if (deeplApiKey.isEmpty()) {
            throw TranslationException(TranslationErrorCode.NOT_SET_UP)
        }

        return try {
            // The first request leaves the source unset so DeepL reports what it detects;
            // resolveSourceLanguage then decides whether a retry with the status language is
            // needed.
            val translation = requestDeepL(
                apiKey = deeplApiKey,
                text = text,
                targetLanguage = targetLanguage,
                source = null
            )
            resolveSourceLanguage(translation, source, targetLanguage) { sourceLanguage ->
                requestDeepL(deeplApiKey, text, targetLanguage, sourceLanguage)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Every non-cancellation failure, including HTTP errors, is turned into a
            // TranslationException by toTranslationException.
            throw toTranslationException(e)
        }
    }

    /**
     * A key ending in :fx selects the free endpoint; every other key uses the paid one.
     */
    suspend fun requestDeepL(
        apiKey: String,
        text: List<String>,
        targetLanguage: Locale,
        source: String?
    ): LanguageResult {
        val url =
            if (apiKey.endsWith(":fx")) { // The API key is free
                "https://api-free.deepl.com/v2/translate"
            } else "https://api.deepl.com/v2/translate"

        val jsonBody = translationApi.translateDeepL(
            url,
            "DeepL-Auth-Key $apiKey",
            DeepLRequest(
                targetLanguage = deepLLanguageCode(targetLanguage),
                sourceLanguage = source,
                texts = text
            )
        )

        // The detected language is taken from the first translation only, and is lowercased to
        // match the codes compared elsewhere.
        val translationList = jsonBody.translations.map { it.text }
        return LanguageResult(
            language = jsonBody.translations
                .firstOrNull()
                ?.detectedSourceLanguage
                ?.lowercase(Locale.ROOT),
            provider = "DeepL.com",
            translationList = translationList
        )
    }

    suspend fun translateLibreTranslate(
        text: List<String>,
        source: String?,
        targetLanguage: Locale
    ): LanguageResult {
        // No instance URL configured means the provider is not set up, and no request is made.
        val serverInstance = userSettings.libreTranslateUrl
            ?: throw TranslationException(TranslationErrorCode.NOT_SET_UP)

        return try {
            val languages = fetchLanguages(serverInstance)
            // When no language list could be fetched, the target code is derived locally;
            // otherwise the target must appear in the server's list.
            val target = if (languages.isEmpty()) {
                libreTranslateLanguageCode(targetLanguage)
            } else {
                findSupportedLanguage(targetLanguage, languages)
                    ?: throw TranslationException(TranslationErrorCode.LANGUAGE_UNSUPPORTED)
            }

            // Auto detection comes first, as with DeepL, and the known source is only used by a
            // retry.
            val translation = requestLibreTranslate(
                instanceUrl = serverInstance,
                text = text,
                targetLanguage = target,
                source = "auto"
            )

            // The status language goes through the same list-or-local mapping as the target; when
            // it is absent from a fetched list it becomes null, and no retry happens.
            val sourceLanguage = source?.let {
                val locale = Locale.forLanguageTag(it)
                if (languages.isEmpty()) {
                    libreTranslateLanguageCode(locale)
                } else {
                    findSupportedLanguage(locale, languages)
                }
            }

            resolveSourceLanguage(translation, sourceLanguage, targetLanguage) { retrySource ->
                requestLibreTranslate(serverInstance, text, target, retrySource)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw toTranslationException(e)
        }
    }

    /**
     * Posts one request for all texts and returns the translated list in the order the server
     * sends it.
     */
    suspend fun requestLibreTranslate(
        instanceUrl: String,
        text: List<String>,
        targetLanguage: String,
        source: String,
    ): LanguageResult {
        val jsonBody = translationApi.translateLibreTranslate(
            "$instanceUrl/translate",
            LibreTranslateRequest(
                text = text,
                source = source,
                targetLanguage = targetLanguage,
                apiKey = userSettings.preferences.getString("translationLibreTranslateApiKey", null)
                    ?.trim()
                    ?.takeUnless { it.isEmpty() }
            )
        )

        // Uses the server's first detected language; when none is reported, an explicit source
        // stands in, but auto yields null.
        return LanguageResult(
            language = jsonBody.detectedLanguage
                ?.firstOrNull()
                ?.language
                ?: source.takeIf { it != "auto" },
            provider = "LibreTranslate",
            translationList = jsonBody.translatedText
        )
    }
}

/**
 * Cache entry pairing a translation with whether it is currently displayed; hideTranslation and
 * translateStatus flip the flag by replacing the entry.
 */
class ValueWithFlag(
    val translation: StatusTranslation,
    val shown: Boolean
)
