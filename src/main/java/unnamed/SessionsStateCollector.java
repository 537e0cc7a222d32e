/*
 * Feeds each SessionsState of the sessions page's view model to the page: emit hands the value to
 * onSessionsState, which shows either the load failure with a retry or one row per session. Both
 * steps return Unit at once, so the collector never suspends. The same target field also serves a
 * hashtag-follow step that diffs followed tags and prunes the statuses filter state in a
 * compare-and-set loop.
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
 * The account settings' sessions list (StateCollector's kind 22, AccountSettingsFragment2.render).
 */
public final class SessionsStateCollector implements FlowCollector, FunctionAdapter {
	/**
	 * The object each step casts to its own type: AccountSettingsFragment2 for sessions states,
	 * SearchViewModel for the hashtag map.
	 */
	public final Object target;

	public SessionsStateCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		// Names the function this collector stands for, the fragment's render taking a
		// SessionsState.
		Object target = this.target;
		return new AdaptedFunctionReference(2, (AccountSettingsFragment2) target, AccountSettingsFragment2.class, "render", 
					"render(Lcom/fenbevex/tusky/components/accountsettings/SessionsState;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// Every emission goes to the sessions step; a value that is not a SessionsState fails the
		// cast there.
		return onSessionsState(continuation, value);
	}

	/**
	 * Takes a map from tag name to TagEntry, stores it as the followed-tags state and, when tags
	 * changed or vanished, rewrites the statuses FilterChain to match.
	 */
	private final Object onFollowMap(Continuation continuation, Object value) {
		Map map = (Map) value;
		SearchViewModel viewModel = (SearchViewModel) this.target;
		MutableStateFlow hashtagsState = viewModel.hashtagsState;
		// The previous map is read before the new one is stored, since the diff below needs both.
		Map value1 = (Map) hashtagsState.getValue();
		hashtagsState.setValue(map);
		LinkedHashMap changedMap = new LinkedHashMap<>();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			String key = (String) entry.getKey();
			TagEntry newEntry = (TagEntry) entry.getValue();
			TagEntry oldEntry = (TagEntry) value1.get(key);
			// Only tags present in both maps with a different value count as changed; a new tag
			// has no old entry and is skipped. Example: old {a=1, b=2}, new {a=3, c=4} gives
			// changed {a}.
			if (oldEntry != null && !oldEntry.value.equals(newEntry.value)) {
				changedMap.put(entry.getKey(), entry.getValue());
			}
		}
		Set changed = changedMap.keySet();
		// Tags in the old map but not the new one; in the example above, {b}.
		Set removed = SetUtils.difference(value1.keySet(), map.keySet());
		if (!changed.isEmpty() || !removed.isEmpty()) {
			MutableStateFlow statusesState = viewModel.statusesState;
			Object o;
			FilterChain chain;
			// Compare-and-set retry: each pass rebuilds the chain from a fresh read, so a
			// concurrent update is not overwritten by a stale copy.
			do {
				Object o2;
				o = o2 = statusesState.getValue();
				chain = (FilterChain) o2;
				chain.getClass();
				Map publicFilters = chain.publicFilters;
				l1:
				{
					// Scans the changed tags for one held in publicFilters; finding none leaves
					// the labeled block with the chain as it was.
					if (!changed.isEmpty()) {
						Iterator iterator = changed.iterator();
						do {
							if (!iterator.hasNext()) {
								break l1;
							}
						} while (!publicFilters.containsKey((String) iterator.next()));
						Map homeFilters = chain.homeFilters;
						Set changedSet = CollectionUtils2.toSet(changed);
						// Drops every changed tag from a copy of publicFilters and wraps it
						// read-only; homeFilters and hiddenTypes carry over.
						LinkedHashMap copy = new LinkedHashMap<>(publicFilters);
						Collection collection = copy.keySet();
						collection.getClass();
						collection.removeAll(Collections2.asCollection(changedSet));
						Map map3 = MapUtils.toUnmodifiable(copy);
						Set hidden = chain.hiddenTypes;
						chain = new FilterChain(homeFilters, map3, hidden);
					}
				}
				// Each removed tag then goes through hideType, one call per tag, on the chain
				// built so far.
				Iterator iterator = removed.iterator();
				while (iterator.hasNext()) {
					chain = chain.hideType((String) iterator.next());
				}
			}
			while (!statusesState.compareAndSet(o, chain));
		}
		return Unit.INSTANCE;
	}

	private final Object onSessionsState(Continuation continuation, Object value) {
		SessionsState state = (SessionsState) value;
		AccountSettingsFragment2 fragment = (AccountSettingsFragment2) this.target;
		List sessions = state.sessions;
		if (sessions == null) {
			StatefulPreferenceList sessionsList = fragment.sessionsPreferences;
			// The fragment's preference list must exist before states arrive; while it is null
			// this throws.
			if (sessionsList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			// The retry calls restart on the page's view model, so a failed load can be started
			// again from the message.
			sessionsList.showError(state.message, new ActionFunction(0, (PagedStateViewModel) fragment.viewModel.getValue(), PagedStateViewModel.class, "restart", "restart()V", 0, (byte) 12));
		} else {
			Context context = fragment.requireContext();
			StatefulPreferenceList sessionsList = fragment.sessionsPreferences;
			if (sessionsList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			// The rows get the whole state, so a session whose id sits in ending shows disabled.
			sessionsList.showContent(new SessionsPreferenceTask(sessions, fragment, state, context, (byte) 3));
		}
		return Unit.INSTANCE;
	}
}
