package unnamed

suspend fun InstanceSource.fetchInstance(instanceUrl: String, instance: String, key: String, method: Boolean?) {
    val result = apiService.fetchInstance(instanceUrl, ListUpdate(instance, key, method))
    // The already fetched result is stored under this account's lists key.
    membershipManager.session.store.withCache(
        config.accountId,
        ListMembershipManager.LISTS_KEY,
    ) { result }
}
