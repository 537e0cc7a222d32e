/*
 * Handles a tap on a moderation-log entry by opening either the admin reports screen or a thread
 * view, based on the mode byte fixed at construction. Mode 0 calls the activity's
 * launchAdminIntent with AdminSection2.REPORTS and the target id. Every other mode starts
 * ViewThreadActivity with the id as the "id" extra and a null "url" extra. A null targetId makes
 * the tap do nothing in both branches.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;

import java.util.Set;

public final class AdminLogClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 opens reports and any other value opens a thread.
     */
    public final byte mode;

    public final String targetId;

    public final AdminModerationLogActivity activity;

    public AdminLogClickListener(byte mode, AdminModerationLogActivity activity, String targetId) {
        this.mode = mode;
        this.targetId = targetId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        AdminModerationLogActivity adminModerationLogActivity = this.activity;
        String str = this.targetId;
        switch (b) {
            case 0:
                Set set = AdminModerationLogActivity.followActions;
                if (str != null) {
                    adminModerationLogActivity.launchAdminIntent(AdminSection2.REPORTS, str);
                }
                return;
            default:
                Set set2 = AdminModerationLogActivity.followActions;
                if (str != null) {
                    Intent intentPutExtra = new Intent(adminModerationLogActivity, ViewThreadActivity.class).putExtra("id", str).putExtra("url", (String) null);
                    intentPutExtra.getClass();
                    adminModerationLogActivity.startActivityWithAnimation(intentPutExtra);
                }
                return;
        }
    }
}
