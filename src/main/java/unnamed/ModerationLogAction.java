/*
 * Deferred action on a moderation log screen: kind 0 opens the admin reports section for targetId,
 * and any other kind opens the thread view for it; invoke always returns UnitObject.instance.
 */
package unnamed;

import android.content.Intent;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;

import java.util.Set;

public final class ModerationLogAction implements Provider2 {
    public final byte kind;
    public final AdminModerationLogActivity activity;
    public final String targetId;

    public ModerationLogAction(byte res, AdminModerationLogActivity adminModerationLogActivity, String str) {
        this.kind = res;
        this.activity = adminModerationLogActivity;
        this.targetId = str;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        UnitObject unitObject = UnitObject.instance;
        String str = this.targetId;
        AdminModerationLogActivity adminModerationLogActivity = this.activity;
        switch (b) {
            case 0:
                Set set = AdminModerationLogActivity.followActions;
                adminModerationLogActivity.launchAdminIntent(AdminSection2.REPORTS, str);
                return unitObject;
            default:
                Set set2 = AdminModerationLogActivity.followActions;
                // The thread screen gets id set to targetId and an explicit null url, and it opens
                // through startActivityWithAnimation.
                Intent putExtra = new Intent(adminModerationLogActivity, ViewThreadActivity.class).putExtra("id", str).putExtra("url", (String) null);
                // getClass() here only checks the built Intent for null.
                putExtra.getClass();
                adminModerationLogActivity.startActivityWithAnimation(putExtra);
                return unitObject;
        }
    }
}
