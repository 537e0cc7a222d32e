/*
 * Lists saved drafts and opens a chosen draft in the screen it belongs to. onCreate inflates the
 * layout and binds its four required child views. It then sets up the toolbar, the empty-list
 * message, the recycler view and the bottom sheet, and finally starts a coroutine that is given
 * the adapter. The adapter's listener switches between showing the list and showing the message
 * view. openDraft sends a chat draft to a chat screen, a draft with no reply target to the compose
 * screen through openComposeWithDraft, and a reply draft to a loader run against the activity's
 * lifecycle after the bottom sheet collapses.
 */
package com.fenbevex.tusky.components.drafts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import unnamed.RecyclerDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.ActionBar;
import unnamed.ActivityFactory;
import unnamed.AppHelpers2;
import unnamed.BottomSheetBinding;
import unnamed.ComposeDraft;
import unnamed.CommonUtils3;
import unnamed.CoroutineLauncher;
import unnamed.DraftEntity;
import unnamed.DraftPoll;
import unnamed.DraftReplyLoader;
import unnamed.DraftsAdapter;
import unnamed.DraftsLoadCoroutine;
import unnamed.DrawerUtils;
import unnamed.ErrorReporter;
import unnamed.ImmutableEmptyList;
import unnamed.InteractionPolicy;
import unnamed.ItemListViewModel;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.OutboxMenuClickListener;
import androidx.lifecycle.Lifecycle;
import unnamed.RowBinding;
import unnamed.ThemedBaseActivity;
import unnamed.ToolbarBinding;
import unnamed.Utils;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class DraftsActivity extends ThemedBaseActivity {
    public static final int DEFAULT_OPTIONS;
    public final Lazy draftsViewModelLazy;
    /**
     * Set once in onCreate; every later read checks it and throws through throwUninitialized when
     * it is still unset.
     */
    public RowBinding binding;
    /**
     * Taken from the bottom sheet's root in onCreate; openDraft collapses it before loading a
     * reply draft, and throws if it was never set.
     */
    public BottomSheetBehavior bottomSheet;

    static {
        DEFAULT_OPTIONS = 0;
    }

    public DraftsActivity() {
        LazyMode lazyMode = LazyMode.NONE;
        this.draftsViewModelLazy = LazyFactory.lazy(lazyMode, new ActivityFactory(this, (byte) 8));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root view itself becomes the content view below.
        View rowView = getLayoutInflater().inflate(R.layout.activity_drafts, null, false);
        // viewId always holds the id about to be looked up, so when a lookup returns null the
        // error at the end names the first missing view; for example, with no recycler view the
        // message names draftsRecyclerView.
        int viewId = R.id.bottomSheet;
        View bottomSheetView = DrawerUtils.findChildView(rowView, R.id.bottomSheet);
        if (bottomSheetView != null) {
            BottomSheetBinding bottomSheetBinding = new BottomSheetBinding((LinearLayout) bottomSheetView, (byte) 1);
            viewId = R.id.draftsErrorMessageView;
            BackgroundMessageView errorView = (BackgroundMessageView) DrawerUtils.findChildView(rowView, R.id.draftsErrorMessageView);
            if (errorView != null) {
                viewId = R.id.draftsRecyclerView;
                RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildView(rowView, R.id.draftsRecyclerView);
                if (recyclerView != null) {
                    viewId = R.id.includedToolbar;
                    View toolbarView = DrawerUtils.findChildView(rowView, R.id.includedToolbar);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        RowBinding rowBinding = new RowBinding((AdaptiveContentLayout) rowView, bottomSheetBinding, errorView, recyclerView, toolbarBinding, (byte) 0);
                        this.binding = rowBinding;
                        setContentView(((AdaptiveContentLayout) rowView));
                        rowBinding = this.binding;
                        if (rowBinding != null) {
                            setSupportActionBar((Toolbar) ((ToolbarBinding) rowBinding.toolbarBinding).toolbar);
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setTitle(getString(R.string.title_drafts));
                                actionBar.setDisplayHomeAsUpEnabled(true);
                                actionBar.setDisplayShowHomeEnabled(true);
                            }
                            rowBinding = this.binding;
                            // The message view gets the empty-drafts picture and text up front;
                            // the listener set later decides when it is visible.
                            if (rowBinding != null) {
                                ((BackgroundMessageView) rowBinding.errorView).setup(R.drawable.elephant_friend_empty, R.string.no_saved_status, null);
                                DraftsAdapter adapter = new DraftsAdapter(this);
                                rowBinding = this.binding;
                                if (rowBinding != null) {
                                    ((RecyclerView) rowBinding.recyclerView).setHasFixedSize(true);
                                    rowBinding = this.binding;
                                    if (rowBinding != null) {
                                        ((RecyclerView) rowBinding.recyclerView).setAdapter(adapter);
                                        rowBinding = this.binding;
                                        if (rowBinding != null) {
                                            ((RecyclerView) rowBinding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                            rowBinding = this.binding;
                                            if (rowBinding != null) {
                                                ((RecyclerView) rowBinding.recyclerView).addItemDecoration(new RecyclerDecoration(this, (byte) 0));
                                                rowBinding = this.binding;
                                                if (rowBinding != null) {
                                                    // The behavior is kept in a field so openDraft can
                                                    // later collapse the sheet.
                                                    this.bottomSheet = BottomSheetBehavior.from((LinearLayout) ((BottomSheetBinding) rowBinding.bottomSheetBinding).root);
                                                    // Called after each load-state change of the list
                                                    // (DeferredAction4's kind 6, written out here): an
                                                    // empty list hides the list and shows the message
                                                    // view; any items reverse that.
                                                    adapter.setOnDraftSelectedListener(states -> {
                                                        boolean empty = adapter.itemCount() == 0;
                                                        ((RecyclerView) this.binding.recyclerView).setVisibility(empty ? View.GONE : View.VISIBLE);
                                                        ((BackgroundMessageView) this.binding.errorView).setVisibility(empty ? View.VISIBLE : View.GONE);
                                                        return Unit.INSTANCE;
                                                    });
                                                    // The coroutine is launched last, once the adapter,
                                                    // layout manager, decoration, bottom sheet and
                                                    // listener are all in place.
                                                    CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new DraftsLoadCoroutine(this, adapter, null, (byte) 1), 3);
                                                    return;
                                                }
                                            }
                                            DrawerUtils.throwUninitialized("binding");
                                            throw null;
                                        }
                                    }
                                    DrawerUtils.throwUninitialized("binding");
                                    throw null;
                                }
                            }
                            DrawerUtils.throwUninitialized("binding");
                            throw null;
                        }
                        DrawerUtils.throwUninitialized("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when one of the four child lookups returns null; getResourceName turns the
        // numeric id into its resource name for the message.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(rowView.getResources().getResourceName(viewId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Added with no explicit id and handled by its own click listener.
        menu.add(R.string.title_outbox).setOnMenuItemClickListener(new OutboxMenuClickListener(this, (byte) 2));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // 16908332 is android.R.id.home; going through the back dispatcher lets any registered
        // back callbacks run before the activity closes.
        if (item.getItemId() == 16908332) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openDraft(DraftEntity draft) {
        // A chat draft opens the chat screen with draft_id set; the chat name is passed for both
        // title arguments, or the chat id when no name was saved.
        if (draft.chatId != null) {
            String str = draft.chatName != null ? draft.chatName : draft.chatId;
            Intent intent = AppHelpers2.createChatIntent(this, draft.accountId, draft.chatId, "", str, str, ImmutableEmptyList.INSTANCE, null).putExtra("draft_id", draft.id);
            startActivity(intent);
        } else if (draft.inReplyToId == null) {
            openComposeWithDraft(draft);
        } else {
            BottomSheetBehavior bottomSheetBehavior = this.bottomSheet;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                DraftReplyLoader block = new DraftReplyLoader(this, draft, null);
                // Lifecycle.State ordinals are DESTROYED 0, INITIALIZED 1, CREATED 2, STARTED 3
                // and RESUMED 4; the chain maps them to ON_DESTROY, ON_DESTROY, ON_STOP, ON_PAUSE
                // and ON_PAUSE, so a resumed activity passes ON_PAUSE to launchOnLifecycle along
                // with the loader.
                int ordinal = getLifecycle().getCurrentState().ordinal();
                Lifecycle.Event event;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3 || ordinal == 4) {
                                event = Lifecycle.Event.ON_PAUSE;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            event = Lifecycle.Event.ON_STOP;
                        }
                    } else {
                        event = Lifecycle.Event.ON_DESTROY;
                    }
                } else {
                    event = Lifecycle.Event.ON_DESTROY;
                }
                CommonUtils3.launchOnLifecycle(this, event, block);
                return;
            }
            DrawerUtils.throwUninitialized("bottomSheet");
            throw null;
        }
    }

    public final void openComposeWithDraft(DraftEntity draft) {
        int id = draft.id;
        String content = draft.content;
        String contentWarning = draft.contentWarning;
        List attachments = draft.attachments;
        DraftPoll poll = draft.poll;
        boolean sensitive = draft.sensitive;
        Status.Visibility visibility = draft.visibility;
        String formattingSyntax = draft.formattingSyntax;
        String idType = draft.quoteId;
        String language = draft.language;
        String editingStatusId = draft.editingStatusId;
        String groupId = draft.groupId;
        String groupName = draft.groupName;
        String scheduledAt = draft.scheduledAt;
        String scheduledTootId = draft.scheduledTootId;
        Integer expiresIn = draft.expiresIn;
        String quoteApprovalPolicy = draft.quoteApprovalPolicy;
        // The interaction policy is stored as a JSON string and parsed with Gson; a null string
        // leaves the policy null, and malformed JSON makes fromJson throw.
        String str = draft.interactionPolicy;
        InteractionPolicy interactionPolicy = null;
        if (str != null) {
            interactionPolicy = new Gson().fromJson(str, InteractionPolicy.class);
        }
        // A null expiresIn is passed as 0, and arguments that have no draft field behind them are
        // passed as null.
        ComposeDraft composeDraft = new ComposeDraft(
            scheduledTootId,
            Integer.valueOf(id),
            content,
            null,
            null,
            null,
            visibility,
            contentWarning,
            null,
            null,
            null,
            attachments,
            scheduledAt,
            Integer.valueOf(expiresIn != null ? expiresIn : 0),
            Boolean.valueOf(sensitive),
            poll,
            formattingSyntax,
            idType,
            groupId,
            groupName,
            editingStatusId,
            language,
            null,
            quoteApprovalPolicy,
            interactionPolicy,
            draft.federatedEmojis,
            8521528
        );
        // The built draft travels in the COMPOSE_OPTIONS extra and the draft's account id in
        // ACCOUNT_ID.
        Intent composeIntent = new Intent(this, ComposeActivity.class);
        composeIntent.putExtra("COMPOSE_OPTIONS", composeDraft);
        startActivity(composeIntent.putExtra("ACCOUNT_ID", draft.accountId));
    }
}
