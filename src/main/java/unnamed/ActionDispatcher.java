/*
 * Bundles many small one-argument callbacks into one class. The kind byte picks a branch of a,
 * payload holds the object that branch captured, and the value passed to a is that branch's input.
 * Each branch casts payload and value to its own types, so kind and payload must match at
 * construction; a mismatch only fails, with a ClassCastException, when a runs. Some branches act
 * on their captured object and return KotlinUnit.a. Others compute and return a new value, such as
 * an updated Status, a settings map or a query count. handle feeds a database straight into a.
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
import com.fenbevex.tusky.components.profile.ui.viewmodel.SaveState;
import androidx.room.RoomRawQuery;

public final class ActionDispatcher implements fz2 {
	/**
	 * Selects the branch of a and is fixed at construction.
	 */
	public final byte kind;
	/**
	 * Object captured for the chosen branch; its runtime type must be the one that branch casts it
	 * to.
	 */
	public final Object payload;

	public ActionDispatcher(Object payload, byte kind) {
		this.kind = kind;
		this.payload = payload;
	}

	public ActionDispatcher(Object extra, Object payload, byte kind) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final Object a(Object value) {
        return switch (kind) {
            case 0 -> {
                EditProfileActivity activity = (EditProfileActivity) payload;
                int index = (Integer) value;
                List list = EditProfileActivity.mentionPolicyDescriptions;
                // Removal applies only while the profile is being edited; in any other save state
                // the call does nothing and returns the unit result.
                if (activity.getViewModel().saveState.getValue() == SaveState.EDITING) {
                    Timber.Forest.getClass();
                    EditProfileViewModel viewModel = activity.getViewModel();
                    // The draft is rebuilt from the live form contents, so unsaved edits to the
                    // name, note, locked flag and the other fields survive the removal.
                    String displayName = String.valueOf(activity.getBinding().displayNameEditText.getText());
                    String note = String.valueOf(activity.getBinding().noteEditText.getText());
                    boolean locked = activity.getBinding().lockedCheckBox.isChecked();
                    ArrayList currentFields = activity.fieldsAdapter.toFieldList();
                    viewModel.getClass();
                    // Works on a copy, so the adapter's own list is left as it is, and an
                    // out-of-range index removes nothing.
                    ArrayList arrayList = new ArrayList(currentFields);
                    if (index >= 0 && index < arrayList.size()) {
                        arrayList.remove(index);
                    }
                    // Keeps at least one row: removing index 0 from a one-field list leaves a
                    // single blank field instead of none.
                    if (arrayList.isEmpty()) {
                        arrayList.add(new ProfileField("", ""));
                    }
                    viewModel.saveDraft(displayName, note, locked, arrayList);
                }
                yield KotlinUnit.a;
            }
            case 1 -> {
                CustomEmoji2 item = (CustomEmoji2) payload;
                CustomEmoji2 other = (CustomEmoji2) value;
                other.getClass();
                EmojiPreferences preferences = EmojiPreferences.INSTANCE;
                // True when the two emoji share an alias, as decided by
                // EmojiPreferences.sharesAlias.
                yield EmojiPreferences.sharesAlias(other, item);
            }
            case 5 -> {
                StatusChangeStreamedEvent event = (StatusChangeStreamedEvent) payload;
                Status status = (Status) value;
                // Applies one streamed change to the status and returns the updated copy, or null
                // when the change leaves it as it is.
                StatusChange edit = event.change;
                boolean byCurrentUser = event.mine;
                status.getClass();
                if (edit instanceof HeartReaction) {
                    // An event from the current user whose added flag already equals the status's
                    // favourited state changes nothing, so it falls through to null.
                    if (!byCurrentUser || status.getFavourited() != ((HeartReaction) edit).added) {
                        int count = status.getFavouritesCount();
                        boolean favourited = ((HeartReaction) edit).added;
                        // Adds or removes one like, floored at zero: a count of 0 with a removal
                        // gives -1, which is clamped to 0. The favourited flag changes only for
                        // the current user's own events.
                        int likes = count + (favourited ? 1 : -1);
                        if (likes < 0) {
                            likes = 0;
                        }
                        yield Status.copyWith(status, null, null, null, 0, likes, false, !byCurrentUser ? status.getFavourited() : favourited, false, false, null, null, null, null, null, null, null, -36865, 511);
                    }
                } else if (edit instanceof Reaction) {
                    Status.Extras reactionInfo = status.getPleroma();
                    // A status with no extras or no reaction list is treated as having an empty
                    // reaction list.
                    List reactions = reactionInfo != null ? reactionInfo.getEmojiReactions() : null;
                    if (reactions == null) {
                        reactions = KotlinEmptyList.n;
                    }
                    final ArrayList updated = StatusEdits.applyReaction(reactions, (Reaction) edit, byCurrentUser);
                    // A null result from applyReaction means no change. Otherwise the new list
                    // replaces the reactions, and extras are created when the status had none.
                    if (updated != null) {
                        Status.Extras reactionInfo2 = status.getPleroma();
                        yield Status.copyWith(status, null, null, null, 0, 0, false, false, false, false, null, null, null, null, reactionInfo2 != null ? Status.Extras.copyWith(reactionInfo2, updated, 123) : new Status.Extras(null, updated), null, null, -134217729, 511);
                    }
                } else if (edit instanceof PollVote) {
                    Poll poll = status.getPoll();
                    if (poll != null) {
                        int size = poll.getOptions().size();
                        int i = ((PollVote) edit).index;
                        // The vote counts only for a valid option index, and for the current user
                        // only if the poll was not already voted.
                        if (i >= 0 && i < size && (!byCurrentUser || !poll.isVoted())) {
                            int votesCount = poll.getVotesCount() + 1;
                            Integer votersCount;
                            // Multiple-choice polls keep their voter count. Single-choice polls
                            // add one voter, and an unknown (null) count stays null.
                            if (poll.isMultiple()) {
                                votersCount = poll.getVotersCount();
                            } else {
                                Integer previousVoters = poll.getVotersCount();
                                votersCount = previousVoters != null ? Integer.valueOf(previousVoters.intValue() + 1) : null;
                            }
                            Iterable f = poll.getOptions();
                            ArrayList options = new ArrayList(IterableHelpers.H(f, 10));
                            int i2 = 0;
                            for (Object obj : f) {
                                int i3 = i2 + 1;
                                if (i2 < 0) {
                                    ListOfHelpers.E();
                                    throw null;
                                }
                                PollOption pollOption = (PollOption) obj;
                                // Only the chosen option gains a vote: options with 3 and 5 votes
                                // and index 1 become 3 and 6, while a poll total of 8 becomes 9.
                                if (i2 == i) {
                                    pollOption = PollOption.copy(pollOption, pollOption.getVotesCount() + 1);
                                }
                                options.add(pollOption);
                                i2 = i3;
                            }
                            // The poll counts as voted if it already was or if the vote came from
                            // the current user.
                            yield Status.copyWith(status, null, null, null, 0, 0, false, false, false, false, null, null, null, Poll.copy(poll, votesCount, votersCount, options, poll.isVoted() || byCurrentUser), null, null, null, -16777217, 511);
                        }
                    }
                } else {
                    NoWhenBranchThrower.g();
                }
                // Every path that did not yield an updated copy ends here with null.
                yield null;
            }
            case 6 -> {
                MainNavController navController = (MainNavController) payload;
                boolean enabled = (Boolean) value;
                navController.binding.mainPane.setBackPreview(enabled);
                yield KotlinUnit.a;
            }
            case 7 -> {
                BooleanWrapper flag = (BooleanWrapper) payload;
                Node2 node = (Node2) value;
                node.getClass();
                // Sticky OR across calls: once a LineBreakNode or VisitorNode has been seen, the
                // flag stays true, so after a walk it tells whether any such node occurred.
                flag.value = flag.value || (node instanceof LineBreakNode) || (node instanceof VisitorNode);
                yield KotlinUnit.a;
            }
            case 9 -> {
                DomainBlock2 block = (DomainBlock2) payload;
                InstanceMetadata instance = (InstanceMetadata) value;
                String str2 = BannedDomainRepository.BANNED_EMAIL_DOMAINS;
                instance.getClass();
                // A missing list is handled as empty, which then yields the empty map because
                // nothing can be removed.
                List list3 = instance.getBannedEmailDomains();
                if (list3 == null) {
                    list3 = KotlinEmptyList.n;
                }
                ArrayList arrayList3 = new ArrayList();
                for (Object element : list3) {
                    String it = (String) element;
                    // Keeps each entry that StringMatchUtils.M (with true) does not match against
                    // the blocked domain. Given entries a.com and b.com, where only a.com matches,
                    // just b.com is kept.
                    if (!StringMatchUtils.M(it, true, block.domain)) {
                        arrayList3.add(element);
                    }
                }
                Map result;
                // No entry removed means no setting to send, so EmptyMaps.n is returned instead of a
                // one-entry map.
                if (arrayList3.size() == list3.size()) {
                    result = EmptyMaps.n;
                } else {
                    MetaStore.Companion.getClass();
                    // The remaining entries are sent as one string-array setting under
                    // bannedEmailDomains.
                    result = Collections.singletonMap("bannedEmailDomains", MetaStore.Companion.buildStringArray(arrayList3));
                }
                yield result;
            }
            case 10 -> {
                AccountActionRequest request = (AccountActionRequest) payload;
                Account2 account = (Account2) value;
                AdminAccountRepository.Companion companion = AdminAccountRepository.Companion;
				account.getClass();

                // Mirrors the action on the local account. Ordinals 1 and 2 set the same argument
                // to true and false, as do 3 and 4, and 7 and 8; ordinal 9 passes Boolean.TRUE.
                // Any other ordinal returns the account as it is.
                yield switch (request.action.ordinal()) {
                    case 1 -> Account2.copy$default(account, null, null, false, false, true, null, null, 2145386495);
                    case 2 -> Account2.copy$default(account, null, null, false, false, false, null, null, 2145386495);
                    case 3 -> Account2.copy$default(account, null, null, true, false, false, null, null, 2146959359);
                    case 4 -> Account2.copy$default(account, null, null, false, false, false, null, null, 2146959359);
                    case 7 -> Account2.copy$default(account, null, null, false, true, false, null, null, 2146435071);
                    case 8 -> Account2.copy$default(account, null, null, false, false, false, null, null, 2146435071);
                    case 9 -> Account2.copy$default(account, null, Boolean.TRUE, false, false, false, null, null, 2147352575);
                    default -> account;
                };
            }
            case 12 -> {
                Loader loader = (Loader) payload;
                MentionNode item = (MentionNode) value;
                item.getClass();
                String username = item.username;
                String domain = item.host;
                // A mention with no host, or with a host equal to the loader's host ignoring case,
                // gets a null domain. Host X with loader host x gives (username, null); any other
                // host is kept.
                if (domain == null || domain.equalsIgnoreCase(loader.getHost())) {
                    domain = null;
                }
                yield new Pair(username, domain);
            }
            case 13 -> {
                RelationshipRepository repository = (RelationshipRepository) payload;
                String note = (String) value;
                // getClass throws NullPointerException for a null note before the URL is built.
                note.getClass();
                yield StringFormatter.concat("https://", repository.getClient().getDomain(), "/notes/", note);
            }
            case 14 -> {
                ArrayList<String> requiredParts = (ArrayList<String>) payload;
                String text = (String) value;
                text.getClass();
                // An empty list is satisfied by any text.
                if (requiredParts.isEmpty()) {
                    yield true;
                }
                // true only when every entry occurs in the text
                Iterator<String> it2 = requiredParts.iterator();
                while (it2.hasNext()) {
                    // Stops at the first entry that os7.T reports as missing.
                    if (!os7.T(text, it2.next(), false)) {
                        yield false;
                    }
                }
                yield true;
            }
            case 15 -> {
                Account account = (Account) payload;
                JSONObject fields = (JSONObject) value;
                fields.getClass();
                try {
                    // Long.hashCode folds the id to an int as (int)(id ^ (id >>> 32)), so id 5
                    // gives "5". The put return value, the JSONObject itself, is the result.
                    yield fields.put("askedToAuthorize", String.valueOf(Long.hashCode(account.id)));
                } catch (org.json.JSONException e) {
                    // put throws only for a null name or a non-finite number, neither of which comes here.
                    throw new IllegalStateException(e);
                }
            }
            case 21 -> {
                PagingAdapterBase binder = (ErrorStateBinder) payload;
                CombinedLoadStates loadState = (CombinedLoadStates) value;
                loadState.getClass();
                // Only the append state is forwarded, so the binder reflects the state at the end
                // of the list, not refresh or prepend.
                binder.setLoadState(loadState.getAppend());
                yield KotlinUnit.a;
            }
            case 22 -> {
                DomainAllow allow = (DomainAllow) payload;
                HostEntry entry = (HostEntry) value;
                FederationViewModel.Companion companion = FederationViewModel.Companion;
                entry.getClass();
                // True when the entry's host matches the allowed domain under StringMatchUtils.M
                // with true.
                yield StringMatchUtils.M(entry.getHost(), true, allow.domain);
            }
            case 25 -> {
                RoomRawQuery session = (RoomRawQuery) payload;
                SQLiteStatement statement = (SQLiteStatement) value;
                // The query's arguments must be bound before the first step.
                session.getBindingFunction().invoke(statement);
				// Reads column 0 of the first row only; a query that returns no rows yields 0.
				yield statement.step() ? statement.getInt(0) : 0;
            }
            case 27 -> {
                ScheduledViewModel viewModel = (ScheduledViewModel) payload;
                AppEvent event = (AppEvent) value;
                event.getClass();
                // Only scheduled-status events trigger a reload; all other events are ignored.
                if (event instanceof ScheduledStatusEvent) {
                    viewModel.refreshTrigger.tryEmit(KotlinUnit.a);
                }
                yield KotlinUnit.a;
            }
            case 28 -> {
                SearchFragment fragment = (SearchFragment) payload;
                View view = (View) value;
                KProperty[] delegates = SearchFragment.BINDING_DELEGATES;
                view.getClass();
                // Refreshes footerAdapter when it is set, otherwise the main adapter; the clicked
                // view is used only for its null check.
                PagedDataHolder u0 = fragment.footerAdapter;
                if (u0 == null) {
                    u0 = fragment.getAdapter();
                }
                u0.refresh();
                yield KotlinUnit.a;
            }
            // Every kind not listed above, including negative bytes. Reports the error through
            // holder.handleError and does not rethrow it.
            default -> {
                SearchResultsViewModel holder = (SearchResultsViewModel) payload;
                Throwable error = (Throwable) value;
                error.getClass();
                Timber.Forest.getClass();
                holder.handleError(error);
                yield KotlinUnit.a;
            }
        };
	}

	/** Hands the database to the kind's step as its value (DelegatingHandler). */
	public final void handle(androidx.sqlite.db.SupportSQLiteDatabase database) {
		a(database);
	}
}
