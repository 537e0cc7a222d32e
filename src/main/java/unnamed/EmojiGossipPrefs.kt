package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whose posts may hand the app other servers' emojis (federatedEmojiGossipPolicy): the stored
 * policy and its state, which the settings screen writes both of.
 */
class EmojiGossipPrefs(@JvmField val preferences: SharedPreferences) {
    @JvmField
    val policyState: MutableStateFlow<GossipPolicy> =
        MutableStateFlow(ApiUtils.findVisibilityByName(preferences.getString("federatedEmojiGossipPolicy", null)))
}
