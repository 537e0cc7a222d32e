package unnamed;

/**
 * A tab of the admin trends screen: trending posts, links and hashtags, the publishers of trending
 * links, and all the server's hashtags (the order of AdminTrendsActionTask's reloads, which names it
 * ReviewType; the screen shows links first).
 */
public enum AdminTrendsTab {
    POSTS,
    LINKS,
    TAGS,
    PUBLISHERS,
    HASHTAGS;

    /** Every tab, in order (ReviewTypes looks one up by name). */
    public static final java.util.List<AdminTrendsTab> ALL = java.util.List.of(values());
}
