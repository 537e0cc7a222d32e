package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The emojis and the servers (hosts) whose emojis the user blocked, as the emoji moderation store keeps them;
 * the emoji picker leaves out the emojis it matches.
 */
public final class EmojiBlockState implements AccountPredicate {
    public static final EmojiBlockState EMPTY = new EmojiBlockState(new ArrayList(), new LinkedHashSet());
    private static final Gson gson = new Gson();

    public final List emojis;
    public final Set hosts;

    public EmojiBlockState(List emojis, Set hosts) {
        this.emojis = emojis;
        this.hosts = hosts;
    }

    /** A copy; mask bit 1 keeps the emojis and bit 2 the hosts, a clear bit takes the argument. */
    public static EmojiBlockState copy(EmojiBlockState state, List emojis, Set hosts, int mask) {
        return new EmojiBlockState((mask & 1) != 0 ? state.emojis : emojis, (mask & 2) != 0 ? state.hosts : hosts);
    }

    /** Whether the user blocked the emoji: its server is a blocked one, or a blocked emoji matches it. */
    @Override
    public boolean matches(CustomEmoji2 emoji) {
        String host = InstanceStore.hostOf(emoji);
        if (host != null && this.hosts.contains(host)) {
            return true;
        }
        Identity identity = ApiUtils.toHostFilter(emoji);
        for (Object blocked : this.emojis) {
            if (((BlockedEmoji) blocked).matches(identity)) {
                return true;
            }
        }
        return false;
    }

    public static String toJson(EmojiBlockState state) {
        return gson.toJson(state);
    }

    /** The state stored as JSON; none, or unreadable, is the empty state. */
    public static EmojiBlockState fromJson(String json) {
        if (json == null) {
            return EMPTY;
        }
        try {
            EmojiBlockState state = gson.fromJson(json, EmojiBlockState.class);
            if (state == null || state.emojis == null || state.hosts == null) {
                return EMPTY;
            }
            List emojis = new ArrayList();
            for (Object item : state.emojis) {
                emojis.add(gson.fromJson(gson.toJsonTree(item), BlockedEmoji.class));
            }
            return new EmojiBlockState(emojis, state.hosts);
        } catch (JsonParseException e) {
            return EMPTY;
        }
    }
}
