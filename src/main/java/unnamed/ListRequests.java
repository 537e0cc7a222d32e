package unnamed;

/** Makes the members screen's requests. */
public final class ListRequests {
    private ListRequests() {
    }

    /** The request for the members of the list listId. */
    public static ListRequest forList(String listId) {
        return new ListRequest(listId);
    }
}
