/*
 * Holds two shared request constants: the JSON media type with a UTF-8 charset, parsed once when
 * the class loads, and a fixed set of endpoint paths that getReadEndpoints returns.
 */
package unnamed;

import java.util.Set;

import okhttp3.MediaType;

public final class ApiConstants {

    private static final long MAX_RETRY_WAIT_SECONDS = 5L;
    private static final MediaType JSON;

    /**
     * Paths have no leading slash, so a caller checking membership must pass a path in that same
     * form.
     */
    private static final Set<String> READS = ArrayUtils.setOf(new String[]{"i", "meta", "emojis", "ap/show", "hashtags/search", "i/favorites", "i/notifications", "notes/timeline", "notes/local-timeline", "notes/hybrid-timeline", "notes/global-timeline", "notes/search-by-tag", "notes/user-list-timeline", "notes/mentions", "notes/search", "notes/show", "notes/state", "notes/children", "notes/conversation", "notes/renotes", "notes/reactions", "notes/translate", "notes/drafts/list", "users/show", "users/notes", "users/relation", "users/followers", "users/following", "users/reactions", "users/search", "users/search-by-username-and-host", "users/lists/list", "users/lists/show", "following/requests/list", "blocking/list", "mute/list"});

    static {
        MediaType.Companion typePattern = MediaType.Companion;
        JSON = Utils.parseMediaType("application/json; charset=utf-8");
    }

    public static final MediaType getJson() {
        return JSON;
    }

    public static final Set getReadEndpoints() {
        return READS;
    }
}
