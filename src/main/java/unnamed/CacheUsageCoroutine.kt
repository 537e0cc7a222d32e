package unnamed

import androidx.preference.Preference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import social.ree.chudsky.R

internal suspend fun CacheSettingsFragment.getCacheUsageAndUpdate() {
    val viewModel = getViewModel3()
    // Sizes are computed on the view model's dispatcher. The summaries below are set after it
    // returns.
    val sizes = withContext(viewModel.dispatcher) { viewModel.cacheSizes() }
    clearPostsPreference?.summary =
        getString(R.string.pref_summary_cache_used, formatFileSize(sizes.posts))

    clearImagesPreference?.summary =
        getString(R.string.pref_summary_cache_used, formatFileSize(sizes.images))

    // Falls back to 100000000 bytes when shared preferences are unavailable. The same default
    // applies to emojis.
    val avatarCacheSize = preferenceManager.sharedPreferences?.let(CacheSizes::getAvatarCacheSize)
        ?: 100000000L

    clearAvatarsPreference?.summary = getString(
        R.string.pref_summary_cache_used_of,
        formatFileSize(sizes.avatars),
        formatFileSize(avatarCacheSize)
    )


    clearMediaPreference?.summary =
        getString(R.string.pref_summary_cache_used, formatFileSize(sizes.media))

    val emojiCacheSize = preferenceManager.sharedPreferences?.let(CacheSizes::getEmojiCacheSize)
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

/** Shows the caches' usage anew (after a clear). */
internal suspend fun CacheSettingsFragment.refreshCacheUsage() = getCacheUsageAndUpdate()

/**
 * The cache page's coroutines, by [kind]: 0 after an avatar limit or the timeline days changed, 1
 * after an emoji limit changed, 2 on resume; each shows the caches' usage anew. Kind 3 runs a clear
 * ([action], one of MediaPrefetcher's clears), then enables the page's clear rows ([buttons]) again
 * and shows the usage after it.
 */
class CacheUsageCoroutine private constructor(
    private val action: (suspend () -> Unit)?,
    private val buttons: List<*>?,
    private val fragment: CacheSettingsFragment,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: CacheSettingsFragment, completion: Continuation<*>?, kind: Byte) :
        this(null, null, fragment, kind)

    @Suppress("UNCHECKED_CAST")
    constructor(action: Any, buttons: List<*>, fragment: CacheSettingsFragment, completion: Continuation<*>?, kind: Byte) :
        this(action as suspend () -> Unit, buttons, fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 3.toByte()) {
            action!!()
            for (button in buttons!!) {
                (button as Preference?)?.isEnabled = true
            }
        }
        fragment.getCacheUsageAndUpdate()
    }
}
