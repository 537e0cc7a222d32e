package unnamed;

import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;

/**
 * The announcements screen's retry (kind 2, the failed load's message): fetches the announcements
 * again.
 */
public final class AnnouncementsRetryAction implements NoArgFunction {
    public final AnnouncementsActivity activity;
    public final byte kind;

    public AnnouncementsRetryAction(AnnouncementsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        new AnnouncementsClickHandler(activity).onRetry();
        return kotlin.Unit.INSTANCE;
    }
}
