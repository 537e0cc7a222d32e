/*
 * Keeps a CompletableDeferred as its payload, and when its callback a runs with a Throwable,
 * completes that deferred with null so whatever awaits it resumes. The cause is not passed on to
 * the deferred.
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
import kotlinx.coroutines.CompletableDeferred;

/**
 * ActionDispatcher's kind 16, moved out of that merged callback: a failure completes the compose source with null.
 */
public final class ComposeSourceCompletion implements fz2 {
	/**
	 * The first constructor takes any object, but a casts it to CompletableDeferred, so only a
	 * deferred may be given there.
	 */
	public final Object payload;

	public ComposeSourceCompletion(Object payload) {
		this.payload = payload;
	}

	/**
	 * The SourceOptions argument is not stored.
	 */
	public ComposeSourceCompletion(CompletableDeferred source, SourceOptions extra) {
		this.payload = source;
	}

	@Override
	public final Object a(Object value) {
        CompletableDeferred source = (CompletableDeferred) payload;
        Throwable cause = (Throwable) value;
        // complete returns false and changes nothing when the deferred has already finished, so a
        // second call keeps the first result.
        source.complete(null);
        return KotlinUnit.a;
	}
}
