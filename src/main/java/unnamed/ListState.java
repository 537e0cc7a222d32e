package unnamed;

/**
 * A list's state. The drafts view model only makes one (ItemListViewModel.listState) and reads
 * nothing of it; SettingsSelector's copy is not written yet, so it has no members.
 */
public final class ListState {
}
