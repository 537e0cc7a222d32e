package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The preferences a settings file may carry, each with the check its value must pass (an fz2 to
 * Boolean): the app-wide ones (GLOBAL, stored in the app's preferences) and the per-account ones
 * (PER_ACCOUNT, fields of the account). They are the keys the settings pages in the build name
 * (the media page and the crash-report switch); a settings file carrying another key is refused.
 * The list settings take any text: their readers fall back to the default for a value not offered.
 */
public final class PreferenceKeys2 {
    public static final Map GLOBAL;
    public static final Map PER_ACCOUNT;

    static {
        fz2 isBoolean = value -> value instanceof Boolean;
        fz2 isString = value -> value instanceof String;
        LinkedHashMap global = new LinkedHashMap();
        for (String key : new String[]{"useBlurhash", "animateMedia", "mediaSwipeToClose", "videoPlayWhenOpened",
                "videoStartMuted", "enableReplayVideo", "enableCrashHanlder"}) {
            global.put(key, isBoolean);
        }
        for (String key : new String[]{"uploadPictureSize", "uploadPictureQuality", "mediaSaveLocation"}) {
            global.put(key, isString);
        }
        GLOBAL = global;
        LinkedHashMap perAccount = new LinkedHashMap();
        perAccount.put("mediaPreviewEnabled", isBoolean);
        perAccount.put("alwaysShowSensitiveMedia", isBoolean);
        PER_ACCOUNT = perAccount;
    }

    private PreferenceKeys2() {
    }

    /** The account's values of the per-account keys. */
    public static Map forAccount(Account account) {
        LinkedHashMap values = new LinkedHashMap();
        values.put("mediaPreviewEnabled", account.mediaPreviewEnabled);
        values.put("alwaysShowSensitiveMedia", account.alwaysShowSensitiveMedia);
        return values;
    }

    /** Sets the account's fields of the given per-account keys to their values. */
    public static void applyToAccount(Account account, Map values) {
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            switch ((String) entry.getKey()) {
                case "mediaPreviewEnabled":
                    account.mediaPreviewEnabled = (Boolean) entry.getValue();
                    break;
                case "alwaysShowSensitiveMedia":
                    account.alwaysShowSensitiveMedia = (Boolean) entry.getValue();
                    break;
                default:
                    break;
            }
        }
    }
}
