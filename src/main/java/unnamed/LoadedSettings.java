/*
 * Holds one SettingsStore in a final field.
 */
package unnamed;

public final class LoadedSettings {
    public final SettingsStore settings;

    public LoadedSettings(SettingsStore settings, ConfigSnapshot configSnapshot) {
        this.settings = settings;
    }
}
