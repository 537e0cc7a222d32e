package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * The Pleroma posts area's calls ([AdminStatusRepositoryImpl]): an account's posts a page by
 * number (the cursor is the next page's number), a post marked sensitive or given another
 * visibility through the admin statuses endpoint.
 */
object PleromaPosts {
    private const val PAGE_SIZE = 20

    @JvmStatic
    suspend fun listAccountPosts(service: PleromaAdminApi, account: Account2, godmode: Boolean, cursor: String?): AdminPage {
        val page = cursor?.toInt() ?: 1
        val result = service.getUserStatuses(account.acct, godmode, true, page, PAGE_SIZE)
        val items = result.activities.orEmpty()
        val total = result.total ?: items.size
        // A full page that does not reach the total has a next one.
        val next = if (items.size == PAGE_SIZE && page * PAGE_SIZE < total) (page + 1).toString() else null
        return AdminPage(items, next, total)
    }

    /** The posts from a server (Pleroma's instances/{host}/statuses), a page by number. */
    @JvmStatic
    suspend fun listServerPosts(service: PleromaAdminApi, host: String, cursor: String?): AdminPage {
        val page = cursor?.toInt() ?: 1
        val result = service.getInstanceStatuses(host, true, page, PAGE_SIZE)
        val items = result.activities.orEmpty()
        val total = result.total ?: items.size
        val next = if (items.size == PAGE_SIZE && page * PAGE_SIZE < total) (page + 1).toString() else null
        return AdminPage(items, next, total)
    }

    @JvmStatic
    suspend fun update(service: PleromaAdminApi, id: String, body: AdminStatusUpdate): Any? =
        service.updateAdminStatus(id, body)

    @JvmStatic
    suspend fun markSensitive(service: PleromaAdminApi, id: String, sensitive: Boolean): Any? =
        update(service, id, AdminStatusUpdate(sensitive, null))

    @JvmStatic
    suspend fun changeVisibility(service: PleromaAdminApi, id: String, visibility: Status.Visibility): Any? =
        update(service, id, AdminStatusUpdate(null, visibility.serverString()))
}
