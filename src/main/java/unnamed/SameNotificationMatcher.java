/*
 * Tests a notification against the one a NotificationTarget holds by comparing their ids. A caller
 * applying it across a list can therefore pick out the entries that stand for that notification.
 * payload must be a NotificationTarget and each value a Notification, or the casts throw
 * ClassCastException.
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
 * ActionDispatcher's kind 20, moved out of that merged callback: whether a notification is the one the filter holds.
 */
public final class SameNotificationMatcher implements fz2 {
	public final Object payload;

	public SameNotificationMatcher(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        NotificationTarget filter = (NotificationTarget) payload;
        Notification notification = (Notification) value;
        // A null value throws NullPointerException here, before any id is read.
        notification.getClass();
        return jl3.c(notification.getId(), filter.notification.getId());
	}
}
