package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** A read settings file: the global preferences and the account entries, as checked. */
public final class SettingsFile {
    public final LinkedHashMap preferences;
    public final ArrayList accounts;

    public SettingsFile(LinkedHashMap preferences, ArrayList accounts) {
        this.preferences = preferences;
        this.accounts = accounts;
    }
}
