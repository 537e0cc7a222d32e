/*
 * Sends a list update, then swaps the AccountFieldEntity whose id matches the result in the cached
 * lists snapshot, leaving other entries unchanged.
 */
package unnamed

suspend fun InstanceSource.fetchInstance(instanceUrl: String, instance: String, key: String, method: Boolean?) {
    val result = apiService.updateList(instanceUrl, ListUpdate(instance, key, method))
    membershipManager.session.notificationSync.withSnapshotUpdate(
        config.accountId,
        ListMembershipManager.LISTS_KEY,
    ) { lists: List<Any?> -> lists.map { if (it is AccountFieldEntity && it.id == result.id) result else it } }
}
