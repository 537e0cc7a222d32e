package unnamed;

import java.util.List;

/**
 * One user's search library as SearchLibraryStore keeps it: the saved searches and the recent ones,
 * each newest first. The no-argument form is the empty library.
 */
public final class SearchLibrary {
    public final List saved;
    public final List recent;

    public SearchLibrary() {
        this(EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    public SearchLibrary(List saved, List recent) {
        this.saved = saved;
        this.recent = recent;
    }

    /** A copy with the lists given; bit 1 of keep keeps the saved list, bit 2 the recent one. */
    public static SearchLibrary copy(SearchLibrary library, List saved, List recent, int keep) {
        return new SearchLibrary((keep & 1) != 0 ? library.saved : saved, (keep & 2) != 0 ? library.recent : recent);
    }
}
