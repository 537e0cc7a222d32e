package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/** One account of a settings file: who it is, its preferences and its tabs (null: no tab change). */
public final class SettingsAccountEntry {
    public final SettingsTransferIdentity identity;
    public final LinkedHashMap preferences;
    public final List tabs;

    public SettingsAccountEntry(SettingsTransferIdentity identity, LinkedHashMap preferences, List tabs) {
        this.identity = identity;
        this.preferences = preferences;
        this.tabs = tabs;
    }
}
