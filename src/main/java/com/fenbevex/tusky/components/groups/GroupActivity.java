/*
 * Shows one group's timeline for the groupId passed in the launching intent, with a toolbar menu
 * for members, profile, web link, edit and delete. onCreate hands the id to ModerationViewModel
 * once, starts its loaders and refresh, puts a group timeline fragment in the container, and wires
 * click, retry and event handlers. groupData holds the group state the screen reads: the compose
 * button, menu visibility and the web and delete actions all use it. The AccountActionHandler
 * callbacks open URLs, accounts and tags. refresh and onRestart reload through the view model.
 */
package com.fenbevex.tusky.components.groups;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.AccountListActivity;
import com.fenbevex.tusky.ViewTagActivity;

import unnamed.ActionButtonHost;
import unnamed.RefreshableHost;
import unnamed.GroupClickListener;
import unnamed.Account;
import unnamed.GroupActionProvider;
import unnamed.GroupViewModelTask;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.FlowHelpers;
import unnamed.ModerationViewModel;
import unnamed.LinkHelper;
import unnamed.AccountActionHandler;
import unnamed.TimelineType2;
import unnamed.GroupActivityLaunch;
import unnamed.GroupLazyInitializer;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.TabFactory;
import java.util.Collections;
import androidx.fragment.app.Fragment;
import unnamed.StatusListFragment;
import unnamed.StatusListFragmentCompanion;
import unnamed.Account;
import unnamed.LazyFactory;
import androidx.fragment.app.FragmentTransaction;
import unnamed.AvatarLoader;
import androidx.fragment.app.FragmentManager;
import unnamed.LinkSheetActivity;
import unnamed.StateFactory;
import unnamed.CoroutineFlowUtils;
import unnamed.ug5;
import unnamed.RetryingLoaderCoroutineKt;
import unnamed.ActionListener;
import unnamed.AccountListType;
import unnamed.GroupViewState;
import unnamed.GroupBinding;
import unnamed.LazyMode;
import unnamed.Account3;
import unnamed.Utils;
import unnamed.StreamHandle;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;

public final class GroupActivity extends LinkSheetActivity
    implements ActionButtonHost, AccountActionHandler, RefreshableHost {
    /**
     * Created on first getBinding(). onCreate calls it before setContentView, so the layout is
     * inflated there and every later getBinding() returns that same instance.
     */
    public final Lazy binding =
        LazyFactory.create(LazyMode.NONE, new GroupLazyInitializer(this, (byte) 1));

    public final Lazy viewModel =
        LazyFactory.create(LazyMode.NONE, new GroupLazyInitializer(this, (byte) 2));

    /**
     * Read once in onCreate and handed with a GroupActionProvider to
     * CoroutineFlowUtils.launchInScope. Unlike the two fields above, it is built with
     * LazyMode.SYNCHRONIZED.
     */
    public final Lazy eventFlow =
        LazyFactory.create(LazyMode.SYNCHRONIZED, new GroupLazyInitializer(this, (byte) 0));

    /**
     * Only read in this class: getActionButton uses its account, onCreateOptionsMenu its canEdit,
     * and the web and delete actions its group. Account and group are each checked for null before
     * use.
     */
    public GroupViewState groupData = new GroupViewState();

    /**
     * Starts at FALSE. getLoadingState returns loading, which is built from this flow, rather than
     * this mutable flow itself.
     */
    public final MutableStateFlow mutableLoading =
        StateFactory.create(Boolean.FALSE);

    public final StateFlow loading =
        FlowHelpers.b(mutableLoading);

    public static final int DEFAULT_INDEX = 0;

    public final GroupBinding getBinding() {
        return (GroupBinding) binding.getValue();
    }

    public final ModerationViewModel getViewModel() {
        return (ModerationViewModel) viewModel.getValue();
    }

    @Override
    public final StateFlow getLoadingState() {
        return loading;
    }

    @Override
    public final void onViewUrl(String str) {
        LinkSheetActivity.openUrl(this, str, null, 6);
    }

    @Override
    public final FloatingActionButton getActionButton() {
        // The button is offered only when the group state has an account that can post. With no
        // account, or without posting rights, callers get null.
        FloatingActionButton fabCompose = getBinding().fab;
        Account account = groupData.account;
        return (account == null || !account.canPost()) ? null : fabCompose;
    }

    @Override
    public final void onViewAccount(String str) {
        // getClass() on a null argument throws NullPointerException, so these calls act as null
        // checks before the value is used.
        str.getClass();
        openInCustomTab(str);
    }

    @Override
    public final void onViewTag(String str) {
        str.getClass();

        Intent intent = new Intent(this, ViewTagActivity.class);
        intent.putExtra("hashtag", str);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getBinding() inflates the layout, so the binding is created here before any of
        // its views are touched.
        setContentView(getBinding().root);

        // A launch without a "groupId" extra fails at the null check below rather than later.
        String groupId = getIntent().getStringExtra("groupId");
        groupId.getClass();

        ModerationViewModel viewModel = getViewModel();
        viewModel.getClass();

        // The setup below runs only while the view model has no groupId. A later onCreate that
        // gets the same view model instance keeps its loaders and data and does not refresh again.
        if (viewModel.groupId == null) {
            viewModel.groupId = groupId;

            Account account = viewModel.accountRepository.activeAccount;

            // Without an active account, accountId, the two loaders and accountDetails are left
            // unset; only groupId is stored, and refresh still runs.
            if (account != null) {
                viewModel.accountId = account.id;

				// Both loaders run in the view model's scope and differ only in the kind byte
				// given to RetryingLoaderCoroutine.
				final var vmScope1 = AvatarLoader.scopeOf(viewModel);
                ug5.v(
                    vmScope1, null, null,
                    RetryingLoaderCoroutineKt.RetryingLoaderCoroutine(viewModel,
                        (byte) 0), 3);

				final var vmScope2 = AvatarLoader.scopeOf(viewModel);
                ug5.v(
                    vmScope2, null, null,
                    RetryingLoaderCoroutineKt.RetryingLoaderCoroutine(viewModel,
                        (byte) 1), 3);

                // Seeds accountDetails with the active account's details, so they are set before
                // refresh is called.
                viewModel.accountDetails.update(account.details);
            }

            viewModel.refresh();
        }

        setSupportActionBar(getBinding().toolbar);

        final var actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(social.ree.chudsky.R.string.group);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        FragmentManager supportFragmentManager =
            getSupportFragmentManager();

        Fragment fragment =
            supportFragmentManager.findFragmentById(
                social.ree.chudsky.R.id.fragmentContainer);

        // The container may already hold a fragment the FragmentManager restored with the
        // activity. Adding one only when it is empty avoids stacking a second timeline.
        if (fragment == null) {
            FragmentManager fragmentManager =
                supportFragmentManager;

            FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();

            StatusListFragmentCompanion listFragmentType =
                StatusListFragment.Companion;

            // Replaces the container content with a GROUP timeline for the same groupId the view
            // model was given.
            // MiscHelper.newTimelineFragmentDefault(GROUP, groupId, 4) is TabFactory's group tab (MiscHelper is out).
            fragmentTransaction.replace(social.ree.chudsky.R.id.fragmentContainer,
                (Fragment) new TabFactory((byte) 8).a(Collections.singletonList(groupId)),
                /* tag= */ null);

            fragmentTransaction.commit();
        }

        getBinding().headerView.setOnClickListener(new GroupClickListener(this, (byte) 0));
        getBinding().actionView.setOnClickListener(new GroupClickListener(this, (byte) 1));
        getBinding().fab.setOnClickListener(new GroupClickListener(this, (byte) 2));
        getBinding().statusView.setOnRetry(new GroupActionProvider(this, (byte) 0));

        final var activityScope =
            Utils.lifecycleScopeOf(this);

        // Runs in the activity's lifecycle scope, whereas the loaders above run in the view
        // model's scope.
        ug5.v(
            activityScope, null, null,
            new GroupActivityLaunch(
                this, null, (byte) 2),
            3);

        // eventFlow is first read here, and its events go to a GroupActionProvider bound to this
        // activity.
        CoroutineFlowUtils.launchInScope(this,
            (StreamHandle) eventFlow.getValue(),
            new GroupActionProvider(this, (byte) 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();

        getMenuInflater().inflate(
            social.ree.chudsky.R.menu.group_toolbar,
            menu);

        android.view.MenuItem editGroupItem =
            menu.findItem(
                social.ree.chudsky.R.id.action_edit_group);

        // Edit and delete share one flag. It is read when the menu is built, so the items follow
        // later changes to canEdit only when the menu is built again.
        boolean isVisible = groupData.canEdit;
        editGroupItem.setVisible(isVisible);

        menu.findItem(social.ree.chudsky.R.id.action_delete_group)
            .setVisible(isVisible);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        item.getClass();

        int id = item.getItemId();

        // Every branch but the fallback to super returns true. The up button skips the whole chain
        // and goes to the back dispatcher at the end.
        if (id != android.R.id.home) {
            if (id == social.ree.chudsky.R.id.action_group_members) {
                // Members and profile both use the view model's groupId: the first as the "id" of
                // a GROUP_MEMBERS account list, the second as the "id" of the account screen.
                String groupId =
                    getViewModel().getGroupId();

                Intent intent = new Intent(this, AccountListActivity.class);
                intent.putExtra("type", AccountListType.GROUP_MEMBERS);
                intent.putExtra("id", groupId);
                intent.putExtra("emoji", (String) null);
                startActivityWithAnimation(intent);

                return true;
            } else if (id == social.ree.chudsky.R.id.action_view_group_profile) {
                String groupId =
                    getViewModel().getGroupId();

                Intent intent = new Intent(this, AccountActivity.class)
                        .putExtra("id", groupId);
                intent.getClass();
                startActivityWithAnimation(intent);

                return true;
            } else if (id == social.ree.chudsky.R.id.action_open_group_in_web) {
                Account3 group = groupData.group;
                // With no group loaded, the tap is still consumed, because the branch falls
                // through to the final return true after the else-if chain.
                if (group != null) {
                    String groupUrl = group.getUrl();
                    LinkHelper.openLink(this, groupUrl);
                    return true;
                }
            } else if (id == social.ree.chudsky.R.id.action_edit_group) {
                ModerationViewModel viewModel = getViewModel();

                viewModel.getClass();

                final var vmScope = AvatarLoader.scopeOf(viewModel);

                ug5.v(
                    vmScope,
                    null,
                    null,
                    new GroupViewModelTask(viewModel, null, (byte) 2),
                    3);

                return true;
            } else if (id == social.ree.chudsky.R.id.action_delete_group) {
                Account3 group = groupData.group;
                if (group != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

                    // The warning text takes the group's name as its format argument.
                    String message = getString(social.ree.chudsky.R.string.dialog_delete_group_warning, group.getName());
                    builder.setMessage(message);

                    // Deletion happens only through the positive button. Cancel passes no
                    // listener.
                    // The deletion waits on GroupConfirmListener (no file; no client API deletes a group):
                    DialogInterface.OnClickListener listener = null; // new GroupConfirmListener(this, (byte) 0);

                    builder.setPositiveButton(social.ree.chudsky.R.string.action_delete, listener)
                            .setNegativeButton(android.R.string.cancel, null).show();

                    return true;
                }
                // Without a loaded group no dialog is shown, but the item is still reported as
                // handled.
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }

            return true;
        }

        // Reached only for android.R.id.home. The up arrow acts like the back key, so registered
        // back callbacks still get a chance to handle it.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each return to the screen after it was stopped reloads the group through the view model.
        getViewModel().refresh();
    }

    @Override
    public void refresh() {
        // Reloads the group, then lets the container's fragment react through onAction when it
        // implements ActionListener. Any other fragment, or an empty container, gets only the view
        // model refresh.
        getViewModel().refresh();

        Fragment fragment =
            getSupportFragmentManager().findFragmentById(social.ree.chudsky.R.id.fragmentContainer);

        ActionListener actionListener = null;

        if (fragment instanceof ActionListener) {
            actionListener = (ActionListener) fragment;
        }

        if (actionListener != null) {
            actionListener.onAction();
        }
    }
}
