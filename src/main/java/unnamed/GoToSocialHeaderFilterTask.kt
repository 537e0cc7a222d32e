package unnamed

internal suspend fun GoToSocialAccessBlocks.GoToSocialHeaderFilterTask(): Any? {
    // The result goes back unconverted as Any?, so callers must cast it.
    return GoToSocialAccessBlocks.getAdminApi(this).getHeaderFilters("header_allows")
}
