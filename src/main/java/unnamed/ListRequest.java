package unnamed;

/** What the members screen's paging controller pages: the members of the list [listId]. */
public final class ListRequest {
    public final String listId;

    public ListRequest(String listId) {
        this.listId = listId;
    }
}
