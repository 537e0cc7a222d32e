/*
 * Builds the posting page in code: a single number row filled from the account's stored seconds,
 * with no preference file behind it, whose summary and saving go to one handler built with this
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceScreen;

import social.ree.chudsky.R;

/**
 * The posting page: how long new posts live. Its row holds the active account's postExpiresIn (in
 * seconds, which the compose screen starts a new post with) as days; PostExpiryPreferenceHandler
 * shows and stores it.
 */
public final class PostSettingsFragment extends BasePreferenceFragment {

    @Override
    public final SettingsItem parseSettingsPage() {
        return SettingsItem.POSTING;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Account account = getAccountManager().activeAccount;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // Kind 2 marks the target as a PreferenceScreen, so add goes straight to its
        // addPreference.
        PreferenceWrapper screenWrapper = new PreferenceWrapper(screen, (byte) 2);
        setPreferenceScreen(screen);

        EditTextPreference expiry = new EditTextPreference(context);
        expiry.setKey("postExpiry");
        // Not persistent, so the typed value is never written to the shared preferences.
        expiry.setPersistent(false);
        expiry.setTitle(R.string.settings_post_expiry_title);
        expiry.setDialogMessage(R.string.settings_post_expiry_hint);
        Integer seconds = account != null ? account.postExpiresIn : null;
        // Whole days by integer division: 172800 gives "2", 100000 gives "1", while null, 0 or
        // negative leaves the text empty.
        expiry.setText(seconds != null && seconds > 0 ? String.valueOf(seconds / 86400) : "");
        expiry.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER));
        PostExpiryPreferenceHandler handler = new PostExpiryPreferenceHandler(this);
        // The same handler supplies the summary and receives each change.
        expiry.setSummaryProvider(handler::provideSummary);
        expiry.setOnPreferenceChangeListener(handler);
        screenWrapper.add(expiry);
    }
}
