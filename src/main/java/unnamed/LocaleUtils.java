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
}
