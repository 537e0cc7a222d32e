package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * Texts shown outside an activity (notifications, toasts) in the language the user chose for the
 * app (AppCompat's application locales); with none chosen the context is returned as it is.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Context getLocalizedContext(Context context) {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        if (locales.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
        return context.createConfigurationContext(configuration);
    }

    public static Context localize(Context context) {
        return getLocalizedContext(context);
    }

    public static Context localizedContext(Context context) {
        return getLocalizedContext(context);
    }

    /**
     * A language code's name in the user's language, capitalised ("pt_BR": "Portuguese"); a code with no name stays
     * as it is, one whose name is the code itself is upper-cased; null for none.
     */
    public static String formatLanguageName(String code) {
        if (code == null || StringUtils2.isBlank(code)) {
            return null;
        }
        java.util.Locale locale = java.util.Locale.forLanguageTag(code.replace('_', '-'));
        String name = locale.getDisplayLanguage(java.util.Locale.getDefault());
        if (StringUtils2.isBlank(name)) {
            return code;
        }
        if (name.equalsIgnoreCase(locale.getLanguage())) {
            return code.toUpperCase(java.util.Locale.ROOT);
        }
        return CoroutineUtils.toTitleCase(name.charAt(0), java.util.Locale.getDefault()) + name.substring(1);
    }
}
