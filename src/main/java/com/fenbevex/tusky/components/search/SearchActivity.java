package com.fenbevex.tusky.components.search;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import social.ree.chudsky.R;
import unnamed.SearchResultsViewModel;
import unnamed.SearchBinding;
import unnamed.SearchViewFactory;
import unnamed.TabPagerAdapter;
import unnamed.ThemedBaseActivity;

/**
 * The search screen (layout activity_search: the search field over the tabs of the result pages).
 * Its views and view model come from SearchViewFactory (kinds 0 and 1); a query given in the field
 * is searched by the view model (SearchResultsViewModel), whose pages show its results. Its starters pick
 * the page to open on with the "page" extra (0 statuses, 1 accounts, 2 hashtags). The pages are the
 * statuses (EmojiReactionController), accounts (ChatSessionFactory) and hashtags
 * (TimelineFragmentAdapter) ones of TabPagerAdapter's search kind.
 */
public final class SearchActivity extends ThemedBaseActivity {
    public static final int SEARCH_FLAGS = 0;

    private final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SearchViewFactory(this, (byte) 0));
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SearchViewFactory(this, (byte) 1));

    public final SearchBinding getBinding() {
        return (SearchBinding) this.binding.getValue();
    }

    public final SearchResultsViewModel getViewModel() {
        return (SearchResultsViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchBinding binding = getBinding();
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        binding.pages.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), (byte) 1));
        // TaggedCallback's tab titles for these pages.
        new TabLayoutMediator(binding.tabs, binding.pages, (tab, position) ->
                tab.setText(position == 0 ? R.string.title_statuses : position == 1 ? R.string.title_accounts : R.string.title_hashtags_dialog)).attach();
        binding.pages.setCurrentItem(getIntent().getIntExtra("page", 1), false);
        binding.searchField.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearchAction();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        binding.searchField.setIconified(false);
    }

    /** Searches for the query in the field, if there is one. */
    public final void onSearchAction() {
        SearchView field = getBinding().searchField;
        String query = field.getQuery().toString().trim();
        if (!query.isEmpty()) {
            getViewModel().setQuery(query);
            field.clearFocus();
        }
    }

    /** Shows the target's page; selected moves there smoothly. */
    public final void openTarget(unnamed.SearchTarget target, boolean selected) {
        getBinding().pages.setCurrentItem(target.page, selected);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
