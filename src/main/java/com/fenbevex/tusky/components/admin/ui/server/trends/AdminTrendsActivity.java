package com.fenbevex.tusky.components.admin.ui.server.trends;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.jvm.internal.Reflection;

import social.ree.chudsky.R;
import unnamed.AdminActivity2;
import unnamed.AdminListAdapter;
import unnamed.AdminSection2;
import unnamed.AdminSettings;
import unnamed.AdminTabCallbacks;
import unnamed.AdminTrendItem;
import unnamed.AdminTrendsActionTask;
import unnamed.AdminTrendsAdapter;
import unnamed.AdminTrendsTab;
import unnamed.AdminTrendsViewModel;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.PageCache;
import unnamed.PagedDataHolder;
import unnamed.ScopedViewModel;
import unnamed.TrendTagsAdapter;
import unnamed.TrendsBinding;
import unnamed.ViewState;

/**
 * The admin trends screen (no file held it; written from its callers): a list per tab the
 * server's trends area offers, in tabs when there are several, and a hashtag's review. Its tabs
 * are built once the view model knows them (SuspendTaskContinuation's kind 17, written out in
 * {@link #showTabs}).
 */
public final class AdminTrendsActivity extends ScopedViewModel {
    /** Read (to no effect) by AdminTrendsActionTask before it acts. */
    public static int INIT_MARKER;
    /** Read (to no effect) by AdminTabCallbacks' kind 5 before it acts. */
    public static int defaultIndex;
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, () -> TrendsBinding.inflate(getLayoutInflater()));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, () -> GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminTrendsViewModel.class),
            getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null));
    /** Each tab's list. */
    public final LinkedHashMap layouts = new LinkedHashMap();
    /** What the trends area offers, once known. */
    public AdminSettings trendsSettings;
    /** The dialog open over the screen and what it shows; DismissAction kind 3 clears both. */
    public android.app.Dialog dialog;
    public Object dialogTarget;

    public final TrendsBinding binding() {
        return (TrendsBinding) this.binding.getValue();
    }

    public final AdminTrendsViewModel getViewModel() {
        return (AdminTrendsViewModel) this.viewModel.getValue();
    }

    /** The screen's other name for {@link #getViewModel}. */
    public final AdminTrendsViewModel trendsViewModel() {
        return getViewModel();
    }

    /** The title of a tab. */
    public static int tabTitle(AdminTrendsTab tab) {
        switch (tab) {
            case LINKS:
                return R.string.admin_server_trends_tab_links;
            case POSTS:
                return R.string.admin_server_trends_tab_posts;
            case TAGS:
                return R.string.admin_server_trends_tab_tags;
            case PUBLISHERS:
                return R.string.admin_server_trends_tab_publishers;
            default:
                return R.string.admin_server_trends_tab_hashtags;
        }
    }

    /** The callers' other name for {@link #tabTitle}. */
    public static int titleRes(AdminTrendsTab tab) {
        return tabTitle(tab);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the superclass already finished the activity, no view is built.
        if (isFinishing()) {
            return;
        }
        setContentView(binding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) binding().includedToolbar.toolbar, R.string.admin_section_trends);
        bindViewModel(getViewModel(), binding().container);
        runAction(getViewModel(), AdminSection2.TRENDS, null);
        // The tabs are built once, from the first settings the view model gives.
        launchInScope(FlowKt.take(FlowKt.filterNotNull(getViewModel().settings), 1), (settings, continuation) -> {
            showTabs((AdminSettings) settings);
            return Unit.INSTANCE;
        });
    }

    /**
     * The hashtags whose review runs now (AdminScreenAction's default kind): the trending
     * hashtags' rows are drawn again, busy or not.
     */
    public final void showTrends(java.util.Set busy) {
        AdminListLayout layout = (AdminListLayout) layouts.get(AdminTrendsTab.TAGS);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = layout != null ? layout.getRecyclerView().getAdapter() : null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a list and a tab for each tab the trends area offers, then follows the selected tab.
     * The links, posts and publishers are AdminTrendsAdapter's rows; the trending hashtags are its
     * tag kind written out in TrendTagsAdapter, and all hashtags AdminListAdapter's trends kind.
     */
    public final void showTabs(AdminSettings settings) {
        binding().progressBar.setVisibility(View.GONE);
        this.trendsSettings = settings;
        // Rebuilds the options menu so it reflects the loaded settings.
        invalidateOptionsMenu();
        java.util.List<AdminTrendsTab> tabs = settings.tabs;
        for (AdminTrendsTab tab : tabs) {
            AdminListLayout adminListLayout = new AdminListLayout(this, null, 6);
            adminListLayout.setOnReauthorize(() -> {
                startReauthorization();
                return Unit.INSTANCE;
            });
            // AdminTrendsActionTask's mode 1: the tab's reload.
            adminListLayout.setOnRefresh(new AdminTrendsActionTask(this, tab, (byte) 1)::invoke);
            adminListLayout.emptyImageRes = R.drawable.elephant_friend_empty;
            adminListLayout.emptyText = getString(emptyText(tab));
            // -1 for both sizes is MATCH_PARENT, so each list fills the container.
            binding().container.addView(adminListLayout, -1, -1);
            this.layouts.put(tab, adminListLayout);
            if (tab != AdminTrendsTab.TAGS && tab != AdminTrendsTab.HASHTAGS) {
                // The links, posts and publishers: AdminTrendsAdapter's rows, loaded whole.
                AdminTrendsAdapter trendsAdapter = new AdminTrendsAdapter(this, settings.canReview);
                adminListLayout.getRecyclerView().setAdapter(trendsAdapter);
                AdminTrendsViewModel.ReviewRows rows = tab == AdminTrendsTab.LINKS ? getViewModel().links
                        : tab == AdminTrendsTab.POSTS ? getViewModel().statuses : getViewModel().publishers;
                launchInScope(rows.items, (items, continuation) -> {
                    trendsAdapter.submitList((java.util.List) items);
                    return Unit.INSTANCE;
                });
                launchInScope(rows.state, (state, continuation) -> {
                    adminListLayout.showState((ViewState) state);
                    return Unit.INSTANCE;
                });
                rows.load();
                continue;
            }
            // The trending hashtags' rows (AdminTrendsAdapter's tag kind, written out in
            // TrendTagsAdapter) carry the review buttons; all hashtags are AdminListAdapter's.
            PagedDataHolder hashtagAdapter = tab == AdminTrendsTab.TAGS ? new TrendTagsAdapter(this, settings.canReview) : new AdminListAdapter(this);
            if (tab == AdminTrendsTab.TAGS) {
                launchInScope(getViewModel().busyTags, (busy, continuation) -> {
                    hashtagAdapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                });
            }
            adminListLayout.bindAdapter(hashtagAdapter);
            PageCache pager = tab == AdminTrendsTab.TAGS ? getViewModel().tags : getViewModel().hashtags;
            observeStateWith(pager.items, hashtagAdapter);
        }
        // The tab strip is shown only when there is more than one tab.
        TabLayout tabLayout = binding().tabLayout;
        tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        for (AdminTrendsTab tab : tabs) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(tabTitle(tab));
            newTab.setTag(tab);
            // Passing false adds the tab without selecting it.
            tabLayout.addTab(newTab, false);
        }
        // AdminTabCallbacks' kind 5: a selected tab is the view model's, a reselected one scrolls
        // its list to the top.
        tabLayout.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte) 5));
        // UiTaskCoroutine's kind 11 (showing the selected tab's list), written out until that
        // class compiles.
        launchInScope(getViewModel().selectedTab, (selected, continuation) -> {
            // A null selection changes neither layouts nor tabs.
            if (selected == null) {
                return Unit.INSTANCE;
            }
            // Only the selected tab's list is visible, so exactly one list shows at a time.
            for (Object entry : this.layouts.entrySet()) {
                Map.Entry layoutEntry = (Map.Entry) entry;
                ((AdminListLayout) layoutEntry.getValue()).setVisibility(layoutEntry.getKey() == selected ? View.VISIBLE : View.GONE);
            }
            int tabIndex = tabs.indexOf(selected);
            // The tab is selected only when it differs from the current one.
            if (tabLayout.getSelectedTabPosition() != tabIndex) {
                TabLayout.Tab tabItem = tabLayout.getTabAt(tabIndex);
                if (tabItem != null) {
                    tabItem.select();
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** A tab's empty list text. */
    private static int emptyText(AdminTrendsTab tab) {
        switch (tab) {
            case LINKS:
                return R.string.admin_server_trends_links_empty;
            case POSTS:
                return R.string.admin_server_trends_posts_empty;
            case TAGS:
                return R.string.admin_server_trends_tags_empty;
            case PUBLISHERS:
                return R.string.admin_server_trends_publishers_empty;
            default:
                return R.string.admin_server_trends_hashtags_empty;
        }
    }

    /** A trend's approve (true) or reject button: the trend is reviewed through the view model. */
    public final void onTrendAction(Object item, boolean approve) {
        if (item instanceof AdminTrendItem) {
            getViewModel().review((AdminTrendItem) item, approve);
        } else {
            getViewModel().review(item, approve);
        }
    }
}
