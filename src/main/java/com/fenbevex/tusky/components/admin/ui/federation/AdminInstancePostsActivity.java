/*
 * Shows one federated server's posts for moderation. onCreate builds the adapter, feeds it the
 * view model's post items and shows each view model message in a snackbar. Row callbacks open
 * media, accounts, hashtags, threads or links, and most of them are gated by the settings state's
 * canNavigate flag. The three moderation callbacks each wrap a view model suspend call in a
 * ResultHandlingCoroutine and pass it to runAction under PostKeys.keyOf, the same key the adapter
 * gives its rows. The binding and the view model are lazy and are created on first access.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;
import unnamed.AdminActivity2;
import unnamed.AdminInstancePostsProvider;
import unnamed.AdminInstancePostsBinding;
import unnamed.AdminPostItem;
import unnamed.AdminPostViewHolder;
import unnamed.PostResultsResetReference;
import unnamed.AdminStatusAdapter;
import unnamed.AdminPostsCallback;
import unnamed.PostsUiState;
import unnamed.Draft;
import unnamed.CollectionSizes;
import unnamed.CoroutineLauncher;
import unnamed.MiscHelpers;
import unnamed.DomainFormatter;
import unnamed.CoroutineTask3;
import unnamed.Provider2;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LifecycleScopes;
import unnamed.LinkHelper;
import unnamed.CombinedFlow;
import unnamed.StatusModerationMenu;
import unnamed.ResultHandlingCoroutine;
import unnamed.StatusActionCallback;
import unnamed.StatusDisplayOptions;
import unnamed.PostKeys;
import unnamed.StatusViewModel;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import com.google.android.material.snackbar.Snackbar;

/**
 * Activity displaying posts from a specific instance in federation.
 */
public final class AdminInstancePostsActivity extends AdminActivity2 implements AdminPostsCallback, StatusActionCallback {

    /** Read by the instance pane before it opens the screen. */
    public static final int initMarker = 0;

    /**
     * Assigned only in onCreate, so it stays null until the activity is created.
     */
    public AdminStatusAdapter adapter;
    public final Lazy binding;
    public final Lazy viewModel;

    public AdminInstancePostsActivity() {
        // The two providers differ only by their byte tag: 0 builds the binding and 1 builds the
        // view model, as the casts in getBinding and getViewModel show.
        AdminInstancePostsProvider bindingProvider = new AdminInstancePostsProvider(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        binding = LazyFactory.lazy(mode, bindingProvider);
        viewModel = LazyFactory.lazy(mode, new AdminInstancePostsProvider(this, (byte) 1));
    }

    @Override
    public final void openMedia(AdminPostItem item, int attachmentIndex) {
        // The actionable status supplies the attachments, id and url, so every Draft carries the
        // same id and url.
        final Status status = item.status.getActionableStatus();
        final List mediaAttachments = status.getAttachments();
        final ArrayList actions = new ArrayList<>(CollectionSizes.sizeOrDefault(mediaAttachments, 10));
        int size = mediaAttachments.size();
        int index = 0;
        // Builds one Draft per attachment in list order, so attachmentIndex picks the same item in
        // the viewer. For example, with three attachments, tapping the second sends index 1.
        while (index < size) {
            Object element = mediaAttachments.get(index);
            index++;
            Attachment attachment = (Attachment) element;
            actions.add(new Draft(attachment, status.getId(), status.getUrl()));
        }
        final Intent intent = new Intent(this, ViewMediaActivity.class);
        // The viewer receives a fresh copy of the Draft list.
        intent.putParcelableArrayListExtra("attachments", new ArrayList<>(actions));
        intent.putExtra("index", attachmentIndex);
        startActivity(intent);
    }

    @Override
    public final void openLink(final String url) {
        LinkHelper.openLink(this, url);
    }

    public final AdminInstancePostsBinding getBinding() {
        return (AdminInstancePostsBinding) binding.getValue();
    }

    public final StatusViewModel getViewModel() {
        return (StatusViewModel) viewModel.getValue();
    }

    @Override
    public final void openAccount(final String accountId) {
        // When canNavigate is false the tap does nothing.
        if (((PostsUiState) ((StateFlow) getViewModel().settings.flow).getValue()).canNavigate) {
            final Intent intent = new Intent(this, AccountActivity.class).putExtra("id", accountId);
            startActivityWithAnimation(intent);
        }
    }

    @Override
    public final void onStatusToggle(Status what, boolean enable) {
        StatusViewModel model = getViewModel();
        // When enable is true the result reports the post as marked sensitive; otherwise it
        // reports it as unmarked.
        int messageRes = enable ? R.string.admin_moderation_post_marked_sensitive
                : R.string.admin_moderation_post_unmarked_sensitive;
        // MarkSensitiveCoroutine, written out: the view model marks the post.
        Function1 action = c -> model.markSensitive(what, enable, (Continuation) c);
        // Keying the action by PostKeys.keyOf ties its running state and result to this post's
        // row.
        model.runAction(PostKeys.keyOf(what), new ResultHandlingCoroutine(action, model, messageRes, null, (byte) 1));
    }

    @Override
    public final void openHashtag(final String hashtag) {
        if (((PostsUiState) ((StateFlow) getViewModel().settings.flow).getValue()).canNavigate) {
            final Intent intent = new Intent(this, ViewTagActivity.class);
            intent.putExtra("hashtag", hashtag);
            startActivityWithAnimation(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after super.onCreate, the rest of the setup is
        // skipped.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);

        Toolbar toolbar = (Toolbar) getBinding().toolbarBinding.toolbar;
        // The toolbar title embeds the view model's domain, passed through DomainFormatter.format.
        String title = getString(R.string.admin_federation_posts_title, DomainFormatter.format(getViewModel().domain));
        applyToolbar(toolbar, title, true);

        Object adapterCompanion = AdminStatusAdapter.Companion;
        int viewType = AdminPostViewHolder.VIEW_TYPE;
        StatusDisplayOptions displayOptions = MiscHelpers.createDisplaySettings(getCurrentAccount(), this);
        Object keys = StatusViewModel.Companion;
        // The adapter keys its items with the same keyOf as runAction, so a moderation result
        // lands on the row it was started from.
        // AdminActivityFunctionReference's kind 3 (PostKeys.keyOf), written out until that class compiles.
        Function1 keyOf = status -> PostKeys.keyOf((Status) status);
        // The adapter must exist before it is bound to the refresh layout below.
        adapter = new AdminStatusAdapter(this, displayOptions, keyOf, true);

        AdminListLayout layout = getBinding().refreshLayout;
        String emptyMessage = getString(R.string.admin_federation_posts_none);
        // The empty image and text are set before the adapter is bound, so an empty first result
        // already shows them.
        layout.emptyImageRes = R.drawable.elephant_friend_empty;
        layout.emptyText = emptyMessage;
        getBinding().refreshLayout.bindAdapter(adapter);
        getBinding().refreshLayout.setShowDividers(false);
        // The refresh and reauthorize function references (FunctionAdapter's kinds 26 and 27 hold
        // other functions), written out.
        getBinding().refreshLayout.setOnRefresh(new PostResultsResetReference(0, getViewModel(), StatusViewModel.class, "refresh", "refresh()V", 0));
        getBinding().refreshLayout.setOnReauthorize((Provider2) () -> {
            startReauthorization();
            return Unit.INSTANCE;
        });

        // bindViewModel ties the view model's load state to the refresh layout, and
        // observeStateWith then sends the post items to the adapter.
        bindViewModel(getViewModel(), getBinding().refreshLayout);
        CombinedFlow items = getViewModel().posts.items;
        observeStateWith(items, adapter);

        // InstancePostsCollector's kind 3 (its file holds another shape), written out: what an
        // action did, told in a snackbar.
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, new CoroutineTask3(getViewModel().getMessages(), this, message -> {
            // Each message is a string resource id, such as the messageRes given to
            // ResultHandlingCoroutine, shown for Snackbar.LENGTH_LONG.
            Snackbar.make(getBinding().root, (Integer) message, Snackbar.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }, null, (byte) 0), 3);
    }

    @Override
    public final void openStatus(AdminPostItem item) {
        final Status status = item.status;
        // With navigation allowed, the thread opens in-app by id and url.
        if (((PostsUiState) ((StateFlow) getViewModel().settings.flow).getValue()).canNavigate) {
            final Intent intent = new Intent(this, ViewThreadActivity.class)
                    .putExtra("id", status.getId())
                    .putExtra("url", status.getUrl());
            startActivityWithAnimation(intent);
        } else {
            String url = status.getUrl();
            // Otherwise the post opens as a link, using its url or, when the url is null, its uri.
            LinkHelper.openLink(this, url == null ? status.getUri() : url);
        }
    }

    @Override
    public final void showMenuFor(AdminPostItem item, View view) {
        // PostMenuHelper (no file) is StatusModerationMenu.
        StatusModerationMenu.showModerationMenu(this, view, item,
                ((PostsUiState) ((StateFlow) getViewModel().settings.flow).getValue()).menuOptions, this);
    }

    @Override
    public final void onVisibilityChanged(Status what, Status.Visibility visibility) {
        StatusViewModel model = getViewModel();
        // ApplyVisibilityCoroutine, written out.
        Function1 action = c -> model.changeVisibility(what, visibility, (Continuation) c);
        // This uses the same key and result handling as the sensitive toggle, with a
        // visibility-changed message.
        model.runAction(PostKeys.keyOf(what),
                new ResultHandlingCoroutine(action, model, R.string.admin_moderation_post_visibility_done, null, (byte) 1));
    }

    /** The delete (StatusActionCallback's onStatusClick, which the first commit named onDelete here). */
    @Override
    public final void onStatusClick(Status what) {
        StatusViewModel model = getViewModel();
        // DeleteStatusCoroutine, written out.
        Function1 action = c -> model.deletePost(what, (Continuation) c);
        // Deletion goes through runAction like the other moderation actions, so the row shows the
        // result under the same key.
        model.runAction(PostKeys.keyOf(what),
                new ResultHandlingCoroutine(action, model, R.string.admin_moderation_post_deleted_done, null, (byte) 1));
    }
}
