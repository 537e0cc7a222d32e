package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** What a post's moderation menu offers an account on its server. */
public final class SessionFactory {
    private SessionFactory() {
    }

    /**
     * The posts area's actions among the defaults (delete, mark sensitive, change visibility) and
     * its visibilities, where the server has a posts area and the account holds the right it
     * requires; else nothing.
     */
    public static PostModerationOptions create(AdminPostsApi posts, AdminPermissions permissions) {
        if (posts == null || !permissions.granted.contains(posts.requiredPermission())) {
            return new PostModerationOptions();
        }
        Set<StatusMenuAction> features = new LinkedHashSet<>(posts.getAllowedIds());
        features.retainAll(PostModerationOptions.DEFAULT_FEATURES);
        return new PostModerationOptions(posts.getDefaultList(), features);
    }
}
