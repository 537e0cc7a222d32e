/*
 * Fetches a cached draft and, if one is found, records its id and clears isDirty.
 */
package unnamed

suspend fun DatabaseHolder3.lookupCache(kind: Int): DraftEntity? {
    // Kind 0 is tried when the given kind has nothing.
    val draft = queryCache(kind) ?: queryCache(0)
    if (draft != null) {
        draftId = draft.id
        isDirty = false
    }
    return draft
}

private suspend fun DatabaseHolder3.queryCache(kind: Int): DraftEntity? =
    (database.draftDao() as DraftDaoImpl).findCached(accountId, conversationId, kind)
