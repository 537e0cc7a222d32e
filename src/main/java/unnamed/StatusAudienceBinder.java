/*
 * Wires a button and dialogs that act on notification requests and their statuses, running work in
 * the given CoroutineScope. The constructor shows the action button and sets its click handler.
 * bindButton labels a button with a status's content. startAction locks a dialog's buttons and
 * launches a RetryOperationSuspend. launchLoad starts a LoadStatusSuspend unless one is still
 * active.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

public final class StatusAudienceBinder {
  public final Button actionButton;
  public final java.util.function.Consumer<Status> visibilityState;
  public final InstanceRoutingApi binder;
  public final Navigator navigator;
  public final Context context;
  public final CoroutineScope scope;
  public Job loadJob;
  public final DeferredAction4 statusDisplay;
  public boolean loading;

  public StatusAudienceBinder(Context context, CoroutineScope scope, InstanceRoutingApi binder, Button actionButton, java.util.function.Consumer<Status> visibilityState, Navigator navigator, DeferredAction4 statusDisplay) {
    this.context = context;
    this.scope = scope;
    this.binder = binder;
    this.actionButton = actionButton;
    this.visibilityState = visibilityState;
    this.navigator = navigator;
    this.statusDisplay = statusDisplay;
    // 0 is View.VISIBLE, so the button shows as soon as the binder exists.
    actionButton.setVisibility(0);
    actionButton.setOnClickListener(new NotificationPolicyDialogListener(this));
  }

  public static final void bindButton(Button button, Status status, LinearLayout layout, StatusAudienceBinder statusAudienceBinder, Status status2) {
    String string = status.getContent().toString();
    // Blank or whitespace-only content falls back to the open-post string.
    if (StringUtils2.isBlank(string)) {
      Context context = layout.getContext();
      string = context.getString(R.string.notification_request_open_post);
      string.getClass();
    }
    button.setText(string);
    // The click acts on status2, which may differ from the status whose text labels the button.
    button.setOnClickListener(new AudienceStatusClickListener(statusAudienceBinder, status2));
  }

  public static final void startAction(AlertDialog dialogHandle, StatusAudienceBinder statusAudienceBinder, NotificationRequest notificationRequest, DeferredAction4 action, boolean z) {
    AlertDialog t = dialogHandle;
    // Both buttons are disabled before the coroutine starts, so neither can be pressed again while
    // it runs.
    t.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    t.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
    CoroutineLauncher.launch(statusAudienceBinder.scope, null, null, new RetryOperationSuspend(z, statusAudienceBinder, notificationRequest, action, dialogHandle, null), 3);
  }

  public final TextView createTextView(String text) {
    TextView textView = new TextView(this.context);
    textView.setText(text);
    return textView;
  }

  /** While accepted requests are being merged in, the action button stays off. */
  public final void updateViews() {
    this.actionButton.setEnabled(!this.loading);
  }

  public final void launchLoad() {
    Job job = this.loadJob;
    // An active load makes this a no-op, so repeated calls never run two loads at once; a finished
    // or cancelled job allows a new one.
    if (job != null && job.isActive()) {
      return;
    }
    this.loadJob = CoroutineLauncher.launch(this.scope, null, null, new LoadStatusSuspend(this, null), 3);
  }
}
