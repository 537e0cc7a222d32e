package unnamed

/**
 * A preference the settings search can find (PreferenceSearchUtils.collectSearchablePreferences):
 * the page it is on, its title and summary, the title of the group it is in, and its key (its
 * title when it has none), which the page scrolls to.
 */
data class SearchablePreference(
    @JvmField val page: SettingsItem,
    @JvmField val title: String,
    @JvmField val summary: String?,
    @JvmField val parentTitle: String?,
    @JvmField val key: String,
)
