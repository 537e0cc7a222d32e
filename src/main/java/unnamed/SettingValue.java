package unnamed;

/**
 * A server setting's value as the settings screen edits it: a text (TextContent2), a switch
 * (ToggleState) and the other kinds its callers check for.
 */
public interface SettingValue {
}
