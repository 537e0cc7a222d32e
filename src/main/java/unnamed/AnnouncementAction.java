package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;

/**
 * An announcement's row actions (AdminActionsLambda's kind 17): kind 0 opens it in the editor,
 * any other kind deletes it on the server.
 */
public final class AnnouncementAction implements Provider2 {
    public final AdminAnnouncementsActivity activity;
    public final Announcement announcement;
    public final byte kind;

    public AnnouncementAction(AdminAnnouncementsActivity activity, Announcement announcement, byte kind) {
        this.activity = activity;
        this.announcement = announcement;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.edit(announcement);
        } else {
            activity.getViewModel().delete(announcement);
        }
        return UnitObject.instance;
    }
}
