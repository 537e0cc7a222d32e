package unnamed;

import android.content.SharedPreferences;

import java.util.WeakHashMap;

import kotlinx.coroutines.flow.StateFlowKt;
import okhttp3.HttpUrl;

/**
 * The emoji moderation store of one context, on the "emoji_moderation" preferences that
 * ApiUtils.getEmojiModeration opens (one store per context, kept in INSTANCES). isAllowed answers
 * the emoji-load tracker's check for an emoji's text: true when the store holds an entry under that
 * text (the tracker then shows a stop sign in place of the image). The code names no other key
 * layout, so the text itself is the key.
 */
public final class InstanceStore {
    public static final ApiUtils apiUtils = new ApiUtils((byte) 0);

    public static final WeakHashMap INSTANCES = new WeakHashMap();

    /** ApiUtils under the name the emoji menus reach it by. */
    public static final ApiUtils Companion = apiUtils;

    public final SharedPreferences preferences;

    /** The blocked emojis and servers (an EmojiBlockState), kept as JSON under "rules". */
    public final AppStateProvider state;

    public InstanceStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.state = new AppStateProvider(StateFlowKt.MutableStateFlow(EmojiBlockState.fromJson(preferences.getString("rules", null))));
    }

    /** The blocked emojis and servers as the preferences keep them now. */
    public EmojiBlockState currentRules() {
        return EmojiBlockState.fromJson(this.preferences.getString("rules", null));
    }

    /** Shows and keeps the new blocked emojis and servers. */
    public synchronized void setState(EmojiBlockState newState) {
        this.state.flow.setValue(newState);
        this.preferences.edit().putString("rules", EmojiBlockState.toJson(newState)).apply();
    }

    /** Takes the server back off the blocked ones. */
    public synchronized void unblockHost(String host) {
        EmojiBlockState current = (EmojiBlockState) this.state.flow.getValue();
        setState(EmojiBlockState.copy(current, null, SetUtils.minus(current.hosts, host), 1));
    }

    /** Takes the emoji back off the blocked ones. */
    public synchronized void unblockEmoji(BlockedEmoji emoji) {
        EmojiBlockState current = (EmojiBlockState) this.state.flow.getValue();
        setState(EmojiBlockState.copy(current, CollectionUtils.minusElement(current.emojis, emoji), null, 2));
    }

    /** The server an emoji comes from: its image's host, or null when its address does not parse. */
    public static String hostOf(CustomEmoji2 emoji) {
        HttpUrl url = ApiUtils.parseUrl(emoji.getUrl());
        return url != null ? url.host() : null;
    }

    /** Whether the user blocked the emoji: its server is a blocked one, or a blocked emoji matches it. */
    public boolean isBlocked(CustomEmoji2 emoji) {
        return ((EmojiBlockState) this.state.flow.getValue()).matches(emoji);
    }

    public boolean isAllowed(String emojiText) {
        return preferences.contains(emojiText);
    }
}
