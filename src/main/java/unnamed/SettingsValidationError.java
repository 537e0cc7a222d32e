package unnamed;

/** How a server setting's value is checked beyond its limit (SettingsItem2.validation). */
public interface SettingsValidationError {
}
