/*
 * Shows and checks the preference that holds how many days posts stay before they expire. The
 * summary parses the stored text as a day count and shows a plural string, or the never string for
 * zero, missing or unparsable text. A change is accepted only for 0 to 3650 days and is stored in
 * seconds on the active account. Any other value shows a short snackbar and is rejected.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import social.ree.chudsky.R;

public final class PostExpiryPreferenceHandler implements PreferenceSummaryProvider, PreferenceChangeListener {
    public final PostSettingsFragment fragment;

    public PostExpiryPreferenceHandler(PostSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        String text = ((EditTextPreference) preference).getText();
        Integer lifespan = text != null ? NumberParser.toIntOrNull(10, text) : null;
        // Negative counts also fall through to the never text.
        int daysUntilExpiry = lifespan != null ? lifespan : 0;
        PostSettingsFragment fragment = this.fragment;
        if (daysUntilExpiry > 0) {
            return fragment.getResources().getQuantityString(R.plurals.settings_post_expiry_after, daysUntilExpiry, Integer.valueOf(daysUntilExpiry));
        }
        return fragment.getString(R.string.settings_post_expiry_never);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        PostSettingsFragment fragment = this.fragment;
        String trimmed = StringUtils2.trim((String) obj).toString();
        // An empty value means the posts never expire.
        Integer days = trimmed.length() == 0 ? Integer.valueOf(0) : NumberParser.toIntOrNull(10, trimmed);
        if (days != null && days.intValue() >= 0) {
            if (days.intValue() <= 3650) {
                Account account = fragment.getAccountManager().activeAccount;
                if (account != null) {
                    // Days are converted to seconds, so 7 days is stored as 604800.
                    account.postExpiresIn = days.intValue() * 86400;
                    fragment.getAccountManager().updateAccount(account);
                }
                // The change is accepted even when no account is active, in which case nothing is
                // stored.
                return true;
            }
        }
        View view = fragment.getView();
        if (view != null) {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(view, view.getResources().getText(R.string.settings_post_expiry_invalid), -1).show();
        }
        return false;
    }
}
