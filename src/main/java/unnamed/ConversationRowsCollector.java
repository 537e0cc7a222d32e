/*
 * Applies each ConversationAdapterData that a DirectConversationActivity is given. It submits the
 * rows to the adapter, rebuilds the participants map, refreshes the header, and may reopen the
 * conversation. Before submitting, it records whether the list was at the top and the first row's
 * id in both the new and the previous data; PlaybackSessionTask receives these with the submit.
 * The previous data stays in the activity's participantState between emits, so each emit is
 * compared against the one before it.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Pair;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.components.preference.SettingsTransferActivity;
import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * A direct conversation's rows (StateCollector's kind 12, DirectConversationActivity.show): the list, its participants and the header.
 */
public final class ConversationRowsCollector implements FlowCollector, FunctionAdapter {
	/**
	 * The DirectConversationActivity that rows are shown on, cast on each use.
	 */
	public final Object target;

	public ConversationRowsCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		return new AdaptedFunctionReference(2, (DirectConversationActivity) target, DirectConversationActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/conversation/direct/DirectConversationViewModel$Rows;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		return onConversationRows(continuation, value);
	}

	private final Object onConversationRows(Continuation continuation, Object value) {
		ConversationAdapterData data = (ConversationAdapterData) value;
		DirectConversationActivity activity = (DirectConversationActivity) this.target;
		
		int stability = DirectConversationActivity.STABILITY;
		
		// layoutManager and adapter must be set before the first emit; if either is missing,
		// throwUninitialized throws.
		LinearLayoutManager layoutManager = activity.layoutManager;
		if (layoutManager == null) {
			Objects2.throwUninitialized("layoutManager");
			throw null;
		}
		int i = layoutManager.findFirstVisibleItemPosition();
		int i1 = 0;
		// True when the first visible position is 0, or -1 (RecyclerView.NO_POSITION) because
		// nothing is shown. An empty list therefore counts as being at the top.
		boolean z = i <= 0;
		ArrayList rows = data.rows;
		// The id of the new first row, or null when rows is empty.
		Identifiable first = (Identifiable) CollectionUtils2.firstOrNull(rows);
		String id;
		if (first != null) {
			id = first.getId();
		} else {
			id = null;
		}
		ConversationAdapterData previous = activity.participantState;
		Identifiable previousFirst;
		String id1;
		// The previous data's first id. It is null on the first emit or when the earlier rows were
		// empty, which rules out the reopen step at the end.
		if (previous != null && (previousFirst = (Identifiable) CollectionUtils2.firstOrNull(previous.rows)) != null) {
			id1 = previousFirst.getId();
		} else {
			id1 = null;
		}
		// participantState is replaced before the submit, so the next emit compares against this
		// data and not an older one.
		activity.participantState = data;
		PagingAdapterBase adapter = activity.adapter;
		if (adapter == null) {
			Objects2.throwUninitialized("adapter");
			throw null;
		}
		// The top flag, both first-row ids and the activity go to PlaybackSessionTask along with
		// the new list.
		adapter.submitList(rows, new PlaybackSessionTask(z, id, id1, activity));
		ConversationViewModel viewModel = activity.getViewModel();
		viewModel.getClass();
		// Lowercased username mapped to the first account found with it in row order. putIfAbsent
		// keeps that first account when several rows share a username.
		HashMap map = new HashMap<>();
		int size = rows.size();
		int i2 = 0;
		while (i2 < size) {
			Object o = rows.get(i2);
			i2++;
			Identifiable row = (Identifiable) o;
			ConversationStatusItem statusItem;
			if (row instanceof ConversationStatusItem) {
				statusItem = (ConversationStatusItem) row;
			} else {
				statusItem = null;
			}
			// Rows that are not ConversationStatusItem, and status rows with no account, add
			// nothing to the map.
			if (statusItem != null) {
				Account3 account = statusItem.item.account();
				if (account == null) {
					continue;
				}
				String s = account.getUsername().toLowerCase(Locale.ROOT);
				s.getClass();
				map.putIfAbsent(s, account);
			}
		}
		// Walks the conversation's usernames in order and looks each one up lowercased. For
		// example, "Bob" matches a row account whose username is "bob", and the pair keeps "Bob"
		// as its key. Names with no matching row are left out.
		ArrayList names = viewModel.participants.usernames;
		ArrayList list = new ArrayList<>();
		int size1 = names.size();
		while (i1 < size1) {
			Object o = names.get(i1);
			i1++;
			String s = (String) o;
			String s1 = s.toLowerCase(Locale.ROOT);
			s1.getClass();
			Account3 account = (Account3) map.get(s1);
			Pair param;
			if (account != null) {
				param = new Pair(s, account);
			} else {
				param = null;
			}
			if (param != null) {
				list.add(param);
			}
		}
		// Participants are updated before the header is refreshed, so the header is drawn from the
		// new map.
		activity.updateParticipants(MapUtils.toMap(list));
		activity.refreshHeader();
		// Reopens only when earlier data existed, its first id differs from the new one, and the
		// activity is at least RESUMED. For example, a previous first id "109" and a new one "110"
		// reopen the conversation, and so does new data with no rows (null against "109"). Equal
		// ids, or a paused screen, do nothing.
		if (id1 != null && !Objects2.equalsNullSafe(id, id1) && activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
			ConversationRef ref = activity.conversation;
			if (ref == null) {
				// conversation must be set before a reopen; if it is unset, throwUninitialized
				// throws.
				Objects2.throwUninitialized("conversation");
				throw null;
			}
			activity.openConversation(ref.id);
		}
		return Unit.INSTANCE;
	}
}
