/*
 * Builds the account settings screen for the active account, showing each entry only when the
 * server capability check in canUse allows it. Up to six entries are also stored in
 * preferencesByAction, keyed by AccountOperation, so other code can reach a preference by its
 * operation. Clicks go to FragmentPreferenceHandler or AccountSettingsClickListener instances
 * selected by a kind byte. The three document launchers, the "accountSettingsInput" fragment
 * result listener and the coroutine started in onViewCreated route results back into those
 * handlers. The view model and the capability repository are both resolved lazily on first use.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

public final class AccountSettingsFragment extends BasePreferenceFragment {
	/**
	 * Built through SettingsViewModelCreator on the first getViewModel call, not when the fragment
	 * is constructed.
	 */
	public final Lazy viewModel;
	/**
	 * Capability source read by canUse; fetched from Koin on the first canUse call.
	 */
	public final Lazy permissions;
	/**
	 * Maps each AccountOperation on screen to its Preference, in screen order. It is refilled on
	 * every onCreatePreferences run, so an operation the server stops allowing drops out. The edit
	 * profile, sessions and aliases entries are never stored here.
	 */
	public final LinkedHashMap preferencesByAction = new LinkedHashMap();
	/**
	 * Create-document picker for a CSV file; its result goes to FragmentPreferenceHandler kind 4.
	 */
	public final ActivityResultLauncher exportCsvLauncher;
	public final ActivityResultLauncher importCsvLauncher;
	public final ActivityResultLauncher importFileLauncher;
	/**
	 * Dismissed and cleared in onDestroyView so it does not outlive the view it was shown over.
	 */
	public AlertDialog progressDialog;
	/** The follows-import confirmation while it shows (AccountManagementCollector opens it). */
	public AlertDialog importDialog;
	/** Logs the account out of the app once it is deleted on its server. */
	public final Lazy serviceLazy = LazyFactory.create(LazyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(LogoutUseCase.class));
	
	public AccountSettingsFragment() {
		final LazyMode defaultMode = LazyMode.NONE;
		
		// The creator gets this fragment plus an AccountSettingsHost wrapper; nothing is built
		// until the lazy is first read.
		final SettingsViewModelCreator createViewModel = new SettingsViewModelCreator(this, new AccountSettingsHost(this), (byte) 2);
		viewModel = LazyFactory.create(defaultMode, createViewModel);
		
		final LazyMode defaultMode1 = LazyMode.SYNCHRONIZED;
		// LazyInitializer's kind 0 here, written out: the server capabilities from Koin.
		permissions = LazyFactory.create(defaultMode1, () -> KoinJavaComponent.get(ServerInfoRepository.class));
		
		// Launchers are registered in the constructor because AndroidX requires
		// registerForActivityResult before the fragment reaches CREATED; a later call throws.
		final ActivityResultContracts.CreateDocument startExportCsv = new ActivityResultContracts.CreateDocument("text/csv");
		final FragmentPreferenceHandler resultExportCsv = new FragmentPreferenceHandler(this, (byte) 4);
		exportCsvLauncher = registerForActivityResult(startExportCsv, resultExportCsv);
		
		// Same create-document contract for text/csv as the export launcher; results go to handler
		// kind 5.
		final ActivityResultContracts.CreateDocument startCsvLauncher = new ActivityResultContracts.CreateDocument("text/csv");
		final FragmentPreferenceHandler resultCsvLauncher = new FragmentPreferenceHandler(this, (byte) 5);
		importCsvLauncher = registerForActivityResult(startCsvLauncher, resultCsvLauncher);
		
		// Open-document picker for an existing file; results go to handler kind 6.
		final ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
		final FragmentPreferenceHandler result = new FragmentPreferenceHandler(this, (byte) 6);
		importFileLauncher = registerForActivityResult(contract, result);
	}
	
	/**
	 * A wildcard matching every text subtype, plus two application types.
	 */
	public static final String[] IMPORT_MIME_TYPES = {
			"text/*",
			"application/csv",
			"application/vnd.ms-excel"
	};
	
	/**
	 * The first call builds the view model through the lazy; later calls return that same
	 * instance.
	 */
	public final AccountSettingsViewModel getViewModel() {
		final Lazy lazyViewModel = viewModel;
		return (AccountSettingsViewModel) lazyViewModel.getValue();
	}
	
	/**
	 * Goes through Fragment.getString, so the fragment must be attached to a context.
	 */
	public final String getFormattedString(int resId, Object... args) {
		return getString(resId, args);
	}

	/**
	 * The first call fetches the ServerInfoRepository from Koin through the lazy; the yes or no
	 * answer itself comes from AdapterConfig.isAllowed.
	 */
	public final boolean canUse(final Capability capability) {
		final Lazy lazyPermissions = permissions;
		return AdapterConfig.isAllowed((ServerInfoRepository) lazyPermissions.getValue(), capability);
	}
	
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// These lists drive the category gates below. For example, a server with SESSIONS but not
		// CHANGE_PASSWORD still gets the login category, holding only the sessions entry.
		final List<Capability> loginCapabilities = AppUtils.listOf(Capability.CHANGE_PASSWORD, Capability.SESSIONS);
		final List<Capability> movingCapabilities = AppUtils.listOf(Capability.ACCOUNT_ALIASES, Capability.MOVE_FOLLOWERS);
		
		final Account account = getAccountManager().activeAccount;
		// With no active account the method returns before any screen is created, so no preference
		// screen is set.
		if (account == null) return;
		
		// Clearing first stops entries from an earlier build from staying in the map.
		this.preferencesByAction.clear();
		final Context context = requireContext();
		final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
		final PreferenceWrapper screenWrapper = new PreferenceWrapper(screen, (byte) 2);
		this.setPreferenceScreen(screen);
		{
			// The profile category and its edit profile entry are added whatever the server
			// supports.
			final PreferenceCategory category = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.settings_category_profile, null);
			final PreferenceWrapper categoryWrapper = new PreferenceWrapper(category, (byte) 3);
			
			{
				final Preference preference = new Preference(context, null);
				preference.setKey ("editProfile");
				preference.setTitle(R.string.action_edit_profile);
				preference.setSummary(R.string.settings_edit_profile_summary);
				preference.setIcon(ContextExtensionsKt.createPreferenceIcon(preference.getContext(), GoogleMaterial.Icon.gmd_person));
				// AliasClickListener kind 0 receives the preference itself, unlike every other
				// entry here.
				preference.setOnPreferenceClickListener(new AliasClickListener(this, preference, (byte) 0));
				categoryWrapper.addPreference(preference);
			}
			
			// A category is only added when at least one of its entries is supported.
			boolean anyLogin = false;
			// Stops at the first supported capability; each entry is checked again below.
			for (final Capability capability : loginCapabilities) {
				if (canUse(capability)) {
					anyLogin = true;
					break;
				}
			}
			
			if (anyLogin) {
				final PreferenceCategory category1 = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.account_settings_category_login, null);
				final PreferenceWrapper wrapper1 = new PreferenceWrapper(category1, (byte) 3);
				
				if (canUse(Capability.CHANGE_PASSWORD)) {
					final AccountOperation operation = AccountOperation.CHANGE_PASSWORD;
					final Map map = preferencesByAction;
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("accountPassword");
					// Non-persistent, so the preference writes no value to SharedPreferences;
					// every entry stored in preferencesByAction is set this way.
					preference1.setPersistent(false);
					preference1.setTitle(R.string.account_settings_change_password);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_lock));
					preference1.setOnPreferenceClickListener(new FragmentPreferenceHandler(this, (byte) 0));
					wrapper1.addPreference(preference1);
					// Stored under its operation after being added to the category.
					map.put(operation, preference1);
				}
				
				if (canUse(Capability.SESSIONS)) {
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("accountSessions");
					preference1.setTitle(R.string.account_settings_sessions);
					preference1.setSummary(R.string.account_settings_sessions_summary);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_devices));
					preference1.setOnPreferenceClickListener(new FragmentPreferenceHandler(this, (byte) 1));
					wrapper1.addPreference(preference1);
				}
			}
			
			// Same any-match gate as the login category, over ACCOUNT_ALIASES and MOVE_FOLLOWERS.
			boolean anyMoving = false;
			for (final Capability capability : movingCapabilities) {
				if (canUse(capability)) {
					anyMoving = true;
					break;
				}
			}
			
			if (anyMoving) {
				final PreferenceCategory category1 = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.account_settings_category_moving, null);
				final PreferenceWrapper wrapper1 = new PreferenceWrapper(category1, (byte) 3);
				
				if (canUse(Capability.ACCOUNT_ALIASES)) {
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("accountAliases");
					preference1.setTitle(R.string.account_settings_aliases);
					preference1.setSummary(R.string.account_settings_aliases_summary);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_link));
					preference1.setOnPreferenceClickListener(new FragmentPreferenceHandler(this, (byte) 2));
					wrapper1.addPreference(preference1);
				}
				
				if (canUse(Capability.MOVE_FOLLOWERS)) {
					final AccountOperation operation = AccountOperation.MOVE_FOLLOWERS;
					final Map map = preferencesByAction;
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("moveFollowers");
					preference1.setPersistent(false);
					preference1.setTitle(R.string.account_settings_move_followers);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_forward));
					// AccountSettingsClickListener receives the account read at the top of this
					// method. Kinds 0 to 3 are used for move followers, export follows, export
					// followers and delete.
					preference1.setOnPreferenceClickListener(new AccountSettingsClickListener(this, account, (byte) 0));
					wrapper1.addPreference(preference1);
					map.put(operation, preference1);
				}
			}
			
			// This one capability gates all three follows entries; none of them has its own check.
			if (canUse(Capability.IMPORT_EXPORT_FOLLOWS)) {
				final PreferenceCategory category1 = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.account_settings_category_follows, null);
				final PreferenceWrapper wrapper1 = new PreferenceWrapper(category1, (byte) 3);
				{
					final AccountOperation operation = AccountOperation.EXPORT_FOLLOWS;
					final Map map = preferencesByAction;
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("exportFollows");
					preference1.setPersistent(false);
					preference1.setTitle(R.string.account_settings_export_follows);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_file_download));
					preference1.setOnPreferenceClickListener(new AccountSettingsClickListener(this, account, (byte) 1));
					wrapper1.addPreference(preference1);
					map.put(operation, preference1);
				}
				
				{
					final AccountOperation operation1 = AccountOperation.EXPORT_FOLLOWERS;
					final Map map = preferencesByAction;
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("exportFollowers");
					preference1.setPersistent(false);
					preference1.setTitle(R.string.account_settings_export_followers);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_file_download));
					preference1.setOnPreferenceClickListener(new AccountSettingsClickListener(this, account, (byte) 2));
					wrapper1.addPreference(preference1);
					map.put(operation1, preference1);
				}
				
				{
					final AccountOperation operation2 = AccountOperation.IMPORT_FOLLOWS;
					final Map map = preferencesByAction;
					final Preference preference1 = new Preference(context, null);
					preference1.setKey ("importFollows");
					preference1.setPersistent(false);
					preference1.setTitle(R.string.account_settings_import_follows);
					preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_file_upload));
					// Import uses FragmentPreferenceHandler kind 3, not the account-bound listener
					// that both exports use.
					preference1.setOnPreferenceClickListener(new FragmentPreferenceHandler(this, (byte) 3));
					wrapper1.addPreference(preference1);
					map.put(operation2, preference1);
				}
			}
			
			// The delete category holds only this entry.
			if (canUse(Capability.DELETE_ACCOUNT)) {
				final PreferenceCategory category1 = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.account_settings_category_delete, null);
				final PreferenceWrapper wrapper1 = new PreferenceWrapper(category1, (byte) 3);
				
				final AccountOperation operation = AccountOperation.DELETE_ACCOUNT;
				final Map map = preferencesByAction;
				final Preference preference1 = new Preference(context, null);
				preference1.setKey ("deleteAccount");
				preference1.setPersistent(false);
				preference1.setTitle(R.string.account_settings_delete_account);
				preference1.setIcon(ContextExtensionsKt.createPreferenceIcon(preference1.getContext(), GoogleMaterial.Icon.gmd_delete_forever));
				preference1.setOnPreferenceClickListener(new AccountSettingsClickListener(this, account, (byte) 3));
				wrapper1.addPreference(preference1);
				map.put(operation, preference1);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Results posted under this key to the parent fragment manager reach handler kind 7.
		// Because this fragment is the lifecycle owner, results arrive only while it is at least
		// STARTED, and the listener is removed once it is destroyed.
		final String fragmentResultRequestKey = "accountSettingsInput";
		final FragmentManager manager = getParentFragmentManager ();
		
		final FragmentPreferenceHandler result = new FragmentPreferenceHandler(this, (byte) 7);
		manager.setFragmentResultListener(fragmentResultRequestKey, this, result);
	}
	
	@Override
	public void onDestroyView() {
		// Runs before super.onDestroyView, so the dialog is dismissed while its view still exists.
		// Clearing the field means a recreated view starts without a dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		progressDialog = null;
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view's lifecycle owner is used, not the fragment's, because the view can be
		// destroyed and recreated while the fragment lives on.
		final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		final SettingsCoroutine settingsCoroutine = new SettingsCoroutine(this, null, (byte) 2);
		CoroutineLauncher.launch(Utils.getOrStartSharedFlow(viewLifecycleOwner), null, null, settingsCoroutine, 3);
	}
}
