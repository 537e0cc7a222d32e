package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbevex.tusky.entity.Status;

/**
 * The "show anyway" button of a notification's preview (NotificationPreviewBuilder): takes the warning
 * away and turns the button into the one that opens the status.
 */
public final class ShowAnywayClickListener implements View.OnClickListener {
    public final Button button;
    public final Status actionable;
    public final LinearLayout container;
    public final StatusAudienceBinder binder;
    public final Status status;

    public ShowAnywayClickListener(Button button, Status actionable, LinearLayout container, StatusAudienceBinder binder, Status status) {
        this.button = button;
        this.actionable = actionable;
        this.container = container;
        this.binder = binder;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // The warning is the view just before the button.
        int index = container.indexOfChild(button);
        if (index > 0) {
            container.removeViewAt(index - 1);
        }
        StatusAudienceBinder.bindButton(button, actionable, container, binder, status);
    }
}
