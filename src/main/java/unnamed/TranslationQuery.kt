/*
 * Looks up one stored translation by its four-part key with a prepared statement, which use closes
 * after the read.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/** Reads the stored translation of [owner]'s status [statusId] into [language] by [service], or null. */
class TranslationQuery(
    private val owner: Long,
    private val statusId: String,
    private val language: String,
    private val service: String,
) : (SQLiteConnection) -> StoredTranslation? {
    override fun invoke(connection: SQLiteConnection): StoredTranslation? =
        connection.prepare("SELECT owner, statusId, language, service, editedAt, json, fetchedAt FROM StoredTranslation WHERE owner = ? AND statusId = ? AND language = ? AND service = ?").use {
            // Parameters are 1-based; the columns read below are 0-based, in SELECT order.
            it.bindLong(1, owner)
            it.bindText(2, statusId)
            it.bindText(3, language)
            it.bindText(4, service)
            // Only the first matching row is read; no row gives null, and a NULL editedAt stays
            // null.
            if (it.step()) {
                StoredTranslation(it.getLong(0), it.getText(1), it.getText(2), it.getText(3), if (it.isNull(4)) null else it.getLong(4), it.getText(5), it.getLong(6))
            } else {
                null
            }
        }
}
