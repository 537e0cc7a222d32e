package unnamed;

import android.widget.CompoundButton;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;

/**
 * The announcement editor's switches: kind 0 (active, confirmation, existing users, silent) hands
 * the form to the view model, kind 1 (all day) sets the schedule's all-day flag.
 */
public final class AnnouncementSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AdminAnnouncementEditActivity activity;
    public final byte kind;

    public AnnouncementSwitchListener(AdminAnnouncementEditActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            activity.getViewModel().updateInput(activity.buildFormState());
        } else {
            activity.getViewModel().save(new AnnouncementFormUpdate(checked, (byte) 2));
        }
    }
}
