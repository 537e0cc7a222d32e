/*
 * Mode 0 looks up each required child in turn and returns a SearchBinding only when all eight are
 * found. The first missing view stops the lookups, and its id, kept in a running variable, names
 * it in the message passed to ErrorReporter.fail. The other branch passes the activity's store,
 * default creation extras and Koin scope to resolveViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Lazily builds parts of the search screen by mode. Mode 0 inflates activity_search and binds its
 * child views; any other value resolves a SearchResultsViewModel from the activity's model store.
 */
public final class SearchViewFactory implements Provider2 {
    /**
     * Selects the branch of invoke; only 0 is handled differently.
     */
    public final byte mode;
    /**
     * Supplies the inflater, model store, creation extras and Koin scope.
     */
    public final SearchActivity activity;

    public SearchViewFactory(final SearchActivity searchActivity, final byte b) {
        this.mode = b;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        final byte mode = this.mode;
        final SearchActivity activity = this.activity;
        switch (mode) {
            default: {
                // Passing the activity's own store ties the model to the activity's lifetime.
                final ViewModelStore modelStore = activity.getViewModelStore();
                final CreationExtras modelExtras = activity.getDefaultViewModelCreationExtras();
                final Scope scope = ThemeUtils.getKoinScope(activity);
                // The null arguments leave the key, qualifier and parameters unset, so the model
                // comes from its plain Koin definition.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchResultsViewModel.class), modelStore, null, modelExtras, null, scope, null);
            }
            case 0: {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                // If the activity gives no inflater, this throws NullPointerException.
                layoutInflater.getClass();
                // Inflated with no parent and not attached, so the root is not added to any view
                // group.
                final View inflate = layoutInflater.inflate(R.layout.activity_search, null, false);
                // Holds the id of the view being looked up, for the error message
                int id = R.id.pages;
                // Each lookup searches below the inflated root, and id is set before it. For
                // example, if searchField is missing, id holds R.id.searchField when the message
                // is built.
                final ViewPager2 viewPager2 = (ViewPager2) DrawerUtils.findChildView(inflate, R.id.pages);
                if (viewPager2 != null) {
                    id = R.id.searchAccount;
                    final TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.searchAccount);
                    if (textView != null) {
                        id = R.id.searchField;
                        final SearchView searchView = (SearchView) DrawerUtils.findChildView(inflate, R.id.searchField);
                        if (searchView != null) {
                            id = R.id.searchLibrary;
                            final FrameLayout frameLayout = (FrameLayout) DrawerUtils.findChildView(inflate, R.id.searchLibrary);
                            if (frameLayout != null) {
                                id = R.id.searchLibraryEmpty;
                                final NestedScrollView nestedScrollView = (NestedScrollView) DrawerUtils.findChildView(inflate, R.id.searchLibraryEmpty);
                                if (nestedScrollView != null) {
                                    id = R.id.searchLibraryList;
                                    final RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildView(inflate, R.id.searchLibraryList);
                                    if (recyclerView != null) {
                                        id = R.id.tabs;
                                        final TabLayout tabLayout = (TabLayout) DrawerUtils.findChildView(inflate, R.id.tabs);
                                        if (tabLayout != null) {
                                            id = R.id.toolbar;
                                            final Toolbar toolbar = (Toolbar) DrawerUtils.findChildView(inflate, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The root itself is cast to AdaptiveContentLayout,
                                                // so the layout's top view must be of that type.
                                                return new SearchBinding((AdaptiveContentLayout) inflate, viewPager2, textView, searchView, frameLayout, nestedScrollView, recyclerView, tabLayout, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // full resource name for the message.
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                // Null is returned if fail returns instead of throwing.
                return null;
            }
        }
    }
}
