package unnamed;

import java.util.Set;

import social.ree.chudsky.R;

/**
 * The dashboard's labels for its metrics, and the metrics it shows together as the breakdown of
 * posts by visibility ({@link #LABELED_KEYS}) rather than one by one.
 */
public final class MetricLabels {
    public static final MetricLabels DEFAULT = new MetricLabels();

    public static final Set LABELED_KEYS = Set.of(MetricKind.PUBLIC_POSTS, MetricKind.UNLISTED_POSTS, MetricKind.PRIVATE_POSTS, MetricKind.DIRECT_POSTS);

    private MetricLabels() {
    }

    /** The label of the metric. */
    public static int getLabelResId(MetricKind kind) {
        switch (kind) {
            case NEW_USERS:
                return R.string.admin_server_metric_new_users;
            case ACTIVE_USERS:
                return R.string.admin_server_metric_active_users;
            case USERS:
                return R.string.admin_server_metric_users;
            case MEDIA_STORAGE:
                return R.string.admin_server_metric_media_storage;
            case POSTS:
                return R.string.admin_server_metric_posts;
            case REMOTE_USERS:
                return R.string.admin_server_metric_remote_users;
            case INSTANCES:
                return R.string.admin_server_metric_instances;
            case REMOTE_POSTS:
                return R.string.admin_server_metric_remote_posts;
            case PUBLIC_POSTS:
                return R.string.admin_server_metric_public_posts;
            case UNLISTED_POSTS:
                return R.string.admin_server_metric_unlisted_posts;
            case PRIVATE_POSTS:
                return R.string.admin_server_metric_private_posts;
            default:
                return R.string.admin_server_metric_direct_posts;
        }
    }

    /** The dashboard's other name for {@link #getLabelResId}. */
    public static int labelFor(MetricKind kind) {
        return getLabelResId(kind);
    }
}
