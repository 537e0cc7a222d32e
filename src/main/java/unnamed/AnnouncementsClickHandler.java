/*
 * Routes announcement UI events to the activity's repository: a chosen reaction starts a coroutine
 * on the repository's scope, and a retry asks the repository's fetch flow to refresh.
 */
package unnamed;

import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;

public final class AnnouncementsClickHandler implements ReactionListener, RetryListener {
    public final AnnouncementsActivity activity;

    public AnnouncementsClickHandler(AnnouncementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReactionSelected(String announcementId, boolean reacted, String reactionName) {
        // Throws NullPointerException at once when announcementId is null, before any work starts.
        announcementId.getClass();
        // With a null reaction name no coroutine is launched; the reacted flag is not read
        // anywhere in this method.
        if (reactionName != null) {
            EmojiRepository repository = this.activity.getRepository();
            CachedFetcher cachedFetcher = new CachedFetcher(repository, reactionName, announcementId, null);
            CoroutineLauncher.launch(AvatarLoader.scopeOf(repository), null, null, new CoroutineTask(repository, reactionName, announcementId, cachedFetcher, null), 3);
        }
    }

    @Override
    public final void onRetry() {
        this.activity.getRepository().fetchFlow.refresh(false);
    }
}
