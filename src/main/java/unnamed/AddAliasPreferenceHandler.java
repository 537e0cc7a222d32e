/*
 * Opens a text input dialog when a preference is clicked and passes the dialog's result to the
 * view model. A click shows an AccountSettingsInputDialog of kind ADD_ALIAS under a fixed tag.
 * When a result arrives, its "input" string is wrapped in a DispatchingSuspendLambda and submitted
 * to the fragment's DomainStateViewModel.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.fragment.app.FragmentManager;

public final class AddAliasPreferenceHandler implements ResultListener, PreferenceClickListener {

    public final AliasSource fragment;

    public AddAliasPreferenceHandler(AliasSource aliasSource) {
        this.fragment = aliasSource;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
        // Calling getClass() throws NullPointerException right away if no fragment manager is
        // returned.
        fragmentManager.getClass();
        Bundle bundle = new Bundle();
        // Checking the tag first stops repeated clicks from stacking a second dialog while one is
        // already showing.
        if (fragmentManager.findFragmentByTag("AccountSettingsInputDialog") == null) {
            AccountSettingsInputDialog accountSettingsInputDialog = new AccountSettingsInputDialog();
            bundle.putString("kind", "ADD_ALIAS");
            accountSettingsInputDialog.setArguments(bundle);
            accountSettingsInputDialog.show(fragmentManager, "AccountSettingsInputDialog");
        }
        // Returning true reports the click as handled.
        return true;
    }

    @Override
    public final void onResult(Bundle bundle, String requestKey) {
        DomainStateViewModel domainStateViewModel = (DomainStateViewModel) this.fragment.viewModel.getValue();
        String string = bundle.getString("input");
        // A result with no "input" entry becomes an empty string, so submit always receives
        // non-null text.
        if (string == null) {
            string = "";
        }
        domainStateViewModel.submit(true, new DispatchingSuspendLambda(domainStateViewModel, string, null, (byte) 2));
    }
}
