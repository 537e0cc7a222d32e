/*
 * Shows a notification request in a dialog when its row is tapped. The title names the request's
 * account and the body holds a button for its last post. Both dialog buttons share one row-removal
 * action over rowsRef.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.fenbevex.tusky.entity.Status;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Ref;

import social.ree.chudsky.R;

/**
 * A notification request row's tap: a dialog with the request's last post, whose Accept and Reject
 * buttons accept or dismiss the request (the dialog stays up until the server answers) and then
 * take its row out.
 */
public final class NotificationRequestClickListener implements View.OnClickListener {
    public final StatusAudienceBinder binder;
    public final NotificationRequest request;
    public final Ref.ObjectRef rowsRef;

    public NotificationRequestClickListener(StatusAudienceBinder binder, NotificationRequest request, Ref.ObjectRef rowsRef) {
        this.binder = binder;
        this.request = request;
        this.rowsRef = rowsRef;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout layout = new LinearLayout(binder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Status status = request.getLastStatus();
        // Without a last post, the dialog body is an empty layout and only the title and buttons
        // show.
        if (status != null) {
            Button button = new Button(binder.context);
            StatusAudienceBinder.bindButton(button, status.getActionableStatus(), layout, binder, status);
            layout.addView(button);
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(binder.context)
            .setTitle(binder.context.getString(R.string.notification_request_account, request.getAccount().getName()))
            .setView(layout)
            .setPositiveButton(R.string.action_accept, null)
            .setNegativeButton(R.string.action_reject, null)
            .show();
        // The single removal action (kind 13 on rowsRef and this request) is handed to both
        // buttons, so accepting and rejecting take out the same row.
        DeferredAction4 removeRow = new DeferredAction4(rowsRef, request, (byte) 13);
        // The listeners are attached after show() because getButton returns null before then.
        // Attached this way, they replace the builder's null listeners and the dialog no longer
        // dismisses itself on a press. Kind 0 is accept, kind 1 is reject.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener2(dialog, binder, request, removeRow, (byte) 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ActionClickListener2(dialog, binder, request, removeRow, (byte) 1));
    }
}
