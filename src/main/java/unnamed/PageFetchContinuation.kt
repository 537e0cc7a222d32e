/*
 * Both functions ask fetchPage for page 0 of one instance and account, and differ only in which
 * slot gets the list name and how maxId is formed.
 */
package unnamed

/**
 * Puts listName into the accountId2 slot, leaves listName null, and sends the clamped limit plus
 * one as maxId.
 */
internal suspend fun ApiService.fetchFirstPage(
    instanceUrl: String,
    accountId: String,
    listName: String,
    limit: Int
): Any? = fetchPage(
    instanceUrl = instanceUrl,
    accountId = accountId,
    listName = null,
    accountId2 = listName,
    page = 0,
    maxId = AvatarLoader.clamp(limit, 1, 39) + 1
)

internal suspend fun ApiService.fetchSecondPage(
    instanceUrl: String,
    accountId: String,
    listName: String,
    limit: Int
): Any? = fetchPage(
    instanceUrl = instanceUrl,
    accountId = accountId,
    listName = listName,
    accountId2 = null,
    page = 0,
    maxId = AvatarLoader.clamp(limit, 1, 40)
)
