/*
 * Maps a tap on a profile's followers or following count to an account list screen. The payload is
 * the ProfileStatsController, which supplies the hosting fragment and the account. The tapped
 * view's id chooses the list type, and the intent is started through the host LinkSheetActivity
 * with a slide-in.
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
 * ActionDispatcher's kind 23, moved out of that merged callback: a tap on the followers or following count opens that account list.
 */
public final class AccountCountClickFunction implements fz2 {
	public final Object payload;

	public AccountCountClickFunction(Object payload) {
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        // The cast fails unless the payload is a ProfileStatsController.
        ProfileStatsController handler = (ProfileStatsController) payload;
        View v = (View) value;
        // Throws NullPointerException right away if the view is null, before its id is read.
        v.getClass();
        AccountListType listType = null;
        int id = v.getId();
        // Only the two count views are expected; for example, R.id.accountFollowing gives FOLLOWS,
        // and any other id throws AssertionError.
        if (id == R.id.accountFollowers) {
            listType = AccountListType.FOLLOWERS;
        } else if (id == R.id.accountFollowing) {
            listType = AccountListType.FOLLOWS;
        } else {
            throw new AssertionError();
        }
        int stable = AccountListActivity.$stable;
        // Builds the intent from the fragment's context, the chosen list type and the account id,
        // with null as the fourth argument.
        Intent intent = AccountListActivity.newIntent(handler.fragment.requireContext(), listType, handler.account.getAccountId(), null);
        ((LinkSheetActivity) handler.fragment.requireActivity()).startActivityWithSlideIn(intent);
        // Returns the Unit object, because the callback interface must return a value.
        return KotlinUnit.a;
	}
}
