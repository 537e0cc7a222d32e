/*
 * Runs one page of an emoji picker, normally hosted as a child of an EmojiPickerDialog. Its
 * "collection", "federated" and "emoji_server" arguments decide what it lists and what empty-state
 * text it shows. It publishes search state, the selected category, the collection contents and the
 * query into flows on a shared SearchViewModel2. It shows results in a grid that combines an
 * EmojiPickerAdapter of custom emojis with, on collection pages, a FederationMapper list of
 * Unicode emojis. onCreate starts the data feeds, and onCreateView builds the binding.
 * onViewCreated wires the adapters and restores state, onResume refreshes through updateAdapters,
 * and onDestroyView drops the view-bound state that those steps created.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.view.CustomGridLayoutManager;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.AsyncListDiffer;

public final class EmojiPickerFragment extends BaseFragment {
    public EmojiSearchState pickerState;
    /**
     * Created on first use with the synchronized lazy mode, from EmojiPageLazy variant 2.
     */
    public final Lazy preferences$delegate;
    /**
     * Uses the unsynchronized lazy mode, so the view model is built on its first getValue and that
     * first read must come from one thread.
     */
    public final Lazy viewModel$delegate;
    /**
     * Set in onCreateView and cleared at the end of onDestroyView; read through getBinding, which
     * requires it to be non-null.
     */
    public ListHeaderBinding binding;
    /**
     * Created in onViewCreated and nulled in onDestroyView, which is why every method that uses it
     * checks for null first.
     */
    public EmojiPickerAdapter emojiAdapter;
    /**
     * Assigned in onViewCreated only for pages with a collection; it holds the Unicode emoji list
     * shown after the custom emojis.
     */
    public FederationMapper recentsAdapter;
    /**
     * The coroutine that is currently filtering the Unicode list; it is cancelled before each new
     * launch and in onDestroyView.
     */
    public kotlinx.coroutines.Job recentsJob;
    public boolean initialized;
    /**
     * The selected category; null stands for all categories. It is saved and restored under the
     * "category" key.
     */
    public String category;
    /** The Unicode shortcode search of this page's Unicode emojis, once EmojiPickerLoader has built it. */
    public EmojiShortcodes shortcodes;
    public List emojis = EmptyList.INSTANCE;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it follows the fragment's whole
     * life rather than the life of its view.
     */
    public final PreferenceChangeListener3 preferenceListener = new PreferenceChangeListener3(this, (byte) 0);
    public AlertDialog dialog;

    /**
     * Only sets up the lazy holders; neither the preferences nor the view model is built during
     * construction.
     */
    public EmojiPickerFragment() {
        EmojiPageLazy initializer$1 = new EmojiPageLazy(this, (byte) 2);
        this.preferences$delegate = LazyFactory.lazy(LazyMode.SYNCHRONIZED, initializer$1);
        FragmentOwnerProducer initializer$2 = new FragmentOwnerProducer(this, (byte) 0);
        // The view model creator is given the owner producer created just before it; the byte
        // arguments select variants of these shared helper classes.
        EmojiViewModelCreator contextFactory = new EmojiViewModelCreator(this, initializer$2, (byte) 12);
        this.viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, contextFactory);
    }

    /**
     * Fails through Checks.illegalState when the binding is missing, that is before onCreateView
     * or after onDestroyView.
     */
    public final ListHeaderBinding getBinding() {
        ListHeaderBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Checks.illegalState("Required value was null.");
        return null;
    }

    /**
     * Reads "emoji_server" from the arguments of the parent EmojiPickerDialog. Returns null when
     * the parent is some other fragment or has no arguments.
     */
    public final String getEmojiServer() {
        EmojiPickerDialog hostDialog = null;
        Fragment parent = this.getParentFragment();

        if (parent instanceof EmojiPickerDialog) {
            hostDialog = (EmojiPickerDialog) parent;
        }

        if (hostDialog != null) {
            BaseBundle arguments = hostDialog.getArguments();
            if (arguments != null) {
                return arguments.getString("emoji_server");
            }
        }

        return null;
    }

    public final SearchViewModel2 getViewModel() {
        return (SearchViewModel2) this.viewModel$delegate.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences$delegate.getValue();
    }

    /**
     * A Unicode emoji clicked on this page: it is recorded as recent and handed to the picker sheet
     * as its result (not a custom emoji). A page outside a sheet takes no pick.
     */
    public final void onEmojiClick(EmojiPickerDialog sheet, String emoji) {
        if (sheet == null) {
            return;
        }
        EmojiPreferences.INSTANCE.addUnicodeRecent(this.getPreferences(), emoji);
        sheet.sendResult(emoji, false);
    }

    /**
     * Returns 0, meaning no collection, when there are no arguments. The shown code gives meaning
     * to 1 (recents), 2 (favorites) and 3 (the page of all Unicode emojis).
     */
    public final int getCollection() {
        BaseBundle arguments = this.getArguments();
        return arguments != null ? arguments.getInt("collection") : 0;
    }

    /**
     * Federated pages always allow search. Collection pages allow it only inside a host dialog
     * that has server emojis enabled and a matching current account. For example, collection 2
     * under a dialog with server emojis disabled returns false, as does any page with neither a
     * collection nor the federated flag.
     */
    public final boolean isSearchAllowed() {
        if (!this.isFederated()) {
            if (this.hasCollection()) {
                EmojiPickerDialog hostDialog = null;
                Fragment parent = this.getParentFragment();

                if (parent instanceof EmojiPickerDialog) {
                    hostDialog = (EmojiPickerDialog) parent;
                }

                if (hostDialog != null) {
                    if (hostDialog.isServerEmojisEnabled() && hostDialog.isCurrentAccountMatch()) {
                        return true;
                    }
                }
            }

            return false;
        }

        return true;
    }

    public final boolean isFederated() {
        BaseBundle arguments = this.getArguments();
        return arguments != null && arguments.getBoolean("federated");
    }

    public final boolean hasCollection() {
        return this.getCollection() != 0;
    }

    /**
     * Favorites need a non-blank server. With server "" or "   ", or with no server, the result is
     * the empty list. Otherwise the stored "CUSTOM_EMOJI_FAVORITES" entries for that server are
     * read and then passed through Logger2.filterEmojis for the same server.
     */
    public final List getFavorites() {
        String emojiServer = this.getEmojiServer();
        List favorites = null;
        if (emojiServer != null) {
            String server = StringUtils2.isBlank(emojiServer) ? null : emojiServer;
            if (server != null) {
                SharedPreferences sp = this.getPreferences();
                favorites = Logger2.filterEmojis(server,
                        EmojiPreferences.filterCustomRecents(sp, "CUSTOM_EMOJI_FAVORITES", server));
            }
        }

        return favorites != null ? favorites : EmptyList.INSTANCE;
    }

    /**
     * Refreshes the page from the current preferences in this order: empty text, search state,
     * favorite markers, selected category, collection range, category title, and finally the
     * Unicode list. Called from onResume and from onViewCreated.
     */
    public final void updateAdapters() {
        this.updateEmptyText();
        List favorites = this.getFavorites();
        SearchViewModel2 viewModel = this.getViewModel();
        boolean searchAllowed = this.isSearchAllowed();
        String emojiServer = this.getEmojiServer();
        MutableStateFlow recents = viewModel.recents;
        // The search state receives the favorites filtered a second time for the current server,
        // together with the search permission.
        EmojiSearchState searchState = new EmojiSearchState(emojiServer, Logger2.filterEmojis(emojiServer, favorites), searchAllowed);
        recents.setValue(searchState);
        EmojiPickerAdapter adapter = this.emojiAdapter;
        if (adapter != null) {
            BinaryOperation matcher = adapter.similarityChecker;
            // Rows are checked only when the favorites list has changed by equality. The new list
            // is stored on the adapter before any row is notified, so rows rebind against the new
            // list.
            if (!DrawerUtils.equalsNullSafe(adapter.recentEmojis, favorites)) {
                List previousFavorites = adapter.recentEmojis;
                adapter.recentEmojis = favorites;
                // position counts through the differ's current list, and each change is reported
                // at that index.
                Iterable items = ((AsyncListDiffer) adapter.state).getCurrentList();
                int position = 0;
                // Rebind only the rows whose favorite state changed
                for (Object item : items) {
                    CustomEmoji2 emoji = (CustomEmoji2) item;
                    boolean wasFavorite = false;
                    // Membership is tested with the adapter's similarityChecker rather than
                    // equals. For example, if emoji A matched an old favorite but matches no new
                    // one, wasFavorite is true and isFavorite is false. Row A then gets
                    // notifyItemChanged with the "favorite" payload, and unchanged rows are left
                    // alone.
                    for (Object saved : previousFavorites) {
                        if ((Boolean) matcher.combine(emoji, (CustomEmoji2) saved)) {
                            wasFavorite = true;
                            break;
                        }
                    }
                    boolean isFavorite = false;
                    for (Object saved : favorites) {
                        if ((Boolean) matcher.combine(emoji, (CustomEmoji2) saved)) {
                            isFavorite = true;
                            break;
                        }
                    }
                    if (wasFavorite != isFavorite) {
                        adapter.notifyItemChanged(position, "favorite");
                    }
                    position++;
                }
            }
        }

        SearchViewModel2 selectionViewModel = this.getViewModel();
        String category = this.category;
        // A null category is published as is and means all categories.
        selectionViewModel.selected.setValue(category);
        SearchViewModel2 collectionViewModel = this.getViewModel();
        int collectionId = this.getCollection();
        int collection = this.getCollection();
        List collectionEmojis = favorites;
        // Chooses the custom emojis for the page. Collection 1 takes the stored custom recents for
        // the server, read through asReversed as a reversed view. Collection 2 keeps the
        // favorites, and any other value, such as 3, gets an empty list.
        if (collection != 1) {
            if (collection != 2) {
                collectionEmojis = EmptyList.INSTANCE;
            }
        } else {
            List customRecents = EmojiPreferences.getCustomRecents(this.getPreferences(), this.getEmojiServer());
            collectionEmojis = kotlin.collections.CollectionsKt.asReversed(customRecents);
        }

        MutableStateFlow range = collectionViewModel.range;
        EmojiCollection emojiCollection = new EmojiCollection(collectionId, 2, collectionEmojis);
        range.setValue(emojiCollection);
        TextView actionButton = getBinding().actionButton;
        String title = this.category;
        // With no category selected, the button shows the "all categories" text.
        if (title == null) {
            title = this.getString(R.string.emoji_all_categories);
        }
        actionButton.setText(title);
        // Runs last so that the Unicode list is filtered against the same query and preferences
        // that were just applied.
        this.updateRecents();
    }

    /**
     * total is the custom count plus the Unicode count; the empty view is shown only when total is
     * 0. With a non-blank query, for example "smile" with 3 custom and 5 Unicode matches, the
     * count reads as the search-results string for 8. Otherwise it is a locale-formatted 8. The
     * content description always uses the results string.
     */
    public final void updateCount() {
        EmojiPickerAdapter emojiAdapter = this.emojiAdapter;
        int emojiCount = emojiAdapter != null ? emojiAdapter.getItemCount() : 0;
        FederationMapper recentsAdapter = this.recentsAdapter;
        int total = emojiCount + (recentsAdapter != null ? recentsAdapter.getItemCount() : 0);
        this.getBinding().subtitleView.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
        TextView countView = this.getBinding().titleView;
        Editable query = ((TextInputEditText) this.getBinding().chipsView).getText();
        countView.setText(query != null && !StringUtils2.isBlank(query)
                ? this.getString(R.string.emoji_search_results, Integer.valueOf(total))
                : NumberFormat.getIntegerInstance().format(Integer.valueOf(total)));
        this.getBinding().titleView.setContentDescription(this.getString(R.string.emoji_search_results, total));
    }

    /**
     * Shows the federated-unavailable text, and returns early, when a federated page has no host
     * dialog, has server emojis disabled, or has an account mismatch. The text switches to the
     * post variant while the dialog is composing. Otherwise the text is picked in a fixed order of
     * priority.
     */
    public final void updateEmptyText() {
        TextView emptyView = this.getBinding().subtitleView;
        int textRes;
        if (this.isFederated()) {
            Fragment parent = this.getParentFragment();
            EmojiPickerDialog composingDialog = null;
            EmojiPickerDialog hostDialog;
            if (parent instanceof EmojiPickerDialog) {
                hostDialog = (EmojiPickerDialog) parent;
            } else {
                hostDialog = null;
            }

            if (hostDialog == null || !hostDialog.isServerEmojisEnabled() || !hostDialog.isCurrentAccountMatch()) {
                Fragment currentParent = this.getParentFragment();
                if (currentParent instanceof EmojiPickerDialog) {
                    composingDialog = (EmojiPickerDialog) currentParent;
                }
                textRes = R.string.emoji_federated_unavailable;
                if (composingDialog != null && composingDialog.isComposing()) {
                    textRes = R.string.emoji_federated_post_unavailable;
                }
                emptyView.setText(textRes);
                return;
            }
        }

        Editable query = ((TextInputEditText) this.getBinding().chipsView).getText();
        // Priority order: a non-blank query gives "no results" first. Then come collection 1 ("no
        // recent"), collection 2 ("no favorites"), federated ("no federated") and finally "no
        // custom". For example, query "x" on collection 1 shows "no results".
        textRes = query != null && !StringUtils2.isBlank(query) ? R.string.emoji_no_results
                : this.getCollection() == 1 ? R.string.emoji_no_recent
                : this.getCollection() == 2 ? R.string.emoji_no_favorites
                : this.isFederated() ? R.string.emoji_no_federated : R.string.emoji_no_custom;
        emptyView.setText(textRes);
    }

    /**
     * Returns at once on pages without a recents adapter. The Unicode favorites are submitted
     * right away. Then the list to filter is chosen: collection 1 uses the stored Unicode recents,
     * collection 3 uses every canonical name, and other pages keep the favorites.
     */
    public final void updateRecents() {
        FederationMapper recentsAdapter = this.recentsAdapter;
        if (recentsAdapter == null) {
            return;
        }
        List unicodeEmojis = EmojiPreferences.getUnicodeFavorites(this.getPreferences());
        recentsAdapter.submitList(CollectionUtils.copyOf(unicodeEmojis));
        if (this.getCollection() == 1) {
            // The stored Unicode recents are passed to prepend together with the
            // "emojiRecentsCount" preference, read against EmojiKeyboard.RECENTS_COUNT_OPTIONS
            // with a default of 50. The result is then reversed as a view.
            List recentEmojis = CollectionUtils2.prepend(
                    ImageViewModel.readIntPref(this.getPreferences(), "emojiRecentsCount", EmojiKeyboard.RECENTS_COUNT_OPTIONS, 50),
                    EmojiPreferences.getUnicodeRecents(this.getPreferences()));
            unicodeEmojis = kotlin.collections.CollectionsKt.asReversed(recentEmojis);
        } else if (this.getCollection() == 3) {
            // The Unicode page lists every Unicode emoji.
            unicodeEmojis = new ArrayList(EmojiShortcodes2.canonicalNames.keySet());
        }

        String query = String.valueOf(((TextInputEditText) this.getBinding().chipsView).getText());
        kotlinx.coroutines.Job recentsJob = this.recentsJob;
        // Cancelling first keeps only the filter for the latest query running, so an older, slower
        // filter cannot deliver after a newer one.
        if (recentsJob != null) {
            recentsJob.cancel(null);
        }

        // The job runs in the view's lifecycle scope, so it also ends when the view is destroyed.
        this.recentsJob = CoroutineLauncher.launch(Utils.lifecycleScope(this.getViewLifecycleOwner()), null, null,
                new RecentsFilterBlock(query, recentsAdapter, unicodeEmojis, this, null), 3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is removed in onDestroy.
        this.getPreferences().registerOnSharedPreferenceChangeListener(this.preferenceListener);
        SearchViewModel2 viewModel = this.getViewModel();
        List favorites = this.getFavorites();
        boolean searchAllowed = this.isSearchAllowed();
        String emojiServer = this.getEmojiServer();
        MutableStateFlow recents = viewModel.recents;
        // Publishes the search state before any view exists, so the view model already holds
        // server, favorites and permission when onViewCreated runs.
        EmojiSearchState searchState = new EmojiSearchState(emojiServer, Logger2.filterEmojis(emojiServer, favorites), searchAllowed);
        recents.setValue(searchState);
        SearchViewModel2 serverViewModel = this.getViewModel();
        AppStateProvider serverEmojis = InstanceStore.Companion.getEmojiModeration(this.requireContext()).state;
        // The view model's scope can outlive this fragment, so any previous collector is cancelled
        // first; otherwise two collectors would feed the same view model.
        if (serverViewModel.searchJob != null) {
            serverViewModel.searchJob.cancel(null);
        }

        serverViewModel.searchJob = CoroutineLauncher.launch(AvatarLoader.viewModelScope(serverViewModel), null, null,
                new EmojiSourceCollector(serverEmojis, serverViewModel, null, (byte) 1), 3);

        // Resolve the DI container from this component or from the global context
        Koin container;
        // Uses the fragment's own Koin container when it implements KoinComponent, otherwise the
        // global one. With no started container it reports an illegal state and returns, which
        // skips every feed below.
        if ((Object) this instanceof KoinComponent) {
            container = ((KoinComponent) (Object) this).getKoin();
        } else {
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                Checks.illegalState("KoinApplication has not been started");
                return;
            }
        }

        // getOrNull lets a missing EmojiSourceRepository definition skip the repository feed and
        // the sync, instead of failing.
        EmojiSourceRepository emojiRepo = (EmojiSourceRepository) ((Scope) container.getScopeRegistry().getRootScope())
                .getOrNull(Reflection.getOrCreateKotlinClass(EmojiSourceRepository.class), null, null);
        if (emojiRepo != null) {
            SearchViewModel2 repositoryViewModel = this.getViewModel();
            AppStateProvider repositoryEmojis = emojiRepo.state;
            if (repositoryViewModel.repositoryJob != null) {
                repositoryViewModel.repositoryJob.cancel(null);
            }

            repositoryViewModel.repositoryJob = CoroutineLauncher.launch(AvatarLoader.viewModelScope(repositoryViewModel), null, null,
                    new EmojiSourceCollector(repositoryEmojis, repositoryViewModel, null, (byte) 0), 3);
            CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null,
                    new EmojiSyncLambda((byte) 22, null, this, emojiRepo), 3);
        }

        // Collection pages start one fetch from the host dialog. Federated pages start the
        // federated load, and pages with neither start nothing here.
        if (this.hasCollection()) {
            EmojiPickerDialog hostDialog = null;
            Fragment parent = this.getParentFragment();
            if (parent instanceof EmojiPickerDialog) {
                hostDialog = (EmojiPickerDialog) parent;
            }

            if (hostDialog != null) {
                CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null,
                        new EmojiFetchLambda(hostDialog, this, null, (byte) 0), 3);
            }
        } else if (this.isFederated()) {
            // Both lazies are local to this call. The instance repository is read once the loader
            // is chosen. The account lookup is evaluated only when a matching account exists,
            // because the null check on account short-circuits it.
            EmojiPageLazy repositoryInitializer = new EmojiPageLazy(this, (byte) 0);
            LazyMode mode = LazyMode.SYNCHRONIZED;
            Lazy instanceRepository$delegate = LazyFactory.lazy(mode, repositoryInitializer);
            Lazy accountLookup$delegate = LazyFactory.lazy(mode, new EmojiPageLazy(this, (byte) 1));
            SharedPreferences sp = this.getPreferences();
            String server = this.getEmojiServer();
            Fragment parent = this.getParentFragment();
            EmojiPickerDialog accountDialog;
            if (parent instanceof EmojiPickerDialog) {
                accountDialog = (EmojiPickerDialog) parent;
            } else {
                accountDialog = null;
            }

            Account account = accountDialog != null ? accountDialog.currentEmoji : null;
            // The dialog's account is used only while it matches the current account, so a
            // mismatched account never reaches the lookup.
            if (account == null || !accountDialog.isCurrentAccountMatch()) {
                account = null;
            }

            Fragment currentParent = this.getParentFragment();
            EmojiPickerDialog hostDialog;
            if (currentParent instanceof EmojiPickerDialog) {
                hostDialog = (EmojiPickerDialog) currentParent;
            } else {
                hostDialog = null;
            }

            CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null,
                    new EmojiFetchLambda(hostDialog, this, null, (byte) 1), 3);
            CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null,
                    new EmojiFetchLambda(this, hostDialog, null), 3);
            SearchViewModel2 federatedViewModel = this.getViewModel();
            InstanceRepository instanceRepository = (InstanceRepository) instanceRepository$delegate.getValue();
            FederatedEmojiSource loader;
            // When there is no account, or the lookup returns null, a FixedEmojiSource over an
            // empty list serves as the loader.
            if (account == null || (loader = ((FederatedEmojiLookup) accountLookup$delegate.getValue()).lookup(account)) == null) {
                loader = new FixedEmojiSource(EmptyList.INSTANCE);
            }

            // The writer is bound to these preferences and to this server.
            PreferenceWriter writer = new PreferenceWriter(sp, server, (byte) 0);
            // Skips the launch while a federated load is already running in this view model, so
            // re-creating the fragment does not start a second one.
            if (!federatedViewModel.isFederatedLoading()) {
                kotlinx.coroutines.CoroutineScope scope = AvatarLoader.viewModelScope(federatedViewModel);
                federatedViewModel.federatedJob = CoroutineLauncher.launch(scope, Dispatchers.getIO(), null,
                        new FederatedEmojiLoad(instanceRepository, loader, federatedViewModel, writer, null), 2);
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child in turn. id always holds the ID
     * currently being looked up, so a failure names the first missing view. For example, a layout
     * without favorite_hint fails with that ID. search_input must exist but is not kept in the
     * binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_emoji_custom, container, false);
        int id = R.id.emoji_category;
        MaterialButton categoryButton = (MaterialButton) DrawerUtils.findChildView(view, R.id.emoji_category);
        if (categoryButton != null) {
            id = R.id.emoji_count;
            TextView countView = (TextView) DrawerUtils.findChildView(view, R.id.emoji_count);
            if (countView != null) {
                id = R.id.emoji_empty;
                TextView emptyView = (TextView) DrawerUtils.findChildView(view, R.id.emoji_empty);
                if (emptyView != null) {
                    id = R.id.emojiGrid;
                    RecyclerView grid = (RecyclerView) DrawerUtils.findChildView(view, R.id.emojiGrid);
                    if (grid != null) {
                        id = R.id.favorite_hint;
                        TextView favoriteHint = (TextView) DrawerUtils.findChildView(view, R.id.favorite_hint);
                        if (favoriteHint != null) {
                            id = R.id.loadingOverlay;
                            ProgressBar loadingOverlay = (ProgressBar) DrawerUtils.findChildView(view, R.id.loadingOverlay);
                            if (loadingOverlay != null) {
                                id = R.id.manage_federated;
                                MaterialButton manageButton = (MaterialButton) DrawerUtils.findChildView(view,
                                        R.id.manage_federated);
                                if (manageButton != null) {
                                    id = R.id.searchBox;
                                    TextInputEditText searchBox = (TextInputEditText) DrawerUtils.findChildView(view,
                                            R.id.searchBox);
                                    if (searchBox != null) {
                                        id = R.id.search_input;
                                        if ((TextInputLayout) DrawerUtils.findChildView(view, R.id.search_input) != null) {
                                            this.binding = new ListHeaderBinding((LinearLayout) view, categoryButton, countView,
                                                    emptyView, grid, favoriteHint, loadingOverlay, manageButton, searchBox);
                                            LinearLayout root = this.getBinding().root;
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroy() {
        this.getPreferences().unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        super.onDestroy();
    }

    /**
     * Order matters here. The adapter is detached from the RecyclerView while getBinding still
     * works, the adapters and the recents job are dropped, and the binding is cleared last.
     */
    @Override
    public final void onDestroyView() {
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        this.dialog = null;
        this.getBinding().list.setAdapter(null);
        this.emojiAdapter = null;
        this.recentsAdapter = null;
        kotlinx.coroutines.Job recentsJob = this.recentsJob;
        if (recentsJob != null) {
            recentsJob.cancel(null);
        }

        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Favorite display is turned off here and turned back on in onResume after updateAdapters has
     * refreshed it.
     */
    @Override
    public final void onPause() {
        EmojiPickerAdapter emojiAdapter = this.emojiAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setShowFavorites(false);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updateAdapters();
        EmojiPickerAdapter emojiAdapter = this.emojiAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setShowFavorites(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("category", this.category);
        ListHeaderBinding binding = this.binding;
        Editable text;
        String query;
        if (binding != null && (text = ((TextInputEditText) binding.chipsView).getText()) != null) {
            query = text.toString();
        } else {
            query = null;
        }

        outState.putString("query", query);
    }

    /**
     * Builds the view-bound state. It tags the view with the matched account's server scope,
     * restores the category, and builds the adapters and their callbacks. It then sizes the grid
     * columns, restores the query, pushes it to the view model and refreshes through
     * updateAdapters.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Fragment parent = this.getParentFragment();
        EmojiPickerDialog accountDialog;
        if (parent instanceof EmojiPickerDialog) {
            accountDialog = (EmojiPickerDialog) parent;
        } else {
            accountDialog = null;
        }

        Account account = accountDialog != null ? accountDialog.currentEmoji : null;
        if (account == null || !accountDialog.isCurrentAccountMatch()) {
            account = null;
        }

        view.setTag(R.id.emoji_actions_server,
                new ServerScope(account != null ? account.domain : null, account != null ? Long.valueOf(account.id) : null));
        View manageButton = (MaterialButton) this.getBinding().filterView;
        // visibility starts as GONE and is reused for the category button below; it becomes
        // VISIBLE only in that branch.
        int visibility = View.GONE;
        manageButton.setVisibility(this.isFederated() ? View.VISIBLE : View.GONE);
        ((MaterialButton) this.getBinding().filterView).setOnClickListener(new EmojiClickListener(this, (byte) 1));
        this.category = savedInstanceState != null ? savedInstanceState.getString("category") : null;
        // These objects bind the view model's aliasesOf, matchesSaved and emojiAliasesOf methods
        // as adapter callbacks; each string names the method and its JVM signature.
        FederationHost aliasesCallback = new FederationHost(1, this.getViewModel(), SearchViewModel2.class, "aliasesOf",
                "aliasesOf(Lcom/fenbevex/tusky/entity/Emoji;)Ljava/util/Set;", 0, (byte) 1);
        SavedEmojiMatcher saveCallback = new SavedEmojiMatcher(2, this.getViewModel(), SearchViewModel2.class, "matchesSaved",
                "matchesSaved(Lcom/fenbevex/tusky/entity/Emoji;Lcom/fenbevex/tusky/entity/Emoji;)Z", 0,
                (byte) 0);
        FederationHost emojiAliasesCallback = new FederationHost(1, this.getViewModel(), SearchViewModel2.class, "emojiAliasesOf",
                "emojiAliasesOf(Lcom/fenbevex/tusky/entity/Emoji;)Ljava/util/List;", 0, (byte) 0);
        Context context = this.requireContext();
        // Connectivity is initialized with the context before isOnline is read.
        Connectivity.INSTANCE.init(context);
        boolean online = Connectivity.isOnline();
        Fragment currentParent = this.getParentFragment();
        EmojiPickerDialog hostDialog;
        if (currentParent instanceof EmojiPickerDialog) {
            hostDialog = (EmojiPickerDialog) currentParent;
        } else {
            hostDialog = null;
        }

        // The adapter's offline text uses the post variant only while the host dialog is
        // composing.
        int offlineMessage = hostDialog != null && hostDialog.isComposing() ? R.string.emoji_federated_post_unavailable
                : R.string.emoji_federated_unavailable;
        EmojiPickerAdapter adapter = new EmojiPickerAdapter(online, new EmojiActionHandler(this, (byte) 0),
                new EmojiActionHandler(this, (byte) 1), offlineMessage, new EmojiActionHandler(this, (byte) 2),
                aliasesCallback, saveCallback, emojiAliasesCallback);
        this.emojiAdapter = adapter;
        // Only collection pages get the Unicode list. Its loader coroutine is what fills
        // shortcodes.
        if (this.hasCollection()) {
            EmojiClickCallback clickCallback = new EmojiClickCallback(this, (byte) 23);
            EmojiActionHandler longClickCallback = new EmojiActionHandler(this, (byte) 3);
            this.recentsAdapter = new FederationMapper("saved", clickCallback, longClickCallback,
                    new EmojiSetProvider(this, new EmojiSetSink(this, hostDialog), longClickCallback, (byte) 3), null, 48);
            Context loaderContext = this.requireContext();
            CoroutineLauncher.launch(Utils.lifecycleScope(this.getViewLifecycleOwner()), null, null,
                    new EmojiPickerLoader((byte) 16, null, this, loaderContext), 3);
        }

        this.getBinding().root.addOnLayoutChangeListener(new EmojiPickerMessageListener(this));
        RecyclerView grid = this.getBinding().list;
        DisplayMetrics displayMetrics = grid.getResources().getDisplayMetrics();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so labelSize is 11sp in pixels. At density 2 with
        // normal font scale, labelSize is 22. That gives max(152, 32 + 88) = 152px. At font scale
        // 2, labelSize is 44, giving max(152, 32 + 176) = 208px.
        float labelSize = TypedValue.applyDimension(2, 11.0F, displayMetrics);
        float density = displayMetrics.density;
        // Column width grows with the scaled label size but never drops below 76dp
        int columnWidth = (int) Math.max(76.0F * density, 16.0F * density + labelSize * 4.0F);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this.requireContext(), 1);
        // The column width is set on the layout manager before the manager is attached to the
        // grid.
        layoutManager.columnWidth = columnWidth;
        grid.setLayoutManager(layoutManager);
        FederationMapper recentsAdapter = this.recentsAdapter;
        // With a recents adapter, the custom emojis come first and the Unicode list follows in one
        // ConcatAdapter.
        grid.setAdapter(recentsAdapter != null ? new ConcatAdapter(adapter, recentsAdapter) : adapter);
        grid.setItemAnimator(null);
        this.getBinding().actionButton.setOnClickListener(new EmojiClickListener(this, (byte) 0));
        TextView searchBox = (TextInputEditText) this.getBinding().chipsView;
        String savedQuery;
        if (savedInstanceState != null) {
            savedQuery = savedInstanceState.getString("query");
        } else {
            savedQuery = null;
        }

        // The restored query is set before the text watcher is added on the next line, so
        // restoring it does not trigger a search.
        searchBox.setText(savedQuery == null ? "" : savedQuery);
        ((TextInputEditText) this.getBinding().chipsView).addTextChangedListener(new EmojiPickerSearchWatcher(this));
        ((TextInputEditText) this.getBinding().chipsView).setOnEditorActionListener(new SearchEditorActionListener(this, (byte) 0));
        View categoryButton = this.getBinding().actionButton;
        // The category button is shown only on pages without a collection and only while the query
        // is blank.
        if (!this.hasCollection()) {
            Editable query = ((TextInputEditText) this.getBinding().chipsView).getText();
            if (query == null || StringUtils2.isBlank(query)) {
                visibility = View.VISIBLE;
            }
        }

        categoryButton.setVisibility(visibility);
        SearchViewModel2 viewModel = this.getViewModel();
        String query = String.valueOf(((TextInputEditText) this.getBinding().chipsView).getText());
        MutableStateFlow queryFlow = viewModel.text;
        // The query reaches the view model before updateAdapters, so the refresh and the filters
        // see the restored text.
        queryFlow.setValue(query);
        this.updateAdapters();
        CoroutineLauncher.launch(Utils.lifecycleScope(this.getViewLifecycleOwner()), null, null,
                new ConditionalStartBlock(this, adapter, null, (byte) 2), 3);
    }
}
