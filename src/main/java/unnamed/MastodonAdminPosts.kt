package unnamed

import com.google.gson.JsonObject

/**
 * The posts area of the Mastodon admin client: a post removed or marked sensitive through the
 * admin statuses endpoints. Mastodon lets whoever manages reports act on posts, so that right is
 * the one required.
 */
class MastodonAdminPosts(private val api: AdminReportApi) : AdminPostsApi {
    override suspend fun fetchStatusById(statusId: String) {
        api.deleteStatus(statusId)
    }

    override suspend fun markSensitive(statusId: String, makeSensitive: Boolean) {
        val body = JsonObject()
        body.addProperty("sensitive", makeSensitive)
        api.updateStatus(statusId, body)
    }

    override fun getAllowedIds(): Set<StatusMenuAction> =
        setOf(StatusMenuAction.DELETE, StatusMenuAction.MARK_SENSITIVE)

    override fun requiredPermission(): ModerationPermission = ModerationPermission.MANAGE_REPORTS
}
