/*
 * Holds the search screen's views as final fields that the constructor fills once, so the screen's
 * code reaches each view by a typed field instead of looking it up by ID, and getRoot returns the
 * AdaptiveContentLayout the binding was built around.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.google.android.material.tabs.TabLayout;

/** The views of the search screen (layout activity_search), as SearchViewFactory binds them. */
public final class SearchBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    public final ViewPager2 pages;
    public final TextView searchAccount;
    public final SearchView searchField;
    public final FrameLayout searchLibrary;
    public final NestedScrollView searchLibraryEmpty;
    public final RecyclerView searchLibraryList;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    /**
     * Each view arrives already found by the caller, and nothing here checks for null, so the
     * caller must supply every view.
     */
    public SearchBinding(AdaptiveContentLayout root, ViewPager2 pages, TextView searchAccount, SearchView searchField,
            FrameLayout searchLibrary, NestedScrollView searchLibraryEmpty, RecyclerView searchLibraryList,
            TabLayout tabs, Toolbar toolbar) {
        this.root = root;
        this.pages = pages;
        this.searchAccount = searchAccount;
        this.searchField = searchField;
        this.searchLibrary = searchLibrary;
        this.searchLibraryEmpty = searchLibraryEmpty;
        this.searchLibraryList = searchLibraryList;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    /**
     * The override returns the root's own type rather than View, which Java's covariant return
     * types allow for ViewBinding's getRoot.
     */
    @Override
    public AdaptiveContentLayout getRoot() {
        return this.root;
    }
}
