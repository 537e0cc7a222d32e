package unnamed;

import com.fenbevex.tusky.entity.Status;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/** The store's keys of the discovery lists that are the same for every account (TimelineSource). */
public final class TimelineConstants {
    /** The hashtags the account follows. */
    public static final StoredKey FOLLOWED_TAGS_KEY = new StoredKey("tags:followed", new TypeToken<List<FollowedTag>>() {}.getType(), (byte) 3);
    /** The server's trending hashtags. */
    public static final StoredKey TRENDING_KEY = new StoredKey("tags:trending", new TypeToken<List<Status.Tag>>() {}.getType(), (byte) 3);
    /** The server's trending links. */
    public static final StoredKey SEARCH_KEY = new StoredKey("links:trending", new TypeToken<List<MastodonTrendLink>>() {}.getType(), (byte) 3);

    private TimelineConstants() {
    }
}
