/*
 * Connects the federated emoji settings fragment's preferences to its view model. In
 * onPreferenceChange, mode 0 saves a gossip policy by name and any other mode adds the entered
 * domain. accept4 sets up the add-domain EditText as a single-line URI field with a hint.
 * onPreferenceClick reads the view model's current uiState. For an invalid domain it clicks the
 * federatedEmojiAdd preference again; otherwise, unless the state is busy, it dispatches the
 * state's ADD, REFRESH or REMOVE action.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import social.ree.chudsky.R;

public final class FederatedEmojiDomainController implements PreferenceChangeListener, EditTextConsumer, PreferenceClickListener {
	public final byte mode;
	public final FederatedEmojiSettingsFragment fragment;

	public FederatedEmojiDomainController(final FederatedEmojiSettingsFragment fragment, final byte mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void accept4(final EditText editText) {
		final FederatedEmojiSettingsFragment fragment = this.fragment;

		editText.getClass();
		editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_CLASS_TEXT);
		editText.setSingleLine();
		editText.setHint(fragment.getString(R.string.federated_emoji_domain_hint));
		// The fragment's error message for the current state is set only when the state's action
		// is ADD, so other actions leave the field without an error.
		if (((EmojiDomainState) ((MutableStateFlow) fragment.viewModel().uiState).getValue()).action == ListChangeKind.ADD) {
			editText.setError(fragment.errorMessage((EmojiDomainState) ((MutableStateFlow) fragment.viewModel().uiState).getValue()));
		}
		editText.selectAll();
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object val) {
		final FederatedEmojiSettingsFragment fragment = this.fragment;

		switch (this.mode) {
			case 0:
				{
					final EmojiDomainViewModel viewModel = fragment.viewModel();
					val.getClass();

					viewModel.getClass();
					final String name = (String) val;
					final EmojiGossipPrefs prefs = viewModel.gossipPrefs;
					final GossipPolicy policy = ApiUtils.findVisibilityByName(name);

					prefs.getClass();
					// The policy is written to shared preferences under federatedEmojiGossipPolicy
					// and also set on policyState, so observers of the flow get the new value
					// directly.
					prefs.preferences.edit().putString("federatedEmojiGossipPolicy", policy.value).apply();
					prefs.policyState.setValue(policy);
				}

				// Returning false tells the preference not to store the value itself; both
				// branches write through the view model instead.
				return false;

			default:
				{
					final EmojiDomainViewModel viewModel = fragment.viewModel();
					val.getClass();

					viewModel.addDomain((String) val);
				}

				return false;
		}
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		final FederatedEmojiSettingsFragment fragment = this.fragment;
		final EmojiDomainState state = (EmojiDomainState) ((MutableStateFlow) fragment.viewModel().uiState).getValue();

		if (state.failedAction == DomainError.INVALID_DOMAIN) { /* Domain is not valid. */
			final EditTextPreference addPreference = (EditTextPreference) fragment.findPreference("federatedEmojiAdd");

			if (addPreference != null) {
				addPreference.performClick();
			}
		} else {
			final EmojiDomainViewModel viewModel = fragment.viewModel();
			final EmojiDomainState currentState = (EmojiDomainState) ((MutableStateFlow) viewModel.uiState).getValue();

			// A busy state ignores the click, and a null action also falls through to returning
			// true without doing anything.
			if (!currentState.isBusy()) {
				final ListChangeKind action = currentState.action;

				if (action != null) {
					switch (action) {
						case ADD:
							viewModel.addDomain(currentState.input);

							return true;

						case REFRESH: /* Refresh the domain. */
							final String refreshedDomain = currentState.domain;

							if (refreshedDomain != null) {
								final DomainActionCallback callback = new DomainActionCallback(viewModel, refreshedDomain, null, (byte) 1);
								viewModel.runAction(ListChangeKind.REFRESH, refreshedDomain, callback);
							}

							return true;

						case REMOVE: /* Remove the domain. */
							final String domain = currentState.domain;
							if (domain != null) {
								final DomainActionCallback callback = new DomainActionCallback(viewModel, domain, null, (byte) 2);
								viewModel.runAction(ListChangeKind.REMOVE, domain, callback);
							}

							return true;
					}

					// Reached only when action is a ListChangeKind constant other than ADD,
					// REFRESH or REMOVE.
					TypeDispatcher.throwUnsupported();
				}
			}
		}
		return true;
	}
}
