package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The discovery timelines. TimelineSource picks each one's source by ordinal (0 followed tags, 1
 * trending posts, 2 trending tags, 3 trending links, 4 an account's featured tags, 5 its featured
 * accounts, 6 familiar followers, 7 a post's edit history), and DiscoveryActivity's menu ids are
 * 3100 + ordinal, so the order is fixed.
 */
public enum TimelineKind2 {
    FOLLOWED_TAGS(R.string.discovery_followed_tags),
    TRENDING_POSTS(R.string.discovery_trending_posts),
    TRENDING_TAGS(R.string.discovery_trending_tags),
    TRENDING_LINKS(R.string.discovery_trending_links),
    FEATURED_TAGS(R.string.discovery_featured_tags),
    FEATURED_ACCOUNTS(R.string.discovery_featured_accounts),
    FAMILIAR_FOLLOWERS(R.string.discovery_familiar_followers),
    EDIT_HISTORY(R.string.discovery_edit_history);

    /** All kinds in ordinal order. */
    public static final List<TimelineKind2> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    /** The screen and menu title. */
    public final int titleRes;

    TimelineKind2(int titleRes) {
        this.titleRes = titleRes;
    }
}
