package unnamed;

/**
 * A tab of the admin trends screen, in the order the screen shows them: trending links, posts and
 * hashtags, the publishers of trending links, and all the server's hashtags.
 */
public enum AdminTrendsTab {
    LINKS,
    POSTS,
    TAGS,
    PUBLISHERS,
    HASHTAGS;
}
