/*
 * Shows one account's posts as a moderation list. onCreate builds the toolbar title from the view
 * model's account, creates an adapter that keys rows with PostKeys.keyOf, places a private-posts
 * notice before the list's filters, wires refresh and reauthorize, then feeds the pager's items to
 * the adapter and starts a coroutine in the lifecycle scope. The adapter's row callbacks either
 * navigate, only while the current ui state's canNavigate is true, or hand a moderation call to
 * the view model's runAction under the post's key, wrapped with the message to show on success.
 * The adapter and the notice exist only once onCreate has run past its isFinishing check.
 */
package com.fenbevex.tusky.components.admin.ui.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;

import social.ree.chudsky.R;
import unnamed.AccountPostsProvider;
import unnamed.AdminAccountPostsViewModel;
import unnamed.AdminAccountPostsBinding;
import unnamed.AdminAccountPostsCoroutine;
import unnamed.AdminActivity2;
import unnamed.AdminPostItem;
import unnamed.AdminStatusAdapter;
import unnamed.PostListViewModel;
import unnamed.SearchResultsResetReference;
import unnamed.BadgeFactory;
import unnamed.CollectionUtils2;
import unnamed.CoroutineLauncher;
import unnamed.Draft;
import unnamed.DrawerUtils;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LinkHelper;
import unnamed.CombinedFlow;
import unnamed.MiscHelpers;
import unnamed.NameFormatter;
import unnamed.PostItemListener;
import unnamed.PostKeys;
import unnamed.PostsUiState;
import unnamed.StatusModerationMenu;
import unnamed.ResultHandlingCoroutine;
import unnamed.StatusActionCallback;
import unnamed.StatusDisplayOptions;
import unnamed.Utils;
import unnamed.Provider2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Lists an account's posts for moderation.
 */
public final class AdminAccountPostsActivity extends AdminActivity2 implements PostItemListener, StatusActionCallback {

    /**
     * Built on the first getValue with LazyMode.NONE, so there is no locking and the first access
     * must come from a single thread; provider kind 0 yields the binding that getBinding casts.
     */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE,
            new AccountPostsProvider(this, (byte) 0));

    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE,
            new AccountPostsProvider(this, (byte) 1));

    /**
     * Assigned in onCreate; each later read copies it to a local and throws through
     * throwUninitialized while it is still null.
     */
    public AdminStatusAdapter adapter;

    /**
     * The frame that holds the private-posts notice, built in onCreate and added to the list
     * layout before its filters.
     */
    public FrameLayout noticeLayout;

    public Boolean pendingFlag;

    public final AdminAccountPostsBinding getBinding() {
        return (AdminAccountPostsBinding) binding.getValue();
    }

    public final AdminAccountPostsViewModel getViewModel() {
        return (AdminAccountPostsViewModel) viewModel.getValue();
    }

    /** The files' name for {@link #getViewModel()}. */
    public final AdminAccountPostsViewModel viewModel() {
        // Same lazy instance as getViewModel, so every caller shares one view model.
        return getViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base onCreate has already finished the activity, setup stops here, and the
        // adapter and notice stay null.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        var toolbar = (Toolbar) getBinding().includedToolbar.toolbar;
        // The account's fullUsername goes through NameFormatter before being placed into the title
        // string.
        var title = getString(R.string.admin_moderation_posts_title,
                NameFormatter.format(this, getViewModel().account.fullUsername()));
        title.getClass();
        applyToolbar(toolbar, title, true);

        // Display settings come from the current account and are handed to the adapter, so rows
        // follow that account's display choices.
        StatusDisplayOptions displayOptions = MiscHelpers.createDisplaySettings(getCurrentAccount(), this);
        var keys = AdminAccountPostsViewModel.Companion;
        // The adapter keys rows with PostKeys.keyOf. Every runAction call below uses the same
        // function, so a row and the action started on it share one key.
        // AdminActionsLambda's kind 9 (PostKeys.keyOf), written out until that class compiles.
        Function1 keyOf = status -> PostKeys.keyOf((Status) status);
        adapter = new AdminStatusAdapter(this, displayOptions, keyOf, false);
        // The notice is filled by showEmptyState with the visibility icon, the warning colour, a
        // title and the notice text, and no action (the last two arguments are null).
        var fl = new FrameLayout(this);
        noticeLayout = fl;
        var icon = GoogleMaterial.Icon.gmd_visibility;
        var color = getColor(R.color.admin_status_warning);
        var string = getString(R.string.admin_moderation_posts_private_title);
        string.getClass();
        BadgeFactory.showEmptyState(fl, icon, color, string,
                getString(R.string.admin_moderation_posts_private_notice), null, null);

        AdminListLayout listLayout = getBinding().listLayout;
        var notice = noticeLayout;
        if (notice == null) {
            DrawerUtils.throwUninitialized("notice");
            throw null;
        }
        listLayout.addViewBeforeFilters(notice);

        listLayout = getBinding().listLayout;
        var emptyText = getString(R.string.admin_moderation_posts_empty);
        emptyText.getClass();
        // The empty-state image and text are plain fields on the layout, set here before the
        // adapter is bound.
        listLayout.emptyImageRes = R.drawable.elephant_friend_empty;
        listLayout.emptyText = emptyText;

        listLayout = getBinding().listLayout;
        var statusAdapter = adapter;
        if (statusAdapter == null) {
            DrawerUtils.throwUninitialized("adapter");
            throw null;
        }
        // The adapter is bound before observeStateWith below starts feeding it items.
        listLayout.bindAdapter(statusAdapter);
        getBinding().listLayout.setShowDividers(false);

        listLayout = getBinding().listLayout;
        var vm = getViewModel();
        // Pull-to-refresh reloads through the view model. The reauthorize action goes back to this
        // activity.
        // AdminActivityFunctionReference's kind 10, written out until that class compiles.
        listLayout.setOnRefresh(new SearchResultsResetReference(0, vm, PostListViewModel.class, "refresh", "refresh()V", 0));
        getBinding().listLayout.setOnReauthorize((Provider2) () -> {
            startReauthorization();
            return Unit.INSTANCE;
        });
        // bindListLayout ties the view model's list state to the layout, and observeStateWith
        // pushes the pager's items into this adapter.
        bindListLayout(getViewModel(), getBinding().listLayout);
        CombinedFlow flow = getViewModel().pager.items;
        var currentAdapter = adapter;
        if (currentAdapter == null) {
            DrawerUtils.throwUninitialized("adapter");
            throw null;
        }
        observeStateWith(flow, currentAdapter);

        var scope = Utils.getLifecycleScope(this);
        CoroutineLauncher.launch(scope, null, null, new AdminAccountPostsCoroutine(this, null, (byte) 3), 3);
    }

    @Override
    public final void onViewMedia(AdminPostItem item, int index) {
        // getClass on the argument works as a null check: a null item throws here before any use.
        item.getClass();
        // The status returned by getActionableStatus supplies the attachments, id and url, so
        // media are always taken from that status.
        Status status = item.status.getActionableStatus();
        java.util.List attachments = status.getAttachments();
        // The list is presized from the attachments, e.g. a post with 3 attachments gives capacity
        // 3.
        ArrayList destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault(attachments, 10));
        for (Object next : attachments) {
            Attachment attachment = (Attachment) next;
            // One Draft per attachment, in the attachments' order, so the adapter's index still
            // points at the tapped attachment.
            destination.add(new Draft(attachment, status.getId(), status.getUrl()));
        }
        Intent route = new Intent(this, ViewMediaActivity.class);
        route.putParcelableArrayListExtra("attachments", new ArrayList(destination));
        // The tapped attachment's position, e.g. 1 for the second image.
        route.putExtra("index", index);
        startActivity(route);
    }

    @Override
    public final void onViewUrl(String url) {
        LinkHelper.openLink(this, url);
    }

    @Override
    public final void onViewAccount(String id) {
        id.getClass();
        // Navigation is gated on the current ui state: when canNavigate is false, tapping an
        // account does nothing.
        if (((PostsUiState) ((StateFlow) getViewModel().uiState.flow).getValue()).canNavigate) {
            var intent = new Intent(this, AccountActivity.class).putExtra("id", id);
            intent.getClass();
            startActivityWithAnimation(intent);
        }
    }

    @Override
    public final void onViewTag(String tag) {
        tag.getClass();
        if (((PostsUiState) ((StateFlow) getViewModel().uiState.flow).getValue()).canNavigate) {
            var intent = new Intent(this, ViewTagActivity.class);
            intent.putExtra("hashtag", tag);
            startActivityWithAnimation(intent);
        }
    }

    @Override
    public final void onStatusClick(Status status) {
        status.getClass();
        var vm = getViewModel();
        vm.getClass();
        // StatusSuspendAction (its file holds the timelines' shape), written out: the view model deletes the post.
        Function1 action = c -> vm.deletePost(status, (Continuation) c);
        var block = new ResultHandlingCoroutine(action, vm, R.string.admin_moderation_post_deleted_done, null, (byte) 0);
        // The deletion runs under PostKeys.keyOf(status), the same key the adapter gives the row,
        // so the running action matches its row; on success the done message is shown.
        vm.runAction(PostKeys.keyOf(status), block);
    }

    @Override
    public final void onStatusToggle(Status status, boolean newValue) {
        status.getClass();
        var vm = getViewModel();
        vm.getClass();
        // The message follows the new value: true picks the marked-sensitive text, false the
        // unmarked one.
        int message = newValue ? R.string.admin_moderation_post_marked_sensitive
                : R.string.admin_moderation_post_unmarked_sensitive;
        // StatusFlagUpdateCoroutine (its file holds the timelines' shape), written out.
        Function1 update = c -> vm.markSensitive(status, newValue, (Continuation) c);
        var block = new ResultHandlingCoroutine(update, vm, message, null, (byte) 0);
        vm.runAction(PostKeys.keyOf(status), block);
    }

    @Override
    public final void onVisibilityChanged(Status status, Status.Visibility visibility) {
        status.getClass();
        var vm = getViewModel();
        vm.getClass();
        // SetStatusVisibility (its file holds the timelines' shape), written out.
        Function1 setVisibility = c -> vm.changeVisibility(status, visibility, (Continuation) c);
        var block = new ResultHandlingCoroutine(setVisibility, vm, R.string.admin_moderation_post_visibility_done, null, (byte) 0);
        var key = PostKeys.keyOf(status);
        // Same key as the adapter's row, as for deletion and the sensitive flag.
        vm.runAction(key, block);
    }

    @Override
    public final void onViewThread(AdminPostItem item) {
        var status = item.status;
        // With navigation allowed, the thread opens in the app; otherwise the post opens as a link
        // instead.
        if (((PostsUiState) ((StateFlow) getViewModel().uiState.flow).getValue()).canNavigate) {
            var id = status.getId();
            var url = status.getUrl();
            var intent = new Intent(this, ViewThreadActivity.class).putExtra("id", id).putExtra("url", url);
            intent.getClass();
            startActivityWithAnimation(intent);
        } else {
            var result = status.getUrl();
            if (result == null) {
                // When the post has no url, its uri is opened.
                result = status.getUri();
            }
            LinkHelper.openLink(this, result);
        }
    }

    @Override
    public final void onMore(AdminPostItem item, View view) {
        item.getClass();
        var holder = (StateFlow) getViewModel().uiState.flow;
        // The menu offers the options in the ui state at this moment; this activity also goes in
        // as the last argument, which it can fill as a StatusActionCallback.
        var options = ((PostsUiState) holder.getValue()).menuOptions;
        StatusModerationMenu.showModerationMenu(this, view, item, options, this);
    }

    public static final int UNUSED_CODE = 0;
}
