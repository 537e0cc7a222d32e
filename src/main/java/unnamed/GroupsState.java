package unnamed;

/**
 * The groups screen's state as GroupsStateCollector shows it (GroupsActivity.update's
 * GroupsViewModel.State): the groups stored and loaded, whether the last load failed (its
 * snackbar), and whether the active account may make a group.
 */
public final class GroupsState {
    public final StoredContent content;
    public final boolean loadFailed;
    public final boolean canCreate;

    public GroupsState(StoredContent content, boolean loadFailed, boolean canCreate) {
        this.content = content;
        this.loadFailed = loadFailed;
        this.canCreate = canCreate;
    }
}
