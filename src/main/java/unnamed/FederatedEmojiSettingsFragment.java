/*
 * Builds the federated emoji settings page in code and turns the view model's domain state into
 * error text. onCreatePreferences fills a screen with a first category and two more. The first
 * holds a note, a gossip-policy list, an add-domain field, and hidden status and retry rows. An
 * instances category with an empty placeholder follows, then a keyed blocked category. No row
 * persists its value; the list's choice is read from the view model, and each listener is a
 * FederatedEmojiDomainController told apart by a byte kind.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;

import java.util.ArrayList;

import social.ree.chudsky.R;
import kotlin.Lazy;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

public final class FederatedEmojiSettingsFragment extends BasePreferenceFragment {

    public EmojiDomainState currentState;
    /**
     * Created on the first viewModel() call; LazyThreadSafetyMode.NONE takes no lock, so that
     * first access must not race across threads.
     */
    public final Lazy viewModelLazy = BaseFragment.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, new ActivityFactory(this, (byte) 9), (byte) 15));
    public final EmojiDomainViewModel viewModel() {
        return (EmojiDomainViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final SettingsItem parseSettingsPage() {
        return SettingsItem.FEDERATED_EMOJI;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        // rootKey is not used: the whole screen is built here, and categories reach it through
        // screenAdder.
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
        PreferenceWrapper screenAdder = new PreferenceWrapper(preferenceScreen, (byte) 2);
        setPreferenceScreen(preferenceScreen);
        PreferenceCategory category = ViewHelpers.createPreferenceCategory(context, null, screenAdder, R.string.federated_emoji_title, null);
        PreferenceWrapper categoryAdder = new PreferenceWrapper(category, (byte) 3);

        Preference compatibility = new Preference(context, null);
        compatibility.setPersistent(false);
        compatibility.setSelectable(false);
        compatibility.setSummary(R.string.federated_emoji_compatibility);
        categoryAdder.add(compatibility);

        // Not persistent, so no shared preference is written; the value shown is set from the view
        // model below.
        ListPreference gossipPolicy = new ListPreference(context);
        gossipPolicy.setKey("federatedEmojiGossipPolicy");
        gossipPolicy.setPersistent(false);
        gossipPolicy.setTitle(R.string.federated_emoji_gossip_title);
        // ListPreference pairs labels and values by index, so GossipPolicy must have exactly three
        // constants in the order off, followed, anyone.
        gossipPolicy.setEntries(new String[]{getString(R.string.federated_emoji_gossip_off), getString(R.string.federated_emoji_gossip_followed), getString(R.string.federated_emoji_gossip_anyone)});
        // Entry values are the stored values of every gossip policy, in declaration order
        EnumEntries policies = GossipPolicy.entries;
        ArrayList<String> values = new ArrayList<>(IterableHelpers.H(policies, 10));
        ListExtras iterator = new ListExtras(policies, (byte) 0);
        while (iterator.hasNext()) {
            values.add(((GossipPolicy) iterator.next()).value);
        }
        gossipPolicy.setEntryValues(values.toArray(new String[0]));
        // Selects the entry whose value equals that of the policy now held in the view model's
        // state flow.
        gossipPolicy.setValue(((GossipPolicy) ((MutableStateFlow) viewModel().gossipPrefs.policyState).getValue()).value);
        CommonUtils.setRowSubtitle(gossipPolicy, getString(R.string.federated_emoji_gossip_summary));
        // Kind 0 receives each newly chosen policy value.
        gossipPolicy.setOnPreferenceChangeListener(new FederatedEmojiDomainController(this, (byte) 0));
        categoryAdder.add(gossipPolicy);

        EditTextPreference addInstance = new EditTextPreference(context);
        addInstance.setKey("federatedEmojiAdd");
        addInstance.setPersistent(false);
        addInstance.setTitle(R.string.federated_emoji_add);
        addInstance.setSummary(R.string.federated_emoji_add_summary);
        Context context2 = addInstance.getContext();
        addInstance.setDialogMessage(context2.getString(R.string.federated_emoji_domain_hint));
        addInstance.setPositiveButtonText(context2.getString(R.string.account_settings_action_add));
        // Kind 1 gets the dialog's EditText when it is bound; kind 2 gets the confirmed text,
        // which the non-persistent preference never stores.
        addInstance.setOnBindEditTextListener(new FederatedEmojiDomainController(this, (byte) 1));
        addInstance.setOnPreferenceChangeListener(new FederatedEmojiDomainController(this, (byte) 2));
        categoryAdder.add(addInstance);

        // Starts hidden and unselectable; its key is how the row can be found again to fill and
        // show it.
        Preference status = new Preference(context, null);
        status.setKey("federatedEmojiStatus");
        status.setPersistent(false);
        status.setSelectable(false);
        status.setVisible(false);
        categoryAdder.add(status);

        // Hidden at first like the status row; a click goes to the kind 3 controller.
        Preference retry = new Preference(context, null);
        retry.setKey("federatedEmojiRetry");
        retry.setPersistent(false);
        retry.setVisible(false);
        retry.setTitle(R.string.action_retry);
        retry.setOnPreferenceClickListener(new FederatedEmojiDomainController(this, (byte) 3));
        categoryAdder.add(retry);

        // Added to the screen before its child, so the group is already in the preference
        // hierarchy when the empty row is added.
        PreferenceCategory instances = new PreferenceCategory(context, null);
        screenAdder.add(instances);
        instances.setTitle(R.string.federated_emoji_instances);
        instances.setSummary(null);
        PreferenceWrapper instancesAdder = new PreferenceWrapper(instances, (byte) 3);
        instances.setKey("federatedEmojiInstances");
        Preference empty = new Preference(context, null);
        empty.setKey("federatedEmojiEmpty");
        empty.setPersistent(false);
        empty.setSelectable(false);
        empty.setTitle(R.string.federated_emoji_empty);
        instancesAdder.add(empty);

        // Created with no children; only its key is set.
        ViewHelpers.createPreferenceCategory(context, null, screenAdder, R.string.emoji_blocked_title, null).setKey("federatedEmojiBlocked");
    }

    // Message for the last failed operation, or null when nothing failed
    public final String errorMessage(EmojiDomainState state) {
        // Checks run in order: an invalid domain wins over all else, then any failure with a
        // storage fetch error, then a failed remove; a null failedAction returns null even if
        // fetchError is set.
        int string;
        DomainError errorMessage = state.failedAction;
        FetchError fetchError = state.fetchError;
        String domain = state.domain;
        if (errorMessage == DomainError.INVALID_DOMAIN) {
            return getString(R.string.federated_emoji_invalid_domain);
        }
        if (errorMessage != null && fetchError == FetchError.STORAGE) {
            return getString(R.string.federated_emoji_error_storage);
        }
        if (errorMessage == DomainError.REMOVE) {
            return getString(R.string.federated_emoji_remove_failed, domain);
        }
        if (errorMessage == null) {
            return null;
        }
        // Remaining failures are chosen by fetchError through ActionTypeIndexMap's ordinal table;
        // a null fetchError gives -1, so failedAction set with no fetchError yields the generic
        // fetch-failed text with the domain.
        switch (fetchError != null ? ActionTypeIndexMap.$SwitchMap$unnamed$FetchError[fetchError.ordinal()] : -1) {
            case -1:
                return getString(R.string.federated_emoji_fetch_failed, domain);
            case 1:
                string = R.string.federated_emoji_error_network;
                return getString(string, domain);
            case 2:
                string = R.string.federated_emoji_error_dns;
                return getString(string, domain);
            case 3:
                string = R.string.federated_emoji_error_tls;
                return getString(string, domain);
            case 4:
                string = R.string.federated_emoji_error_authentication;
                return getString(string, domain);
            case 5:
                string = R.string.federated_emoji_error_not_found;
                return getString(string, domain);
            case 6:
                string = R.string.federated_emoji_error_rate_limited;
                return getString(string, domain);
            case 7:
                string = R.string.federated_emoji_error_server;
                return getString(string, domain);
            case 8:
                string = R.string.federated_emoji_error_invalid_response;
                return getString(string, domain);
            case 9:
                string = R.string.federated_emoji_error_too_large;
                return getString(string, domain);
            case 10:
                return getString(R.string.federated_emoji_error_storage);
            case 11:
                // Includes the status code only when httpStatus is known, else falls back to the
                // generic fetch-failed text.
                Integer num = state.httpStatus;
                return num != null ? getString(R.string.federated_emoji_error_http, domain, num) : getString(R.string.federated_emoji_fetch_failed, domain);
            default:
                Assertions.throwUnsupported();
                return null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Dereferences view so a null view fails before the superclass call.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Uses the view lifecycle owner's scope, which is cancelled when the view is destroyed,
        // rather than the fragment's.
        ug5.v(Utils.lifecycleScope(getViewLifecycleOwner()), null, null, new LifecycleCollector(this, null, (byte) 3), 3);
    }
}
