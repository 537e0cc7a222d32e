package unnamed;

/**
 * The settings editor's constants: its state before anything is loaded (not loading, no items,
 * no error, version 0), as SettingsViewModel starts.
 */
public final class EditSettingsFragment {
    public static final SettingsState DEFAULT_STATE = new SettingsState();

    private EditSettingsFragment() {
    }
}
