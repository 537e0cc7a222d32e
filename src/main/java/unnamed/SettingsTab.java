package unnamed;

import java.util.List;

/** One tab of an account in a settings file: the tab's id and its arguments. */
public final class SettingsTab {
    public final String id;
    public final List arguments;

    public SettingsTab(String id, List arguments) {
        this.id = id;
        this.arguments = arguments;
    }
}
