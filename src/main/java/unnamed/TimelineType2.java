/*
 * Enumerates thirteen timeline kinds, from home and public feeds to tag, user, list, bookmark and
 * group timelines.
 */
package unnamed;

public enum TimelineType2 {
    HOME,
    PUBLIC_LOCAL,
    PUBLIC_FEDERATED,
    PUBLIC_BUBBLE,
    TAG,
    USER,
    USER_PINNED,
    USER_WITH_REPLIES,
    FAVOURITES,
    LIST,
    BOOKMARKS,
    PUBLIC_SOCIAL,
    GROUP;

    TimelineType2() {
    }

}
