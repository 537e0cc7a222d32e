/*
 * Shows a direct-message conversation with the accounts named in the launching intent's "people"
 * extra. onCreate drops blank names, closes the screen when none remain, stores them as the
 * conversation, and sets up the toolbar, the reversed message list, the scroll listener and the
 * send button. It then starts the coroutines that feed the screen from the view model and the
 * event hubs. updateHeader chooses the avatar, title and subtitle from whichever of those accounts
 * have been resolved. updateUi turns the view model's query state, the cached participant state
 * and the account's stored failure into the progress bar, the banner and the status view.
 * conversation must be set in onCreate before the header, shortcut or status methods run.
 */
package com.fenbevex.tusky.components.conversation.direct;

import unnamed.DispatchingLambda;

import unnamed.NavigationClickListener2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.StoredContentBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import androidx.appcompat.widget.TooltipCompat;
import unnamed.ChatActionListener;
import unnamed.FailureReason;
import unnamed.Account;
import unnamed.DirectConversationBinding;
import unnamed.AccountActionHandler;
import unnamed.Draft;
import unnamed.EmptyList;
import kotlin.collections.MapsKt;
import unnamed.FilterState;
import unnamed.DrawerUtils;
import unnamed.ConversationAdapterData;
import unnamed.LazyFactory;
import unnamed.ViewModelCreator;
import unnamed.ConversationViewModel;
import unnamed.DiffInput;
import unnamed.AvatarLoader;
import unnamed.LinkSheetActivity;
import unnamed.StringUtils2;
import unnamed.ConversationRef;
import unnamed.EmojiUtils;
import unnamed.HttpClientHolder;
import unnamed.LoadError;
import unnamed.QueryStateHolder;
import unnamed.ScrollListener;
import unnamed.StoredContentType;
import unnamed.UnitObject;
import androidx.appcompat.app.ActionBar;
import unnamed.FilterUtils;
import unnamed.DirectConversationLambda;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.CoroutineFlowUtils;
import unnamed.CoroutineLauncher;
import unnamed.DirectConversationActions;
import unnamed.DirectConversationCoroutine;
import unnamed.ThemeUtils;
import com.fenbevex.tusky.AccountActivity;
import unnamed.LinkHelper;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.internal.Reflection;
import unnamed.EventHub;
import unnamed.BannerState;
import unnamed.LazyMode;
import unnamed.Account3;
import unnamed.ArrayUtils;
import unnamed.Utils;
import unnamed.ReactionTextUpdater;
import unnamed.AppHelpers2;
import unnamed.StreamHandle;
import unnamed.OutboxMenuClickListener;
import unnamed.InitializerLambda;
import unnamed.BaseActivity;
import unnamed.EventHub;
import unnamed.MapUtils;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Link, mention and hashtag callbacks from AccountActionHandler start other screens; everything
 * else here reads the lazily created binding, view model, preferences and hubs.
 */
public final class DirectConversationActivity extends BaseActivity implements AccountActionHandler {
    public static final int STATE_FLAGS = 0;
    /**
     * Created on first use; read for the "animateGifAvatars" and "animateMedia" flags and the date
     * formatter given to the adapter.
     */
    public final Lazy preferences$delegate;

    /**
     * The binding is built on the first call and the same instance is returned afterwards, so
     * views fetched here stay the ones set as content view in onCreate.
     */
    public final DirectConversationBinding getBinding() {
        return (DirectConversationBinding) this.bindingLazy.getValue();
    }

    /**
     * Takes a map from account name to resolved account and picks one of three titles: a single
     * resolved account, every name resolved, or otherwise the intent's title or the bare names.
     */
    public final void updateHeader(Map map) {
        String displayName;
        ConversationRef conversationRef = this.conversation;
        if (conversationRef == null) {
            // conversation is assigned in onCreate, so reaching this before then fails instead of
            // drawing an empty header.
            DrawerUtils.throwUninitialized("conversation");
            throw null;
        }
        ArrayList arrayList = conversationRef.accountNames;
        // firstOrNull gives null for an empty name list, so the lookup then finds nothing and no
        // avatar is shown.
        Account3 account3 = (Account3) map.get(CollectionUtils.firstOrNull(arrayList));
        // The avatar is only shown for a conversation with a single known account
        Account3 account32 = (account3 == null || arrayList.size() != 1) ? null : account3;
        // 0 is View.VISIBLE and 8 is View.GONE, so a missing single account removes the avatar
        // from the layout.
        getBinding().avatar.setVisibility(account32 != null ? 0 : 8);
        if (account32 != null) {
            AvatarLoader.loadAvatar(
                account32.getAvatar(),
                getBinding().avatar,
                getResources().getDimensionPixelSize(social.ree.chudsky.R.dimen.avatar_radius_24dp),
                ((SharedPreferences) this.preferences$delegate.getValue()).getBoolean("animateGifAvatars", false)
            );
            // Custom emoji codes in the display name are replaced with the account's emoji images
            // inside the title view.
            getBinding().title.setText(EmojiUtils.replaceEmojisInternal(account32.getName(), account32.getEmojis(), getBinding().title, true));
        } else if (map.size() == arrayList.size()) {
            TextView textView = getBinding().title;
            ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((Account3) MapUtils.getValue(map, (String) it.next())).getName());
            }
            textView.setText(buildSummary(arrayList2));
        } else {
            TextView textView2 = getBinding().title;
            String stringExtra = getIntent().getStringExtra("title");
            // A missing or blank "title" extra is treated the same, so the fallback below is used.
            if (stringExtra == null || StringUtils2.isBlank(stringExtra)) {
                stringExtra = null;
            }
            if (stringExtra != null) {
                displayName = stringExtra;
            } else {
                ArrayList arrayList3 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    // Only leading '@' characters are trimmed, so "@bob@host" becomes "bob@host"
                    // before it is summarised.
                    arrayList3.add(StringUtils2.trimStart((String) it2.next(), new char[]{'@'}));
                }
                displayName = buildSummary(arrayList3);
            }
            textView2.setText(displayName);
        }
        // The subtitle always lists every account name, separated by spaces, whichever title was
        // chosen above.
        // DispatchFunction kind 14 (an address with its "@"), written out: the hub waits on its other kinds' classes.
        getBinding().subtitle.setText(CollectionUtils.joinToString(arrayList, " ", null, null, (kotlin.jvm.functions.Function1<Object, String>) name -> "@".concat((String) name), 30));
    }

    @Override
    public final void onViewUrl(String str) {
        LinkHelper.openLink(this, str);
    }

    /**
     * One name is returned unchanged; otherwise each name goes through DiffInput.displayName and
     * the count picks the small, medium or large summary string.
     */
    public final String buildSummary(ArrayList arrayList) {
        if (arrayList.size() == 1) {
            return (String) arrayList.get(0);
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(DiffInput.displayName((String) it.next()));
        }
        switch (arrayList2.size()) {
            case 2:
                String string = getString(social.ree.chudsky.R.string.notification_summary_small, arrayList2.get(0), arrayList2.get(1));
                // getClass() throws if the formatted string is null, so a null is never returned.
                string.getClass();
                return string;
            case 3:
                String string2 = getString(social.ree.chudsky.R.string.notification_summary_medium, arrayList2.get(0), arrayList2.get(1), arrayList2.get(2));
                string2.getClass();
                return string2;
            default:
                // The large form names the first three and counts the rest: with five names the
                // last argument is 5 - 3 = 2.
                String string3 = getString(social.ree.chudsky.R.string.notification_summary_large, arrayList2.get(0), arrayList2.get(1), arrayList2.get(2), Integer.valueOf(arrayList2.size() - 3));
                string3.getClass();
                return string3;
        }
    }

    /**
     * Opens the media viewer at index i over every attachment of the status from
     * getActionableStatus, not of the status passed in.
     */
    public final void openAttachments(int i, View view, Status status) {
        status.getClass();

        Status status2 = status.getActionableStatus();
        java.util.List attachments = status2.getAttachments();
        ArrayList<Draft> attachmentDraftItems = new ArrayList<>(CollectionUtils2.sizeOrDefault(attachments, 10));
        Iterator it = attachments.iterator();
        while (it.hasNext()) {
            // Each attachment is wrapped with that status's id and URL, so the viewer can point
            // back to the status it came from.
            attachmentDraftItems.add(new Draft((Attachment) it.next(), status2.getId(), status2.getUrl()));
        }
        Intent intent = new Intent(this, ViewMediaActivity.class);
        intent.putParcelableArrayListExtra("attachments", new ArrayList<>(attachmentDraftItems));
        intent.putExtra("index", i);
        startActivity(intent);
    }

    @Override
    public final void onMentionClick(String str) {
        str.getClass();
        // Opens the account screen for the mentioned id.
        startActivity(AccountActivity.getIntent(this, str));
    }

    @Override
    public final void onHashtagClick(String str) {
        str.getClass();
        // The tag goes to the tag screen as the "hashtag" extra.
        startActivity(new Intent(this, ViewTagActivity.class).putExtra("hashtag", str));
    }

    /**
     * Recomputes every loading and empty-state view from the current query state; it can be called
     * repeatedly, since each branch sets every view it touches.
     */
    public final void updateUi() {
        QueryStateHolder queryState = (QueryStateHolder) ((StateFlow) getViewModel().stateHolder).getValue();
        ConversationAdapterData participantState = this.participantState;
        FilterState userSession;
        if (participantState != null) {
            userSession = participantState.filterState;
        } else {
            userSession = null;
        }
        // Cached rows exist only when participant state is present and holds at least one item; a
        // null participant state counts as no cache.
        boolean hasCache = participantState != null && !participantState.items.isEmpty();
        // The account's domain keys both the stored failure lookup and the banner below.
        String accountId = requireAccount().domain;

        // Before the view model has a query state only the progress bar is updated: shown when
        // nothing is cached, hidden otherwise.
        if (queryState == null) {
            getBinding().progressBar.setVisibility(hasCache ? 8 : 0);
            return;
        }

        StateFlow loadingState = queryState.loadingStateFlow;
        StateFlow refreshingState = queryState.refreshingStateFlow;

        boolean shouldShowMore = queryState.shouldShowMore(userSession, hasCache);

        ChatActionListener adapter = this.adapter;

        if (adapter != null) {
            // The adapter's own loading row appears only while refreshing over rows that are
            // already shown.
            adapter.setLoading(hasCache && (Boolean) ((StateFlow) refreshingState).getValue());
            // Example: nothing cached, nothing to show as empty, and loading true gives 0
            // (visible); any cached row hides it (8).
            getBinding().progressBar.setVisibility(
                !hasCache && !shouldShowMore && (
                        (Boolean) ((StateFlow) loadingState).getValue()
                                || (Boolean) ((StateFlow) refreshingState).getValue()
                                || userSession == null) ? 0 : 8
            );

            FailureReason reason = ((HttpClientHolder) this.contactStore.getValue())
                    .entryFor(accountId)
                    .failure;

            // A stored failure counts only while the query is loading; otherwise it is dropped so
            // no stale error is shown.
            if (reason == null || !(Boolean) ((StateFlow) loadingState).getValue()) {
                reason = null;
            }

            StoredContentBanner banner = getBinding().storedContentBanner;
            BannerState bannerState;
            if (userSession != null) {
                // The banner is relevant only when there are rows on screen or the empty view will
                // be shown.
                boolean showBanner = hasCache || shouldShowMore;
                bannerState = queryState.buildItemRequest(userSession, showBanner, accountId, StoredContentType.MESSAGES);
                // Fall back to the stored failure when the query state has no banner of its own
                if (bannerState == null && reason != null && showBanner) {
                    bannerState = new BannerState(
                            accountId,
                            reason,
                            userSession.pageInfo.getRefreshedAt(),
                            StoredContentType.MESSAGES);
                }
            } else {
                // Without a filter state there is nothing to describe, so the banner is cleared.
                bannerState = null;
            }
            banner.setState(bannerState);

            // An error state takes priority over the empty message; its retry button hides the
            // view and asks the query state to load again.
            LoadError errorState = queryState.buildEmptyState(userSession, hasCache);
            if (errorState != null) {
                getBinding().statusView.setVisibility(0);
                CoroutineFlowUtils.showErrorBanner(
                        getBinding().statusView,
                        errorState.cause,
                        accountId,
                        // DeferredAction4 kind 0, written out (the hub waits on its other kinds' classes):
                        // the message view hides, then the query state loads again.
                        () -> {
                            getBinding().statusView.setVisibility(8);
                            queryState.retry();
                            return UnitObject.instance;
                        }
                );
            } else if (shouldShowMore) {
                getBinding().statusView.setVisibility(0);
                getBinding().statusView.show(
                        social.ree.chudsky.R.drawable.elephant_friend_empty,
                        social.ree.chudsky.R.string.message_empty,
                        null
                );
            } else {
                // Rows are shown, so the status view is hidden.
                getBinding().statusView.setVisibility(8);
            }
        } else {
            // adapter is set in onCreate; updateUi before that fails here.
            DrawerUtils.throwUninitialized("adapter");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a current account the method returns before any view or coroutine is set up.
        Account accountEntity = getAccount();
        if (accountEntity == null) {
            return;
        }
        String[] people = getIntent().getStringArrayExtra("people");
        Iterable iterable;
        if (people != null) {
            // A missing "people" extra becomes an empty list, which ends in finish() below.
            iterable = ArrayUtils.asList(people);
        } else {
            iterable = null;
        }
        if (iterable == null) {
            iterable = EmptyList.INSTANCE;
        }

        ArrayList destination = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            String str = (String) element;
            // getClass() throws on a null entry in the extra instead of skipping it.
            str.getClass();
            // Blank names are dropped: ["alice", " ", ""] keeps only "alice".
            if (!StringUtils2.isBlank(str)) {
                destination.add(element);
            }
        }

        // With no usable name there is no conversation to show, so the screen closes.
        if (destination.isEmpty()) {
            finish();
            return;
        }

        // Must be set before updateHeader and openConversation below, which both read it.
        this.conversation = new ConversationRef(destination);
        setContentView(getBinding().root);
        setToolbar(getBinding().toolbar);
        ActionBar q = getSupportActionBar();
        if (q != null) {
            // The toolbar's own title stays empty; the header text is shown in the binding's title
            // and subtitle views.
            q.setTitle("");
        }
        ActionBar q1 = getSupportActionBar();
        if (q1 != null) {
            // The up arrow shows only when another screen of the task lies below this one.
            q1.setDisplayHomeAsUpEnabled(!isTaskRoot());
            q1.setDisplayShowHomeEnabled(!isTaskRoot());
        }
        // With an empty map no account resolves and 0 never equals the one or more names, so the
        // title starts as the "title" extra or the names without '@'.
        updateHeader(MapsKt.emptyMap());
        TextView b = getBinding().infoText;
        // ReactionTextUpdater kind 1: the info line says so while a message is on its way (the view model's sending state).
        CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null, new ReactionTextUpdater(this, b, null, (byte) 1), 3);
        boolean z = ((SharedPreferences) this.preferences$delegate.getValue()).getBoolean("animateGifAvatars", false);
        this.adapter = new ChatActionListener(
                this,
                FilterUtils.getDateFormatter(this, (SharedPreferences) this.preferences$delegate.getValue(), false),
                z,
                ((SharedPreferences) this.preferences$delegate.getValue()).getBoolean("animateMedia", true));
        // Vertical and reversed, so item 0 sits at the bottom of the list.
        this.layoutManager = new LinearLayoutManager(this, 1, true);
        RecyclerView i = getBinding().recyclerView;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            DrawerUtils.throwUninitialized("layoutManager");
            throw null;
        }
        i.setLayoutManager(linearLayoutManager);
        RecyclerView i1 = getBinding().recyclerView;
        ChatActionListener chatActionListener = this.adapter;
        if (chatActionListener == null) {
            DrawerUtils.throwUninitialized("adapter");
            throw null;
        }
        i1.setAdapter(chatActionListener);
        LinearLayoutManager manager = this.layoutManager;
        ScrollListener listener;
        if (manager == null) {
            DrawerUtils.throwUninitialized("layoutManager");
            throw null;
        } else {
            // The listener is built on the same layout manager that was just attached to the list.
            listener = new ScrollListener(manager, this, (byte) 4);
        }
        // The listener is kept and attached to the list (the load coroutine, written out in
        // DirectConversationActions, takes none).
        this.scrollListener = listener;
        getBinding().recyclerView.addOnScrollListener(listener);
        // NavigationClickListener2 kind 27 (send the message typed).
        getBinding().sendButton.setOnClickListener(new NavigationClickListener2(this, (byte) 27));
        // The send button gets its label as a long-press tooltip.
        TooltipCompat.setTooltipText(getBinding().sendButton, getString(social.ree.chudsky.R.string.action_send));
        // Retrying from the stored-content banner is handed to DirectConversationLambda with this
        // activity.
        getBinding().storedContentBanner.setOnRetry(new DirectConversationLambda(this, (byte) 0));
        // DirectConversationLoadLambda kind 1 (its STARTED block and row collector), for the account and the listener.
        DirectConversationActions.collect(this, accountEntity, listener);
        // DirectConversationCoroutine kind 1 closes the screen on the view model's close event; kind 2 tells its messages.
        CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null, new DirectConversationCoroutine(this, null, (byte) 1), 3);
        CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null, new DirectConversationCoroutine(this, null, (byte) 2), 3);
        // New notifications of the account load the conversation again (DispatchingLambda's kind 27).
        AvatarLoader.observeIn((EventHub) this.sessionFlow.getValue(), Utils.lifecycleScope(this), new DispatchingLambda(accountEntity, this, (byte) 27));
        // The network state hub is collected in this activity's scope with
        // DirectConversationLambda kind 1.
        CoroutineFlowUtils.launchInScope(this, (StreamHandle) this.networkState.getValue(), new DirectConversationLambda(this, (byte) 1));
        ConversationRef conversationRef = this.conversation;
        if (conversationRef == null) {
            DrawerUtils.throwUninitialized("conversation");
            throw null;
        } else {
            // Reports the conversation's shortcut as used once the screen is set up.
            openConversation(conversationRef.id);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Adds a single outbox entry; returning true makes the menu shown.
        menu.add(social.ree.chudsky.R.string.title_outbox).setOnMenuItemClickListener(new OutboxMenuClickListener(this, (byte) 1));
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        /* Waits for resumeConversation and currentSession (no file holds them):
        if (currentSession != null) {
            ConversationRef g0 = this.conversation;
            if (g0 == null) {
                DrawerUtils.throwUninitialized("conversation");
                throw null;
            } else {
                resumeConversation(g0.id);
                return;
            }
        }
        */
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Set in onCreate; updateUi fails if it runs earlier.
     */
    public ChatActionListener adapter;
    public LinearLayoutManager layoutManager;
    public ScrollListener scrollListener;
    public final Lazy bindingLazy;
    public ConversationRef conversation;
    public final Lazy sessionFlow;
    public final Lazy networkState;
    public final Lazy contactStore;
    public final Lazy viewModelLazy;
    /**
     * Read by updateUi for its filter state and items; while null the screen counts as having no
     * cache and no filter state.
     */
    public ConversationAdapterData participantState;

    /**
     * The view model is created on the first call through the factory given in the constructor and
     * reused afterwards.
     */
    public final ConversationViewModel getViewModel(){
        return (ConversationViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The conversation with this key (ConversationRef.id) is open: its conversation shortcut
     * ("conversation:<account id>:" and the key) is reported to the system as used.
     */
    public final void openConversation(String id) {
        // The shortcut is reported for the account from requireAccount(), which must be available
        // here.
        AppHelpers2.reportShortcutUsed(this, requireAccount().id, id);
    }

    /** Opens the thread of a status (a message's menu, StatusMenuClickListener). */
    public final void openStatus(String id, String url) {
        // Opens the status thread with a transition, passing both the id and the URL.
        startActivityWithAnimation(com.fenbevex.tusky.ViewThreadActivity.getIntent(this, id, url));
    }

    /**
     * Only the lazy holders are set up here; none of the binding, hubs, preferences or view model
     * is created until first read.
     */
    public DirectConversationActivity() {
        this.bindingLazy = LazyFactory.lazy(LazyMode.NONE, new InitializerLambda(this, (byte) 4));
        this.sessionFlow = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new InitializerLambda(this, (byte) 0));
        this.networkState = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new InitializerLambda(this, (byte) 1));
        this.contactStore = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new InitializerLambda(this, (byte) 2));
        this.preferences$delegate = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new InitializerLambda(this, (byte) 3));

        DirectConversationLambda factory = new DirectConversationLambda(this, (byte) 2);

        // The view model holder wraps DirectConversationLambda kind 2 as its factory, so the view
        // model is created with this activity.
        this.viewModelLazy = LazyFactory.lazy(LazyMode.NONE, new ViewModelCreator(this, factory, (byte) 13));
    }
}
