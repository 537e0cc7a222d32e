/*
 * A failure callback: invoked with a lookup's throwable, it completes the DeferredResultHolder's
 * result with null instead of with an error, so code waiting on that result resumes with null.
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
 * ActionDispatcher's kind 11, moved out of that merged callback: a failed lookup completes the holder's result with null.
 */
public final class DeferredNullCompletion implements fz2 {
	/**
	 * Held untyped; a must find a DeferredResultHolder here, or the cast throws
	 * ClassCastException.
	 */
	public final Object payload;

	public DeferredNullCompletion(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        DeferredResultHolder holder = (DeferredResultHolder) payload;
        Throwable thr = (Throwable) value;
        // The result carries null rather than the failure, so a waiter sees a failed lookup as a
        // missing value.
        holder.result.complete(null);
        return KotlinUnit.a;
	}
}
