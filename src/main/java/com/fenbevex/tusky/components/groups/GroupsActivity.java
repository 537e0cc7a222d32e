/*
 * Lists groups in a RecyclerView backed by ContentAdapter, with pull-to-refresh, a create button,
 * a search entry and a stored-content banner with retry. onCreate wires the list and its scroll
 * listener, starts GroupsLoader in the lifecycle scope, and routes eventFlow, refresh, create
 * clicks and "group" fragment results to small callback classes bound to this activity.
 * onViewAccount opens GroupActivity with the given id as the "groupId" extra that GroupActivity
 * requires. GroupsViewModel is reloaded each time the screen restarts.
 */
package com.fenbevex.tusky.components.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.search.SearchActivity;

import unnamed.ThemedBaseActivity;
import unnamed.AccountActionHandler;
import unnamed.GroupsActivityCallback;
import unnamed.ContentAdapter;
import unnamed.GroupsActivityListener;
import unnamed.GroupsLoader;
import unnamed.jl3;
import unnamed.ScrollListener;
import unnamed.GroupsComponentFactory;
import unnamed.LazyFactory;
import unnamed.ListState2;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.GroupItemList;
import unnamed.GroupDialogClickListener;
import unnamed.GroupEditState;
import unnamed.GroupsState;
import unnamed.GroupsViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.iconics.IconicsDrawable;
import unnamed.CoroutineFlowUtils;
import unnamed.ug5;
import unnamed.GroupsBinding;
import unnamed.LazyMode;
import unnamed.RecyclerDecoration;
import unnamed.Utils;
import unnamed.CompatUtils2;
import unnamed.StreamHandle;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import kotlin.Lazy;

public final class GroupsActivity
    extends ThemedBaseActivity
    implements AccountActionHandler {
    public final Lazy binding =
        LazyFactory.create(LazyMode.NONE, new GroupsComponentFactory(this, (byte) 1));

    public final Lazy viewModel =
        LazyFactory.create(LazyMode.NONE, new GroupsComponentFactory(this, (byte) 2));

    /**
     * Built with the activity as its argument when the activity object is constructed, before
     * onCreate, and set on the list in onCreate.
     */
    public final ContentAdapter adapter =
        new ContentAdapter(this);

    public final Lazy eventFlow =
        LazyFactory.create(LazyMode.SYNCHRONIZED, new GroupsComponentFactory(this, (byte) 0));

    public ListState2 uiState =
        new ListState2(new GroupItemList(), false, false, false, new GroupEditState(null, 15, null));

    public boolean initialized;
    public Snackbar pendingRefresh;

    /** The groups' state last shown by GroupsStateCollector. */
    public GroupsState state;

    /** Whether GroupsStateCollector shows the failed load's snackbar (one a run of failures). */
    public boolean showingError;

    /**
     * Assigned in onCreate. The check after the assignment throws if it is still null when it is
     * attached.
     */
    public ScrollListener scrollListener;

    public static final int DEFAULT_INDEX = 0;

    /** The screen's stability marker (GroupsStateCollector reads it). */
    public static final int STABILITY = 0;

    public final GroupsBinding getBinding() {
        return (GroupsBinding) binding.getValue();
    }

    public final GroupsViewModel getViewModel() {
        return (GroupsViewModel) viewModel.getValue();
    }

    /**
     * URL callbacks are ignored here, and onViewTag below only null-checks its argument.
     */
    @Override
    public final void onViewUrl(String str) {

    }

    @Override
    public final void onViewAccount(String str) {
        str.getClass();

        // The id goes in as "groupId", the extra GroupActivity reads and null-checks in its
        // onCreate.
        Intent intent = new Intent(this, GroupActivity.class);
        intent.putExtra("groupId", str);
        startActivityWithAnimation(intent);
    }

    @Override
    public final void onViewTag(String str) {
        str.getClass();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);

        setSupportActionBar((Toolbar) getBinding().toolbarLayout.toolbar);

        final var actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(social.ree.chudsky.R.string.title_groups);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(this);

        // Tells the RecyclerView that adapter changes don't change its own size, which lets it
        // skip a full layout pass when items change.
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.addItemDecoration(
            new RecyclerDecoration(this, (byte) 0));

        scrollListener = new ScrollListener(linearLayoutManager, this, (byte) 6);

        RecyclerView groupsList =
            getBinding().recyclerView;

        ScrollListener groupsListScrollListener =
            scrollListener;

        // This branch cannot complete normally because it ends in throw null, so the listener
        // attached below is never null.
        if (groupsListScrollListener == null) {
            jl3.L("scrollListener");
            throw null;
        }

        groupsList.addOnScrollListener(groupsListScrollListener);

        final var activityScope =
            Utils.lifecycleScopeOf(this);

        // Loading runs in the activity's lifecycle scope.
        ug5.v(
            activityScope, null, null,
            new GroupsLoader(
                this, null, (byte) 1),
            3);

        getViewModel().refreshing.setValue(false);

        getBinding().storedContentBanner.setOnRetry(new GroupsActivityCallback(this, (byte) 0));

        CoroutineFlowUtils.launchInScope(this,
            (StreamHandle) eventFlow.getValue(),
            new GroupsActivityCallback(this, (byte) 1));

        getBinding().swipeRefreshLayout.setColorSchemeResources(
            social.ree.chudsky.R.color.theme_accent);

        // Pull-to-refresh and the "group" fragment result each get their own
        // GroupsActivityListener instance.
        getBinding().swipeRefreshLayout.setOnRefreshListener(
            new GroupsActivityListener(this));

        getBinding().createButton.setOnClickListener(
            new GroupDialogClickListener(this, (byte) 0));

        // Results set under the "group" key reach the listener only while this activity is at
        // least started, since it is passed as the lifecycle owner.
        getSupportFragmentManager().setFragmentResultListener("group", this,
                new GroupsActivityListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        getMenuInflater().inflate(social.ree.chudsky.R.menu.groups_toolbar, menu);

        MenuItem searchItem = menu.findItem(social.ree.chudsky.R.id.action_search);

        IconicsDrawable searchIcon =
            new IconicsDrawable(this, GoogleMaterial.Icon.gmd_search);

        // Invalidation is turned off while size and color are set, then turned back on, and
        // invalidateSelf is called once. The icon therefore redraws a single time with both
        // changes.
        searchIcon.setInvalidationEnabled(false);

        IconicsConvertersKt.setSizeDp(searchIcon, 20);

        // Uses the current theme's textColorPrimary, so the search icon follows the theme's
        // primary text color.
        int theme = CompatUtils2.resolveThemeColor(this, android.R.attr.textColorPrimary);

        IconicsDrawableExtensionsKt.setColorInt(searchIcon, theme);

        searchIcon.setInvalidationEnabled(true);
        searchIcon.invalidateSelf();

        searchItem.setIcon(searchIcon);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();

        if (item.getItemId() == social.ree.chudsky.R.id.action_search) {
            // Search opens on page 0 of SearchActivity.
            Intent intent = new Intent(this, SearchActivity.class)
                .putExtra("page", 0);
            intent.getClass();

            startActivityWithAnimation(intent);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each restart after the activity was stopped reloads the group list through
        // GroupsViewModel.reload.
        GroupsViewModel.reload(getViewModel());
    }
}
