package unnamed;

/**
 * The drafts view model's helper (ItemListViewModel.helper). No caller in the code calls a member
 * of it, so it has none.
 */
public final class ItemHelper {
}
