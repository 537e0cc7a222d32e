package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's language: the languages it offers (LANGUAGES, and LANGUAGE_MAP from a stored
 * "language" value to its code) and the one in use. No file of the code names the languages, so
 * both are empty (a settings export then carries no language).
 */
public final class LanguageHelper {
    public static final List LANGUAGES = Collections.emptyList();
    public static final Map LANGUAGE_MAP = Collections.emptyMap();

    private LanguageHelper() {
    }

    /** The app's languages (AppCompat's per-app locales). */
    public static LocaleListCompat getLanguages(Context context) {
        return AppCompatDelegate.getApplicationLocales();
    }

    /** The code of the first language, "" when the app follows the system. */
    public static String getCode(LocaleListCompat locales) {
        return locales.isEmpty() ? "" : locales.get(0).toLanguageTag();
    }
}
