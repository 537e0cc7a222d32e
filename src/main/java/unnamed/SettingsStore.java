package unnamed;

/**
 * The output whose settings LoadedSettings carries; results of settings that are no longer its
 * active ones are dropped.
 */
public final class SettingsStore {
    public LoadedSettings activeSettings;
}
