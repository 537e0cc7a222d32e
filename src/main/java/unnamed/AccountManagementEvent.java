package unnamed;

/** The outcome of an account-settings action (saved, moved, exported, failed) that the settings screen shows. */
public interface AccountManagementEvent {
}
