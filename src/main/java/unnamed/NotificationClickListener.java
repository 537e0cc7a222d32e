/*
 * Click listener whose mode byte picks one of three actions, casting target to the type that mode
 * needs. Mode 0 opens the admin route for the notification matching the status id, or else the
 * related account. Mode 1 hands the id of data's target to a ReactionController. Any other mode
 * opens the status.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.NotificationReport;

import java.util.Objects;

public final class NotificationClickListener implements View.OnClickListener {

	public final byte mode;

	public final ClickTarget target;

	public final NotificationData data;

	public NotificationClickListener(final ClickTarget target, final NotificationData data, final byte mode) {
		this.mode = mode;
		this.target = target;
		this.data = data;
	}

	@Override
	public final void onClick(final View view) {
		// Only modes 0 and 1 have their own cases; every other value falls to default, even though
		// default is written first.
		switch (this.mode) {
			default: {
				final String statusId = this.data.statusId;
				((ActionSink) target).openStatus(statusId);
				return;
			}
			case 1: {
				final String rawValue = this.data.target.getId();
				((ReactionController) this.target).handle(rawValue);
				return;
			}
			case 0: {
				final String statusId2 = this.data.statusId;
				// Mode 0 needs a status id; a null id throws before any lookup.
				Objects.requireNonNull(statusId2);
				final ActionSink manager = (ActionSink) target;
				
				final Notification notification = manager
						.getNotifications()
						.find(new InstanceOperation(statusId2, (byte) 7));
				
				// When no notification matches, the click does nothing.
				if (notification != null) {
					
					final AdminRoute route = manager
							.adminRoutes
							.buildNotificationActions(notification, true);
					
					// With no admin route, the report's target account is preferred when it has an
					// id; otherwise the notification's own account is opened.
					if (route == null) {
						NotificationReport report;
						if ((report = notification.getReport()) != null) {
							final Account3 value = report.getTarget();
							String accountId;
							if (value != null && (accountId = value.getId()) != null) {
								manager.onValueClick(accountId);
								return;
							}
						}
						manager.onValueClick(notification.getAccount().getId());
					}
					else {
						manager.openRoute(route);
					}
				}
				return;
			}
		}
	}

}
