/*
 * Builds one button for each notification request in a list of requests. Each argument is taken as
 * a NotificationRequest and labelled from its account's name, username and notification count. Its
 * click listener carries the binder, the request and the shared callback holder.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;

import kotlin.jvm.internal.Ref;

import social.ree.chudsky.R;

/**
 * A notification requests dialog's row (BranchRunner's kind 13, moved out of that merged
 * function): a button for the request, which opens the request's accept and reject dialog.
 */
public final class NotificationRequestRowFactory implements fz2 {
    public final StatusAudienceBinder binder;
    /**
     * The same holder goes unchanged to every click listener this factory makes, so all buttons
     * from one factory share it.
     */
    public final Ref.ObjectRef callback;

    public NotificationRequestRowFactory(StatusAudienceBinder binder, Ref.ObjectRef callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public final Object a(Object arg) {
                    StatusAudienceBinder binder = this.binder;
                    Ref.ObjectRef callback = this.callback;
                    Object[] formatArgs = new Object[3];
                    NotificationRequest request = (NotificationRequest) arg;
                    Button button = new Button(binder.context);
                    Context context = button.getContext();
                    formatArgs[0] = request.getAccount().getName();
                    formatArgs[1] = request.getAccount().getUsername();
                    formatArgs[2] = request.getNotificationsCount();
                    // The three format arguments go in a fixed order: name, username, then count.
                    button.setText(context.getString(R.string.notification_request_account, formatArgs));
                    button.setOnClickListener(new NotificationRequestClickListener(binder, request, callback));
                    return button;
    }
}
