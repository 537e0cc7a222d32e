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
 * One collector type serves many screens: kind picks both the target type expected and how each
 * emitted value is handled. Kinds 0 to 24 are explicit and any other value falls to the
 * ThreadFragment handler. A target of the wrong type for its kind fails with ClassCastException on
 * the first emit, not at construction.
 */
public final class StateCollector implements FlowCollector, FunctionAdapter {
	public final byte kind;
	public final Object target;

	/**
	 * The kind must agree with the target type that emit and getFunctionDelegate cast to; nothing
	 * checks this here.
	 */
	public StateCollector(Object target1, byte b) {
		this.kind = b;
		this.target = target1;
	}

	/**
	 * Handles relay results: an added relay reloads the list, and every known outcome ends in one
	 * snackbar. Any other event type throws.
	 */
	private final Object onRelayState(Continuation continuation, Object value) {
		RelayEvent event = (RelayEvent) value;
		AdminRelaysActivity activity = (AdminRelaysActivity) this.target;
		
		int defaultOffset = AdminRelaysActivity.DEFAULT_OFFSET;
		
		String string;
		if (event instanceof RelayAdded) {
			RelayInfo2 info = ((RelayAdded) event).info;
			String inbox = info.inbox;
			// Reloads the paged list for the relay's inbox before the message is shown.
			activity.getBinding().listLayout.observePagingData(activity.adapter, new RelayRequest(inbox, (byte) 11));
			// Only an ACCEPTED status counts as added; any other status is reported as requested.
			if (info.status == RequestStatus.ACCEPTED) {
				string = activity.getString(R.string.admin_federation_relay_added);
			} else {
				string = activity.getString(R.string.admin_federation_relay_requested);
			}
		} else if (event instanceof RelayRemoved) {
			string = activity.getString(R.string.admin_federation_relay_removed);
		} else {
			if (!(event instanceof RelayFailed)) {
				Assertions.throwUnsupported();
				return null;
			}
			ReportError error = ((RelayFailed) event).error;
			// An unreachable target gets its own text; other errors put their message into the
			// text.
			if (error instanceof UnreachableError) {
				string = activity.getString(R.string.admin_federation_relay_follow_unreachable);
			} else {
				string = activity.getString(R.string.admin_federation_relay_follow_failed, error.toMessage(activity));
			}
		}
		// Fails with NullPointerException if getString produced null, before the snackbar is
		// built.
		string.getClass();
		Snackbar.make(activity.getBinding().listLayout, string, 0).show();
		return Unit.INSTANCE;
	}

	private final Object onModerationEvent(Continuation continuation, Object value) {
		ReportEvent event = (ReportEvent) value;
		AdminReportFragment fragment = (AdminReportFragment) this.target;
		
		InstanceNoteKey[] keys = AdminReportFragment.PROPERTY_KEYS;
		
		if (event instanceof ResourceMessage) {
			String s = fragment.getString(((ResourceMessage) event).resId);
			s.getClass();
			fragment.showSnackbar(s);
		} else if (event instanceof ActionCompleted) {
			List allActions = ModerationActions.allModerationActions;
			Context context = fragment.requireContext();
			ActionCompleted completed = (ActionCompleted) event;
			AccountDetails account = completed.account;
			String s = ModerationActions.getDidDescription(context, account, completed.action);
			if (s != null) {
				fragment.showSnackbar(s);
			}
			// A dialog is added only when createSecretDialog returns one; otherwise only the
			// snackbar, if any, appears.
			AlertDialog dialog = AppHelpers.createSecretDialog(fragment.requireContext(), account, completed.result);
			if (dialog != null) {
				fragment.addDialog(dialog);
			}
		} else {
			if (!(event instanceof RulesLoadedEvent)) {
				Assertions.throwUnsupported();
				return null;
			}
			// The rules dialog ticks the rules already on the current report. With no report, or a
			// report without rules, nothing is ticked.
			RulesLoadedEvent loaded = (RulesLoadedEvent) event;
			String category = loaded.category;
			List rules = loaded.rules;
			AbuseReport report = ((ReportsState) ((StateFlow) fragment.getViewModel().reportState.state).getValue()).report;
			Iterable existing;
			if (report != null) {
				existing = report.rules;
			} else {
				existing = null;
			}
			if (existing == null) {
				existing = EmptyList.INSTANCE;
			}
			// Collects the ids of the report's rules into a set, so each check below is a set
			// lookup.
			ArrayList list = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(existing, 10));
			for (ReportRule rule : (Iterable<ReportRule>) existing) {
				list.add(rule.id);
			}
			Set set = CollectionUtils2.toSet(list);
			int size = rules.size();
			// checked is indexed like rules and shared with both listeners, so the ticks made in
			// the dialog are what the save button reads.
			boolean[] checked = new boolean[size];
			for (int i = 0; i < size; i++) {
				checked[i] = set.contains(((ReportRule) rules.get(i)).id);
			}
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
			builder.setTitle(R.string.admin_moderation_rules_title);
			ArrayList list1 = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(rules, 10));
			Iterator iterator = rules.iterator();
			while (iterator.hasNext()) {
				list1.add(((ReportRule) iterator.next()).text);
			}
			// The labels and the checked array must keep the order of rules, because the listeners
			// match them by index.
			builder.setMultiChoiceItems((CharSequence[]) list1.toArray(new String[0]), checked, new MultiChoiceClickListener(checked));
			fragment.addDialog(builder.setPositiveButton(R.string.admin_moderation_save, 
					new ReportDialogClickListener(fragment, category, rules, checked, (byte) 0))
					.setNegativeButton(android.R.string.cancel, null).create());
		}
		return Unit.INSTANCE;
	}

	private final Object onAliasesState(Continuation continuation, Object value) {
		AccountState state = (AccountState) value;
		AliasSource fragment = (AliasSource) this.target;
		Preference preference = fragment.addAliasPreference;
		if (preference == null) {
			Objects2.throwUninitialized("addAlias");
			// This marks the path as ending for the compiler; it runs only if throwUninitialized
			// returns.
			throw null;
		}
		preference.setEnabled(!state.busy);
		Preference preference1 = fragment.addAliasPreference;
		if (preference1 == null) {
			Objects2.throwUninitialized("addAlias");
			throw null;
		}
		preference1.setSummary(state.busy ? fragment.getString(R.string.account_settings_running) : null);
		AliasesResult result = state.result;
		// A null result means the load failed, so the list shows the message with a retry bound to
		// load() on the view model. Otherwise, missing aliases or sources are shown as empty
		// lists.
		if (result == null) {
			StatefulPreferenceList aliasList = fragment.aliasList;
			if (aliasList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			aliasList.showError(state.message, new ActionLambda(0, (AliasSourceViewModel) fragment.viewModel.getValue(), AliasSourceViewModel.class, "load", "load()V", 0, (byte) 24));
		} else {
			Context context = fragment.requireContext();
			List list = result.aliases();
			List empty = EmptyList.INSTANCE;
			if (list == null) {
				list = empty;
			}
			List list1 = result.sources();
			List list2 = list1 == null ? empty : list1;
			StatefulPreferenceList aliasList = fragment.aliasList;
			if (aliasList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			aliasList.showContent(new AliasPreferenceTask(context, list, fragment, list2, state));
		}
		return Unit.INSTANCE;
	}

	private final Object onAnnouncementsLoaded(Continuation continuation, Object value) {
		StoredContent content = (StoredContent) value;
		AnnouncementsActivity activity = (AnnouncementsActivity) this.target;
		
		int stability = AnnouncementsActivity.STABILITY;
		
		List items = (List) content.items;
		// The adapter items are replaced only when the content has items, so the previous list
		// stays visible while a load is in flight.
		if (items != null) {
			AnnouncementHolder adapter = activity.adapter;
			if (adapter == null) {
				Objects2.throwUninitialized("adapter");
				throw null;
			}
			adapter.items = items;
			adapter.notifyDataSetChanged();
		}
		ViewUtils.setVisible(activity.getBinding().progressBar, content.isLoading());
		// The swipe indicator shows only for a refresh over existing items; a first load uses the
		// progress bar instead.
		activity.getBinding().swipeRefreshLayout.setRefreshing(content.refreshing && items != null);
		activity.getBinding().storedContentBanner.bind(content.toBannerState(activity.getViewModel().domain, StoredContentType.ANNOUNCEMENTS));
		RefreshFailure failure = content.failure;
		// An error takes priority over the empty message, and with neither the message view is
		// hidden. setVisibility values 0 and 8 are VISIBLE and GONE.
		if (content.hasError() && failure != null) {
			CoroutineFlowUtils.showErrorBannerFromState(activity.getBinding().messageView, failure, activity.getViewModel().domain, new AnnouncementsRetryAction(activity, (byte) 2));
			activity.getBinding().messageView.setVisibility(0);
		} else if (ExceptionUtils.isEmptyResult(content)) {
			BackgroundMessageView banner = activity.getBinding().messageView;
			int stability1 = BackgroundMessageView.STABILITY;
			banner.setup(R.drawable.elephant_friend_empty, R.string.no_announcements, null);
			activity.getBinding().messageView.setVisibility(0);
		} else {
			activity.getBinding().messageView.setVisibility(8);
		}
		return Unit.INSTANCE;
	}

	private final Object onConversationFailure(Continuation continuation, Object value) {
		ConversationFailure failure = (ConversationFailure) value;
		TimelineFragment fragment = (TimelineFragment) this.target;
		FlagType flagType = TimelineFragment.FLAG_TYPE;
		View view = fragment.getView();
		// Nothing is shown once the fragment has no view, because the snackbar needs a view to
		// attach to.
		if (view != null) {
			if (failure instanceof ConversationFailureMessage) {
				TimelineAdapter adapter = fragment.adapter;
				if (adapter != null) {
					// The failed item is put back into the adapter before the message is shown;
					// with no adapter, the message is still shown.
					adapter.restoreItem(((ConversationFailureMessage) failure).item);
				}
				int b = ((ConversationFailureMessage) failure).messageRes;
				Snackbar.make(view, view.getResources().getText(b), 0).show();
			} else {
				if (!(failure instanceof ConversationFailureError)) {
					Assertions.throwUnsupported();
					return null;
				}
				String message = ((ConversationFailureError) failure).error.getMessage();
				// Errors without a message fall back to the generic text.
				if (message == null) {
					message = fragment.getString(R.string.error_generic);
					message.getClass();
				}
				Snackbar.make(view, message, 0).show();
			}
		}
		return Unit.INSTANCE;
	}

	private final Object onConversationRows(Continuation continuation, Object value) {
		ConversationAdapterData data = (ConversationAdapterData) value;
		DirectConversationActivity activity = (DirectConversationActivity) this.target;
		
		int stability = DirectConversationActivity.STABILITY;
		
		LinearLayoutManager layoutManager = activity.layoutManager;
		if (layoutManager == null) {
			Objects2.throwUninitialized("layoutManager");
			throw null;
		}
		int i = layoutManager.findFirstVisibleItemPosition();
		int i1 = 0;
		// True when the list is at the top. This includes -1, which is returned when no item is
		// visible, for example before the first layout.
		boolean z = i <= 0;
		ArrayList rows = data.rows;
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
		// The previous first id must be read before participantState is replaced below. Swapping
		// these steps would compare the new rows with themselves.
		if (previous != null && (previousFirst = (Identifiable) CollectionUtils2.firstOrNull(previous.rows)) != null) {
			id1 = previousFirst.getId();
		} else {
			id1 = null;
		}
		activity.participantState = data;
		PagingAdapterBase adapter = activity.adapter;
		if (adapter == null) {
			Objects2.throwUninitialized("adapter");
			throw null;
		}
		// The callback receives the at-top flag and both first ids, all taken before this submit.
		adapter.submitList(rows, new PlaybackSessionTask(z, id, id1, activity));
		ConversationViewModel viewModel = activity.getViewModel();
		viewModel.getClass();
		// Maps each lowercased username to the account of the first row by that user. putIfAbsent
		// keeps the earliest row when a user appears more than once.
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
			if (statusItem != null) {
				Account3 account = statusItem.item.account();
				if (account == null) {
					continue;
				}
				// Locale.ROOT makes lowercasing independent of the device locale, so the keys here
				// match the lookups below on every device.
				String s = account.getUsername().toLowerCase(Locale.ROOT);
				s.getClass();
				map.putIfAbsent(s, account);
			}
		}
		ArrayList names = viewModel.participants.usernames;
		ArrayList list = new ArrayList<>();
		int size1 = names.size();
		// Participants with no matching account in the loaded rows are left out. The original
		// spelling of the name is kept in the QueryParam.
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
		activity.updateParticipants(MapUtils.toMap(list));
		activity.refreshHeader();
		// The conversation is reopened only when there was a previous first row, the first row
		// changed, and the screen is at least RESUMED. The first emission and updates received in
		// the background never trigger it.
		if (id1 != null && !Objects2.equalsNullSafe(id, id1) && activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
			ConversationRef ref = activity.conversation;
			if (ref == null) {
				Objects2.throwUninitialized("conversation");
				throw null;
			}
			activity.openConversation(ref.id);
		}
		return Unit.INSTANCE;
	}

	private final Object onDiscoveryState(Continuation continuation, Object value) {
		DiscoveryState state = (DiscoveryState) value;
		DiscoveryActivity activity = (DiscoveryActivity) this.target;
		RowDiffCallback diffCallback = DiscoveryActivity.DIFF_CALLBACK;
		StoredContent content = state.content;
		boolean e = state.loadMoreFailed;
		boolean d1 = state.loadingMore;
		List items = (List) content.items;
		activity.filterState = state;
		activity.adapter.submitList(items == null ? EmptyList.INSTANCE : items, new HandlerPostTask(activity, (byte) 27));
		StoredContentBanner banner = activity.getBinding().storedContentBanner;
		String query = activity.getViewModel().domain;
		StoredContentType type;
		// This depends on the declaration order of the discovery kind enum. Reordering it changes
		// the banner type, and an ordinal past 7 throws.
		switch (activity.discoveryKind.ordinal()) {
			case 0: 
			case 2: 
			case 4: 
				type = StoredContentType.HASHTAGS;
				break;
			case 1: 
				type = StoredContentType.POSTS;
				break;
			case 3: 
				type = StoredContentType.LINKS;
				break;
			case 5: 
			case 6: 
				type = StoredContentType.ACCOUNTS;
				break;
			case 7: 
				type = StoredContentType.EDITS;
				break;
			default: 
				Assertions.throwUnsupported();
				return null;
		}
		banner.bind(content.toBannerState(query, type));
		View loading = activity.getBinding().progressBar;
		boolean c = content.isLoading();
		int i = 8;
		loading.setVisibility(c ? 0 : 8);
		RefreshFailure failure = content.failure;
		boolean b1 = content.hasError();
		int i1 = R.string.action_retry;
		// When an error carries failure details, the load-more button turns into a retry button,
		// and its loading state is cleared so it can be pressed.
		if (b1 && failure != null) {
			activity.getBinding().messageText.setVisibility(0);
			TextView errorText = activity.getBinding().messageText;
			ConnectionStatus status = failure.status;
			String s;
			if (status != null) {
				int defaultFlag = StoredContentBanner.DEFAULT_FLAG;
				// A failure without a connection status falls back to the generic error text.
				s = Coroutines.errorMessage(activity, activity.getViewModel().domain, status);
			} else {
				s = activity.getString(R.string.error_generic);
				s.getClass();
			}
			errorText.setText(s);
			activity.getBinding().loadMoreButton.setVisibility(0);
			activity.getBinding().loadMoreButton.setLoading(false);
			activity.getBinding().loadMoreButton.setText(R.string.action_retry);
			activity.getBinding().loadMoreButton.setOnClickListener(new DiscoveryClickListener(activity, (byte) 0));
		} else {
			activity.getBinding().messageText.setVisibility(ExceptionUtils.isEmptyResult(content) ? 0 : 8);
			activity.getBinding().messageText.setText(R.string.message_empty);
			// The button shows only once items exist, and only while more can be loaded, a page is
			// loading, or the last page failed.
			activity.getBinding().loadMoreButton.setVisibility(items != null && (d1 || e || state.hasMore) ? 0 : i);
			activity.getBinding().loadMoreButton.setLoading(d1);
			// After a failed page the button reads as retry; otherwise it shows the load-more
			// text.
			activity.getBinding().loadMoreButton.setText(!e ? R.string.load_more_placeholder_text : i1);
			activity.getBinding().loadMoreButton.setOnClickListener(new DiscoveryClickListener(activity, (byte) 1));
		}
		return Unit.INSTANCE;
	}

	private final Object onEmojiRules(Continuation continuation, Object value) {
		EmojiRules rules = (EmojiRules) value;
		FederatedEmojiSettingsFragment fragment = (FederatedEmojiSettingsFragment) this.target;
		EmojiModeration moderation = EmojiModeration.Companion.get(fragment.requireContext());
		PreferenceCategory category = (PreferenceCategory) fragment.findPreference("federatedEmojiBlocked");
		if (category != null) {
			Context context = category.getContext();
			// The category is rebuilt from scratch on every emission, so the rules passed in must
			// be the complete list, not a change.
			category.removeAll();
			Preference preference = new Preference(context, null);
			preference.setIconSpaceReserved(false);
			preference.setSelectable(false);
			preference.setSummary(R.string.emoji_blocked_summary);
			category.addPreference(preference);
			List emojis = rules.blockedEmojis;
			Set instances = rules.blockedInstances;
			// The empty placeholder is added only when both the blocked emojis and the blocked
			// instances are empty.
			if (emojis.isEmpty() && instances.isEmpty()) {
				Preference emptyPreference = new Preference(context, null);
				emptyPreference.setIconSpaceReserved(false);
				emptyPreference.setSelectable(false);
				emptyPreference.setTitle(R.string.emoji_blocked_empty);
				category.addPreference(emptyPreference);
			}
			Iterator iterator = CollectionUtils2.sortedWith(rules.blockedEmojis, new SortComparator((byte) 20)).iterator();
			while (iterator.hasNext()) {
				String[] lines = new String[2];
				BlockedEmoji emoji = (BlockedEmoji) iterator.next();
				Preference item = new Preference(context, null);
				// The "blockedEmoji:" and "blockedEmojiInstance:" prefixes keep emoji keys and
				// instance keys apart, even when a key equals a domain.
				item.setKey("blockedEmoji:".concat(emoji.key));
				item.setIconSpaceReserved(false);
				item.setTitle(emoji.name);
				lines[0] = emoji.source;
				lines[1] = fragment.getString(R.string.emoji_unblock_hint);
				// The summary has two lines: the emoji's source, then the unblock hint.
				item.setSummary(CollectionUtils2.joinToString(ArrayUtils.asList(lines), "\n", null, null, null, 62));
				item.setOnPreferenceClickListener(new UnblockClickListener(moderation, emoji, (byte) 12));
				category.addPreference(item);
			}
			// Instances are listed in natural string order, after the emojis.
			Iterator iterator1 = CollectionUtils2.sorted(instances).iterator();
			while (iterator1.hasNext()) {
				Object[] args = new Object[1];
				String instance = (String) iterator1.next();
				Preference item = new Preference(context, null);
				String key = "blockedEmojiInstance:" + instance;
				args[0] = instance;
				item.setKey(key);
				item.setIconSpaceReserved(false);
				item.setTitle(fragment.getString(R.string.emoji_blocked_instance, args));
				item.setSummary(R.string.emoji_unblock_instance_hint);
				item.setOnPreferenceClickListener(new UnblockClickListener(moderation, instance, (byte) 13));
				category.addPreference(item);
			}
		}
		return Unit.INSTANCE;
	}

	private final Object onGroupEditorState(Continuation continuation, Object value) {
		GroupEditorState state = (GroupEditorState) value;
		GroupEditDialogFragment dialogFragment = (GroupEditDialogFragment) this.target;
		dialogFragment.lastState = state;
		GroupEditorBinding binding = dialogFragment.binding;
		if (binding != null) {
			TextView errorText = (TextView) binding.errorText;
			String groupId = state.createdGroupId;
			boolean failed = state.failed;
			boolean saving = state.saving;
			// A created group id ends the dialog. The id is sent as fragment result "group" under
			// key "groupId", and no other view is updated.
			if (groupId != null) {
				Bundle bundle = new Bundle();
				bundle.putString("groupId", state.createdGroupId);
				FragmentResults.setFragmentResult(dialogFragment, "group", bundle);
				dialogFragment.notifySaved();
				dialogFragment.dismissInternal(false, false, false);
			} else {
				// While saving, the dialog cannot be cancelled, and the inputs and the positive
				// button are disabled.
				boolean editable = !saving;
				dialogFragment.cancelable = editable;
				Dialog dialog = dialogFragment.getDialog();
				if (dialog != null) {
					dialog.setCancelable(editable);
				}
				((TextInputEditText) binding.titleInput).setEnabled(editable);
				((TextInputEditText) binding.descriptionInput).setEnabled(editable);
				ViewUtils.setVisible((ProgressBar) binding.progress, saving);
				ViewUtils.setVisible(errorText, failed);
				AlertDialog alertDialog = null;
				String s;
				if (failed) {
					String reason = state.errorReason;
					if (reason != null) {
						// With a reason, the message includes it; the null check falls back to the
						// text without a reason.
						s = dialogFragment.getString(dialogFragment.isCreating() ? R.string.error_create_group_reason : R.string.error_edit_group_reason, reason);
						if (s == null) {
							s = dialogFragment.getString(dialogFragment.isCreating() ? R.string.error_create_group : R.string.error_edit_group);
							s.getClass();
						}
					} else {
						s = dialogFragment.getString(dialogFragment.isCreating() ? R.string.error_create_group : R.string.error_edit_group);
						s.getClass();
					}
				} else {
					s = null;
				}
				errorText.setText(s);
				// The scroll is posted rather than run directly, so it runs after the view changes
				// made in this pass.
				if (failed) {
					((ScrollView) binding.scroll).post(new ViewRunnable(binding, (byte) 9));
				}
				Dialog dialog1 = dialogFragment.getDialog();
				// Only an AppAlertDialog exposes the positive button here; other dialog types keep
				// their buttons as they are.
				if (dialog1 instanceof AlertDialog) {
					alertDialog = (AlertDialog) dialog1;
				}
				if (alertDialog != null) {
					View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
					if (positiveButton != null) {
						positiveButton.setEnabled(editable);
					}
				}
				dialogFragment.updateSaveButton();
			}
		}
		return Unit.INSTANCE;
	}

	private final Object onGroupsState(Continuation continuation, Object value) {
		GroupsState state = (GroupsState) value;
		GroupsActivity activity = (GroupsActivity) this.target;
		int stability = GroupsActivity.STABILITY;
		StoredContent content = state.content;
		boolean loadFailed = state.loadFailed;
		List items = (List) content.items;
		activity.state = state;
		// A null item list is submitted as an empty list.
		activity.adapter.submitList(items == null ? EmptyList.INSTANCE : items, new ViewRunnable(activity, (byte) 10));
		ViewUtils.setVisible(activity.getBinding().progressBar, content.isLoading());
		activity.getBinding().swipeRefreshLayout.setRefreshing(content.refreshing && items != null);
		ViewUtils.setVisible(activity.getBinding().createButton, state.canCreate);
		activity.getBinding().storedContentBanner.bind(content.toBannerState(activity.getViewModel().domain, StoredContentType.GROUPS));
		RefreshFailure failure = content.failure;
		if (content.hasError() && failure != null) {
			CoroutineFlowUtils.showErrorBannerFromState(activity.getBinding().messageView, failure, activity.getViewModel().domain, new GroupsRetryAction(activity, (byte) 2));
			activity.getBinding().messageView.setVisibility(0);
		} else if (ExceptionUtils.isEmptyResult(content)) {
			activity.getBinding().messageView.setVisibility(0);
			activity.getBinding().messageView.setup(R.drawable.elephant_friend_empty, R.string.groups_empty, null);
		} else {
			activity.getBinding().messageView.setVisibility(8);
		}
		// showingError allows one snackbar per run of failures. It is shown on the first failing
		// emission and dismissed on the first emission without a failure.
		if (loadFailed && !activity.showingError) {
			View coordinator = activity.getBinding().coordinator;
			Snackbar snackbar = Snackbar.make(coordinator, coordinator.getResources().getText(R.string.error_load_groups), -2);
			snackbar.setAction(R.string.action_retry, new GroupsClickListener(activity, (byte) 1));
			snackbar.show();
			activity.snackbar = snackbar;
		} else if (!loadFailed) {
			BaseTransientBottomBar snackbar = activity.snackbar;
			if (snackbar != null) {
				snackbar.dismiss();
			}
		}
		activity.showingError = loadFailed;
		return Unit.INSTANCE;
	}

	private final Object onListsState(Continuation continuation, Object value) {
		StoredContent content = (StoredContent) value;
		ListsActivity activity = (ListsActivity) this.target;
		int stability = ListsActivity.STABILITY;
		List items = (List) content.items;
		// Unlike the other stored-content screens, this one has no swipe indicator to update.
		activity.adapter.submitList(items == null ? EmptyList.INSTANCE : items);
		ViewUtils.setVisible(activity.getBinding().progressBar, content.isLoading());
		activity.getBinding().storedContentBanner.bind(content.toBannerState(activity.getViewModel().domain, StoredContentType.LISTS));
		RefreshFailure failure = content.failure;
		if (content.hasError() && failure != null) {
			CoroutineFlowUtils.showErrorBannerFromState(activity.getBinding().messageView, failure, activity.getViewModel().domain, new ListsRetryAction(activity, (byte) 2));
			activity.getBinding().messageView.setVisibility(0);
		} else if (ExceptionUtils.isEmptyResult(content)) {
			activity.getBinding().messageView.setVisibility(0);
			activity.getBinding().messageView.setup(R.drawable.elephant_friend_empty, R.string.message_empty, null);
		} else {
			activity.getBinding().messageView.setVisibility(8);
		}
		return Unit.INSTANCE;
	}

	private final Object onNotificationsScreen(Continuation continuation, Object value) {
		NotificationsScreen screen = (NotificationsScreen) value;
		NotificationsFragment fragment = (NotificationsFragment) this.target;
		RowDiffCallback diffCallback = NotificationsFragment.DIFF_CALLBACK;
		EmptyScreen emptyScreen = EmptyScreen.INSTANCE;
		ShownScreen shownScreen = ShownScreen.INSTANCE;
		HeaderBinding binding = fragment.binding;
		if (binding != null) {
			// failed is stored on the fragment before any view is updated.
			boolean failed = fragment.failed = screen instanceof FailedScreen;
			View progress = (ProgressBar) binding.statusView;
			LoadingScreen loadingScreen = LoadingScreen.INSTANCE;
			boolean loading = Objects2.equalsNullSafe(screen, loadingScreen);
			boolean z1 = false;
			progress.setVisibility(loading ? 0 : 8);
			// Loading and shown screens hide the message view, while empty and failed screens show
			// it. Any other screen type throws.
			if (!Objects2.equalsNullSafe(screen, loadingScreen) && !Objects2.equalsNullSafe(screen, shownScreen)) {
				boolean isEmpty = Objects2.equalsNullSafe(screen, emptyScreen);
				String s = null;
				if (isEmpty) {
					((BackgroundMessageView) binding.messageView).setVisibility(0);
					((BackgroundMessageView) binding.messageView).setup(R.drawable.elephant_friend_empty, R.string.message_empty, null);
				} else {
					if (!failed) {
						Assertions.throwUnsupported();
						return null;
					}
					((BackgroundMessageView) binding.messageView).setVisibility(0);
					Account account = ((SessionViewModel) fragment.sessionViewModel.getValue()).activeAccount;
					if (account != null) {
						s = account.domain;
					}
					String domain = s == null ? "" : s;
					CoroutineFlowUtils.showErrorBanner((BackgroundMessageView) binding.messageView, ((FailedScreen) screen).error, domain, new NotificationsRetryAction(fragment, (byte) 1));
				}
			} else {
				((BackgroundMessageView) binding.messageView).setVisibility(8);
			}
			((SwipeRefreshLayout) binding.contentView).setEnabled(Objects2.equalsNullSafe(screen, shownScreen) || Objects2.equalsNullSafe(screen, emptyScreen) ? true : z1);
			// Swipe-to-refresh was enabled above only for shown or empty screens; the refresh
			// state is updated after that.
			fragment.updateRefreshState();
		}
		return Unit.INSTANCE;
	}

	private final Object forwardValue(Continuation continuation, Object value) {
		OutgoingItem item = (OutgoingItem) value;
		Object result = ((DelegatingHandler2) this.target).delegate.deliver(continuation, item);
		// A suspended delivery must be handed back as it is, so the caller's coroutine suspends
		// and later resumes through the same continuation. Any other result completes the emit
		// with Unit.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	private final Object onScheduledState(Continuation continuation, Object value) {
		StoredContent content = (StoredContent) value;
		ScheduledTootActivity activity = (ScheduledTootActivity) this.target;
		int stability = ScheduledTootActivity.STABILITY;
		List items = (List) content.items;
		((ScheduledStatusAdapter) activity.adapter.getValue()).submitList(items == null ? EmptyList.INSTANCE : items);
		ViewUtils.setVisible(activity.getBinding().progressBar, content.isLoading());
		activity.getBinding().swipeRefreshLayout.setRefreshing(content.refreshing && items != null);
		activity.getBinding().storedContentBanner.bind(content.toBannerState(activity.getViewModel().domain, StoredContentType.SCHEDULED));
		RefreshFailure failure = content.failure;
		if (content.hasError() && failure != null) {
			CoroutineFlowUtils.showErrorBannerFromState(activity.getBinding().messageView, failure, activity.getViewModel().domain, new ScheduledRetryAction(activity, (byte) 3));
			activity.getBinding().messageView.setVisibility(0);
		} else if (ExceptionUtils.isEmptyResult(content)) {
			BackgroundMessageView banner = activity.getBinding().messageView;
			int stability1 = BackgroundMessageView.STABILITY;
			banner.setup(R.drawable.elephant_friend_empty, R.string.no_scheduled_status, null);
			activity.getBinding().messageView.setVisibility(0);
		} else {
			activity.getBinding().messageView.setVisibility(8);
		}
		return Unit.INSTANCE;
	}

	private final Object onFollowMap(Continuation continuation, Object value) {
		Map map = (Map) value;
		HashtagsFollowViewModel viewModel = (HashtagsFollowViewModel) this.target;
		MutableStateFlow hashtagsState = viewModel.followedTags;
		Map value1 = (Map) hashtagsState.getValue();
		// The followed tags are published before the filter chain is adjusted, so a reader can
		// briefly see the new tags alongside the old chain.
		hashtagsState.setValue(map);
		// A tag counts as changed only if it is in both the old and the new map with a different
		// value; newly added tags are ignored. Example: old {a=1, b=2} and new {a=3, c=4} give
		// changed {a} and removed {b}.
		LinkedHashMap changedMap = new LinkedHashMap<>();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			String key = (String) entry.getKey();
			TagEntry newEntry = (TagEntry) entry.getValue();
			TagEntry oldEntry = (TagEntry) value1.get(key);
			if (oldEntry != null && !oldEntry.value.equals(newEntry.value)) {
				changedMap.put(entry.getKey(), entry.getValue());
			}
		}
		Set changed = changedMap.keySet();
		Set removed = SetUtils.difference(value1.keySet(), map.keySet());
		if (!changed.isEmpty() || !removed.isEmpty()) {
			MutableStateFlow statusesState = viewModel.filterChain;
			Object o;
			FilterChain chain;
			// This is an optimistic update. Each pass rebuilds the chain from a fresh snapshot and
			// publishes it only if the state still holds that snapshot; a concurrent writer causes
			// a retry instead of a lost update. Everything inside the loop may run several times,
			// so it must stay free of side effects.
			do {
				Object o2;
				o = o2 = statusesState.getValue();
				chain = (FilterChain) o2;
				chain.getClass();
				Map publicFilters = chain.publicFilters;
				l1:
				{
					// The public filters are copied only if at least one changed tag is a key in
					// them; otherwise the chain is kept as it is for this step.
					if (!changed.isEmpty()) {
						Iterator iterator = changed.iterator();
						do {
							if (!iterator.hasNext()) {
								break l1;
							}
						} while (!publicFilters.containsKey((String) iterator.next()));
						Map homeFilters = chain.homeFilters;
						Set changedSet = CollectionUtils2.toSet(changed);
						LinkedHashMap copy = new LinkedHashMap<>(publicFilters);
						Collection collection = copy.keySet();
						collection.getClass();
						// Changed tags are dropped from the public filters, while the home filters
						// and hidden types carry over unchanged.
						collection.removeAll(Collections2.asCollection(changedSet));
						Map map3 = MapUtils.toUnmodifiable(copy);
						Set hidden = chain.hiddenTypes;
						chain = new FilterChain(homeFilters, map3, hidden);
					}
				}
				// Each tag that is no longer followed goes through hideType one at a time, on top
				// of the chain built above.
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
		// A null session list shows the error with a retry bound to load(); a present list is
		// rendered, even if it is empty.
		if (sessions == null) {
			StatefulPreferenceList sessionsList = fragment.sessionsPreferences;
			if (sessionsList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			sessionsList.showError(state.message, new ActionFunction(0, (SessionsViewModel) fragment.viewModel.getValue(), SessionsViewModel.class, "load", "load()V", 0, (byte) 12));
		} else {
			Context context = fragment.requireContext();
			StatefulPreferenceList sessionsList = fragment.sessionsPreferences;
			if (sessionsList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			sessionsList.showContent(new SessionsPreferenceTask(sessions, fragment, state, context, (byte) 3));
		}
		return Unit.INSTANCE;
	}

	private final Object onTransferState(Continuation continuation, Object value) {
		TransferState state = (TransferState) value;
		SettingsTransferActivity activity = (SettingsTransferActivity) this.target;
		
		int i = SettingsTransferActivity.STABILITY;
		
		TransferIdle idle = TransferIdle.INSTANCE;
		boolean c = Objects2.equalsNullSafe(state, idle);
		boolean z = state instanceof TransferPreview;
		Boolean previousPreview = activity.pendingFlag;
		int i1 = 0;
		// The scroll jumps to the top only when the preview flag flips. The first emission has no
		// earlier value to compare with, so it never scrolls.
		int i2 = previousPreview != null && previousPreview.booleanValue() != z ? 1 : 0;
		activity.pendingFlag = z;
		View c1 = (MaterialCardView) activity.getBinding().exportCard.root;
		// While the state is TransferIdle, both cards are disabled, the progress shows, and the
		// intro is hidden.
		boolean z1 = !c;
		c1.setEnabled(z1);
		((MaterialCardView) activity.getBinding().importCard.root).setEnabled(z1);
		activity.getBinding().introGroup.setVisibility(!c && !z ? 0 : 8);
		activity.getBinding().progress.setVisibility(c ? 0 : 8);
		activity.getBinding().previewTitle.setVisibility(z ? 0 : 8);
		activity.getBinding().previewGroup.setVisibility(z ? 0 : 8);
		if (i2 != 0) {
			activity.getBinding().scroll.scrollTo(0, 0);
		}
		Number number;
		if (Objects2.equalsNullSafe(state, idle)) {
			number = R.string.settings_transfer_working;
		} else if (state instanceof TransferFinished) {
			// A finished import resets the view model and restarts at MainActivity, then finishes
			// this activity. It applies the stored theme, defaulting to "night" when none is set.
			// The early return leaves the status views untouched.
			if (((TransferFinished) state).imported) {
				activity.getViewModel().reset();
				Toast.makeText(activity, R.string.settings_transfer_imported, 0).show();
				SharedPreferences sharedPreferences = activity.getSharedPreferences(
						PreferenceHelper.getDefaultSharedPreferencesName(activity), 0);
				Intent intent = new Intent(activity, MainActivity.class);
				// 268468224 is 0x10008000, which is FLAG_ACTIVITY_NEW_TASK |
				// FLAG_ACTIVITY_CLEAR_TASK. MainActivity starts in a fresh task and the earlier
				// screens are removed.
				intent.setFlags(268468224);
				activity.startActivity(intent);
				activity.finish();
				ThemeUtils.applyTheme(sharedPreferences.getString("appTheme", "night"));
				return Unit.INSTANCE;
			}
			number = R.string.settings_transfer_exported;
		} else if (state instanceof TransferFailed) {
			// This depends on the declaration order of the problem enum; any ordinal past 3
			// throws.
			int ordinal = ((TransferFailed) state).problem.ordinal();
			int i3;
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 2) {
						if (ordinal != 3) {
							Assertions.throwUnsupported();
							return null;
						}
						i3 = R.string.settings_transfer_apply_failed;
					} else {
						i3 = R.string.settings_transfer_write_failed;
					}
				} else {
					i3 = R.string.settings_transfer_read_failed;
				}
			} else {
				i3 = R.string.settings_transfer_invalid;
			}
			number = i3;
		} else {
			number = null;
		}
		activity.getBinding().statusGroup.setVisibility(number != null ? 0 : 8);
		// The icon is hidden while working. Failures get the error icon and colour, other results
		// get the check.
		activity.getBinding().statusIcon.setVisibility(number != null && !c ? 0 : 8);
		if (!c && number != null) {
			boolean z2 = state instanceof TransferFailed;
			activity.setTintedIcon(activity.getBinding().statusIcon, z2 ? GoogleMaterial.Icon.gmd_error_outline : GoogleMaterial.Icon.gmd_check_circle,
					z2 ? R.color.admin_status_bad : R.color.settings_domain_translation);
		}
		if (number != null) {
			activity.getBinding().statusText.setText(number.intValue());
		}
		if (z) {
			SettingsTransferPreview preview = ((TransferPreview) state).preview;
			CountItemBinding appCount = activity.getBinding().appCount;
			int a3 = preview.globalSettingCount;
			ArrayList c2 = preview.skippedAccounts;
			SettingsTransferActivity.bindCountItem(appCount, R.string.settings_transfer_app_count, a3);
			SettingsTransferActivity.bindCountItem(activity.getBinding().accountCount, R.string.settings_transfer_account_count, preview.accountSettingCount);
			SettingsTransferActivity.bindCountItem(activity.getBinding().tabCount, R.string.settings_transfer_tab_count, preview.tabCount);
			View l = activity.getBinding().matchedAccountsGroup;
			ArrayList b1 = preview.matchedAccounts;
			l.setVisibility(!b1.isEmpty() ? 0 : 8);
			// i1 is 0 here, so the skipped group is VISIBLE whenever the list is not empty.
			activity.getBinding().skippedAccountsGroup.setVisibility(c2.isEmpty() ? 8 : i1);
			activity.populateAccountList(activity.getBinding().matchedAccountsList, b1, R.color.settings_domain_account);
			activity.populateAccountList(activity.getBinding().skippedAccountsList, c2, R.color.settings_text_secondary);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Builds a new Kotlin function reference on every call. Equality and hashing go through it, so
	 * two collectors with the same kind and target compare equal. Changing a name or signature
	 * string changes which collectors count as equal.
	 */
	@Override
	public final Function getFunctionDelegate() {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: return new AdaptedFunctionReference(2, (AccountFragment) target, AccountFragment.class, "onAccountChanged", 
					"onAccountChanged(Lcom/fenbevex/tusky/entity/Account;)V", 4);
			case 1: return new AdaptedFunctionReference(2, (MutingSettings) target, MutingSettings.class, "updateMutingNotificationsMap", 
					"updateMutingNotificationsMap(Ljava/util/Map;)V", 4);
			case 2: return new AdaptedFunctionReference(2, (ModerationFragment) target, ModerationFragment.class, "tell", 
					"tell(Lcom/fenbevex/tusky/components/admin/ui/accounts/AccountMessage;)V", 4);
			case 3: return new AdaptedFunctionReference(2, (AdminAccountPostsActivity) target, AdminAccountPostsActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/admin/ui/accounts/AccountPostsScreen;)V", 4);
			case 4: return new AdaptedFunctionReference(2, (AdminDomainImportActivity) target, AdminDomainImportActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/admin/ui/federation/AdminDomainImportActivity$Shown;)V", 4);
			case 5: return new AdaptedFunctionReference(2, (AdminInstanceFragment) target, AdminInstanceFragment.class, "showMessage", 
					"showMessage(Lcom/fenbevex/tusky/components/admin/ui/federation/InstanceMessage;)V", 4);
			case 6: return new AdaptedFunctionReference(2, (AdminInstancesActivity) target, AdminInstancesActivity.class, "showRestrictions", 
					"showRestrictions(Ljava/util/List;)V", 4);
			case 7: return new AdaptedFunctionReference(2, (AdminRelaysActivity) target, AdminRelaysActivity.class, "showMessage", 
					"showMessage(Lcom/fenbevex/tusky/components/admin/ui/federation/RelayMessage;)V", 4);
			case 8: return new AdaptedFunctionReference(2, (AdminReportFragment) target, AdminReportFragment.class, "tell", 
					"tell(Lcom/fenbevex/tusky/components/admin/ui/reports/ReportMessage;)V", 4);
			case 9: return new AdaptedFunctionReference(2, (AliasSource) target, AliasSource.class, "render", 
					"render(Lcom/fenbevex/tusky/components/accountsettings/AliasesState;)V", 4);
			case 10: return new AdaptedFunctionReference(2, (AnnouncementsActivity) target, AnnouncementsActivity.class, "render", 
					"render(Lcom/fenbevex/tusky/components/store/StoredContent;)V", 4);
			case 11: return new AdaptedFunctionReference(2, (TimelineFragment) target, TimelineFragment.class, "showFailure", 
					"showFailure(Lcom/fenbevex/tusky/components/conversation/ConversationsFailure;)V", 4);
			case 12: return new AdaptedFunctionReference(2, (DirectConversationActivity) target, DirectConversationActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/conversation/direct/DirectConversationViewModel$Rows;)V", 4);
			case 13: return new AdaptedFunctionReference(2, (DiscoveryActivity) target, DiscoveryActivity.class, "render", 
					"render(Lcom/fenbevex/tusky/components/discovery/DiscoveryViewModel$State;)V", 4);
			case 14: return new AdaptedFunctionReference(2, (FederatedEmojiSettingsFragment) target, FederatedEmojiSettingsFragment.class, "renderBlocks", 
					"renderBlocks(Lcom/fenbevex/tusky/components/emoji/EmojiModeration$Rules;)V", 4);
			case 15: return new AdaptedFunctionReference(2, (GroupEditDialogFragment) target, GroupEditDialogFragment.class, "update", 
					"update(Lcom/fenbevex/tusky/components/groups/GroupEditorState;)V", 4);
			case 16: return new AdaptedFunctionReference(2, (GroupsActivity) target, GroupsActivity.class, "update", 
					"update(Lcom/fenbevex/tusky/components/groups/GroupsViewModel$State;)V", 4);
			case 17: return new AdaptedFunctionReference(2, (ListsActivity) target, ListsActivity.class, "update", 
					"update(Lcom/fenbevex/tusky/components/store/StoredContent;)V", 4);
			case 18: return new AdaptedFunctionReference(2, (NotificationsFragment) target, NotificationsFragment.class, "show", 
					"show(Lcom/fenbevex/tusky/components/notifications/NotificationsViewModel$Screen;)V", 4);
			// Kind 19 is the only plain function reference, for a suspending send; all other kinds
			// use adapted references with flag 4.
			case 19: return new FunctionReferenceImpl(2, (DelegatingHandler2) target, DelegatingHandler2.class, "send", 
					"send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
			case 20: return new AdaptedFunctionReference(2, (ScheduledTootActivity) target, ScheduledTootActivity.class, "render", 
					"render(Lcom/fenbevex/tusky/components/store/StoredContent;)V", 4);
			case 21: return new AdaptedFunctionReference(2, (HashtagsFollowViewModel) target, HashtagsFollowViewModel.class, "follow", 
					"follow(Ljava/util/Map;)V", 4);
			case 22: return new AdaptedFunctionReference(2, (AccountSettingsFragment2) target, AccountSettingsFragment2.class, "render", 
					"render(Lcom/fenbevex/tusky/components/accountsettings/SessionsState;)V", 4);
			case 23: return new AdaptedFunctionReference(2, (SettingsTransferActivity) target, SettingsTransferActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/preference/SettingsTransferViewModel$State;)V", 4);
			case 24: return new AdaptedFunctionReference(2, (StoredContentBanner) target, StoredContentBanner.class, "bind", 
					"bind(Lcom/fenbevex/tusky/view/StoredContentBanner$State;)V", 4);
			default: return new AdaptedFunctionReference(2, (ThreadFragment) target, ThreadFragment.class, "show", 
					"show(Lcom/fenbevex/tusky/viewmodel/ViewThreadViewModel$Thread;)V", 4);
		}
	}

	/**
	 * Every kind compares the same way. Another object equals this one only when it is both a
	 * FlowCollector and a FunctionAdapter and the function delegates are equal; anything else,
	 * including null, is unequal.
	 */
	@Override
	public final boolean equals(Object value) {
		byte kind = this.kind;
		boolean z = false;
		switch (kind) {
			case 0: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 1: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 2: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 3: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 4: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 5: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 6: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 7: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 8: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 9: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 10: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 11: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 12: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 13: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 14: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 15: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 16: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 17: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 18: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 19: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 20: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 21: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 22: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 23: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 24: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			default: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
		}
	}

	/**
	 * Hashes the same delegate that equals compares, which keeps the two consistent; a new
	 * delegate object is built for each call.
	 */
	@Override
	public final int hashCode() {
		switch (kind) {
			case 0: return getFunctionDelegate().hashCode();
			case 1: return getFunctionDelegate().hashCode();
			case 2: return getFunctionDelegate().hashCode();
			case 3: return getFunctionDelegate().hashCode();
			case 4: return getFunctionDelegate().hashCode();
			case 5: return getFunctionDelegate().hashCode();
			case 6: return getFunctionDelegate().hashCode();
			case 7: return getFunctionDelegate().hashCode();
			case 8: return getFunctionDelegate().hashCode();
			case 9: return getFunctionDelegate().hashCode();
			case 10: return getFunctionDelegate().hashCode();
			case 11: return getFunctionDelegate().hashCode();
			case 12: return getFunctionDelegate().hashCode();
			case 13: return getFunctionDelegate().hashCode();
			case 14: return getFunctionDelegate().hashCode();
			case 15: return getFunctionDelegate().hashCode();
			case 16: return getFunctionDelegate().hashCode();
			case 17: return getFunctionDelegate().hashCode();
			case 18: return getFunctionDelegate().hashCode();
			case 19: return getFunctionDelegate().hashCode();
			case 20: return getFunctionDelegate().hashCode();
			case 21: return getFunctionDelegate().hashCode();
			case 22: return getFunctionDelegate().hashCode();
			case 23: return getFunctionDelegate().hashCode();
			case 24: return getFunctionDelegate().hashCode();
			default: return getFunctionDelegate().hashCode();
		}
	}

	/**
	 * Routes the value by kind. Each handler casts the value to the type its flow emits, so a flow
	 * of another type fails with ClassCastException. Kinds 7 to 23 delegate to the private
	 * handlers above.
	 */
	@Override
	public final Object emit(Object value, Continuation continuation) {
		try {
			byte kind = this.kind;
			Unit unit = Unit.INSTANCE;
			Object target = this.target;
			switch (kind) {
				case 0: {
					Unit result = unit;
					Object[] args = new Object[1];
					Account3 account = (Account3) value;
					AccountFragment fragment = (AccountFragment) target;
					LazyViewModel featuredLazy = fragment.featuredLazy;
					// The account is stored on the fragment before any view is bound.
					fragment.pendingCallbacks.account = account;
					HeaderViewModel value2 = (HeaderViewModel) fragment.gifPrefLazy.getValue();
					value2.getClass();
					account.getClass();
					Fragment host = value2.fragment;
					args[0] = account.getUsername();
					String s = host.getString(R.string.status_username_format, args);
					s.getClass();
					value2.getBinding().usernameText.setText(s);
					value2.getBinding().displayNameText.setText(CustomEmojiHelper.emojify(account.getDisplayName(), account.getEmojis(), value2.getBinding().displayNameText));
					CharSequence sequence = CustomEmojiHelper.emojify(account.getNote(), account.getEmojis(), value2.getBinding().noteText);
					LinkHelper.setClickableText(value2.getBinding().noteText, sequence, null, value2.linkListener);
					FieldsAdapter adapter = value2.fieldsAdapter;
					List fields = account.getFields();
					List empty = EmptyList.INSTANCE;
					adapter.fields = fields == null ? empty : fields;
					List emojis = account.getEmojis();
					adapter.emojis = emojis != null ? emojis : empty;
					adapter.notifyDataSetChanged();
					ViewUtils.setVisible(value2.getBinding().followsYouBadge, account.isFollowing());
					ViewUtils.setVisible(value2.getBinding().botBadge, account.isBot());
					ChipGroup group = value2.getBinding().badgeGroup;
					group.removeAllViews();
					// The verified badge comes first, then the account's own badges; the group is
					// hidden when the combined list is empty.
					FilterItemList badges = CollectionUtils.createBuffer();
					if (account.isVerified()) {
						badges.add(group.getContext().getString(R.string.profile_badge_verified));
					}
					badges.addAll(account.getBadges());
					FilterItemList badges1 = CollectionUtils.freezeBuilder(badges);
					group.setVisibility(badges1.isEmpty() ? 8 : 0);
					ListIterator iterator = badges1.listIterator(0);
					while (true) {
						ListIteratorWrapper wrapper = (ListIteratorWrapper) iterator;
						if (!wrapper.hasNext()) {
							break;
						}
						String badge = (String) wrapper.next();
						Context context = group.getContext();
						TextView view = new TextView(context);
						view.setText(badge);
						view.setBackgroundResource(R.drawable.profile_badge_background);
						Context context1 = view.getContext();
						context1.getClass();
						view.setTextSize(0, ThemeUtils.resolveDimension(context1, R.attr.status_text_small));
						group.addView(view);
					}
					PleromaAccount pleroma = account.getPleromaAccount();
					Boolean b1;
					boolean booleanValue;
					if (pleroma != null && (b1 = pleroma.getIsAdmin()) != null) {
						booleanValue = b1;
					} else {
						booleanValue = false;
					}
					ViewUtils.setVisible(value2.getBinding().adminBadge, booleanValue);
					TextView moderatorView = value2.getBinding().moderatorBadge;
					boolean z;
					// The admin badge takes precedence. The moderator badge shows only when the
					// admin flag is false or missing and the moderator flag is true.
					if (!booleanValue) {
						PleromaAccount pleroma1 = account.getPleromaAccount();
						Boolean b2;
						boolean booleanValue1;
						if (pleroma1 != null && (b2 = pleroma1.getIsModerator()) != null) {
							booleanValue1 = b2;
						} else {
							booleanValue1 = false;
						}
						if (booleanValue1) {
							z = true;
						} else {
							z = false;
						}
					} else {
						z = false;
					}
					ViewUtils.setVisible(moderatorView, z);
					String avatarUrl = account.getAvatarUrl();
					ImageView avatar = value2.getBinding().avatar;
					Resources resources = host.getResources();
					resources.getClass();
					AvatarLoader.loadAvatar(avatarUrl, avatar, resources.getDimensionPixelSize(R.dimen.avatar_radius_94dp), value2.animateAvatars);
					// Header images load animated only when avatars are set to animate.
					if (value2.animateAvatars) {
						BaseRequestOptions request = com.bumptech.glide.Glide.with(host).load(account.getHeaderUrl()).q();
						request.getClass();
						MiscUtils.loadAnimated((RequestBuilder) request, value2.getBinding().headerImage, new SpanUpdater((byte) 19));
					} else {
						((RequestBuilder) com.bumptech.glide.Glide.with(host).asBitmap().load(account.getHeaderUrl()).d()).into(value2.getBinding().headerImage);
					}
					value2.getBinding().avatar.setOnClickListener(new HeaderClickListener(account, value2, (byte) 0));
					ViewUtils.setVisible(value2.getBinding().movedGroup, account.getMovedTo() != null);
					Account3 moved = account.getMovedTo();
					if (moved != null) {
						value2.getBinding().movedDisplayName.setText(moved.getDisplayName());
						value2.getBinding().movedUsername.setText(host.getString(R.string.status_username_format, moved.getUsername()));
						Resources resources1 = host.getResources();
						resources1.getClass();
						int dimensionPixelSize = resources1.getDimensionPixelSize(R.dimen.avatar_radius_48dp);
						AvatarLoader.loadAvatar(moved.getAvatarUrl(), value2.getBinding().movedAvatar, dimensionPixelSize, value2.animateAvatars);
						value2.getBinding().movedDescription.setText(host.getString(R.string.account_moved_description, moved.getDisplayName()));
						Drawable drawable = host.requireContext().getDrawable(R.drawable.ic_briefcase);
						Drawable drawable1;
						if (drawable != null) {
							// mutate gives this view its own drawable state, so the tint below
							// does not change the same drawable where it is used elsewhere.
							drawable1 = drawable.mutate();
						} else {
							drawable1 = null;
						}
						int r1 = ThemeUtils.resolveColor(host.requireContext(), android.R.attr.textColorTertiary);
						if (drawable1 != null) {
							PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
							drawable1.setColorFilter(new PorterDuffColorFilter(r1, mode));
						}
						value2.getBinding().movedDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1, null, null, null);
					}
					ViewUtils.setVisible(value2.getBinding().mutedIndicator, account.isMuting());
					value2.getBinding().mutedIndicator.setOnClickListener(new HeaderClickListener(account, value2, (byte) 1));
					// Counts use the default locale's grouping; for example, 12345 becomes
					// "12,345" in an English locale.
					Format numberInstance = NumberFormat.getNumberInstance();
					value2.getBinding().statusesCount.setText(numberInstance.format(Integer.valueOf(account.getStatusesCount())));
					value2.getBinding().followingCount.setText(numberInstance.format(Integer.valueOf(account.getFollowingCount())));
					value2.getBinding().followersCount.setText(numberInstance.format(Integer.valueOf(account.getFollowersCount())));
					Context context;
					boolean z1;
					// The three stat groups show only when the account is not discoverable and the
					// wellbeing hide-stats preference is off. Mode 0 is MODE_PRIVATE.
					if (!account.discoverable && !(context = host.requireContext()).getSharedPreferences(PreferenceHelper.getDefaultSharedPreferencesName(context), 0)
							.getBoolean("wellbeingHideStatsProfile", false)) {
						z1 = true;
					} else {
						z1 = false;
					}
					ViewUtils.setVisible(value2.getBinding().followersGroup, z1);
					ViewUtils.setVisible(value2.getBinding().statusesGroup, z1);
					ViewUtils.setVisible(value2.getBinding().followingGroup, z1);
					((ProfileProgress) featuredLazy.getValue()).accountReady();
					((PinnedSection) fragment.reportLazy.getValue()).bind(account.getFeaturedTags());
					FabMenuController fab = fragment.getHeaderViewModel();
					fab.getBinding().primaryButton.setOnClickListener(new ModeClickListener(fab, (byte) 0));
					PleromaAccount pleroma2 = account.getPleromaAccount();
					// A missing acceptsChatMessages value counts as false.
					if (pleroma2 != null ? Objects2.equalsNullSafe(pleroma2.getAcceptsChatMessages(), Boolean.TRUE) : false) {
						fab.getBinding().chatButton.setBackgroundTintList(fab.activeTint);
						fab.getBinding().chatButton.setOnClickListener(new ChatButtonClickListener(fab, account));
					} else {
						fab.getBinding().chatButton.setBackgroundTintList(ColorStateList.valueOf(-7829368));
						fab.getBinding().chatButton.setOnClickListener(new ModeClickListener(fab, (byte) 1));
					}
					fab.getBinding().secondaryButton.setOnClickListener(new ModeClickListener(fab, (byte) 2));
					HeaderActions value1 = (HeaderActions) fragment.pinnedLazy.getValue();
					value1.getBinding().primaryAction.setOnClickListener(new HeaderActionListener(value1, (byte) 1));
					value1.getBinding().secondaryAction.setOnClickListener(new HeaderActionListener(value1, (byte) 2));
					// The header state is refreshed right away only if the relationship has loaded
					// and no load is running; otherwise it is marked pending.
					if (!fragment.getAccountViewModel().loading && ((StateFlow) fragment.getAccountViewModel().relationship
							.state).getValue() != null) {
						fragment.refreshHeaderState();
					} else {
						((ProfileProgress) featuredLazy.getValue()).relationshipPending();
					}
					// The load is reported to the parent fragment if it is a listener, else to the
					// activity if it is one, else to nobody.
					Fragment hostFragment = fragment.getParentFragment();
					RefreshListener listener;
					if (hostFragment instanceof RefreshListener) {
						listener = (RefreshListener) hostFragment;
					} else {
						listener = null;
					}
					RefreshListener listener1;
					if (listener == null) {
						FragmentActivity activity = fragment.getActivity();
						if (activity instanceof RefreshListener) {
							listener1 = (RefreshListener) activity;
						} else {
							listener1 = null;
						}
					} else {
						listener1 = listener;
					}
					if (listener1 != null) {
						listener1.onAccountLoaded(account);
					}
					return result;
				}
				case 1: {
					Map map = (Map) value;
					MutingSettings settings = (MutingSettings) target;
					map.getClass();
					// putAll merges, so keys missing from the new map keep their old values.
					settings.mutedMap.putAll(map);
					settings.notifyDataSetChanged();
					return unit;
				}
				case 2: {
					Unit result = unit;
					AccountMessage message = (AccountMessage) value;
					ModerationFragment moderation = (ModerationFragment) target;
					InstanceNoteKey[] keys = ModerationFragment.PROPERTY_KEYS;
					if (message instanceof AccountMessageText) {
						String s = moderation.getString(((AccountMessageText) message).resId);
						s.getClass();
						moderation.showSnackbar(s);
					} else if (message instanceof AccountMessageAction) {
						List allActions = ModerationActions.allModerationActions;
						Context context = moderation.requireContext();
						AccountMessageAction action = (AccountMessageAction) message;
						AccountActionResult actionResult = action.result;
						AccountDetails account = action.account;
						String s = ModerationActions.getDidDescription(context, account, action.action);
						// A null account in the result means the account is gone. A long toast is
						// shown (1 is LENGTH_LONG) and the host activity finishes; without a
						// description the generic text is used.
						if (actionResult.account == null) {
							if (s == null) {
								s = moderation.getString(R.string.admin_moderation_account_is_gone);
								s.getClass();
							}
							Toast.makeText(moderation.requireContext(), s, 1).show();
							((Subscriber) moderation.requireActivity()).onFinished();
						} else {
							if (s != null) {
								moderation.showSnackbar(s);
							}
							AlertDialog dialog = AppHelpers.createSecretDialog(moderation.requireContext(), account, actionResult);
							if (dialog != null) {
								moderation.addDialog(dialog);
							}
						}
					} else if (message instanceof RolesMessage) {
						ArrayList roles = ((RolesMessage) message).roles;
						// When there are no roles to give, a snackbar is shown instead of an empty
						// chooser.
						if (roles.isEmpty()) {
							String s = moderation.getString(R.string.admin_moderation_roles_none_to_give);
							s.getClass();
							moderation.showSnackbar(s);
						} else {
							Context context = moderation.requireContext();
							String s = moderation.getString(R.string.admin_moderation_role_add);
							s.getClass();
							ModerationActions2 first = new ModerationActions2(moderation, (byte) 2);
							String s1 = moderation.getString(R.string.admin_moderation_role_give);
							s1.getClass();
							moderation.addDialog(ExceptionUtils.createSingleChoiceDialog(context, s, roles, first, null, s1, new ModerationActions2(moderation, (byte) 3)));
						}
					} else {
						if (!(message instanceof IpBlockedMessage)) {
							Assertions.throwUnsupported();
							return null;
						}
						String s = moderation.getString(R.string.admin_moderation_ip_did_block, ((IpBlockedMessage) message).block.ip);
						s.getClass();
						moderation.showSnackbar(s);
					}
					return result;
				}
				case 3: {
					Unit result = unit;
					AccountPostsScreen screen = (AccountPostsScreen) value;
					AdminAccountPostsActivity activity = (AdminAccountPostsActivity) target;
					int unusedCode = AdminAccountPostsActivity.UNUSED_CODE;
					AdminPostsAdapter adapter = activity.adapter;
					if (adapter == null) {
						Objects2.throwUninitialized("adapter");
						throw null;
					}
					Map filters = screen.filters;
					boolean a2 = screen.showNotice;
					filters.getClass();
					// Rows are rebound only when the filters actually change, not on every
					// emission.
					if (!Objects2.equalsNullSafe(adapter.filters, filters)) {
						adapter.filters = filters;
						adapter.notifyItemRangeChanged(0, adapter.getItemCount());
					}
					View view = activity.noticeLayout;
					if (view == null) {
						Objects2.throwUninitialized("notice");
						throw null;
					}
					view.setVisibility(a2 ? 0 : 8);
					// The filter chips are rebuilt only when the notice flag differs from the one
					// last shown.
					if (!Objects2.equalsNullSafe(activity.pendingFlag, a2)) {
						activity.pendingFlag = a2;
						AdminListLayout listLayout = activity.getBinding().listLayout;
						List list = CollectionUtils.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE});
						AdminAccountPostsFilter first = new AdminAccountPostsFilter(activity, (byte) 0);
						Boolean b = a2;
						listLayout.showFilters(first, new AdminAccountPostsFilter(activity, (byte) 1), b, list);
					}
					return result;
				}
				case 4: {
					DomainImportUpdate update = (DomainImportUpdate) value;
					AdminDomainImportActivity activity = (AdminDomainImportActivity) target;
					String[] importMimeTypes = AdminDomainImportActivity.IMPORT_MIME_TYPES;
					DomainImportState state = update.state;
					ImportMode mode = update.mode;
					ModerationAction action = update.action;
					List entries = update.entries;
					Set actions = update.actions;
					View view = activity.getBinding().progress;
					boolean a3 = state.loading;
					ImportOutcome outcome = state.outcome;
					// The progress shows while loading or while reading the file.
					view.setVisibility(!a3 && !state.reading ? 8 : 0);
					ReportError b1 = state.failure;
					// A failure hides the content and the save bar, then returns before any header
					// work.
					if (b1 != null) {
						activity.getBinding().content.setVisibility(8);
						((AdminBarLayout) activity.getBinding().saveBar.root).setVisibility(8);
						activity.setupMessageView(activity.getBinding().errorView, b1, new DomainImportRetry(activity, (byte) 1));
						return unit;
					}
					activity.getBinding().errorView.setVisibility(8);
					FederationState info = state.info;
					// Without parsed info, only the progress and error views are updated.
					if (info != null) {
						boolean hasRecords = info.hasRecords;
						activity.getBinding().content.setVisibility(0);
						if (outcome != null) {
							// Only the first 100 imported domains go into the result intent, which
							// bounds its size; -1 is RESULT_OK.
							List list = CollectionUtils2.take(outcome.imported, 100);
							ArrayList list1 = new ArrayList<>(list);
							activity.setResult(-1, new Intent().putExtra("importedKind", mode.name())
									.putStringArrayListExtra("importedDomains", list1));
						}
						// pendingPick stays set while the header views are changed in code, so
						// their listeners ignore these changes. The finally block resets it even
						// if a step throws.
						activity.pendingPick = true;
						ImportMode allow = ImportMode.ALLOW;
						ImportMode restrict = ImportMode.RESTRICT;
						ImportState newState = ImportState.NEW;
						// the header is updated with pendingPick set so its listeners ignore the changes
						try {
							HeaderBinding header = activity.header;
							if (header == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((AdminSectionTitle) header.kindTitle).setVisibility(hasRecords ? 0 : 8);
							HeaderBinding header1 = activity.header;
							if (header1 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((RadioGroup) header1.kindGroup).setVisibility(hasRecords ? 0 : 8);
							HeaderBinding header2 = activity.header;
							if (header2 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							RadioGroup kindGroup = (RadioGroup) header2.kindGroup;
							kindGroup.check(mode == allow ? R.id.kindAllow : R.id.kindRestrict);
							activity.renderParsedImport(info);
							int showSeverity;
							if (mode == restrict) {
								showSeverity = 1;
							} else {
								showSeverity = 0;
							}
							HeaderBinding header3 = activity.header;
							if (header3 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((AdminSectionTitle) header3.severityTitle).setVisibility(showSeverity != 0 ? 0 : 8);
							HeaderBinding header4 = activity.header;
							if (header4 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((TextView) header4.messageView).setVisibility(showSeverity != 0 ? 0 : 8);
							HeaderBinding header5 = activity.header;
							if (header5 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							View severityRow = (TextView) header5.hintLabel;
							mode.getClass();
							entries.getClass();
							int hintVisibility;
							l3:
							{
								l4:
								{
									// The hint shows only in restrict mode, with no severity
									// chosen, and with at least one NEW entry that has no severity
									// of its own. An empty entry list never shows it.
									if (mode == restrict && action == null && !entries.isEmpty()) {
										Iterator iterator = entries.iterator();
										ImportedDomain entry;
										do {
											if (!iterator.hasNext()) {
												break l4;
											}
											entry = (ImportedDomain) iterator.next();
										} while (entry.state != newState || entry.detail.severity != null);
										hintVisibility = 0;
										break l3;
									}
								}
								hintVisibility = 8;
							}
							severityRow.setVisibility(hintVisibility);
							HeaderBinding header6 = activity.header;
							if (header6 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((RadioGroup) header6.statusView).setVisibility(showSeverity != 0 ? 0 : 8);
							// Ticks the button of the chosen severity and clears the rest; a null
							// action clears all of them.
							for (Map.Entry entry : (Set<Map.Entry>) activity.severityButtons.entrySet()) {
								ModerationAction key = (ModerationAction) entry.getKey();
								((RadioButton) entry.getValue()).setChecked(key == action);
							}
						} finally {
							activity.pendingPick = false;
						}
						ImportFile file = state.file;
						HeaderBinding header7 = activity.header;
						if (header7 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						((TextView) header7.fileLabel).setVisibility(file != null ? 0 : 8);
						HeaderBinding header8 = activity.header;
						if (header8 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						((TextView) header8.fileLabel).setTextColor((file != null ? file.problem : null) != null
								? activity.getColor(R.color.admin_status_bad)
								: ThemeUtils.resolveColor(activity, android.R.attr.textColorPrimary));
						HeaderBinding header9 = activity.header;
						if (header9 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						TextView c2 = (TextView) header9.fileLabel;
						String s;
						if (file == null) {
							s = null;
						} else {
							List listed = file.listed;
							String fileName = file.name;
							LoadErrorKind problem = file.problem;
							if (problem != null) {
								if (fileName == null) {
									fileName = "";
								}
								// This depends on the declaration order of the load error enum;
								// any ordinal past 4 throws.
								int ordinal = problem.ordinal();
								int i2;
								if (ordinal != 0) {
									if (ordinal != 1) {
										if (ordinal != 2) {
											if (ordinal != 3) {
												if (ordinal != 4) {
													Assertions.throwUnsupported();
													return null;
												}
												i2 = R.string.admin_federation_import_unreadable_file;
											} else {
												i2 = R.string.admin_federation_import_too_many;
											}
										} else {
											i2 = R.string.admin_federation_import_bad_json;
										}
									} else {
										i2 = R.string.admin_federation_import_no_servers;
									}
								} else {
									i2 = R.string.admin_federation_import_empty;
								}
								Object[] args = new Object[2];
								args[0] = fileName;
								(args[1] = activity.getString(i2)).getClass();
								s = activity.getString(R.string.admin_federation_import_unreadable, args);
							} else {
								Resources resources = activity.getResources();
								int size = listed.size();
								// A file without a name is called "the file" in the count text,
								// and the plural form follows the number of listed servers.
								if (fileName == null) {
									fileName = activity.getString(R.string.admin_federation_import_the_file);
									fileName.getClass();
								}
								Object[] args = new Object[2];
								args[0] = fileName;
								int size1 = listed.size();
								args[1] = CountFormatter.format(size1);
								s = resources.getQuantityString(R.plurals.admin_federation_import_file, size, args);
							}
						}
						c2.setText(s);
						HeaderBinding header10 = activity.header;
						if (header10 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						((MaterialButton) header10.pickButton).setText(file == null ? R.string.admin_federation_import_pick : R.string.admin_federation_import_pick_other);
						PagingAdapterBase footer = activity.footerAdapter;
						int i2 = CollectionSizes.collectionSizeOrDefault(entries, 10);
						ArrayList list = new ArrayList<>(i2);
						Iterator iterator = entries.iterator();
						int i3 = 0;
						ImportState invalid;
						while (true) {
							boolean hasNext = iterator.hasNext();
							invalid = ImportState.INVALID;
							if (!hasNext) {
								break;
							}
							Object o = iterator.next();
							int i5 = i3 + 1;
							// Guards against the index wrapping past Integer.MAX_VALUE.
							if (i3 < 0) {
								CollectionUtils.throwIndexOverflow();
								throw null;
							}
							ImportedDomain entry = (ImportedDomain) o;
							Integer integer = i3;
							ImportState entryState = entry.state;
							String s1 = entry.text;
							int ordinal = entryState.ordinal();
							BadgeSeverity warning = BadgeSeverity.WARNING;
							BadgeSeverity neutral = BadgeSeverity.NEUTRAL;
							BadgeSeverity bad = BadgeSeverity.BAD;
							BadgeSeverity good = BadgeSeverity.GOOD;
							List list1;
							// The badge depends on the entry's state ordinal and the import mode.
							// A NEW entry in restrict mode without a block gets the no-severity
							// warning.
							switch (ordinal) {
								case 0: {
									if (mode == allow) {
										list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
												R.string.admin_federation_import_badge_allow, good));
										break;
									}
									InstanceBlock block = entry.block;
									if (block == null) {
										list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
												R.string.admin_federation_import_badge_no_severity, warning));
										break;
									}
									ApiType apiType = info.apiType;
									ModerationAction severity = block.severity;
									list1 = DialogBuilders.severityBadges(activity, apiType, severity,
											block.options, info.severityFor(severity));
									break;
								}
								case 1: {
									list1 = CollectionUtils.singletonList(BadgeFactory.create(activity, mode == allow
											? R.string.admin_federation_import_badge_allowed
											: R.string.admin_federation_import_badge_restricted,
											neutral));
									break;
								}
								case 2: {
									list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
											R.string.admin_federation_import_badge_invalid, bad));
									break;
								}
								case 3: {
									list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
											R.string.admin_federation_import_badge_unsupported, warning));
									break;
								}
								case 4: {
									list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
											R.string.admin_federation_import_badge_repeated, neutral));
									break;
								}
								case 5: {
									list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
											R.string.admin_federation_import_badge_failed, bad));
									break;
								}
								case 6: {
									list1 = CollectionUtils.singletonList(BadgeFactory.create(activity,
											R.string.admin_federation_import_badge_imported, good));
									break;
								}
								default: {
									Assertions.throwUnsupported();
									return null;
								}
							}
							DomainDetail detail = entry.detail;
							// Invalid entries show the raw line and the reason. All other entries
							// show the formatted domain and handle.
							String s2 = entryState == invalid ? detail.line : LocaleUtil.formatDomain(s1);
							String s3;
							if (entryState == invalid) {
								ImportReason reason = entry.reason;
								s3 = reason != null ? DialogBuilders.reasonText(activity, reason) : null;
							} else {
								s3 = LocaleUtil.formatHandle(s1);
							}
							String d2 = detail.publicComment;
							String s4 = d2 != null
									? activity.getString(R.string.admin_federation_public_comment_line, d2)
									: null;
							String e = detail.privateComment;
							List list2 = ArrayUtils.asList(new String[]{s4,
									e != null
											? activity.getString(R.string.admin_federation_private_comment_line, e)
											: null});
							AdminRow row = new AdminRow(s2, s3, false, list1, list2, null, null, false, null, 3996);
							list.add(new AdminRowItem(integer, entry, row));
							i3 = i5;
						}
						footer.submitList(list);
						Map map = GroupingUtils.countOccurrences(new DomainGrouping(entries));
						String s1 = AdminDomainImportActivity.quantityLabel(map, activity, newState, R.plurals.admin_federation_import_new);
						int i5 = mode == allow ? R.plurals.admin_federation_import_allowed : R.plurals.admin_federation_import_restricted;
						String s2 = CollectionUtils2.joinToString(ArrayUtils.asList(new String[]{s1, 
								AdminDomainImportActivity.quantityLabel(map, activity, ImportState.EXISTS, i5), 
								AdminDomainImportActivity.quantityLabel(map, activity, invalid, R.plurals.admin_federation_import_invalid), 
								AdminDomainImportActivity.quantityLabel(map, activity, ImportState.UNSUPPORTED, R.plurals.admin_federation_import_unsupported), 
								AdminDomainImportActivity.quantityLabel(map, activity, ImportState.REPEATED, R.plurals.admin_federation_import_repeated)}), "\n", null, null, null, 62);
						// An all-empty summary becomes null, so the summary label below is hidden.
						if (s2.length() == 0) {
							s2 = null;
						}
						HeaderBinding header11 = activity.header;
						if (header11 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						((TextView) header11.contentView).setText(s2);
						HeaderBinding header12 = activity.header;
						if (header12 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						((TextView) header12.contentView).setVisibility(s2 != null && s2.length() != 0 && outcome == null ? 0 : 8);
						HeaderBinding header13 = activity.header;
						if (header13 == null) {
							Objects2.throwUninitialized("header");
							throw null;
						}
						((TextView) header13.resultLabel).setVisibility(outcome != null ? 0 : 8);
						if (outcome != null) {
							Object[] args = new Object[1];
							ImportOutcome outcome1 = outcome;
							List failed = outcome1.failed;
							Set imported = outcome1.imported;
							Resources resources = activity.getResources();
							int size = imported.size();
							args[0] = CountFormatter.format(imported.size());
							String quantityString = resources.getQuantityString(R.plurals.admin_federation_import_done, size, args);
							List list1;
							// Failed domains are listed only when there are any, and the result
							// text takes the bad colour when at least one failed.
							if (!failed.isEmpty()) {
								list1 = failed;
							} else {
								list1 = null;
							}
							String s3 = list1 != null ? activity.getResources().getQuantityString(R.plurals.admin_federation_import_failed, list1.size(), CountFormatter.format(list1.size()), CollectionUtils2.joinToString(list1, ", ", null, null, new MappingFunction((byte) 17), 30)) : null;
							String c3 = outcome1.reason;
							List list2 = ArrayUtils.asList(new String[]{quantityString, s3, c3 != null ? activity.getString(R.string.admin_federation_import_reason, c3) : null});
							HeaderBinding header14 = activity.header;
							if (header14 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((TextView) header14.resultLabel).setText(CollectionUtils2.joinToString(list2, "\n", null, null, null, 62));
							HeaderBinding header15 = activity.header;
							if (header15 == null) {
								Objects2.throwUninitialized("header");
								throw null;
							}
							((TextView) header15.resultLabel).setTextColor(failed.isEmpty()
									? activity.getColor(R.color.admin_status_good)
									: activity.getColor(R.color.admin_status_bad));
						}
						// The count of NEW entries drives the loading flag, the save bar and the
						// action label; a missing count means 0.
						Integer count = (Integer) ((LinkedHashMap) map).get(newState);
						int intValue;
						if (count != null) {
							intValue = count;
						} else {
							intValue = 0;
						}
						boolean contains = actions.contains("import");
						MutableStateFlow loadingState = activity.loadingState;
						// loadingState becomes true when at least one NEW entry exists. The save
						// bar shows only in that case and only if import is enabled in the
						// settings.
						Boolean b2 = intValue > 0;
						loadingState.getClass();
						loadingState.setValue(b2);
						((AdminBarLayout) activity.getBinding().saveBar.root).setVisibility(
								intValue > 0 && info.settings.enabled ? 0 : 8);
						DomainLinker linker = activity.statusBinder;
						if (linker == null) {
							Objects2.throwUninitialized("saveBar");
							throw null;
						}
						// The plural form follows the NEW count, for example 1 versus 3 domains.
						String quantityString = activity.getResources().getQuantityString(R.plurals.admin_federation_import_action, intValue, CountFormatter.format(intValue));
						quantityString.getClass();
						linker.label = quantityString;
						((MaterialButton) ((MediaCaptionBinding) linker.views).actionButton).setText(quantityString);
						DomainLinker linker1 = activity.statusBinder;
						if (linker1 == null) {
							Objects2.throwUninitialized("saveBar");
							throw null;
						}
						boolean z = intValue > 0;
						boolean z1;
						l7:
						{
							l8:
							{
								// This is the same test as the hint above. When it holds, the save
								// action is bound with its second argument false.
								if (mode == restrict && action == null && !entries.isEmpty()) {
									Iterator iterator1 = entries.iterator();
									ImportedDomain entry;
									do {
										if (!iterator1.hasNext()) {
											break l8;
										}
										entry = (ImportedDomain) iterator1.next();
									} while (entry.state != newState || entry.detail.severity != null);
									z1 = true;
									break l7;
								}
							}
							z1 = false;
						}
						linker1.bind(z, !z1, contains);
						return unit;
					}
					return unit;
				}
				case 5: {
					InstanceMessage message = (InstanceMessage) value;
					AdminInstanceFragment fragment = (AdminInstanceFragment) target;
					InstanceNoteKey[] keys = AdminInstanceFragment.PROPERTY_KEYS;
					String s;
					// Started messages give text only for action ordinals 2, 3, 4 and 6, while
					// failed-action messages skip exactly those four. A null text shows no
					// snackbar.
					if (!(message instanceof ActionStartedMessage)) {
						if (!(message instanceof ActionFailedMessage)) {
							if (Objects2.equalsNullSafe(message, NoteSaved.INSTANCE)) {
								s = fragment.getString(R.string.admin_federation_instance_note_saved);
							} else if (message instanceof AllowedDomain) {
								s = fragment.getString(R.string.admin_federation_allowed, LocaleUtil.formatDomain(((AllowedDomain) message).domain));
							} else {
								if (!(message instanceof DisallowedDomain2)) {
									Assertions.throwUnsupported();
									return null;
								}
								s = fragment.getString(R.string.admin_federation_disallowed, LocaleUtil.formatDomain(((DisallowedDomain2) message).domain));
							}
						} else {
							ActionFailedMessage failed = (ActionFailedMessage) message;
							Number number;
							// This depends on the declaration order of the action enum; any
							// ordinal past 12 throws.
							switch (failed.action.ordinal()) {
								case 0: {
									number = R.string.admin_federation_action_stop_delivery_done;
									break;
								}
								case 1: {
									number = R.string.admin_federation_action_resume_delivery_done;
									break;
								}
								case 2: 
								case 3: 
								case 4: 
								case 6: {
									number = null;
									break;
								}
								case 5: {
									number = R.string.admin_federation_action_clear_errors_done;
									break;
								}
								case 7: {
									number = R.string.admin_federation_action_mark_sensitive_done;
									break;
								}
								case 8: {
									number = R.string.admin_federation_action_unmark_sensitive_done;
									break;
								}
								case 9: {
									number = R.string.admin_federation_action_reject_reports_done;
									break;
								}
								case 10: {
									number = R.string.admin_federation_action_accept_reports_done;
									break;
								}
								case 11: {
									number = R.string.admin_federation_action_reject_quotes_done;
									break;
								}
								case 12: {
									number = R.string.admin_federation_action_accept_quotes_done;
									break;
								}
								default: {
									Assertions.throwUnsupported();
									return null;
								}
							}
							if (number != null) {
								s = fragment.getString(number.intValue(), LocaleUtil.formatDomain(failed.domain));
							} else {
								s = null;
							}
						}
					} else {
						ActionStartedMessage started = (ActionStartedMessage) message;
						int ordinal = started.action.ordinal();
						Number number;
						if (ordinal != 2) {
							if (ordinal != 3) {
								if (ordinal != 4) {
									if (ordinal != 6) {
										number = null;
									} else {
										number = R.string.admin_federation_action_expire_keys_started;
									}
								} else {
									number = R.string.admin_federation_action_purge_all_started;
								}
							} else {
								number = R.string.admin_federation_action_purge_media_started;
							}
						} else {
							number = R.string.admin_federation_action_refresh_started;
						}
						if (number != null) {
							s = fragment.getString(number.intValue(), LocaleUtil.formatDomain(started.domain));
						} else {
							s = null;
						}
					}
					if (s != null) {
						Snackbar.make(fragment.getBinding().coordinator, s, 0).show();
					}
					return unit;
				}
				case 6: {
					List list = (List) value;
					AdminInstancesActivity activity = (AdminInstancesActivity) target;
					int h0 = AdminInstancesActivity.INITIAL_STATE;
					InstanceAdapter adapter = activity.adapter;
					// The adapter reloads only when the list differs. The status map is read at
					// that moment and is not observed afterwards.
					if (!Objects2.equalsNullSafe(adapter.restrictions, list)) {
						list.getClass();
						adapter.restrictions = list;
						adapter.statuses = (Map) ((StateFlow) activity.getViewModel().instanceStatuses.state).getValue();
						adapter.notifyDataSetChanged();
					}
					return unit;
				}
				case 7: return onRelayState(continuation, value);
				case 8: return onModerationEvent(continuation, value);
				case 9: return onAliasesState(continuation, value);
				case 10: return onAnnouncementsLoaded(continuation, value);
				case 11: return onConversationFailure(continuation, value);
				case 12: return onConversationRows(continuation, value);
				case 13: return onDiscoveryState(continuation, value);
				case 14: return onEmojiRules(continuation, value);
				case 15: return onGroupEditorState(continuation, value);
				case 16: return onGroupsState(continuation, value);
				case 17: return onListsState(continuation, value);
				case 18: return onNotificationsScreen(continuation, value);
				case 19: return forwardValue(continuation, value);
				case 20: return onScheduledState(continuation, value);
				case 21: return onFollowMap(continuation, value);
				case 22: return onSessionsState(continuation, value);
				case 23: return onTransferState(continuation, value);
				case 24: {
					BannerState bannerState = (BannerState) value;
					((StoredContentBanner) target).bind(bannerState);
					return unit;
				}
				default: {
					StatusNotificationData data = (StatusNotificationData) value;
					ThreadFragment thread = (ThreadFragment) target;
					int noPosition = ThreadFragment.NO_POSITION;
					thread.show(data);
					return unit;
				}
			}
		} catch (Throwable failure) {
			// rethrowUnchecked throws by itself and never returns a value; the outer throw only
			// tells the compiler this path ends. The collecting coroutine receives the same
			// throwable, not a wrapper.
			throw rethrowUnchecked(failure);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the original throwable leaves
		// unchanged, whether checked or not. T is inferred as RuntimeException at the call site,
		// which is why emit needs no throws clause.
		throw (T) thrown;
	}
}
