package unnamed;

import android.content.DialogInterface;

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;

import kotlin.jvm.internal.Ref;

/**
 * A dialog's dismissal. Kind 0: the role member picker closed, so the activity no longer holds its
 * search. Kind 1: the notification requests dialog closed, so its rows stop loading and the
 * audience binder checks again whether accepted requests are merged in.
 */
public final class RoleDismissListener implements DialogInterface.OnDismissListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public RoleDismissListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                AdminRoleMembersActivity activity = (AdminRoleMembersActivity) this.first;
                if (activity.roleAdapter == this.second) {
                    activity.roleAdapter = null;
                }
                return;
            }
            default: {
                Ref.ObjectRef rowsRef = (Ref.ObjectRef) this.first;
                StatusAudienceBinder binder = (StatusAudienceBinder) this.second;
                RowStore rows = (RowStore) rowsRef.element;
                if (rows != null) {
                    rows.cancel();
                }
                binder.launchLoad();
                return;
            }
        }
    }
}
