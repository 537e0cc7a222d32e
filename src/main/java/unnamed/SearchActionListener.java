package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A search library row's clicks: kind 0 (the row) opens the search, kind 1 (its bookmark) saves it or removes it
 * from the saved ones, each through the list's callback given the search's entry.
 */
public final class SearchActionListener implements View.OnClickListener {
    public final SearchLibraryAdapter adapter;
    public final SearchState search;
    public final byte kind;

    public SearchActionListener(SearchLibraryAdapter adapter, SearchState search, byte kind) {
        this.adapter = adapter;
        this.search = search;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Function1 callback = (Function1) (this.kind == 0 ? this.adapter.source : this.adapter.secondary);
        callback.invoke(this.search.entry);
    }
}
