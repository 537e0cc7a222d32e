package unnamed;

/** Asked to load again after a failed load (AnnouncementsClickHandler). */
public interface RetryListener {
    void onRetry();
}
