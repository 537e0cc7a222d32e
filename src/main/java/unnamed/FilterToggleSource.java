package unnamed;

/** What holds a list of filter ids that a toggle adds to or removes from (DispatchFunction3's kind 1). */
public final class FilterToggleSource {
    public final FilterList filters = new FilterList();

    public final FilterList getFilters() {
        return this.filters;
    }
}
