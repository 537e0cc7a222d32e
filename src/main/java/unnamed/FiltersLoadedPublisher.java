/*
 * Runs when the filters screen's filters have loaded: it stops the swipe-to-refresh spinner and
 * dispatches a FiltersLoadedEvent carrying the list on the activity's event hub.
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
 * ActionDispatcher's kind 2, moved out of that merged callback: the filters screen stops its refresh spinner and publishes the loaded filters.
 */
public final class FiltersLoadedPublisher implements fz2 {
	/**
	 * The FiltersActivity that the callback acts on.
	 */
	public final Object payload;

	public FiltersLoadedPublisher(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        // value is the loaded list, and it is put into the event as it is.
        FiltersActivity activity = (FiltersActivity) payload;
        List list = (List) value;
        int stable = FiltersActivity.$stable;
        // The spinner stops before the dispatch, so it is already hidden if the dispatch throws.
        activity.getBinding().swipeRefreshLayout.setRefreshing(false);
        // actionBus's getValue gives the EventHub that receives the event.
        EventHub publisher = (EventHub) activity.actionBus.getValue();
        FiltersLoadedEvent event = new FiltersLoadedEvent(list);
        publisher.getClass();
        publisher.dispatch(event);
        return KotlinUnit.a;
	}
}
