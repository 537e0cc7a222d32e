/*
 * Looks up a stored translation for one scope, kind, text and timestamp string, and returns its
 * JSON only when the stored edit time equals the given timestamp.
 */
package unnamed

class CachedEntryLookup(
    private val owner: CacheRepository,
    private val scopeId: Long,
    private val kind: String,
    private val text: String,
    private val expectedTimestamp: String,
    private val timestamp: Long?,
) {
    /**
     * A missing row or a different editedAt gives null, and a null timestamp matches only a row
     * whose editedAt is null.
     */
    suspend fun lookup(): String? {
        // read-only query outside a transaction
        val cache = QueryRunner.runSuspending(
            owner.database.db,
            true,
            false,
            TranslationQuery(scopeId, kind, text, expectedTimestamp),
        ) as StoredTranslation?

        return if (cache != null && cache.editedAt == timestamp) cache.json else null
    }
}
