package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's shared preferences. */
object AppPreferences {
    fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}

/** How often each custom emoji was used in posts and messages, kept in the preferences. */
object EmojiUsage {
    const val KEY = "emoji_usage"

    /** The use counts by shortcode. */
    fun counts(preferences: SharedPreferences): Map<String, Int> =
        preferences.getStringSet(KEY, emptySet()).orEmpty().mapNotNull { entry ->
            val split = entry.lastIndexOf('=')
            entry.substring(split + 1).toIntOrNull()?.let { entry.substring(0, split) to it }
        }.toMap()

    /** Counts one use of each of [emojis] whose ":shortcode:" appears in [text]. */
    fun record(preferences: SharedPreferences, text: String, emojis: List<CustomEmoji2>) {
        val used = emojis.map { it.shortcode }.filter { text.contains(":$it:") }.toSet()
        if (used.isEmpty()) return
        val counts = counts(preferences).toMutableMap()
        for (shortcode in used) {
            counts[shortcode] = (counts[shortcode] ?: 0) + 1
        }
        preferences.edit().putStringSet(KEY, counts.map { "${it.key}=${it.value}" }.toSet()).apply()
    }
}
