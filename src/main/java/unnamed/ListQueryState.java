package unnamed;

/**
 * The list whose members RelationshipViewModel2 shows (its queryState): the list's id and the
 * paging controller over the list's cached members (AccountsInListFragment makes one a list).
 */
public final class ListQueryState {
    public final String listId;
    public final PagingController pagingController;

    public ListQueryState(String listId, PagingController pagingController) {
        this.listId = listId;
        this.pagingController = pagingController;
    }
}
