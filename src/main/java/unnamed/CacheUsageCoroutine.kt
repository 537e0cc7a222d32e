package unnamed

import kotlinx.coroutines.withContext
import social.ree.chudsky.R

private suspend fun CacheSettingsFragment.getCacheUsageAndUpdate() {
    val viewModel = getViewModel3()
    // Sizes are computed on the view model's dispatcher. The summaries below are set after it
    // returns.
    val sizes = withContext(viewModel.dispatcher, CacheSizeBlock(20, null, viewModel))
    clearPostsPreference?.summary =
        getString(R.string.pref_summary_cache_used, formatFileSize(sizes.posts))

    clearImagesPreference?.summary =
        getString(R.string.pref_summary_cache_used, formatFileSize(sizes.images))

    // Falls back to 100000000 bytes when shared preferences are unavailable. The same default
    // applies to emojis.
    val avatarCacheSize = preferenceManager.sharedPreferences?.getAvatarCacheSize()
        ?: 100000000L

    clearAvatarsPreference?.summary = getString(
        R.string.pref_summary_cache_used_of,
        formatFileSize(sizes.avatars),
        formatFileSize(avatarCacheSize)
    )


    clearMediaPreference?.summary =
        getString(R.string.pref_summary_cache_used, formatFileSize(sizes.media))

    val emojiCacheSize = preferenceManager.sharedPreferences?.getEmojiCacheSize()
        ?: 100000000L

    clearEmojisPreference?.summary = getString(
        R.string.pref_summary_cache_used_of,
        formatFileSize(sizes.emojis),
        formatFileSize(emojiCacheSize)
    )


    // The total sums all five categories. For example, 1 + 2 + 3 + 4 + 5 MB gives 15 MB.
    val total = sizes.posts + sizes.images + sizes.avatars + sizes.emojis + sizes.media
    clearAllPreference?.summary =
        getString(R.string.pref_summary_cache_clear_all, formatFileSize(total))
}
