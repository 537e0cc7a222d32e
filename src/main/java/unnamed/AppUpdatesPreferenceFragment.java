/*
 * Builds an app-updates settings screen entirely in code: one category holding eight rows for the
 * releases subscription, its status, unfollowing, releases, automatic updates, the install
 * permission, a manual check and installing. Its dependencies are lazies, and none is resolved
 * until first read; the current account may be null. onCreatePreferences gives each row fixed
 * defaults, and refreshPreferenceStates later looks some of them up by key, so the key strings
 * must match in both places. onResume asks the view model to check for updates when an account
 * exists and then refreshes; onViewCreated starts two coroutines tied to the view's lifecycle.
 */
package unnamed;

import kotlin.LazyKt;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import androidx.preference.SwitchPreferenceCompat;

import java.util.Objects;

import social.ree.chudsky.R;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.Fragment;
import org.koin.viewmodel.GetViewModelKt;
import kotlinx.coroutines.Job;

public final class AppUpdatesPreferenceFragment extends BasePreferenceFragment {
    /**
     * Built with Kotlin's lazy and read through getCurrentAccount. Its value may be null, which
     * disables the releases row, leaves an empty name in the subscribe summary and skips the
     * update check in onResume.
     */
    public final Lazy accountLazy;
    /**
     * Its isEnabled value sets the automatic switch, and in refreshPreferenceStates it also
     * decides whether the manual check row is enabled.
     */
    public final Lazy autoUpdateState;
    /**
     * This is the only lazy built with LazyMode.NONE. ViewModelCreator (kind 28) supplies its
     * value and wraps PrefsLazyInit kind 3. Read it only through getSubscriptionStore.
     */
    public final Lazy subscriptionStore;
    public Job prefs;
    /**
     * The PrefsLazyInit byte picks what each lazy yields: 0 feeds autoUpdateState, 1 this
     * AppUpdateManager, 2 the SubscriptionManager behind settingsLazy, and 3 the source handed to
     * ViewModelCreator.
     */
    public final Lazy<AppUpdateManager> cacheLazy = LazyFactory.v(LazyMode.SYNCHRONIZED, new PrefsLazyInit(this, (byte) 1));
    public final Lazy settingsLazy = LazyFactory.v(LazyMode.SYNCHRONIZED, new PrefsLazyInit(this, (byte) 2));

    /**
     * The two field initializers above run before this body. The remaining three lazies are set up
     * here, and none of them is resolved yet.
     */
    public AppUpdatesPreferenceFragment() {
        PrefsLazyInit autoUpdateInit = new PrefsLazyInit(this, (byte) 0);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        this.autoUpdateState = LazyFactory.v(mode, autoUpdateInit);
        PrefsLazyInit storeInit = new PrefsLazyInit(this, (byte) 3);
        ViewModelCreator creator = new ViewModelCreator(this, storeInit, (byte) 28);
        mode = LazyMode.NONE;
        this.subscriptionStore = LazyFactory.v(mode, creator);
        AccountProvider accountProvider = new AccountProvider(this, (byte) 11);
        this.accountLazy = LazyKt.lazy(accountProvider);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = this.requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // The category is created through screenWrapper, and every row below is added through
        // categoryWrapper, so all eight rows land in that one category.
        PreferenceWrapper screenWrapper = new PreferenceWrapper(screen, (byte) 2);
        this.setPreferenceScreen(screen);
        PreferenceCategory category = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.app_updates_title, null);
        PreferenceWrapper categoryWrapper = new PreferenceWrapper(category, (byte) 3);
        Preference preference = new SwitchPreferenceCompat(context);
        preference.setKey("appUpdatesSubscribe");
        // The switch is not persisted, so its checked state never comes from stored preferences.
        // Only code sets it, and this method leaves it at its default.
        preference.setPersistent(false);
        preference.setTitle(R.string.app_updates_subscribe);
        // The summary gets the account's full name. It falls back to an empty argument when there
        // is no account or the name is null, so the format call always has its argument.
        Account account = this.getCurrentAccount();
        String accountName;
        if (account != null) {
            accountName = account.getFullName();
        } else {
            accountName = null;
        }

        String summaryArgument;
        if (accountName == null) {
            summaryArgument = "";
        } else {
            summaryArgument = accountName;
        }

        preference.setSummary(this.getString(R.string.app_updates_subscribe_summary, summaryArgument));
        // The subscribe switch starts disabled, and nothing in this method enables it.
        preference.setEnabled(false);
        // ClickListener kinds run from 0 to 7 in the order the rows are added. The byte, not the
        // row's position, ties each listener to its row.
        preference.setOnPreferenceChangeListener(new ClickListener(this, (byte) 0));
        categoryWrapper.add(preference);
        preference = new Preference(context, null);
        preference.setKey("appUpdatesSubscriptionStatus");
        preference.setTitle(R.string.app_updates_subscription_refresh);
        // The status row shows "checking" until something later replaces the summary.
        preference.setSummary(R.string.app_updates_subscription_checking);
        preference.setOnPreferenceClickListener(new ClickListener(this, (byte) 1));
        categoryWrapper.add(preference);
        preference = new Preference(context, null);
        preference.setKey("appUpdatesUnfollow");
        preference.setTitle(R.string.app_updates_unfollow);
        // The unfollow row is added hidden, and this method never shows it.
        preference.setVisible(false);
        preference.setOnPreferenceClickListener(new ClickListener(this, (byte) 2));
        categoryWrapper.add(preference);
        preference = new Preference(context, null);
        preference.setKey("appUpdatesReleases");
        preference.setTitle(R.string.app_updates_releases);
        preference.setSummary(this.getString(R.string.app_updates_releases_summary, "releases@app.example"));
        // The releases row is enabled only when an account exists at build time.
        preference.setEnabled(this.getCurrentAccount() != null);
        preference.setOnPreferenceClickListener(new ClickListener(this, (byte) 3));
        categoryWrapper.add(preference);
        SwitchPreferenceCompat automaticRow = new SwitchPreferenceCompat(context);
        automaticRow.setKey("appUpdatesAutomatic");
        automaticRow.setPersistent(false);
        automaticRow.setTitle(R.string.app_updates_automatic);
        automaticRow.setSummary(R.string.app_updates_automatic_summary);
        // Reading isEnabled here resolves autoUpdateState for the first time if nothing has read
        // it yet.
        automaticRow.setChecked(((AutoUpdateState) this.autoUpdateState.getValue()).isEnabled());
        automaticRow.setOnPreferenceChangeListener(new ClickListener(this, (byte) 4));
        categoryWrapper.add(automaticRow);
        // This row has no summary yet; refreshPreferenceStates fills in granted or needed.
        preference = new Preference(context, null);
        preference.setKey("appUpdatesPermission");
        preference.setTitle(R.string.app_updates_permission);
        preference.setOnPreferenceClickListener(new ClickListener(this, (byte) 5));
        categoryWrapper.add(preference);
        preference = new Preference(context, null);
        preference.setKey("appUpdatesCheck");
        preference.setTitle(R.string.app_updates_check);
        preference.setSummary(R.string.app_updates_check_summary);
        preference.setOnPreferenceClickListener(new ClickListener(this, (byte) 6));
        categoryWrapper.add(preference);
        preference = new Preference(context, null);
        preference.setKey("appUpdatesInstall");
        preference.setTitle(R.string.app_updates_install);
        preference.setSummary(R.string.app_updates_ready_summary);
        // The install row is added disabled, with the ready summary already set.
        preference.setEnabled(false);
        preference.setOnPreferenceClickListener(new ClickListener(this, (byte) 7));
        categoryWrapper.add(preference);
    }

    /** The releases subscription (settingsLazy), whose account StatusMuteCoroutine kind 3 looks up. */
    public final SubscriptionManager getSubscriptionManager() {
        return (SubscriptionManager) this.settingsLazy.getValue();
    }

    public final Account getCurrentAccount() {
        return (Account) accountLazy.getValue();
    }

    public final AutoUpdateViewModel getSubscriptionStore() {
        return (AutoUpdateViewModel) subscriptionStore.getValue();
    }

    /**
     * On API 26 and up this opens the per-app "install unknown apps" page for this package; older
     * versions have no such page and open the general security settings instead.
     */
    public final void openUnknownSourcesSettings() {
        try {
            Context context = this.requireContext();
            Intent intent;
            if (Build.VERSION.SDK_INT >= 26) {
                intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Objects.requireNonNull(Uri.parse("package:" + context.getPackageName())));
            } else {
                intent = new Intent("android.settings.SECURITY_SETTINGS");
            }

            startActivity(intent, null);
        } catch (ActivityNotFoundException e) {
            // getContext is used here, not requireContext, so a detached fragment skips the toast
            // instead of throwing.
            Context context = this.getContext();
            if (context != null) {
                // The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, R.string.app_updates_permission_unavailable, 1).show();
            }
        }
    }

    /**
     * Brings the rows in line with the current state, looking each one up by key and skipping any
     * that is missing. It runs on every onResume, so each resume also starts a new
     * UpdateCheckTask.
     */
    public final void refreshPreferenceStates() {
        // The cast holds because onCreatePreferences created this key as a SwitchPreferenceCompat.
        TwoStatePreference automaticPreference = (SwitchPreferenceCompat) this.findPreference("appUpdatesAutomatic");
        Lazy stateLazy = this.autoUpdateState;
        if (automaticPreference != null) {
            automaticPreference.setChecked(((AutoUpdateState) stateLazy.getValue()).isEnabled());
        }

        Preference preference = this.findPreference("appUpdatesCheck");
        if (preference != null) {
            // Manual checks are clickable only while automatic updates are enabled.
            preference.setEnabled(((AutoUpdateState) stateLazy.getValue()).isEnabled());
        }

        preference = this.findPreference("appUpdatesPermission");
        if (preference != null) {
            Context context = this.requireContext();
            boolean canInstall;
            if (Build.VERSION.SDK_INT >= 26) {
                canInstall = context.getPackageManager().canRequestPackageInstalls();
            } else {
                // Before API 26 the global secure setting is read instead. Only the value 1 counts
                // as allowed, and a missing setting reads as 0, which counts as not allowed.
                canInstall = Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) == 1;
            }

            int summary;
            if (canInstall) {
                summary = R.string.app_updates_permission_granted;
            } else {
                summary = R.string.app_updates_permission_needed;
            }

            preference.setSummary(summary);
        }

        // The task is started from the fragment itself, not from the view lifecycle owner used in
        // onViewCreated.
        ug5.v(Utils.getOrStartSharedFlow(this), null, null, new UpdateCheckTask((byte) 21, null, this), 3);
    }

    /**
     * The update check for the account runs before the rows are refreshed. Without an account the
     * check is skipped, but the rows are still refreshed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Account account = this.getCurrentAccount();
        if (account != null) {
            this.getSubscriptionStore().checkForUpdates(account);
        }

        this.refreshPreferenceStates();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Calling getClass throws NullPointerException on a null view before the superclass sees
        // it.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Kinds 2 and 4 are both scoped to the view lifecycle owner, so each new view starts its
        // own pair.
        ug5.v(Utils.getOrStartSharedFlow(this.getViewLifecycleOwner()), null, null, new InstallUpdateCoroutine(this, null, (byte) 2), 3);
        ug5.v(Utils.getOrStartSharedFlow(this.getViewLifecycleOwner()), null, null, new InstallUpdateCoroutine(this, null, (byte) 4), 3);
    }
}
