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
import unnamed.AdminActivity;
import unnamed.AdminActivityFunctionReference;
import unnamed.AdminInstancePostsProvider;
import unnamed.AdminListBinding;
import unnamed.AdminPostItem;
import unnamed.AdminPostViewHolder;
import unnamed.AdminPostsAdapter;
import unnamed.AdminPostsCallback;
import unnamed.AdminState;
import unnamed.ApplyVisibilityCoroutine;
import unnamed.AttachmentItem;
import unnamed.CollectionSizes;
import unnamed.CoroutineLauncher;
import unnamed.DeleteStatusCoroutine;
import unnamed.DisplayOptionsFactory;
import unnamed.DomainFormatter;
import unnamed.FunctionAdapter;
import unnamed.InstancePostsCollector;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LifecycleScopes;
import unnamed.LinkHelper;
import unnamed.MarkSensitiveCoroutine;
import unnamed.PagingFlow;
import unnamed.PostMenuHelper;
import unnamed.ResultHandlingCoroutine;
import unnamed.StatusActionCallback;
import unnamed.StatusDisplayOptions;
import unnamed.StatusKeys;
import unnamed.StatusViewModel;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Activity displaying posts from a specific instance in federation.
 */
public final class AdminInstancePostsActivity extends AdminActivity implements AdminPostsCallback, StatusActionCallback {

    public AdminPostsAdapter adapter;
    public final Lazy binding;
    public final Lazy viewModel;

    /**
     * The byte tag picks what each provider yields. The casts in getBinding and getViewModel rely
     * on 0 feeding the binding and 1 the view model.
     */
    public AdminInstancePostsActivity() {
        AdminInstancePostsProvider bindingProvider = new AdminInstancePostsProvider(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        binding = LazyFactory.lazy(mode, bindingProvider);
        viewModel = LazyFactory.lazy(mode, new AdminInstancePostsProvider(this, (byte) 1));
    }

    /**
     * Builds one AttachmentItem per attachment of the actionable status, so every item carries
     * that status's id and url. attachmentIndex is passed on unchecked as the position to open.
     */
    @Override
    public final void openMedia(AdminPostItem item, int attachmentIndex) {
        final Status status = item.viewData.getStatus().getActionableStatus();
        final List mediaAttachments = status.getAttachments();
        final ArrayList actions = new ArrayList<>(CollectionSizes.sizeOrDefault(mediaAttachments, 10));
        int size = mediaAttachments.size();
        int index = 0;
        while (index < size) {
            Object element = mediaAttachments.get(index);
            index++;
            Attachment attachment = (Attachment) element;
            actions.add(new AttachmentItem(attachment, status.getId(), status.getUrl()));
        }
        final Intent intent = new Intent(this, ViewMediaActivity.class);
        // The list is copied into a fresh ArrayList before it is handed to the intent.
        intent.putParcelableArrayListExtra("attachments", new ArrayList<>(actions));
        intent.putExtra("index", attachmentIndex);
        startActivity(intent);
    }

    @Override
    public final void openLink(final String url) {
        LinkHelper.openLink(this, url);
    }

    public final AdminListBinding getBinding() {
        return (AdminListBinding) binding.getValue();
    }

    public final StatusViewModel getViewModel() {
        return (StatusViewModel) viewModel.getValue();
    }

    /**
     * Clicks are dropped while the current settings state forbids navigation.
     */
    @Override
    public final void openAccount(final String accountId) {
        if (((AdminState) ((StateFlow) getViewModel().settings.flow).getValue()).canNavigate) {
            final Intent intent = new Intent(this, AccountActivity.class).putExtra("id", accountId);
            startActivityWithAnimation(intent);
        }
    }

    /**
     * The toast text follows the new state: enable picks "marked", otherwise "unmarked". The
     * action is keyed with StatusKeys.keyOf, the same key function the adapter uses.
     */
    @Override
    public final void onStatusToggle(Status what, boolean enable) {
        StatusViewModel model = getViewModel();
        int messageRes = enable ? R.string.admin_moderation_post_marked_sensitive
                : R.string.admin_moderation_post_unmarked_sensitive;
        MarkSensitiveCoroutine action = new MarkSensitiveCoroutine(model, what, enable, null);
        model.runAction(StatusKeys.keyOf(what), new ResultHandlingCoroutine(action, model, messageRes, null, (byte) 1));
    }

    @Override
    public final void openHashtag(final String hashtag) {
        if (((AdminState) ((StateFlow) getViewModel().settings.flow).getValue()).canNavigate) {
            final Intent intent = new Intent(this, ViewTagActivity.class);
            intent.putExtra("hashtag", hashtag);
            startActivityWithAnimation(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity. View setup is skipped then, so
        // the lazy binding is never built.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);

        Toolbar toolbar = (Toolbar) getBinding().toolbarBinding.toolbar;
        String title = getString(R.string.admin_federation_posts_title, DomainFormatter.format(getViewModel().domain));
        setupToolbar(toolbar, title, true);

        Object adapterCompanion = AdminPostsAdapter.Companion;
        int viewType = AdminPostViewHolder.VIEW_TYPE;
        StatusDisplayOptions displayOptions = DisplayOptionsFactory.create(getCurrentAccount(), this);
        StatusKeys keys = StatusViewModel.Companion;
        // The adapter keys its items with the same keyOf as runAction, so a moderation result
        // lands on the row it was started from.
        AdminActivityFunctionReference keyOf = new AdminActivityFunctionReference(1, keys, StatusKeys.class, "keyOf",
                "keyOf(Lcom/fenbevex/tusky/entity/Status;)Ljava/lang/String;", 0, (byte) 3);
        adapter = new AdminPostsAdapter(this, displayOptions, keyOf, true);

        AdminListLayout layout = getBinding().refreshLayout;
        String emptyMessage = getString(R.string.admin_federation_posts_none);
        // The empty icon and text are set before the adapter is bound, so an empty first load
        // already shows them.
        layout.emptyIconRes = R.drawable.elephant_friend_empty;
        layout.emptyText = emptyMessage;
        getBinding().refreshLayout.bindAdapter(adapter);
        getBinding().refreshLayout.setShowDividers(false);
        getBinding().refreshLayout.setOnRefresh(new FunctionAdapter(0, getViewModel(), StatusViewModel.class,
                "refresh", "refresh()V", 0, (byte) 26));
        getBinding().refreshLayout.setOnReauthorize(new FunctionAdapter(0, this, AdminInstancePostsActivity.class,
                "startReauthorization", "startReauthorization()V", 0, (byte) 27));

        // The layout is bound to the view model before the paging items are observed and the
        // collector is launched.
        bindViewModel(getViewModel(), getBinding().refreshLayout);
        PagingFlow items = getViewModel().posts.items;
        observeStateWith(items, adapter);

        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null,
                new InstancePostsCollector(this, null, (byte) 3), 3);
    }

    @Override
    public final void openStatus(AdminPostItem item) {
        // When navigation is blocked, the post opens as a link instead, using its url or, if url
        // is null, its uri.
        final Status status = item.viewData.getStatus();
        if (((AdminState) ((StateFlow) getViewModel().settings.flow).getValue()).canNavigate) {
            final Intent intent = new Intent(this, ViewThreadActivity.class)
                    .putExtra("id", status.getId())
                    .putExtra("url", status.getUrl());
            startActivityWithAnimation(intent);
        } else {
            String url = status.getUrl();
            LinkHelper.openLink(this, url == null ? status.getUri() : url);
        }
    }

    @Override
    public final void showMenuFor(AdminPostItem item, View view) {
        PostMenuHelper.show(this, view, item,
                ((AdminState) ((StateFlow) getViewModel().settings.flow).getValue()).menuOptions, this);
    }

    /**
     * Same pattern as onStatusToggle: one keyed action with a fixed confirmation message.
     */
    @Override
    public final void onVisibilityChanged(Status what, Status.Visibility visibility) {
        StatusViewModel model = getViewModel();
        ApplyVisibilityCoroutine action = new ApplyVisibilityCoroutine(model, what, visibility, null);
        model.runAction(StatusKeys.keyOf(what),
                new ResultHandlingCoroutine(action, model, R.string.admin_moderation_post_visibility_done, null, (byte) 1));
    }

    @Override
    public final void onDelete(Status what) {
        StatusViewModel model = getViewModel();
        DeleteStatusCoroutine action = new DeleteStatusCoroutine(model, what, null);
        model.runAction(StatusKeys.keyOf(what),
                new ResultHandlingCoroutine(action, model, R.string.admin_moderation_post_deleted_done, null, (byte) 1));
    }
}
