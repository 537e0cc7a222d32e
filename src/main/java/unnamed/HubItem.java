package unnamed;

/**
 * A row of the admin hub's list (RowHolder, GroupRef, AlertKinds, ...): DiffCallback matches hub
 * rows by their kind.
 */
public interface HubItem {
}
