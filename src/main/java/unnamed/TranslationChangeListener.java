package unnamed;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * The translation settings rows' summaries and the service row's change, by kind: 0 the service
 * row's summary (the chosen service), 1 the service row's change (the key rows the new service
 * needs are shown), 2 and 4 the DeepL and LibreTranslate API keys' summaries, 3 the LibreTranslate
 * address's summary (the address, or not set).
 */
public final class TranslationChangeListener implements Preference.SummaryProvider, Preference.OnPreferenceChangeListener {
    public final TranslationSettingsFragment fragment;
    public final byte kind;

    public TranslationChangeListener(TranslationSettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        switch (this.kind) {
            case 0:
                return ((ListPreference) preference).getEntry();
            case 3: {
                String url = ((EditTextPreference) preference).getText();
                return url == null || os7.f0(url) ? fragment.getString(social.ree.chudsky.R.string.pref_summary_not_set) : url;
            }
            default:
                return fragment.formatApiKeyStatus(((EditTextPreference) preference).getText());
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        fragment.updateFieldVisibility(MediaCodecFactory.findByKey((String) newValue));
        return true;
    }
}
