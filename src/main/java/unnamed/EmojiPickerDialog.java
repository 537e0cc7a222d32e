/*
 * Shows an emoji picker as a bottom sheet whose tabs come from getAvailableTabs. It hands one
 * chosen shortcode to the parent fragment manager under "emoji_dialog_result" and then dismisses
 * itself. onCreate pins the account the dialog was opened for into its arguments, stores a copy of
 * that account in currentEmoji, seeds hasServerEmoji from a cached capability lookup and starts
 * the view model's load; onCreateDialog then builds the pager, tabs and sheet. The shown tab id is
 * kept in selectedPage, refreshed from the pager before saves and configuration changes, and
 * applied by posting one of the two PagerScrollRunnable tasks.
 */
package unnamed;

import kotlin.text.Regex;

import androidx.fragment.app.FragmentManager;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;

public final class EmojiPickerDialog
extends BaseDialogFragment {
    /**
     * Null until onCreateDialog and again after onDestroyView; every method that reaches views
     * through it checks for null first.
     */
    public LayoutBinding2 binding;
    /**
     * A tab id from getAvailableTabs, not a pager position; it is restored from "selected_page" in
     * onCreateDialog.
     */
    public long selectedPage;
    /**
     * Records whether the account has a server-emoji capability; it is only one of the conditions
     * checked by isServerEmojisEnabled.
     */
    public boolean hasServerEmoji;
    /**
     * Makes sendResult deliver at most one result for each dialog instance.
     */
    public boolean resultSent;
    public TabLayoutMediator tabMediator;
    /**
     * Read and cleared once in onCreate; when it is non-null it is synced to preferences and fed
     * to the view model.
     */
    public List pendingEmojis;
    /**
     * Copy of the account this dialog is bound to, or null when no account matches the pinned id
     * and server.
     */
    public Account currentEmoji;
    /**
     * Dependencies built on first use by EmojiPickerProvider, chosen by the byte selector;
     * synchronized creation yields a single instance even under concurrent first access.
     */
    public final Lazy prefs = LazyFactory.create(LazyMode.SYNCHRONIZED, new EmojiPickerProvider(this, (byte) 0));
    public final Lazy emojiAccounts = LazyFactory.create(LazyMode.SYNCHRONIZED, new EmojiPickerProvider(this, (byte) 1));
    public final Lazy outboxRepository = LazyFactory.create(LazyMode.SYNCHRONIZED, new EmojiPickerProvider(this, (byte) 2));
    public final Lazy federatedRepository = LazyFactory.create(LazyMode.SYNCHRONIZED, new EmojiPickerProvider(this, (byte) 3));
    public final Lazy emojiCacheProvider = LazyFactory.create(LazyMode.SYNCHRONIZED, new EmojiPickerProvider(this, (byte) 4));
    /**
     * Mirrors isServerEmojisEnabled and is written each time hasServerEmoji is set;
     * serverEmojiFlow exposes it read-only.
     */
    public final MutableStateFlow serverEmojiState = StateFactory.create(Boolean.FALSE);
    public final StateFlow serverEmojiFlow = ThemeUtils.wrapCallbackFlow(this.serverEmojiState);
    /**
     * Created without locking, so first access is expected from a single thread.
     */
    public final Lazy viewModel = LazyFactory.create(LazyMode.NONE, new EmojiViewModelCreator(this, new EmojiPickerProvider(this, (byte) 5), (byte) 14));
    /**
     * Reused buffer for the window's visible frame; its height stays 0 until the first fill, and
     * updateSheetHeight treats 0 as no limit.
     */
    public final Rect visibleFrame = new Rect();
    public final EmojiListAdapter listAdapter = new EmojiListAdapter();
    /**
     * Added to the decor view's tree observer in onStart and removed in onStop.
     */
    public final SheetLayoutListener layoutListener = new SheetLayoutListener(this);
    /**
     * Selector 0 is posted after dialog creation and tab-list changes, and selector 1 after
     * configuration changes; onDestroyView removes both.
     */
    public final PagerScrollRunnable scrollToSelectedTask = new PagerScrollRunnable(this, (byte) 0);
    public final PagerScrollRunnable selectPageTask = new PagerScrollRunnable(this, (byte) 1);

    /**
     * Returns null unless server emojis are enabled, the bound account still matches, and the
     * instance's emoji moderation does not block the emoji. Outside composing it returns what
     * CommonUtils2.resolveProfileUrl builds from the shortcode and URL. While composing it returns
     * the bare shortcode, but only when ApiUtils.isValidAccount accepts the emoji.
     */
    public final String getInsertableShortcode(CustomEmoji2 emoji) {
        if (!this.isServerEmojisEnabled() || !this.isCurrentAccountMatch()) {
            return null;
        }
        if (InstanceStore.Companion.getEmojiModeration(this.requireContext()).isBlocked(emoji)) {
            return null;
        }
        if (!this.isComposing()) {
            Regex shortcodePattern = EmojiReactSender.Companion.getSHORTCODE_PATTERN();
            return CommonUtils2.resolveProfileUrl(emoji.getShortcode(), emoji.getUrl());
        }
        String shortcode = emoji.getShortcode();
        Capability visibility = FederatedEmojiPostService.federatedEmojiVisibility;
        String string = ApiUtils.isValidAccount(emoji) ? shortcode : null;
        return string;
    }

    public final EmojiListAdapter getListAdapter() {
        return this.listAdapter;
    }

    public final SearchViewModel2 getViewModel() {
        return (SearchViewModel2)this.viewModel.getValue();
    }

    /**
     * Builds the ordered tab ids. Ids 3 and 4 always come first, 0 only with custom emojis, 1 only
     * with server emojis, and 2 always last. For example, with custom emojis on and server emojis
     * off the list is [3, 4, 0, 2].
     */
    public final List getAvailableTabs() {
        List mutableList = AppUtils.createBuffer();
        mutableList.add(3L);
        mutableList.add(4L);
        if (this.isCustomEmojisEnabled()) {
            mutableList.add(0L);
        }
        if (this.isServerEmojisEnabled()) {
            mutableList.add(1L);
        }
        mutableList.add(2L);
        return AppUtils.freezeBuilder(mutableList);
    }

    public final boolean isCustomEmojisEnabled() {
        Bundle bundle = this.getArguments();
        boolean bl = false;
        // Defaults to true when the key or the whole argument bundle is missing.
        boolean bl2 = bundle != null ? bundle.getBoolean("custom_emojis", true) : true;
        if (bl2) {
            bl = true;
        }
        return bl;
    }

    /**
     * True only when custom emojis are on, the "server_emojis" argument is set (default false),
     * and hasServerEmoji is true.
     */
    public final boolean isServerEmojisEnabled() {
        if (this.isCustomEmojisEnabled()) {
            Bundle bundle = this.getArguments();
            if (bundle != null && bundle.getBoolean("server_emojis") && this.hasServerEmoji) {
                return true;
            }
        }
        return false;
    }

    public final boolean isComposing() {
        Bundle bundle = this.getArguments();
        boolean bl = bundle != null && bundle.getBoolean("composing");
        return bl;
    }

    /**
     * While composing, the account is looked up again by its id; otherwise it is compared with the
     * currently active account. Id, domain, accountId and username must all be equal, and a null
     * bound account or a null lookup result counts as no match.
     */
    public final boolean isCurrentAccountMatch() {
        Account account = this.currentEmoji;
        if (account == null) {
            return false;
        }
        Account other = this.isComposing() ? ((AccountManager)this.emojiAccounts.getValue()).getAccountById(account.id) : ((AccountManager)this.emojiAccounts.getValue()).activeAccount;
        boolean bl = other != null && other.id == account.id && DrawerUtils.equalsNullSafe(other.domain, account.domain) && DrawerUtils.equalsNullSafe(other.accountId, account.accountId) && DrawerUtils.equalsNullSafe(other.username, account.username);
        return bl;
    }

    /**
     * Blank shortcodes and every call after the first accepted one are ignored. The result carries
     * the custom-emoji flag, the shortcode and the "status_id" argument, which is null when there
     * are no arguments.
     */
    public final void sendResult(String shortcode, boolean bl) {
        if (this.resultSent) return;
        if (StringUtils2.isBlank(shortcode)) return;
        // Set before delivery, so a re-entrant call during dismissal returns early.
        this.resultSent = true;
        FragmentManager fragmentManager = this.getParentFragmentManager();
        Bundle result = new Bundle();
        result.putBoolean("is_custom_emoji", bl);
        result.putString("shortcode", shortcode);
        Bundle bundle = this.getArguments();
        result.putString("status_id", bundle != null ? bundle.getString("status_id") : null);
        fragmentManager.setFragmentResult("emoji_dialog_result", result);
        this.dismiss();
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it rebuilds the pager items and keeps
     * the current tab if that tab is still available, or else moves to the last tab. For example,
     * while tab 1 is shown and server emojis turn off, the tabs become [3, 4, 0, 2]; 1 is gone, so
     * selectedPage becomes 2.
     */
    public final void setServerEmojiState(boolean bl) {
        if (this.hasServerEmoji == bl) return;
        LayoutBinding2 layoutBinding2 = this.binding;
        ViewPager2 viewPager2;
        if (layoutBinding2 != null) {
            viewPager2 = (ViewPager2)layoutBinding2.thirdView;
        } else {
            viewPager2 = null;
        }
        RecyclerView.Adapter adapter = viewPager2 != null ? viewPager2.getAdapter() : null;
        EmojiPagerAdapter pagerAdapter = adapter instanceof EmojiPagerAdapter ? (EmojiPagerAdapter)adapter : null;
        Long currentId;
        long l;
        // The shown tab id is read before setItems changes the list, so the current position still
        // refers to the tabs on screen; without a pager it falls back to selectedPage.
        if (pagerAdapter != null && (currentId = pagerAdapter.getTabId(viewPager2.getCurrentItem())) != null) {
            l = currentId;
        } else {
            l = this.selectedPage;
        }
        this.hasServerEmoji = bl;
        this.serverEmojiState.setValue(this.isServerEmojisEnabled());
        if (pagerAdapter != null) {
            pagerAdapter.setItems(this.getAvailableTabs());
        }
        this.selectedPage = this.getAvailableTabs().contains(l) ? l : ((Number)CollectionUtils.last(this.getAvailableTabs())).longValue();
        if (viewPager2 == null) return;
        // The scroll is posted, so it runs from the view's message queue after this method
        // returns.
        viewPager2.post(this.scrollToSelectedTask);
    }

    /**
     * The target is 85% of the screen height in dp, or 96% in landscape (orientation 2), capped at
     * 680dp. It is then converted to pixels and capped by the window's visible frame. For example,
     * an 800dp portrait screen at density 2.5 gives 680dp, i.e. 1700px; a visible frame 1500px
     * tall cuts this to 1500px, which is 600dp, so the footer stays visible.
     */
    public final void updateSheetHeight(LayoutBinding2 layoutBinding2) {
        float f = this.getResources().getDisplayMetrics().density;
        boolean landscape = this.getResources().getConfiguration().orientation == 2;
        int n2 = Math.min(680, (int)(this.getResources().getConfiguration().screenHeightDp * (landscape ? 0.96F : 0.85F)));
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.getWindowVisibleDisplayFrame(this.visibleFrame);
                }
            }
        }
        int height = this.visibleFrame.height();
        // An empty frame, seen before the window is laid out, imposes no cap.
        int maxHeight = height > 0 ? height : Integer.MAX_VALUE;
        int sheetHeight = Math.min((int)(n2 * f), maxHeight);
        // The footer only fits on sheets at least 480dp tall.
        ((LinearLayout)layoutBinding2.fourthView).setVisibility(sheetHeight / f >= 480.0F ? 0 : 8);
        ViewGroup.LayoutParams object = layoutBinding2.getLinearRoot().getLayoutParams();
        // Skips setLayoutParams, which requests a new layout, when the height is already applied;
        // repeated layout callbacks then cause no further relayout.
        if (object != null && object.height == sheetHeight) return;
        View root = layoutBinding2.getLinearRoot();
        object = layoutBinding2.getLinearRoot().getLayoutParams();
        if (object != null) {
            object.height = sheetHeight;
        } else {
            // Width -1 is MATCH_PARENT.
            object = new ViewGroup.LayoutParams(-1, sheetHeight);
        }
        root.setLayoutParams(object);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LayoutBinding2 layoutBinding2 = LayoutBinding2.inflateEmojiPicker(this.getLayoutInflater());
        ViewPager2 viewPager2 = (ViewPager2)layoutBinding2.thirdView;
        this.binding = layoutBinding2;
        // A saved "selected_page" wins; otherwise the start is tab 0 with custom emojis, else tab
        // 2.
        this.selectedPage = bundle != null ? bundle.getLong("selected_page") : this.isCustomEmojisEnabled() ? 0L : 2L;
        ViewHelpers.setVerifiedBadge((TextView)layoutBinding2.fifthView, true);
        viewPager2.setAdapter(new EmojiPagerAdapter(this));
        // With swiping off, pages change only through the tabs or the posted scroll tasks.
        viewPager2.setUserInputEnabled(false);
        // TabLayoutMediator needs the pager adapter to be set before attach, which is why
        // setAdapter runs first.
        this.tabMediator = new TabLayoutMediator((TabLayout)layoutBinding2.secondView, viewPager2, new ClickListener(this, (byte) 29));
        this.tabMediator.attach();
        viewPager2.post(this.scrollToSelectedTask);
        ((ImageButton)layoutBinding2.firstView).setOnClickListener(new EmojiPickerCloseListener(this, (byte) 1));
        // getDialog() is still null at this point, so the visible frame is not refreshed and keeps
        // its last value, which is empty on first creation.
        this.updateSheetHeight(layoutBinding2);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this.requireContext(), this.getTheme());
        sheetDialog.setContentView(layoutBinding2.getLinearRoot());
        Window window = sheetDialog.getWindow();
        if (window != null) {
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed when the
            // sheet opens.
            window.setSoftInputMode(3);
            AndroidCompat.adjustWindowForIme(window);
        }
        return sheetDialog;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LayoutBinding2 layoutBinding2 = this.binding;
        if (layoutBinding2 == null) {
            return;
        }
        ViewPager2 viewPager2 = (ViewPager2)layoutBinding2.thirdView;
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        EmojiPagerAdapter pagerAdapter = adapter instanceof EmojiPagerAdapter ? (EmojiPagerAdapter)adapter : null;
        Long currentId;
        long l;
        if (pagerAdapter != null && (currentId = pagerAdapter.getTabId(viewPager2.getCurrentItem())) != null) {
            l = currentId;
        } else {
            l = this.selectedPage;
        }
        this.selectedPage = l;
        PagerScrollRunnable selectTask = this.selectPageTask;
        viewPager2.removeCallbacks(selectTask);
        viewPager2.removeCallbacks(this.scrollToSelectedTask);
        viewPager2.post(selectTask);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Account account = ((AccountManager)this.emojiAccounts.getValue()).activeAccount;
        Bundle arguments = this.getArguments();
        // On first creation, the active account's id and domain are pinned into the arguments (id
        // -1 and a null server when there is none); recreations read the pinned values back.
        // requireArguments throws when the fragment has no arguments at all.
        if (arguments == null || !arguments.containsKey("emoji_account_id")) {
            this.requireArguments().putLong("emoji_account_id", account != null ? account.id : -1L);
            this.requireArguments().putString("emoji_server", account != null ? account.domain : null);
        }
        // While composing, the bound account comes from the pinned id rather than from whichever
        // account is active now.
        if (this.isComposing()) {
            account = ((AccountManager)this.emojiAccounts.getValue()).getAccountById(this.requireArguments().getLong("emoji_account_id"));
        }
        Account copy;
        // The account is kept only if both its id and its domain equal the pinned values; a copy
        // from Account.copyOf is stored.
        if (account != null) {
            if (account.id == this.requireArguments().getLong("emoji_account_id")) {
                Bundle arguments1 = this.getArguments();
                if (!DrawerUtils.equalsNullSafe(account.domain, arguments1 != null ? arguments1.getString("emoji_server") : null)) {
                    account = null;
                }
            } else {
                account = null;
            }
            copy = account != null ? Account.copyOf(account) : null;
        } else {
            copy = null;
        }
        this.currentEmoji = copy;
        // While composing, a missing bound account ends the dialog; setShowsDialog(false) before
        // dismiss keeps it from being shown.
        if (this.isComposing() && this.currentEmoji == null) {
            this.setShowsDialog(false);
            this.dismiss();
            return;
        }
        Bundle arguments2 = this.getArguments();
        // hasServerEmoji is seeded synchronously, before any view exists, from the cached
        // capability entry: federated-emoji visibility while composing, the outbox capability
        // otherwise. ServerEmojiCheck is then launched in the lifecycle scope.
        if (arguments2 != null && arguments2.getBoolean("server_emojis")) {
            Account current = this.currentEmoji;
            if (current != null) {
                boolean bl;
                if (this.isComposing()) {
                    FederatedEmojiPostService service = (FederatedEmojiPostService)this.federatedRepository.getValue();
                    ActivityPubClient cache = service.getRemoteFetcher();
                    Capability type = FederatedEmojiPostService.federatedEmojiVisibility;
                    AccountCacheEntry cached = cache.getCached(new AccountCacheKey(current.id, current.username, current.accessToken, current.domain, type));
                    // A cached entry counts only when it carries an identity.
                    bl = (cached != null ? cached.getIdentity() : null) != null;
                } else {
                    EmojiReactSender sender = (EmojiReactSender)this.outboxRepository.getValue();
                    ActivityPubClient cache = sender.getClient();
                    Capability type = Capability.FEDERATED_EMOJI_OUTBOX;
                    AccountCacheEntry cached = cache.getCached(new AccountCacheKey(current.id, current.username, current.accessToken, current.domain, type));
                    bl = (cached != null ? cached.getIdentity() : null) != null;
                }
                this.hasServerEmoji = bl;
                this.serverEmojiState.setValue(this.isServerEmojisEnabled());
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ServerEmojiCheck(this, current), 3);
            }
        }
        SharedPreferences preferences = (SharedPreferences)this.prefs.getValue();
        Bundle arguments3 = this.getArguments();
        String server = arguments3 != null ? arguments3.getString("emoji_server") : null;
        List list = this.pendingEmojis;
        // The list is synced to preferences under the pinned server, and then every shortcode
        // containing '@' is dropped before the rest become the view model input.
        if (list != null) {
            EmojiPreferences.INSTANCE.syncCustomEmojis(preferences, server, list);
            SearchViewModel2 searchViewModel = this.getViewModel();
            ArrayList filtered = new ArrayList<>();
            Iterator iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                Object item = iterator2.next();
                if (StringUtils2.containsChar(((CustomEmoji2)item).getShortcode(), '@')) continue;
                filtered.add(item);
            }
            searchViewModel.input.setValue(filtered);
        }
        this.pendingEmojis = null;
        Bundle arguments4 = this.getArguments();
        // A background load on the IO dispatcher starts only when the view model has no active
        // job. While composing, an emoji-cache request for the bound account is built and passed
        // along; otherwise the request is null.
        if (arguments4 != null && arguments4.getBoolean("server_emojis")) {
            Account requestAccount = this.isComposing() ? this.currentEmoji : null;
            InstanceRoutingApi request;
            if (requestAccount != null) {
                Account notLoaded = !this.getViewModel().isActive() ? requestAccount : null;
                request = notLoaded != null ? ((RequestFactory2)this.emojiCacheProvider.getValue()).createRequest(notLoaded) : null;
            } else {
                request = null;
            }
            SearchViewModel2 searchViewModel = this.getViewModel();
            PreferenceWriter writer = new PreferenceWriter(preferences, server, (byte) 1);
            if (!searchViewModel.isActive()) {
                kotlinx.coroutines.CoroutineScope scope = AvatarLoader.getViewModelScope(searchViewModel);
                CoroutineDispatcher defaultDispatcher = Defaults2.DEFAULT;
                searchViewModel.queryJob = Coroutines.launch(scope, Dispatchers.getIO(), null, new SuspendTaskCoroutine(searchViewModel, writer, requestAccount, request, null, (byte) 10), 2);
            }
        }
        // With custom emojis on, a view model that still has no active job at this point ends the
        // dialog before it is shown.
        if (this.isCustomEmojisEnabled() && !this.getViewModel().isActive()) {
            this.setShowsDialog(false);
            this.dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        // Removes the posted tasks and detaches the mediator before the adapter and binding are
        // cleared, so queued scrolls and tab callbacks never reach a pager without a binding.
        LayoutBinding2 layoutBinding2 = this.binding;
        if (layoutBinding2 != null) {
            View pager = (ViewPager2)layoutBinding2.thirdView;
            pager.removeCallbacks(this.selectPageTask);
            pager.removeCallbacks(this.scrollToSelectedTask);
        }
        TabLayoutMediator composeRepository = this.tabMediator;
        if (composeRepository != null) {
            composeRepository.detach();
        }
        this.tabMediator = null;
        LayoutBinding2 layoutBinding22 = this.binding;
        if (layoutBinding22 != null) {
            ((ViewPager2)layoutBinding22.thirdView).setAdapter(null);
        }
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An account that no longer matches turns server emojis off, which rebuilds the tab list.
        if (!this.isCurrentAccountMatch()) {
            this.setServerEmojiState(false);
        }
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears FLAG_NOT_FOCUSABLE (8) and, below, FLAG_ALT_FOCUSABLE_IM (131072), so the
                // window can take focus and work with the keyboard.
                window.clearFlags(8);
            }
        }
        Dialog dialog1 = this.getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                window.clearFlags(131072);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The shown tab id is refreshed only while a view exists; otherwise the stored
        // selectedPage is saved as it is.
        LayoutBinding2 layoutBinding2 = this.binding;
        if (layoutBinding2 != null) {
            ViewPager2 viewPager2 = (ViewPager2)layoutBinding2.thirdView;
            RecyclerView.Adapter adapter = viewPager2.getAdapter();
            EmojiPagerAdapter pagerAdapter = adapter instanceof EmojiPagerAdapter ? (EmojiPagerAdapter)adapter : null;
            Long currentId;
            long l;
            if (pagerAdapter != null && (currentId = pagerAdapter.getTabId(viewPager2.getCurrentItem())) != null) {
                l = currentId;
            } else {
                l = this.selectedPage;
            }
            this.selectedPage = l;
        }
        bundle.putLong("selected_page", this.selectedPage);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Registered here and removed in onStop, so the listener lives only while
                        // the dialog is started.
                        viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
                    }
                }
            }
        }
        Dialog dialog1 = this.getDialog();
        BottomSheetDialog sheetDialog = dialog1 instanceof BottomSheetDialog ? (BottomSheetDialog)dialog1 : null;
        if (sheetDialog != null) {
            BottomSheetBehavior behavior = sheetDialog.getBehavior();
            if (behavior != null) {
                // Skipping the collapsed state together with state 3 (STATE_EXPANDED) makes the
                // sheet open fully expanded.
                behavior.setSkipCollapsed(true);
                // 680dp (the most updateSheetHeight gives the sheet) converted to pixels, for example 2040px at density 3.
                behavior.setMaxHeight((int)(680.0f * this.getResources().getDisplayMetrics().density));
                behavior.setState(3);
            }
        }
    }

    @Override
    public final void onStop() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Undoes the registration made in onStart before the superclass stops the
                        // dialog.
                        viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
                    }
                }
            }
        }
        super.onStop();
    }
}
