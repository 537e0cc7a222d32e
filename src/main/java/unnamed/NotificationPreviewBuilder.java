/*
 * Builds a vertical LinearLayout for one Notification. It holds a text line for the notification's
 * type and, when the notification carries a status not filtered for the notifications context,
 * either a warning line with a show-anyway button or a button bound by
 * StatusAudienceBinder.bindButton. payload holds the StatusAudienceBinder, whose context,
 * navigator and createTextView every call uses.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbevex.tusky.AccountListActivity;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import androidx.paging.CombinedLoadStates;
import timber.log.Timber;

import social.ree.chudsky.R;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomRawQuery;

/**
 * ActionDispatcher's kind 18, moved out of that merged callback: a notification's preview view: its type, and its status behind a filter or spoiler warning.
 */
public final class NotificationPreviewBuilder implements fz2 {
	public final Object payload;

	public NotificationPreviewBuilder(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        StatusAudienceBinder binder = (StatusAudienceBinder) payload;
        Notification notification = (Notification) value;
        notification.getClass();
        Context context1 = binder.context;
        LinearLayout container = new LinearLayout(context1);
        container.setOrientation(1);
        // Adds 16 density-independent pixels on all four sides, e.g. 32 px at density 2.0. The int
        // cast truncates, so density 1.33 gives 21.
        int padding = (int) (16 * container.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding, padding, padding);
        container.addView(binder.createTextView((String) binder.navigator.a(notification.getType())));
        Status status = notification.getStatus();
        // A missing status, or one filtered in the notifications context, adds nothing more, so
        // the view is the type line alone.
        if (status != null && !FilterUtils.isFilteredInContext(status, "notifications")) {
            Status actionable = status.getActionableStatus();
            String filterMessage = null;
            // Filter matches take precedence over a spoiler. With any match, the warning names
            // them joined by ", " and the spoiler text is left out. Otherwise the spoiler text
            // becomes the warning unless os7.f0 holds for it.
            if (!actionable.getFiltered().isEmpty()) {
                filterMessage = container.getContext().getString(
                        R.string.filter_warning,
                        CollectionFunctions.g0(actionable.getFiltered(), ", ", null, null, null, 62)
                );
            } else {
                String spoilerText = actionable.getSpoilerText();
                if (!os7.f0(spoilerText)) {
                    filterMessage = spoilerText;
                }
            }
            Context context = container.getContext();
            Button action = new Button(context);
            // With a warning, the button only reads "show anyway". Its listener gets the same
            // button, statuses, container and binder that bindButton takes in the other branch.
            if (filterMessage != null) {
                container.addView(binder.createTextView(filterMessage));
                action.setText(R.string.filter_show_anyway);
                action.setOnClickListener(new ShowAnywayClickListener(action, actionable, container, binder, status));
            } else {
                StatusAudienceBinder.bindButton(action, actionable, container, binder, status);
            }
            container.addView(action);
        }
        return container;
	}
}
