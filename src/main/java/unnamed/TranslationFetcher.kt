package unnamed

/**
 * Fetches a status' translation into the account's posting language from its server, one request
 * at a time for each status: a status whose translation is already pending is not asked for again.
 */
class TranslationFetcher {

    /** The translation of the status, stamped with the time the request started; null when none was asked for. */
    suspend fun fetchMessage(
        api: ApiService,
        account: Account,
        statusId: String?,
        pending: PendingSet,
        startTime: Long,
    ): TranslationMessage? {
        if (statusId == null || !pending.add(statusId)) return null
        try {
            val translated = api.translate(statusId, account.defaultPostLanguage)
            return TranslationMessage(translated, startTime)
        } finally {
            pending.remove(statusId)
        }
    }
}

/** The ids of the statuses whose request is in flight. */
class PendingSet {
    private val ids = HashSet<String>()

    /** False when the id is pending already. */
    @Synchronized
    fun add(id: String): Boolean = ids.add(id)

    @Synchronized
    fun remove(id: String) {
        ids.remove(id)
    }
}

/** A fetched translation and when its request started. */
class TranslationMessage(private val translation: TranslatedStatus, val startedAt: Long) {
    fun payload(): TranslatedStatus = translation
}

/** The cursor a caller keeps after a fetch: the start of the request that answered. */
fun cursorOf(message: TranslationMessage): Long = message.startedAt
