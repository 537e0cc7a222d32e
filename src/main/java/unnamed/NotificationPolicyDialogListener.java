package unnamed;

import android.app.Dialog;

import kotlin.jvm.internal.Ref;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import social.ree.chudsky.R;

/**
 * A status audience binder's action button (ClickDispatcher's kind 10, moved out of that merged
 * listener): opens the notification policy dialog with its rows, saved by the positive button.
 */
public final class NotificationPolicyDialogListener implements android.view.View.OnClickListener {
    public final StatusAudienceBinder binder;

    public NotificationPolicyDialogListener(final StatusAudienceBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(final android.view.View view) {
        final StatusAudienceBinder instance3 = this.binder;
        // The holder exists before RowStore is built, so the BranchRunner and the
        // dismiss listener see the same rows reference.
        final Ref.ObjectRef rowsRef = new Ref.ObjectRef();
        rowsRef.element = new RowStore(
            instance3,
            new JoinTransform((byte) 7),
            new PolicyClickListener(
                (byte) 22, null, instance3
            ),
            new NotificationRequestRowFactory(instance3, rowsRef)
        );
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(instance3.context);
        builder.setTitle(R.string.notification_requests_title);
        final Object localRows = rowsRef.element;
        if (localRows == null) {
            DrawerUtils.throwUninitialized("rows");
            throw null;
        }
        final Dialog dialog = builder
            .setView(((RowStore) localRows).view)
            .setPositiveButton(
                R.string.notification_policy_title, new AudienceActionListener(
                    instance3
                )
            )
            .setNegativeButton(android.R.string.cancel, null).show();
        final Object localRows2 = rowsRef.element;
        if (localRows2 == null) {
            DrawerUtils.throwUninitialized("rows");
            throw null;
        }
        ((RowStore) localRows2).bind();
        // Rows are bound only after the dialog is shown, and the dismiss listener is
        // attached last.
        dialog.setOnDismissListener(new RoleDismissListener(rowsRef, instance3, (byte) 1));
    }
}
