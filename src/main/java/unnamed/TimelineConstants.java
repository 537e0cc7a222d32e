package unnamed;

import com.fenbevex.tusky.entity.Status;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/** The store's keys of the discovery lists that are the same for every account (TimelineSource). */
public final class TimelineConstants {
    /** The hashtags the account follows. */
    public static final SavedStateHolder FOLLOWED_TAGS_KEY = new SavedStateHolder("tags:followed", new TypeToken<List<FollowedTag>>() {}.getType(), (byte) 3);
    /** The server's trending hashtags. */
    public static final SavedStateHolder TRENDING_KEY = new SavedStateHolder("tags:trending", new TypeToken<List<Status.Tag>>() {}.getType(), (byte) 3);
    /** The server's trending links. */
    public static final SavedStateHolder SEARCH_KEY = new SavedStateHolder("links:trending", new TypeToken<List<MastodonTrendLink>>() {}.getType(), (byte) 3);

    private TimelineConstants() {
    }
}
