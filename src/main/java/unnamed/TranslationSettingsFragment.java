/*
 * Builds the translation settings screen in code: a service list, a target-language list, two
 * switches and three text rows for credentials and a server address, all added through one
 * PreferenceWrapper. The three text rows are kept in fields so that updateFieldVisibility can show
 * only those matching the chosen service. It runs with the stored service key at the end of
 * onCreatePreferences. TranslationChangeListener instances created with this fragment supply
 * summaries and the service change handler. formatApiKeyStatus turns a stored key into a short
 * status line, and onResume refreshes the service row's summary.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import android.content.Context;
import android.os.Bundle;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Settings screen for translation service configuration.
 */
public final class TranslationSettingsFragment extends BasePreferenceFragment {

    /**
     * Resolved lazily through an AccountProvider built with this fragment and mode 10, so nothing
     * is created until first access.
     */
    public final Lazy viewModel5 =
            LazyKt.lazy(new AccountProvider(this, (byte) 10));

    /**
     * These rows stay null until onCreatePreferences assigns them, which is why
     * updateFieldVisibility null-checks each one.
     */
    public EditTextPreference deeplApiKeyRow;
    public EditTextPreference libreTranslateUrlRow;
    public EditTextPreference libreTranslateApiKeyRow;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final Context context = requireContext();
        final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // Every row below is added through this wrapper, not directly to screen.
        final PreferenceWrapper wrapper = new PreferenceWrapper(screen, (byte) 2);
        setPreferenceScreen(screen);

        // Translation service selector
        ListPreference serviceRow = new ListPreference(context);
        serviceRow.setTitle(social.ree.chudsky.R.string.pref_title_translation_service);
        serviceRow.setKey("translationService");
        serviceRow.setIconSpaceReserved(false);
        serviceRow.setSingleLineTitle(false);
        EnumEntries serviceValues = TranslationService.ALL;
        ArrayList serviceEntries = new ArrayList(IterableHelpers.H(serviceValues, 10));
        Iterator it = serviceValues.iterator();
        while (it.hasNext()) {
            TranslationService service = (TranslationService) it.next();
            service.getClass();
            String entry;
            // Labels follow the service's ordinal in the order of the five
            // pref_translation_service_ strings: server, deepl, libretranslate, on_device, off.
            // Any other ordinal calls WhenBranches.fail() and returns before the row is added.
            switch (service.ordinal()) {
                case 0:
                    entry = getString(social.ree.chudsky.R.string.pref_translation_service_server);
                    break;
                case 1:
                    entry = getString(social.ree.chudsky.R.string.pref_translation_service_deepl);
                    break;
                case 2:
                    entry = getString(social.ree.chudsky.R.string.pref_translation_service_libretranslate);
                    break;
                case 3:
                    entry = getString(social.ree.chudsky.R.string.pref_translation_service_on_device);
                    break;
                case 4:
                    entry = getString(social.ree.chudsky.R.string.pref_translation_service_off);
                    break;
                default:
                    WhenBranches.fail();
                    return;
            }
            serviceEntries.add(entry);
        }
        serviceRow.setEntries((CharSequence[]) serviceEntries.toArray(new String[0]));
        // Values come from a second pass over the same TranslationService.ALL, so entry i and key
        // i describe the same service. Reordering only one loop would mislabel choices.
        ArrayList entryValues = new ArrayList(IterableHelpers.H(serviceValues, 10));
        Iterator it2 = serviceValues.iterator();
        while (it2.hasNext()) {
            entryValues.add(((TranslationService) it2.next()).key);
        }
        serviceRow.setEntryValues((CharSequence[]) entryValues.toArray(new String[0]));
        // Used when no value is stored. ListPreference can only show it as selected if it equals
        // one of the keys collected above.
        serviceRow.setDefaultValue("server");
        serviceRow.setSummaryProvider(new TranslationChangeListener(this, (byte) 0));
        serviceRow.setOnPreferenceChangeListener(new TranslationChangeListener(this, (byte) 1));
        wrapper.addPreference(serviceRow);

        // Translation target language selector
        ListPreference targetLangRow = new ListPreference(context);
        targetLangRow.setTitle(social.ree.chudsky.R.string.pref_title_translation_target_language);
        targetLangRow.setKey("translationTargetLanguage");
        targetLangRow.setIconSpaceReserved(false);
        Iterable<String> languageCodes = TranslationLanguages.codes;
        ArrayList langEntries = new ArrayList(IterableHelpers.H(languageCodes, 10));
        Iterator it3 = languageCodes.iterator();
        while (it3.hasNext()) {
            String code = (String) it3.next();
            // The name is built in the device's default locale. Only its first character is
            // replaced through KotlinMiscHelpers.t, and an empty name is kept as it is.
            String displayName = Locale.forLanguageTag(code).getDisplayName(Locale.getDefault());
            displayName.getClass();
            if (displayName.length() > 0) {
                char first = displayName.charAt(0);
                Locale locale = Locale.getDefault();
                locale.getClass();
                displayName = KotlinMiscHelpers.t(first, locale) + displayName.substring(1);
            }
            langEntries.add(new Pair(code, displayName));
        }
        // Pairs keep each code attached to its display name through the UsageComparator ordering,
        // so the two lists built below stay aligned.
        Iterable sortedLanguages = CollectionFunctions.x0(langEntries, new UsageComparator((byte) 9));
        List defaultEntry = ListOfHelpers.m(
                getString(social.ree.chudsky.R.string.pref_translation_target_language_app));
        ArrayList displayNames = new ArrayList(IterableHelpers.H(sortedLanguages, 10));
        Iterator it4 = sortedLanguages.iterator();
        while (it4.hasNext()) {
            displayNames.add((String) ((Pair) it4.next()).getSecond());
        }
        // Entries and values are both built from sortedLanguages, and each is passed to p0 with
        // its single-item default list in the same position, so the two arrays stay parallel.
        targetLangRow.setEntries(
                (CharSequence[]) CollectionFunctions.p0(defaultEntry, displayNames).toArray(new String[0]));
        List defaultValue = ListOfHelpers.m("default");
        ArrayList codes = new ArrayList(IterableHelpers.H(sortedLanguages, 10));
        Iterator it5 = sortedLanguages.iterator();
        while (it5.hasNext()) {
            codes.add((String) ((Pair) it5.next()).getFirst());
        }
        targetLangRow.setEntryValues(
                (CharSequence[]) CollectionFunctions.p0(defaultValue, codes).toArray(new String[0]));
        // Matches the one value in defaultValue, the counterpart of the app-language label.
        targetLangRow.setDefaultValue("default");
        // ListenerKind's kind 1 (the row's chosen entry), written out while that class waits on its
        // other kinds' classes.
        targetLangRow.setSummaryProvider(preference -> ((ListPreference) preference).getEntry());
        wrapper.addPreference(targetLangRow);

        // Hide translations for own language toggle
        Preference hideOwnRow = new SwitchPreferenceCompat(context);
        hideOwnRow.setTitle(social.ree.chudsky.R.string.pref_title_translation_hide_own_language);
        hideOwnRow.setSummary(social.ree.chudsky.R.string.pref_summary_translation_hide_own_language);
        hideOwnRow.setKey("translationHideOwnLanguage");
        hideOwnRow.setIconSpaceReserved(false);
        hideOwnRow.setSingleLineTitle(false);
        hideOwnRow.setDefaultValue(Boolean.FALSE);
        wrapper.addPreference(hideOwnRow);

        // DeepL API key entry
        EditTextPreference deeplRow = new EditTextPreference(context);
        deeplRow.setTitle(social.ree.chudsky.R.string.pref_title_deepl_api_key);
        deeplRow.setKey("translationDeepLApiKey");
        deeplRow.setIconSpaceReserved(false);
        deeplRow.setSummaryProvider(new TranslationChangeListener(this, (byte) 2));
        // ListenerKind's kinds 2-4 (the edit text's input type: a visible password, a URI), written
        // out while that class waits on its other kinds' classes.
        deeplRow.setOnBindEditTextListener(editText -> editText.setInputType(145));
        wrapper.addPreference(deeplRow);
        // Kept so updateFieldVisibility can show this row only for TranslationService.DEEPL.
        deeplApiKeyRow = deeplRow;

        // LibreTranslate URL entry
        EditTextPreference libreUrlRow = new EditTextPreference(context);
        libreUrlRow.setTitle(social.ree.chudsky.R.string.pref_title_libretranslate_url);
        libreUrlRow.setKey("translationLibreTranslateUrl");
        libreUrlRow.setIconSpaceReserved(false);
        libreUrlRow.setDialogMessage("https://libretranslate.example");
        libreUrlRow.setSummaryProvider(new TranslationChangeListener(this, (byte) 3));
        libreUrlRow.setOnBindEditTextListener(editText -> editText.setInputType(17));
        wrapper.addPreference(libreUrlRow);
        // This row and the next are shown only for TranslationService.LIBRETRANSLATE.
        libreTranslateUrlRow = libreUrlRow;

        // LibreTranslate API key entry
        EditTextPreference libreKeyRow = new EditTextPreference(context);
        libreKeyRow.setTitle(social.ree.chudsky.R.string.pref_title_libretranslate_api_key);
        libreKeyRow.setKey("translationLibreTranslateApiKey");
        libreKeyRow.setIconSpaceReserved(false);
        libreKeyRow.setSummaryProvider(new TranslationChangeListener(this, (byte) 4));
        libreKeyRow.setOnBindEditTextListener(editText -> editText.setInputType(145));
        wrapper.addPreference(libreKeyRow);
        libreTranslateApiKeyRow = libreKeyRow;

        // Translate with app toggle
        Preference appTranslateRow = new SwitchPreferenceCompat(context);
        appTranslateRow.setTitle(social.ree.chudsky.R.string.pref_title_translate_with_app);
        appTranslateRow.setSummary(social.ree.chudsky.R.string.pref_summary_translate_with_app);
        appTranslateRow.setKey("translateWithApp");
        appTranslateRow.setIconSpaceReserved(false);
        appTranslateRow.setSingleLineTitle(false);
        // Unlike the hide toggle, this switch defaults to on.
        appTranslateRow.setDefaultValue(Boolean.TRUE);
        wrapper.addPreference(appTranslateRow);

        // Apply initial visibility
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // With no SharedPreferences or no stored service, null is passed to
        // MediaCodecFactory.findByKey. This must run after the three row fields are set above, or
        // the visibility update would skip them.
        String currentKey = prefs != null ? prefs.getString("translationService", null) : null;
        TranslationService.Companion.getClass();
        updateFieldVisibility(MediaCodecFactory.findByKey(currentKey));
    }

    /**
     * Summarises an API key without showing it. Null, or any key os7.f0 accepts, gives the not-set
     * label; a value of at most 8 characters after os7.C0 gives only the set label; a longer one
     * adds its last 4 characters.
     */
    public final String formatApiKeyStatus(String apiKey) {
        if (apiKey == null || os7.f0(apiKey)) {
            String notSet = getString(social.ree.chudsky.R.string.pref_summary_not_set);
            notSet.getClass();
            return notSet;
        }
        String trimmed = os7.C0(apiKey).toString();
        if (trimmed.length() <= 8) {
            String set = getString(social.ree.chudsky.R.string.pref_summary_api_key_set);
            set.getClass();
            return set;
        }
        String set = getString(social.ree.chudsky.R.string.pref_summary_api_key_set);
        int length = trimmed.length();
        // Example: for the 12 characters abcdefghijkl, 4 > 12 is false, so substring(8) yields
        // ijkl and the result is the set label followed by (…ijkl).
        return set + " (…" + trimmed.substring(length - (4 > length ? length : 4)) + ")";
    }

    /**
     * Shows the key row only for DEEPL, and both the address row and its key row only for
     * LIBRETRANSLATE. Any other service, null included, hides all three; rows not yet created are
     * skipped.
     */
    public final void updateFieldVisibility(TranslationService service) {
        EditTextPreference deeplRow = deeplApiKeyRow;
        if (deeplRow != null) {
            deeplRow.setVisible(service == TranslationService.DEEPL);
        }
        EditTextPreference libreTranslateUrlRow2 = libreTranslateUrlRow;
        if (libreTranslateUrlRow2 != null) {
            libreTranslateUrlRow2.setVisible(service == TranslationService.LIBRETRANSLATE);
        }
        EditTextPreference libreTranslateApiKeyRow2 = libreTranslateApiKeyRow;
        if (libreTranslateApiKeyRow2 != null) {
            libreTranslateApiKeyRow2.setVisible(service == TranslationService.LIBRETRANSLATE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ListPreference listPreference = (ListPreference) findPreference("translationService");
        if (listPreference != null) {
            // Setting the row's own summary provider again makes the preference redraw its
            // summary, so it shows the current value each time the fragment resumes.
            listPreference.setSummaryProvider(listPreference.getSummaryProvider());
        }
    }

}
