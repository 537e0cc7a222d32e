package unnamed;

import java.util.List;

/**
 * The server settings screen's state: loading, the settings as loaded (null before the first
 * load), the error of a failed first load, a message, and the version, one up on every load.
 */
public final class SettingsState {
    public final boolean loading;
    public final List items;
    public final ReportError error;
    public final String message;
    public final int version;

    public SettingsState(boolean loading, List items, ReportError error, String message, int version) {
        this.loading = loading;
        this.items = items;
        this.error = error;
        this.message = message;
        this.version = version;
    }

    public SettingsState() {
        this(false, null, null, null, 0);
    }

    public List getItems() {
        return items;
    }

    /** A copy; each bit set in mask keeps the state's own value: 1 loading, 2 items, 4 error, 8 message, 16 version. */
    public static SettingsState copy$default(SettingsState s, boolean loading, List items, ReportError error, String message, int version, int mask) {
        return new SettingsState((mask & 1) != 0 ? s.loading : loading, (mask & 2) != 0 ? s.items : items, (mask & 4) != 0 ? s.error : error,
                (mask & 8) != 0 ? s.message : message, (mask & 16) != 0 ? s.version : version);
    }
}
