package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.fenbevex.tusky.settings.EditTextRow;
import com.fenbevex.tusky.settings.ListRow;
import com.fenbevex.tusky.settings.SwitchRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Settings screen for translation service configuration.
 */
public final class TranslationSettingsFragment extends l57 {

    /**
     * Screen for choosing a translation service and its settings. The three text rows are kept in
     * fields so their visibility can follow the chosen service.
     */
    public final xv7 viewModel5 =
            new xv7(new AccountProvider(this, (byte) 10));

    /**
     * These fields stay null until O0 has built the rows, so updateFieldVisibility checks each one
     * for null before using it.
     */
    public EditTextRow deeplApiKeyRow;
    public EditTextRow libreTranslateUrlRow;
    public EditTextRow libreTranslateApiKeyRow;

    @Override
    public final void O0() {
        final Context context = G0();
        final PreferenceScreen screen = q0.a(context);
        final PreferenceWrapper wrapper = new PreferenceWrapper(screen, (byte) 2);
        R0(screen);

        // Translation service selector
        ListRow serviceRow = new ListRow(context);
        serviceRow.M(social.ree.chudsky.R.string.pref_title_translation_service);
        serviceRow.G("translationService");
        serviceRow.F();
        serviceRow.I();
        // Labels and keys come from two walks over the same ALL sequence, so the label at index i
        // always pairs with the key at index i.
        mg2 serviceValues = TranslationService.ALL;
        ArrayList serviceEntries = new ArrayList(t61.H(serviceValues, 10));
        w0 it = new w0(serviceValues, (byte) 0);
        while (it.hasNext()) {
            TranslationService service = (TranslationService) it.next();
            service.getClass();
            String entry;
            // Each TranslationService ordinal needs its own case here. A constant without one
            // reaches WhenBranches.fail() and O0 returns before the screen is finished.
            switch (service.ordinal()) {
                case 0:
                    entry = c0(social.ree.chudsky.R.string.pref_translation_service_server);
                    break;
                case 1:
                    entry = c0(social.ree.chudsky.R.string.pref_translation_service_deepl);
                    break;
                case 2:
                    entry = c0(social.ree.chudsky.R.string.pref_translation_service_libretranslate);
                    break;
                case 3:
                    entry = c0(social.ree.chudsky.R.string.pref_translation_service_on_device);
                    break;
                case 4:
                    entry = c0(social.ree.chudsky.R.string.pref_translation_service_off);
                    break;
                default:
                    WhenBranches.fail();
                    return;
            }
            serviceEntries.add(entry);
        }
        serviceRow.i0 = (CharSequence[]) serviceEntries.toArray(new String[0]);
        ArrayList entryValues = new ArrayList(t61.H(serviceValues, 10));
        w0 it2 = new w0(serviceValues, (byte) 0);
        while (it2.hasNext()) {
            entryValues.add(((TranslationService) it2.next()).key);
        }
        serviceRow.j0 = (CharSequence[]) entryValues.toArray(new String[0]);
        // Used when no service has been stored yet.
        serviceRow.I = "server";
        serviceRow.L(new TranslationChangeListener(this, (byte) 0));
        serviceRow.s = new TranslationChangeListener(this, (byte) 1);
        wrapper.addRow(serviceRow);

        // Translation target language selector
        ListRow targetLangRow = new ListRow(context);
        targetLangRow.M(social.ree.chudsky.R.string.pref_title_translation_target_language);
        targetLangRow.G("translationTargetLanguage");
        targetLangRow.F();
        Iterable<String> languageCodes = TranslationLanguages.codes;
        ArrayList langEntries = new ArrayList(t61.H(languageCodes, 10));
        Iterator it3 = languageCodes.iterator();
        while (it3.hasNext()) {
            String code = (String) it3.next();
            // The name is built in the device's default locale. Only its first character is
            // replaced through k13.t, and an empty name is kept as it is.
            String displayName = Locale.forLanguageTag(code).getDisplayName(Locale.getDefault());
            displayName.getClass();
            if (displayName.length() > 0) {
                char first = displayName.charAt(0);
                Locale locale = Locale.getDefault();
                locale.getClass();
                displayName = k13.t(first, locale) + displayName.substring(1);
            }
            langEntries.add(new yv5(code, displayName));
        }
        // Sort once, then read both the name list and the code list from this one sorted sequence
        // so they stay aligned.
        Iterable sortedLanguages = s61.x0(langEntries, new UsageComparator((byte) 9));
        // The app-language label goes at index 0 to pair with the "default" value prepended at
        // index 0 of the code list.
        List defaultEntry = o13.m(
                c0(social.ree.chudsky.R.string.pref_translation_target_language_app));
        ArrayList displayNames = new ArrayList(t61.H(sortedLanguages, 10));
        Iterator it4 = sortedLanguages.iterator();
        while (it4.hasNext()) {
            displayNames.add((String) ((yv5) it4.next()).o);
        }
        targetLangRow.i0 =
                (CharSequence[]) s61.p0(defaultEntry, displayNames).toArray(new String[0]);
        List defaultValue = o13.m("default");
        ArrayList codes = new ArrayList(t61.H(sortedLanguages, 10));
        Iterator it5 = sortedLanguages.iterator();
        while (it5.hasNext()) {
            codes.add((String) ((yv5) it5.next()).n);
        }
        targetLangRow.j0 =
                (CharSequence[]) s61.p0(defaultValue, codes).toArray(new String[0]);
        // Matches the value prepended at index 0, so with nothing stored the app-language label is
        // selected.
        targetLangRow.I = "default";
        targetLangRow.L(new ListenerKind((byte) 1));
        wrapper.addRow(targetLangRow);

        // Hide translations for own language toggle
        Preference hideOwnRow = new SwitchRow(context);
        hideOwnRow.setTitle(social.ree.chudsky.R.string.pref_title_translation_hide_own_language);
        hideOwnRow.setSummary(social.ree.chudsky.R.string.pref_summary_translation_hide_own_language);
        hideOwnRow.setKey("translationHideOwnLanguage");
        hideOwnRow.F();
        hideOwnRow.I();
        hideOwnRow.I = Boolean.FALSE;
        wrapper.addRow(hideOwnRow);

        // DeepL API key entry
        EditTextRow deeplRow = new EditTextRow(context);
        deeplRow.M(social.ree.chudsky.R.string.pref_title_deepl_api_key);
        deeplRow.G("translationDeepLApiKey");
        deeplRow.F();
        deeplRow.L(new TranslationChangeListener(this, (byte) 2));
        deeplRow.j0 = new ListenerKind((byte) 2);
        wrapper.addRow(deeplRow);
        deeplApiKeyRow = deeplRow;

        // LibreTranslate URL entry
        EditTextRow libreUrlRow = new EditTextRow(context);
        libreUrlRow.M(social.ree.chudsky.R.string.pref_title_libretranslate_url);
        libreUrlRow.G("translationLibreTranslateUrl");
        libreUrlRow.F();
        libreUrlRow.d0 = "https://libretranslate.example";
        libreUrlRow.L(new TranslationChangeListener(this, (byte) 3));
        libreUrlRow.j0 = new ListenerKind((byte) 3);
        wrapper.addRow(libreUrlRow);
        libreTranslateUrlRow = libreUrlRow;

        // LibreTranslate API key entry
        EditTextRow libreKeyRow = new EditTextRow(context);
        libreKeyRow.M(social.ree.chudsky.R.string.pref_title_libretranslate_api_key);
        libreKeyRow.G("translationLibreTranslateApiKey");
        libreKeyRow.F();
        libreKeyRow.L(new TranslationChangeListener(this, (byte) 4));
        libreKeyRow.j0 = new ListenerKind((byte) 4);
        wrapper.addRow(libreKeyRow);
        libreTranslateApiKeyRow = libreKeyRow;

        // Translate with app toggle
        Preference appTranslateRow = new SwitchRow(context);
        appTranslateRow.setTitle(social.ree.chudsky.R.string.pref_title_translate_with_app);
        appTranslateRow.setSummary(social.ree.chudsky.R.string.pref_summary_translate_with_app);
        appTranslateRow.setKey("translateWithApp");
        appTranslateRow.F();
        appTranslateRow.I();
        appTranslateRow.I = Boolean.TRUE;
        wrapper.addRow(appTranslateRow);

        // Apply initial visibility
        SharedPreferences prefs = q0.e();
        // Null when there are no preferences or no stored service. findByKey then gets null, and
        // updateFieldVisibility shows none of the three rows unless the result equals DEEPL or
        // LIBRETRANSLATE.
        String currentKey = prefs != null ? prefs.getString("translationService", null) : null;
        TranslationService.Companion.getClass();
        // Must run after all rows are built and assigned to their fields. Otherwise the null
        // checks below skip them and they keep their initial visibility.
        updateFieldVisibility(MediaCodecFactory.findByKey(currentKey));
    }

    /**
     * Example: a trimmed key "abcdefghij" (10 chars) gives the set label plus " (…ghij)". A key of
     * 8 chars or fewer gives only the label, and null or blank gives the not-set label.
     */
    public final String formatApiKeyStatus(String apiKey) {
        if (apiKey == null || os7.f0(apiKey)) {
            String notSet = c0(social.ree.chudsky.R.string.pref_summary_not_set);
            notSet.getClass();
            return notSet;
        }
        String trimmed = os7.C0(apiKey).toString();
        if (trimmed.length() <= 8) {
            String set = c0(social.ree.chudsky.R.string.pref_summary_api_key_set);
            set.getClass();
            return set;
        }
        String set = c0(social.ree.chudsky.R.string.pref_summary_api_key_set);
        int length = trimmed.length();
        // Because length is above 8 here, the min always picks 4.
        return set + " (…" + trimmed.substring(length - (4 > length ? length : 4)) + ")";
    }

    /**
     * Passes true to the DeepL key row only for DEEPL, and to both LibreTranslate rows only for
     * LIBRETRANSLATE. Any other value, including null, passes false to all three.
     */
    public final void updateFieldVisibility(TranslationService service) {
        EditTextRow deeplRow = deeplApiKeyRow;
        if (deeplRow != null) {
            deeplRow.O(service == TranslationService.DEEPL);
        }
        EditTextRow libreTranslateUrlRow2 = libreTranslateUrlRow;
        if (libreTranslateUrlRow2 != null) {
            libreTranslateUrlRow2.O(service == TranslationService.LIBRETRANSLATE);
        }
        EditTextRow libreTranslateApiKeyRow2 = libreTranslateApiKeyRow;
        if (libreTranslateApiKeyRow2 != null) {
            libreTranslateApiKeyRow2.O(service == TranslationService.LIBRETRANSLATE);
        }
    }

    @Override
    public final void v0() {
        super.v0();
        // Skipped when no "translationService" preference is on the screen.
        ListPreference listPreference = (ListPreference) N0("translationService");
        if (listPreference != null) {
            listPreference.L(listPreference.a0);
        }
    }

}
