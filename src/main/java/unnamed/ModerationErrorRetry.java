/*
 * Error callback for a failed moderation load. Given the error, it starts a retry task for the
 * view model it was built with, but only when that view model's autoRetry flag is set, and
 * otherwise does nothing.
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
 * ActionDispatcher's kind 4, moved out of that merged callback: a failed moderation load is tried again when the screen retries by itself.
 */
public final class ModerationErrorRetry implements fz2 {
	/**
	 * Kept as Object and cast to ModerationViewModel when the callback runs; any other type makes
	 * that cast throw.
	 */
	public final Object payload;

	public ModerationErrorRetry(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        ModerationViewModel requestCall = (ModerationViewModel) payload;
        Throwable error = (Throwable) value;
        if (requestCall.autoRetry) {
            // The retry task, kind 8, is built with this view model and handed its viewModelScope.
            ug5.v(ViewModelKt.getViewModelScope(requestCall), null, null, new ModerationRetryTask((byte) 8, null, requestCall), 3);
        }
        // Returns the same unit value whether or not a retry was started.
        return KotlinUnit.a;
	}
}
